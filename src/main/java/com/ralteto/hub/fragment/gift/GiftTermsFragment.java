/*
 * Shows the gift terms as a web page in a WebView. Its close button returns the dialog to page 1
 * instead of dismissing it, unlike the close buttons on the other gift pages.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.view.GiftDialog;

public class GiftTermsFragment extends BaseFragment {


    @BindView(R.id.terms)
    WebView terms;
    @BindView(R.id.gift_send_close)
    ImageView gift_send_close;

    private GiftDialog mygiftDialog;

    public GiftTermsFragment(GiftDialog mygiftDialog){
        this.mygiftDialog=mygiftDialog;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.send_gift_terms;
    }

    @Override
    protected void init() {
         // The page is reloaded from the network every time init runs.
         terms.loadUrl("https://www.appvendor.example/giftintro.html");
         gift_send_close.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 mygiftDialog.setCurrent(1);
             }
         });
    }
}
