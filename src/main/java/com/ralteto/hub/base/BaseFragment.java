package com.ralteto.hub.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;

/**
 * Base of every fragment: inflates setLayoutId() into rootView, binds the views, then runs init().
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    protected abstract int setLayoutId();

    protected abstract void init();

    /**
     * True when a saved user with a token exists. Otherwise LoginActivity is opened.
     */
    public boolean isLogined() {
        UserBean me = DataCreate.getMe(getContext());
        if (me == null || me.getToken() == null || me.getToken().equals("")) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return false;
        }
        return true;
    }
}
