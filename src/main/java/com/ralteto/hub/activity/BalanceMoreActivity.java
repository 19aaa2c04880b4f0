/*
 * Shows one detail page of the balance area, chosen by the "title" extra in the launching intent.
 * setFragments maps that string to a single fragment and a matching tab title, feeds both to the
 * pager and tab strip, and selects tab 0. init runs it and wires the back arrow to finish.
 */
package com.ralteto.hub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.balance.CoinRecordFragment;
import com.ralteto.hub.fragment.balance.ConnectPaypalFragment;
import com.ralteto.hub.fragment.balance.WithdrawApplyOkFragment;
import com.ralteto.hub.fragment.balance.WithdrawConfirmFragment;
import com.ralteto.hub.fragment.balance.WithdrawMoneyFragment;
import com.ralteto.hub.fragment.balance.WithdrawRecordFragment;
import com.ralteto.hub.view.TextNewXTablayout;

import java.util.ArrayList;

public class BalanceMoreActivity extends BaseActivity {
    private static String TAG = BalanceMoreActivity.class.getSimpleName();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_title)
    TextNewXTablayout tabTitle;
    @BindView(R.id.nav_back)
    ImageView nav_back;

    /**
     * Stays null until setFragments assigns it in the matched branch; unlike BalanceActivity there
     * is no default title array.
     */
    protected String[] tab_titles;

    @Override
    protected void init() {
        setFragments();
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /*
    Set fragments by the "title" extra
     */
    private void setFragments(){
        Bundle bundle = getIntent().getExtras();
        // The extra is read through get and toString, so the "title" key has to be present in the
        // extras.
        String title = bundle.get("title").toString();


        // Each branch adds exactly one fragment with a one-element title array, keeping fragments
        // and tab_titles the same length for the adapter; for example "Withdraw" yields a
        // WithdrawMoneyFragment under the tab "Withdraw".
        if(title.equals("GoldCoinRecord")){
            tab_titles = new String[]{"Transactions"};
            fragments.add(new CoinRecordFragment());
        }else if(title.equals("IncomCoinRecord")){
            tab_titles = new String[]{"Transactions"};
            fragments.add(new WithdrawRecordFragment());
        }else if(title.equals("ConnectPaypal")){
            tab_titles = new String[]{"ConnectPaypal"};
            fragments.add(new ConnectPaypalFragment());
        }else if(title.equals("Withdraw")){
            tab_titles = new String[]{"Withdraw"};
            fragments.add(new WithdrawMoneyFragment());
        }else if(title.equals("ConfirmWithdraw")){
            tab_titles = new String[]{"Confirm"};
            WithdrawConfirmFragment withdrawConfirmFragment = new WithdrawConfirmFragment();
            // The confirmation pages receive the whole intent extras as their arguments, so
            // whatever keys the caller packed alongside "title" are available to the fragment.
            withdrawConfirmFragment.setArguments(bundle);
            fragments.add(withdrawConfirmFragment);
        }else if(title.equals("WithdrawApplyOk")){
            tab_titles = new String[]{"Confirm"};
            WithdrawApplyOkFragment withdrawApplyOkFragment = new WithdrawApplyOkFragment();
            withdrawApplyOkFragment.setArguments(bundle);
            fragments.add(withdrawApplyOkFragment);
        }

        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, tab_titles);
        viewPager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPagerTitles(viewPager, tab_titles);
        // A title matching none of the branches reaches these calls with tab_titles still null and
        // the fragment list empty.
        tabTitle.getTabAt(0).select();

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_balance;
    }
}
