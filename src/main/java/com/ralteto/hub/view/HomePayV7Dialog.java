/*
 * Declares a dialog fragment with no views, state or behavior.
 */
package com.ralteto.hub.view;

import androidx.fragment.app.DialogFragment;

public class HomePayV7Dialog extends DialogFragment {

}
