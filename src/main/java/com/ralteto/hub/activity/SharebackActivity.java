/*
 * Shows the fuid, tuid and suid query parameters of the link that opened this screen, and shows
 * the current clipboard text each time the screen resumes. The link values are read once, in
 * init().
 */
package com.ralteto.hub.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.utils.ClipboardUtils;

public class SharebackActivity extends BaseActivity {

    @BindView(R.id.tv_fromuid)
    TextView tv_fromuid;
    @BindView(R.id.tv_touid)
    TextView tv_touid;
    @BindView(R.id.tv_shareuid)
    TextView tv_shareuid;
    @BindView(R.id.tv_unlock)
    TextView tv_unlock;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_shareback;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String action = intent.getAction();

        // Only a VIEW intent that carries data fills the three labels. If a parameter is missing,
        // getQueryParameter gives null, and the label shows the prefix followed by null.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();

            if (data!=null){
                tv_fromuid.setText("From:"+data.getQueryParameter("fuid"));
                tv_touid.setText("To:"+data.getQueryParameter("tuid"));
                tv_shareuid.setText("Share:"+data.getQueryParameter("suid"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading here rather than in init() picks up text that was copied while the screen was in
        // the background.
        tv_copy.setText(ClipboardUtils.getCopy(this));
    }
}
