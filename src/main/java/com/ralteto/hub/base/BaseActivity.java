/*
 * Fixes the order of onCreate for every subclass: the layout from setLayoutId is set, ButterKnife
 * binds annotated fields, and init runs last, so init can use all views. onResume registers the
 * activity with MyActivityManager as the current one. The other helpers check the saved sign-in
 * and open LoginActivity when it is missing, switch to full screen, open a url outside the app and
 * add fragments.
 */
package com.ralteto.hub.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.MyActivityManager;

/**
 * Base of every activity: shows setLayoutId(), binds the views, then runs init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Binding must follow setContentView, because ButterKnife finds views in the content just
        // set.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the manager holds the activity most recently brought to the
        // front.
        MyActivityManager.getInstance().setCurrentActivity(this);
    }

    protected abstract int setLayoutId();

    protected abstract void init();

    /**
     * True when a saved user with a token exists. Otherwise LoginActivity is opened.
     */
    public boolean isLogined() {
        UserBean me = DataCreate.getMe(this);
        // A null user, a null token and an empty token all count as signed out.
        if (me == null || me.getToken() == null || me.getToken().equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    protected void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens the page in the browser.
     */
    public void showTerms(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    protected void addFregment(int containerId, Fragment fragment, Bundle bundle, boolean isAddToBackStack) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment);
        if (isAddToBackStack) {
            // With a null name, one Back press pops only this fragment addition.
            transaction.addToBackStack(null);
        }
        // commit only schedules the change, and it throws IllegalStateException if called after
        // the activity has saved its state.
        transaction.commit();
    }

    public void destroy() {
        finish();
    }
}
