/*
 * A tab layout that binds to a ViewPager and gives each tab a custom view, inflated from a
 * text-tab layout, that holds its title. It can then show a per-tab message count badge inside
 * that view. setupWithViewPagerTitles must run before updateMessageNum, because the count is
 * written into the custom view that setup installs.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ralteto.hub.R;

public class TextNewXTablayout extends XTabLayout {
    public TextNewXTablayout(Context context) {
        super(context);
    }

    public TextNewXTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextNewXTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Titles are matched to tabs by index, so the pager must produce at least as many tabs as
     * there are titles.
     */
    public void setupWithViewPagerTitles(ViewPager viewPager, String[] titles) {
        setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            XTabLayout.Tab tab = getTabAt(i);
            tab.setCustomView(getTabView(titles[i]));
        }
    }

    public void updateMessageNum(int index, int num) {
        XTabLayout.Tab tabAt = getTabAt(index);
        View customView = tabAt.getCustomView();
        TextView tv_news = customView.findViewById(R.id.tab_news);
        // A zero or negative count clears and hides the badge.
        if (num <= 0) {
            tv_news.setText("");
            tv_news.setVisibility(View.GONE);
        } else {
            tv_news.setVisibility(View.VISIBLE);
            // Counts of 100 or more collapse, so 150 shows "99+" while 99 shows "99".
            if (num >= 100) {
                tv_news.setText("99+");
            } else {
                tv_news.setText(String.valueOf(num));
            }
        }
    }

    private View getTabView(String title) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_text, null);
        TextView textView = view.findViewById(R.id.tab_name);
        textView.setText(title);
        return view;
    }
}
