/*
 * Shows the server's tags in a three-column grid and submits the chosen ones as one signup step.
 * init finds the views, sets up the grid and adapter, starts loadTags and binds the button to
 * thirdsignup. Both requests run on the io scheduler and deliver on the main thread, so the
 * adapter, the dialog and the listener are only touched on the UI thread. thirdsignup and its
 * observer share isloading and tipdialog: both are set when a request starts and released when it
 * errors or completes.
 */
package com.ralteto.hub.fragment.signup;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.adapter.TagsAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.TagBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.InteractionUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Signup step for interests: the server's tags in a TagsAdapter (up to three picks). Submit sends
 * the picked tag ids through thirdsignup, and only a 200 reply moves on to the location step.
 */
public class SignupInterestFragment extends BaseFragment {
    RecyclerView rv_tags;
    Button bt_sub_tags;

    /**
     * Created in init with an empty list and filled by loadTags; its getTagIds result is the
     * string that submit sends.
     */
    private TagsAdapter adapter;
    /**
     * Used without a null check when a 200 reply arrives, so it must be set before the user can
     * submit.
     */
    private SignUpListener signUpListener;

    /**
     * Returns this so the listener can be set in the same expression that creates the fragment.
     */
    public SignupInterestFragment setSignUpListener(SignUpListener listener) {
        this.signUpListener = listener;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_interest;
    }

    private static String TAG = SignupInterestFragment.class.getSimpleName();
    private Dialog tipdialog;
    /**
     * True from the start of a thirdsignup request until its onError or onComplete; taps in
     * between do nothing.
     */
    private boolean isloading = false;

    @Override
    protected void init() {
        rv_tags = rootView.findViewById(R.id.rv_tags);
        bt_sub_tags = rootView.findViewById(R.id.bt_sub_tags);
        rv_tags.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts empty so the grid has one from the first layout; loadTags swaps in
        // the tags when they arrive.
        adapter = new TagsAdapter(getContext(), new ArrayList<TagBean>());
        rv_tags.setAdapter(adapter);
        loadTags();
        bt_sub_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdsignup(adapter.getTagIds());
            }
        });
    }

    private void loadTags() {
        BaseModel.getInstance().tags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ArrayList<TagBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "tags");
                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<TagBean>> data) {
                        // Only a 200 reply with data fills the grid; any other reply, or an error,
                        // leaves it as it was, which on first load means empty.
                        if (data.getCode() == 200 && data.getData() != null) {
                            adapter.setDatas(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * Only the tags carry data. Name and avatar are sent empty and gender as 0.
     */
    public void thirdsignup(String tags) {
        // A tap while a request is in flight returns here, so one submit sends one request.
        if (isloading)
            return;
        isloading = true;
        // The dialog is shown by createLoadingDialog itself and closed by whichever of onError or
        // onComplete ends the request.
        tipdialog = DialogUtil.createLoadingDialog(getContext(), "Loading...");
        BaseModel.getInstance().thirdsignup("", 0, tags, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "thirdsignup");
                    }

                    @Override
                    public void onNext(BaseBean<UserBean> thirdlogin) {
                        Log.e("onNext", thirdlogin.getMsg());
                        // A non-200 reply keeps the user on this step; the dialog still closes in
                        // onComplete and the button works again.
                        if (thirdlogin.getCode() == 200) {
                            InteractionUtils.add(InteractionUtils.AC_SIGN_TAG);
                            // The returned user is saved before the next step is selected, so that
                            // step already sees it.
                            DataCreate.saveMe(getContext(), thirdlogin.getData());
                            signUpListener.selectItem(LoginActivity.FmIndex.SignupLocationion);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }
                });
    }
}
