/*
 * Supplies the activity_payv5 layout to BaseActivity and adds nothing else, since init is empty
 * and onResume only calls the superclass.
 */
package com.ralteto.hub.activity;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;

public class Payv5Activity extends BaseActivity {

    private String TAG = Payv5Activity.class.getSimpleName();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_payv5;
    }

    @Override
    protected void init() {

    }



}
