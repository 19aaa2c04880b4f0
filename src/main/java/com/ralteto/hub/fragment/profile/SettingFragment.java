/*
 * Builds a fixed list of settings rows, made of section headers and clickable entries, and shows
 * it through a SettingAdapter in a vertical RecyclerView. A click is routed by the text of the
 * clicked row's tv_txt view, so each case label must match a row title word for word. The account
 * actions end by closing the host activity: signout clears local state and opens LoginActivity,
 * and destroy first asks, then sends the server's destroy request before signing out.
 */
package com.ralteto.hub.fragment.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.adapter.SettingAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.SettingBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.AppUtils;
import com.ralteto.hub.utils.Notify;
import com.ralteto.hub.view.InviteCodeDialog;
import com.ralteto.hub.view.InviteCoinDialog;
import com.ralteto.hub.view.InviteDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The settings list of SettingActivity as ProfileActivity's second page: the same rows, adapter
 * and actions, with the host activity closing where SettingActivity closes itself.
 */
public class SettingFragment extends BaseFragment {

    /**
     * Row models for this fragment, filled in init and passed to the adapter.
     */
    private ArrayList<SettingBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private SettingAdapter adapter;
    /**
     * Log tag used by the delete-account request's callbacks.
     */
    private String TAG = "SettingFragment";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);

        // Cleared first so that another call of init on this instance does not add every row a
        // second time.
        list.clear();
        // A null icon with "GROUP" marks a section header; the "NEXT" rows carry an icon and are
        // the ones the click switch looks for.
        list.add(new SettingBean(null, "Term & Policy", "GROUP"));
        list.add(new SettingBean(R.mipmap.ic_terms_3x, "Learn the Terms", "NEXT"));
        list.add(new SettingBean(R.mipmap.ic_terms_3x, "Learn the Privacy Policy", "NEXT"));

        list.add(new SettingBean(null, "Destory", "GROUP"));
        list.add(new SettingBean(R.mipmap.ic_destroy, "Delete clearly of my account", "NEXT"));

        list.add(new SettingBean(null, "Invite", "GROUP"));
        list.add(new SettingBean(R.mipmap.sing_email, "Invite friends to get free VIP", "NEXT"));
        list.add(new SettingBean(R.mipmap.ic_qr, "My invite code", "NEXT"));
        list.add(new SettingBean(R.mipmap.gold_coin, "Redem 10 Superlike coin", "NEXT"));

        list.add(new SettingBean(null, "Logout", "GROUP"));
        list.add(new SettingBean(R.mipmap.ic_sigout_3x, "Sign Out", "NEXT"));
        // The title includes the version name, so it matches no case below and a click on it does
        // nothing.
        list.add(new SettingBean(R.mipmap.ic_terms_3x, "Version:" + AppUtils.getAppVersionName(), "NEXT"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SettingAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, int position) {
                // The action is chosen from the text shown in the row view, not from position, so
                // reordering rows does not change what a click does.
                TextView tv = v.findViewById(R.id.tv_txt);
                String txt = tv.getText().toString();
                // The two Terms cases cast the host to BaseActivity, so this fragment must sit in
                // one.
                Activity activity = getActivity();
                // A String switch compares with equals; a header or any title without a case falls
                // through and nothing happens.
                switch (txt) {
                    case "Learn the Terms":
                        ((BaseActivity) activity).showTerms("https://www.company.example/terms.html");
                        break;
                    case "Learn the Privacy Policy":
                        ((BaseActivity) activity).showTerms("https://www.company.example/policy.html");
                        break;
                    case "Delete clearly of my account":
                        destroy();
                        break;
                    case "Sign Out":
                        signout();
                        // signout only starts LoginActivity; this call closes the host itself.
                        activity.finish();
                        break;
                    case "Invite friends to get free VIP":
                        InviteDialog.show(activity);
                        break;
                    case "Redem 10 Superlike coin":
                        InviteCoinDialog.show(activity);
                        break;
                    case "My invite code":
                        InviteCodeDialog.show(activity);
                        break;
                }
            }
        });
    }

    /**
     * As SettingActivity.signout: Firebase sign-out, local data and the saved user cleared, then
     * LoginActivity in a cleared task.
     */
    public void signout() {
        Activity activity = getActivity();
        // Ends the Firebase session; the two DataCreate calls below then remove the app's own
        // stored copy of the user.
        FirebaseAuth.getInstance().signOut();
        DataCreate.clear(activity.getApplication());
        DataCreate.saveMe(activity.getApplicationContext(), null);
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair drops the current task, so
        // Back cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * As SettingActivity.destroy: "Yes" (the negative button) deletes the account and signs out;
     * "No" goes through the notification check and closes.
     */
    public void destroy() {
        final Activity activity = getActivity();
        // Built with create() instead of the builder's show() so that its buttons can be styled
        // after show() below.
        final AlertDialog d = new AlertDialog.Builder(activity)
                .setTitle("settings > destroy")
                .setMessage("There are 12 Cupiders who will talk to you in the next 3 days. Are you sure you want to miss it?")
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs on an io thread and its callbacks on the main thread,
                        // where the Toast and finish calls must run.
                        BaseModel.getInstance()
                                .destroy()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<defaultBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(defaultBean bean) {
                                        // Any reply, whatever its code, signs the user out and
                                        // closes the host.
                                        Log.i(TAG, " onNext");
                                        signout();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.i(TAG, " onError");
                                        // Uses the application context so the Toast stays valid
                                        // after finish on the next line closes the host.
                                        Toast.makeText(activity.getApplicationContext(), "Your account could not be deleted. Please try again.", Toast.LENGTH_LONG).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Called after onNext when the request ends normally, and
                                        // it also closes the host.
                                        Log.i(TAG, "onComplete");
                                        activity.finish();
                                    }
                                });
                    }
                })
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses the dialog first; the host then closes only when Notify.check
                        // calls ok().
                        dialog.cancel();
                        Notify.check(activity, new Notify.myCallBack() {
                            @Override
                            public void ok() {
                                activity.finish();
                            }
                        }, true, Notify.FROM_HOME);
                    }
                })
                .create();
        d.show();
        // getButton returns the buttons only after the dialog is shown, so this styling must come
        // after show(); setAllCaps(false) keeps "Yes" and "No" as written.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        d.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
    }
}
