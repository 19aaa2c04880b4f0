/*
 * Report screen: the user picks a reason from a RadioGroup and submits a report about the user or
 * item given by reportuid. Its type rtype comes from the launching intent's extras. send maps the
 * checked button to a code from 1 to 8, or 9 when none is checked, and calls report_do on the io
 * scheduler. An error shows a retry toast and keeps the screen open. Completion shows a thank-you
 * toast and finishes the activity.
 */
package com.ralteto.hub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.InvitationBean;
import com.ralteto.hub.bean.defaultBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReportActivity extends BaseActivity   implements View.OnClickListener{
    private static String TAG ="ReportActivity";
    @BindView(R.id.report_sub)
    Button report_sub;
    @BindView(R.id.nav_report_back)
    ImageView nav_report_back;
    @BindView(R.id.report_reason)
    RadioGroup report_reason;

    /**
     * Shared singleton used for the report request.
     */
    private BaseModel model = BaseModel.getInstance();
    private InvitationBean invitationBean;
    private String reportuid;
    /**
     * Stays 0 when the launching intent has no rtype extra.
     */
    private int rtype = 0;
    private String send_reason;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void init() {
        // Requires the launching intent to carry extras containing reportuid. rtype is optional.
        Bundle bundle =this.getIntent().getExtras();
        reportuid = bundle.getString("reportuid");
        if(bundle.containsKey("rtype"))
            rtype = bundle.getInt("rtype");
        DataCreate.getMe(this);
        report_sub.setOnClickListener(this);
        nav_report_back.setOnClickListener(this);
        // The listener does nothing, so the selection is read only when send runs.
        report_reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nav_report_back:
                finish();
                break;
            case R.id.report_sub:
                send();
                break;

        }
    }





    private void send() {
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById returns null
        // for that ID, so the code below keeps its default.
        RadioButton radioButton = (RadioButton)findViewById(this.report_reason.getCheckedRadioButtonId());
        // 9 is sent when no reason is selected
        int rcode = 9;
        if(radioButton!=null)
            switch(radioButton.getId()){

                case R.id.report_reason_1:
                    rcode = 1;
                    break;
                case R.id.report_reason_2:
                    rcode = 2;
                    break;
                case R.id.report_reason_3:
                    rcode = 3;
                    break;
                case R.id.report_reason_4:
                    rcode = 4;
                    break;
                case R.id.report_reason_5:
                    rcode = 5;
                    break;
                case R.id.report_reason_6:
                    rcode = 6;
                    break;
                case R.id.report_reason_7:
                    rcode = 7;
                    break;
                case R.id.report_reason_8:
                    rcode = 8;
                    break;
            }

        model.report_do(reportuid,rtype,rcode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The response body is not read. The result shown to the user depends only on
                    // whether the stream errors or completes.
                    @Override
                    public void onNext(defaultBean o) {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open, so the user can resubmit with the same
                        // or another reason.
                        Log.w(TAG,String.valueOf(e.getMessage()));
                        Toast.makeText(ReportActivity.this, "submit failed, please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // This toast appears only once the server has answered.
                        Toast.makeText(ReportActivity.this, "submit ok,thank you.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
    /**
     * Opens MainActivity and closes this screen.
     */
    private void cancel() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
}
