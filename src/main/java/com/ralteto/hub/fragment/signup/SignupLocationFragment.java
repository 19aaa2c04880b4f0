package com.ralteto.hub.fragment.signup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.LocationUtils;

/**
 * Signup step for location. With the permission held the location is uploaded and the notice
 * step opens; otherwise the permission is asked for with request code 2 through the activity,
 * and LoginActivity opens the notice step on its result.
 */
public class SignupLocationFragment extends BaseFragment {
    Button bt_sub_location;

    /**
     * LoginActivity.onRequestPermissionsResult moves to the notice step for this code.
     */
    public static final int REQUEST_LOCATION = 2;

    private SignUpListener signUpListener;

    public SignupLocationFragment setSignUpListener(SignUpListener listener) {
        this.signUpListener = listener;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_location;
    }

    @Override
    protected void init() {
        bt_sub_location = rootView.findViewById(R.id.bt_sub_location);
        bt_sub_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_SIGN_LOCA);
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    LocationUtils.sendtoserver(getContext());
                    signUpListener.selectItem(LoginActivity.FmIndex.SignupNotice);
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                }
            }
        });
    }
}
