/*
 * Shows a list of comment or like notifications and lets the user answer one. init reads the
 * launch extras, logs a page view and sets the header, then reload puts a CommentMsgFragment into
 * the pager with those extras. When the fragment reports a reply target through its callback, the
 * ids are kept in the re_ fields and the input bar opens. The OK button then sends those ids with
 * the typed text through comment_reply.
 */
package com.ralteto.hub.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.CommentMsgBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.fragment.CommentMsgFragment;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.OnCommentMsgCallBackListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CommentMsgActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = CommentMsgActivity.class.getSimpleName();

    @BindView(R.id.nav_back)
    ImageView nav_back;
    @BindView(R.id.nav_name)
    TextView nav_name;
    @BindView(R.id.bt_OK)
    Button bt_OK;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;

    private Bundle bundle;
    private CommentMsgFragment commentMsgFragment;
    private String curdataSource;
    private ArrayList<CommentMsgBean> mdata;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;

    /**
     * Set while a reply request is pending so repeated taps on OK send only once; onError and
     * onComplete clear it.
     */
    private boolean isloading = false;

    /**
     * Filled by the fragment's reply callback and read by comment_reply; each new reply target
     * overwrites all four.
     */
    private String re_oid;
    private String re_cid;
    private String re_tuid;
    private String re_tname;


    @Override
    protected void init() {
        bundle = getIntent().getExtras();
        // A ctype of 1 keeps the default header and logs the first page-view label; any other
        // value, such as 2, switches the header to "Favorite" and logs the second label. Without a
        // ctype key the header is left alone and nothing is logged.
        if(bundle.containsKey("ctype")){
            int ctype = bundle.getInt("ctype");
            if(ctype==1){
                FirebaseLogUtils.pv(this, "评论提醒列表页");
            }else{
                nav_name.setText("Favorite");
                FirebaseLogUtils.pv(this, "点赞提醒列表页");
            }
        }

        nav_back.setOnClickListener(this);
        bt_OK.setOnClickListener(this);

        reload();

    }


    public void reload() {

        commentMsgFragment = new CommentMsgFragment();
        // The fragment gets the same extras as the activity, so ctype and any other keys reach it
        // too.
        commentMsgFragment.setArguments(bundle);
        commentMsgFragment.addCallBackListener(new OnCommentMsgCallBackListener() {
            @Override
            public void reply(String oid, String cid, String tuid,String tname) {
                // Opens the input bar and focuses the field before showing the soft keyboard,
                // which needs a focused view to attach to; with tname "x" the hint reads "@x:".
                ll_bottom.setVisibility(View.VISIBLE);
                //设置可获得焦点
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                //请求获得焦点
                et_content.requestFocus();
                et_content.setHint("@"+tname+":");
                re_oid = oid;
                re_cid = cid;
                re_tuid= tuid;
                re_tname= tname;
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_content, 0);
            }
        });
        // Each call appends another fragment to the shared list before the adapter is rebuilt from
        // it.
        fragments.add(commentMsgFragment);

        // The single pager title is whatever curdataSource holds at this point.
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{curdataSource});
        viewPager.setAdapter(pagerAdapter);
    }


    public void comment_reply(){
        final String content = et_content.getText().toString();
        // Only an exactly empty string is rejected; text made only of spaces is still sent.
        if("".equals(content)){
            Toast.makeText(this,"Content cannot be empty!",Toast.LENGTH_SHORT).show();
            return;
        }
        if(isloading){
            return;
        }
        isloading = true;
        BaseModel model = BaseModel.getInstance();
        final Dialog mdialog = DialogUtil.createLoadingDialog(this, "Publishing...");
        mdialog.show();
        model.comment_reply(re_oid,re_cid,re_tuid,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", getApplicationContext().getPackageName());
                    }

                    @Override
                    public void onNext(defaultBean re) {
                        Log.e("onNext", re.toString());
                        DialogUtil.closeDialog(mdialog);
                        // On a reply result the bar is hidden and the text cleared; the success
                        // toast and the flag reset wait for onComplete.
                        ll_bottom.setVisibility(View.GONE);
                        et_content.setText("");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        DialogUtil.closeDialog(mdialog);
                        // On failure the bar and the typed text stay as they were, so the user can
                        // send again.
                        Toast.makeText(getApplicationContext(), "Reply failed!", Toast.LENGTH_SHORT).show();
                        isloading = false;

                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", getApplicationContext().getPackageName());
                        Toast.makeText(getApplicationContext(), "Reply Success!", Toast.LENGTH_SHORT).show();
                        DialogUtil.closeDialog(mdialog);
                        isloading = false;

                    }
                });


    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, since both buttons share this listener.
        switch (view.getId()) {
            case R.id.nav_back:
                finish();
                break;
            case R.id.bt_OK:
                comment_reply();
                break;
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comment_msg;
    }
}
