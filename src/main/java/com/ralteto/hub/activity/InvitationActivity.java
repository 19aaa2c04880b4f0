/*
 * Invitation screen. It loads message templates from the server, shows one at random, and lets the
 * user pick another, send it, or decline. getdata stores the response in invitationBean and the
 * chosen index in mkey. refresh and send read that same pair and do nothing until a successful
 * response has arrived. send and cancel each start a request and open MainActivity right away.
 * This screen then finishes when its request ends, whether it succeeded or failed.
 */
package com.ralteto.hub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.InvitationBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.FirebaseLogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请页
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = InvitationActivity.class.getSimpleName();
    /**
     * Shared API model, reached through its singleton accessor.
     */
    private BaseModel model = BaseModel.getInstance();

    @BindView(R.id.invita_msg)//消息模板
    TextView invita_msg;
    @BindView(R.id.invita_refresh)
    ImageView invita_refresh;
    @BindView(R.id.recom_1)
    ImageView recom_1;
    @BindView(R.id.invita_send)
    Button invita_send;
    @BindView(R.id.invita_cancel)
    TextView invita_cancel;

    private InvitationBean invitationBean;
    /**
     * Index of the template on screen. Once set it always lies in [0, size of invitationBean's
     * data list), and send uses it to pick which template id to send.
     */
    private int mkey;

    private boolean isloading = false;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_invitation;
    }


    @Override
    protected void init() {
        DataCreate.getMe(this);

        invita_refresh.setOnClickListener(this);
        invita_send.setOnClickListener(this);
        invita_cancel.setOnClickListener(this);
        recom_1.setAlpha(0.5f);

        // Buttons are wired before loading, but send and refresh ignore taps until a template
        // arrives.
        getdata();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.invita_send:
                send();
                break;
            case R.id.invita_refresh:
                refresh();
                break;
            case R.id.invita_cancel:
                cancel();
                break;
        }

    }


    /**
     * 获取模板
     */
    private void getdata() {
        model.api_template()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitationBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged. invitationBean stays null, so send and refresh
                        // stay inert. String.valueOf keeps a null message from breaking the log
                        // call.
                        Log.w(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(InvitationBean o) {
                        // Only a 200 code with a non-empty list is accepted. Anything else leaves
                        // the earlier state unchanged, which is null on first load.
                        if (o.getCode() == 200 && o.getData() != null && o.getData().size() > 0) {
                            invitationBean = o;
                            // Math.random is in [0, 1), so for example size 3 and 0.99 give 2.97,
                            // cast to 2. The check below keeps the index in range regardless.
                            mkey = (int) (Math.random() * invitationBean.getData().size());
                            if (mkey >= invitationBean.getData().size()) {
                                mkey = 0;
                            }
                            invita_msg.setText(invitationBean.getData().get(mkey).getContent());
                            // Both buttons are shown only once a template is on screen.
                            invita_send.setVisibility(View.VISIBLE);
                            invita_refresh.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 发送
     */
    private void send() {
        if (invitationBean == null) {
            return;
        }
        // The analytics event is logged before the request, so it fires even if the request fails.
        FirebaseLogUtils.write(getBaseContext(), "btn_editprofile_sayhi", new Bundle());
        // Sends the id of the template currently shown, with an empty second argument.
        model.api_recommend(invitationBean.getData().get(mkey).getMid(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The screen closes on failure as well as on success.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(defaultBean o) {
                    }

                });
        // MainActivity starts without waiting for the request. This screen finishes later, when
        // the request callback runs.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 随机换一条消息模板
     */
    private void refresh() {
        if (invitationBean == null) {
            return;
        }
        // A new random pick that can repeat the current template. With a single template it always
        // shows the same one.
        mkey = (int) (Math.random() * invitationBean.getData().size());
        if (mkey >= invitationBean.getData().size()) {
            mkey = 0;
        }
        invita_msg.setText(invitationBean.getData().get(mkey).getContent());
    }


    /**
     * 拒绝
     */
    private void cancel() {
        // Unlike send, declining has no loaded-data check and works before any template has
        // arrived.
        model.api_cancel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(defaultBean o) {
                    }

                });
        // As in send, the main screen opens at once and this one closes when the request ends.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
