package com.ralteto.hub.activity;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.fragment.PersonalHomeFragment;

public class PersonalHomeActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_home;
    }

    @Override
    protected void init() {
        // Places one PersonalHomeFragment into R.id.framelayout, so the layout must contain that
        // container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.framelayout,new PersonalHomeFragment())
                .commit();
    }
}
