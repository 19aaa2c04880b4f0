/*
 * Hosts PersonalHomeFragment in the framelayout container. When the launching intent carries a
 * muid extra, it first points the shared DataCreate.user at a bean holding that uid.
 */
package com.ralteto.hub.activity;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.PersonalHomeFragment;

public class PersonalHomeActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_home;
    }

    @Override
    protected void init() {
        // A profile notice's tap names its sender as muid.
        if (getIntent().hasExtra("muid")) {
            // The new bean has only its uid set, and it replaces whatever user was stored before.
            // Without the extra, the existing DataCreate.user is kept unchanged.
            UserBean user = new UserBean();
            user.setUid(getIntent().getStringExtra("muid"));
            DataCreate.user = user;
        }
        // This is an add, not a replace, so each init call stacks another fragment instance in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.framelayout,new PersonalHomeFragment())
                .commit();
    }
}
