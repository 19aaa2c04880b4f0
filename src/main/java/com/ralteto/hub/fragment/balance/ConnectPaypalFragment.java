/*
 * Links a PayPal account through a web page shown in a dialog. Tapping go_connect_paypal opens the
 * dialog, loads a page keyed by the uid of DataCreate.me, and gives the page a
 * JavaScriptInterfaces object named myObj. The page reports back through success, fail or cancle,
 * and every callback dismisses the dialog. On success, BalanceMoreActivity opens the Withdraw
 * Money screen with the returned email.
 */
package com.ralteto.hub.fragment.balance;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceMoreActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.JavaScriptInterfaces;

public class ConnectPaypalFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;
    @BindView(R.id.go_connect_paypal)
    LinearLayout go_connect_paypal;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_withdraw_connectpaypl;
    }

    @Override
    protected void init() {
        go_connect_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext(),R.style.MyDialogStyle);
                View alertdialog= View.inflate(getContext(), R.layout.dialog_paypal,null);
                builder.setView(alertdialog);
                // dialogTime is final so that the JavaScript callbacks below can close this same
                // dialog.
                final AlertDialog dialogTime=builder.create();
                dialogTime.show();

                WebView webView=(WebView)alertdialog.findViewById(R.id.webviewUi);
                webView.setWebViewClient(new WebViewClient());
                // The dialog is already showing at this point. When DataCreate.me holds no user,
                // the dialog is dismissed again and no page is loaded.
                if (DataCreate.me==null)
                {
                    dialogTime.dismiss();
                    return;
                }
                webView.loadUrl("https://android.service.example/paypalloginback?utoken="+ DataCreate.me.getUid());

                WebSettings webSettings = webView.getSettings();
                //允许使用与网络端的js交互
                webSettings.setJavaScriptEnabled(true); // 支持js
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAllowFileAccess(true); // 设置可以访问文件
                webSettings.setBuiltInZoomControls(true); // 声明webview的缩放支持
                // The page calls these methods by the name myObj, and each one ends the flow by
                // dismissing the dialog.
                webView.addJavascriptInterface(new JavaScriptInterfaces() {
                    @Override
                    @JavascriptInterface
                    public void success(String str) {
                        // The string from the page is passed as the email extra, which is the key
                        // WithdrawMoneyFragment reads from its arguments.
                        Intent goIntent = new Intent(getContext(), BalanceMoreActivity.class);
                        goIntent.putExtra("title", "Withdraw Money");
                        goIntent.putExtra("email", str);
                        startActivity(goIntent);
                        dialogTime.dismiss();
                    }

                    @Override
                    @JavascriptInterface
                    public void fail(String str) {
                        // The page's failure text is shown to the user unchanged.
                        Toast.makeText(getContext(),str,Toast.LENGTH_LONG).show();
                        dialogTime.dismiss();
                    }

                    @Override
                    @JavascriptInterface
                    public void cancle() {
                        Toast.makeText(getContext(),"oncancle",Toast.LENGTH_LONG).show();
                        dialogTime.dismiss();
                    }
                }, "myObj");
            }
        });
    }

}
