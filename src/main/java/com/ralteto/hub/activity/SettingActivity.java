/*
 * Builds a settings list of group headers and tappable rows, shows it through SettingAdapter, and
 * acts on a tap by matching the tapped row's text. Rows open the terms pages, one of three invite
 * dialogs, account deletion or sign-out. Deletion asks for confirmation in an AlertDialog, then
 * calls BaseModel.destroy() on an IO thread and handles the result on the main thread. A delivered
 * result signs the user out through signout(), which clears Firebase auth and local data and
 * restarts at LoginActivity. Row titles in init() and case labels in the click handler must match
 * exactly, because the text is the only key.
 */
package com.ralteto.hub.activity;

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

import butterknife.BindView;

import com.google.firebase.auth.FirebaseAuth;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.SettingAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.SettingBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.AppUtils;
import com.ralteto.hub.utils.MyActivityManager;
import com.ralteto.hub.utils.Notify;
import com.ralteto.hub.view.InviteCodeDialog;
import com.ralteto.hub.view.InviteCoinDialog;
import com.ralteto.hub.view.InviteDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled once in init(). Each SettingBean gets an icon resource (null for group headers), a
     * title and a type string, GROUP or NEXT.
     */
    private ArrayList<SettingBean> list = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    SettingAdapter adapter;
    /**
     * Keeps a reference to this activity for the dialogs opened from anonymous listeners, where
     * this would refer to the listener instead.
     */
    private Activity activity;
    private String TAG = "SettingActivity";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        activity = this;
        findViewById(R.id.setting_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The order here is the display order. A GROUP entry starts each section and the NEXT
        // entries after it follow it on screen.
        list.add( new SettingBean(null,   "Term & Policy", "GROUP"));
        list.add( new SettingBean(R.mipmap.ic_terms_3x,   "Learn the Terms", "NEXT"));
        list.add( new SettingBean(R.mipmap.ic_terms_3x,  "Learn the Privacy Policy", "NEXT"));

        list.add( new SettingBean(null,   "Destory", "GROUP"));
        list.add( new SettingBean(R.mipmap.ic_destroy,   "Delete clearly of my account", "NEXT"));

        list.add( new SettingBean(null,   "Invite", "GROUP"));
        list.add( new SettingBean(R.mipmap.sing_email,   "Invite friends to get free VIP", "NEXT"));
        list.add( new SettingBean(R.mipmap.ic_qr,   "My invite code", "NEXT"));
        list.add( new SettingBean(R.mipmap.gold_coin,   "Redem 10 Superlike coin", "NEXT"));

        list.add( new SettingBean(null,   "Logout", "GROUP"));
        list.add( new SettingBean(R.mipmap.ic_sigout_3x, "Sign Out", "NEXT"));
        // This title begins with Version: and the app version name, so it matches no case in the
        // click handler, and tapping it does nothing.
        list.add( new SettingBean(R.mipmap.ic_terms_3x,   "Version:"+ AppUtils.getAppVersionName(), "NEXT"));


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter(SettingActivity.this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, int position) {
                // Rows are identified by the text in their tv_txt view, not by position.
                // Reordering entries does not change what a tap does, but renaming a title
                // requires the same change to its case label.
                TextView tv = v.findViewById(R.id.tv_txt);
                String txt = tv.getText().toString();
                 switch (txt){
                     case "Learn the Terms":
                         showTerms("https://www.company.example/terms.html");
                     break;
                     case "Learn the Privacy Policy":
                         showTerms("https://www.company.example/policy.html");
                     break;
                     case "Destroy":
                     case "Delete clearly of my account":
                     destroy();
                     break;
                     // signout() starts LoginActivity in a cleared task, and finish() then closes
                     // this screen too.
                     case "Sign Out":
                         signout();
                         finish();
                         break;
                    case "Clean":
                         recommend_op();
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
     * Sends the clearread operation through BaseModel.recommend_op on an IO thread. None of the
     * callbacks act on the reply or on an error.
     */
    public void recommend_op(){
        BaseModel.getInstance()
                .recommend_op("clearread")
                .subscribeOn(Schedulers.io())//被订阅者
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<String> s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //network error
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    /**
     * Firebase sign-out, DataCreate.clear and storing null through DataCreate.saveMe all happen
     * before LoginActivity starts. CLEAR_TASK together with NEW_TASK removes every activity in the
     * current task, so Back cannot return to a signed-in screen.
     */
    public void signout(){
        FirebaseAuth.getInstance().signOut();
        DataCreate.clear(this.getApplication());
        DataCreate.saveMe(getApplicationContext(),null);
        Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows a confirmation dialog. Its negative button, labelled Yes, sends the deletion request.
     * Its positive button, labelled No, cancels the dialog and runs Notify.check with a callback
     * whose ok() closes this screen.
     */
    @Override
    public void destroy(){

        final AlertDialog d = new AlertDialog.Builder(this)
                .setTitle("settings > destroy")
                .setMessage("There are 12 Cupiders who will talk to you in the next 3 days. Are you sure you want to miss it?")
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //destroy api


                        BaseModel.getInstance()
                                .destroy()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<defaultBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    // Only a delivered result signs the user out. An error shows a message and closes
                                    // the screen; completion just closes it. After onNext, onComplete may also call
                                    // finish().
                                    @Override
                                    public void onNext(defaultBean bean) {
                                        Log.i(TAG," onNext");
                                        signout();
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.i(TAG," onError");
                                        Toast.makeText(getApplicationContext(), "Your account could not be deleted. Please try again.", Toast.LENGTH_LONG).show();
                                        finish();
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.i(TAG,"onComplete");
                                        finish();
                                    }
                                });

                    }
                })
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        MyActivityManager.getInstance().getCurrentActivity();
                        Notify.check(activity, new Notify.myCallBack() {
                            @Override
                            public void ok() {

                                finish();
                            }
                        }, true, Notify.FROM_HOME);
                    }
                })
                .create();
        // AlertDialog buttons exist only after show(), so getButton must come after it. The
        // styling makes both labels black and keeps their letter case as written.
        d.show();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        d.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
    }
}
