/*
 * Shows a bottom sheet dialog with a ViewPager of three gift pages: a list, coins and terms.
 * onCreateView inflates the layout and binds viewPager. onStart makes the sheet hideable and
 * builds the pager the first time. setCurrent switches pages and sets the peek height to fit each
 * page.
 */
package com.ralteto.hub.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.GiftSendListener;
import com.ralteto.hub.R;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.gift.GiftCoinFragment;
import com.ralteto.hub.fragment.gift.GiftListFragment;
import com.ralteto.hub.fragment.gift.GiftTermsFragment;
import com.ralteto.hub.utils.DensityUtils;

import java.util.ArrayList;

public class GiftDialog extends BaseBottomSheetDialog {
    public GiftSendListener giftSendListener;

    public void setGiftSendListener(GiftSendListener giftSendListener) {
        this.giftSendListener = giftSendListener;
    }

    private View view;
    /**
     * Assigned by ButterKnife.bind in onCreateView, and null before that and after unbind.
     */
    @BindView(R.id.vp_gift)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        behavior.setHideable(true);
        // onStart runs after onCreateView, so viewPager is bound here. The null-adapter check
        // builds the pages only once, so restarting the dialog keeps its fragments.
        if (viewPager.getAdapter() == null) init();
    }

    public void init() {
        // Clearing first stops a repeated call to the public init from adding the three fragments
        // twice.
        fragments.clear();
        // Insertion order fixes the page indices (0 list, 1 coins, 2 terms), and setCurrent relies
        // on these.
        fragments.add(new GiftListFragment(this));
        fragments.add(new GiftCoinFragment(this));
        fragments.add(new GiftTermsFragment(this));
        CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"1"});
        viewPager.setAdapter(adapter);
    }

    public void setCurrent(int position) {
        // Page 2 gets a 600 dp peek height and every other page gets 219 dp, each passed through
        // DensityUtils.dip2px in setHeight.
        if (position == 2) setHeight(600);
        else setHeight(219);
        viewPager.setCurrentItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_send_gift, container);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void setHeight(int height) {
        behavior.setPeekHeight(DensityUtils.dip2px(getContext(), height));
    }


    /**
     * Returns 210 dp passed through dip2px for the base class. This is separate from the peek
     * height that setHeight sets.
     */
    @Override
    protected int getHeight() {
        return DensityUtils.dip2px(getContext(), 210);
    }
}
