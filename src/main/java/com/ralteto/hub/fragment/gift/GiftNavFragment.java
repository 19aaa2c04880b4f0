/*
 * Shows a fixed message saying where coin top-up and spending history can be found, with a close
 * button that dismisses the whole gift dialog.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.view.GiftDialog;

public class GiftNavFragment extends BaseFragment {


    @BindView(R.id.gift_send_close)
    ImageView gift_send_close;

    @BindView(R.id.gift_nav_title)
    TextView gift_nav_title;


    private GiftDialog mygiftDialog;

    public GiftNavFragment(GiftDialog mygiftDialog){
        this.mygiftDialog=mygiftDialog;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.send_gift_nav;
    }

    @Override
    protected void init() {
        // The text is set in code on each init rather than taken from the layout.
        gift_nav_title.setText("You can view your Coin top-up and spending history later in “Me” > “My Profile” > “Coin”");
        gift_send_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog instead of switching to another page.
                mygiftDialog.dismiss();
            }
        });

    }
}
