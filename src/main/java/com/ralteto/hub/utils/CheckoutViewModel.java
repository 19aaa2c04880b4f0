/*
 * An application-scoped ViewModel with no state or logic of its own.
 */
package com.ralteto.hub.utils;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class CheckoutViewModel extends AndroidViewModel {
    public CheckoutViewModel(Application application) {
        super(application);
    }
}
