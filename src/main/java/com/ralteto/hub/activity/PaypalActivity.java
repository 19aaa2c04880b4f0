/*
 * Shows a close button and a WebView with JavaScript enabled, loading the pay page built from the
 * saved user's uid in DataCreate.me and the "sku" extra.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;

/**
 * PayPal pay page for the signed-in user and the sku that CardHomeUtils.goPaypal passes as
 * "sku", shown in a WebView.
 */
public class PaypalActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_paypal;
    }

    @Override
    protected void init() {
        TextView tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A missing extra is null, and string concatenation appends it as the text "null".
        String sku = getIntent().getStringExtra("sku");
        // DataCreate.me must already hold the user before this screen opens, since getUid is
        // called on it directly.
        webView.loadUrl("https://pay.example/index.php?uid=" + DataCreate.me.getUid() + "&sku=" + sku);
    }
}
