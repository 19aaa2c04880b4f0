/*
 * Title bar with a back icon and a title text. The constructor inflates the layout, binds the two
 * views, takes the initial title from the XML attributes and routes back-icon taps to a
 * ViewNavBarListener. setNavTitle changes the title later.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.ViewNavBarListener;
import com.ralteto.hub.R;

public class NavBarView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.nav_back)
    ImageView nav_back;

    @BindView(R.id.nav_title)
    TextView nav_title;

    private ViewNavBarListener viewNavBarListener;

    public void setViewNavBarListener(ViewNavBarListener viewNavBarListener) {
        this.viewNavBarListener = viewNavBarListener;
    }

    public NavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_navbar, this);
        ButterKnife.bind(this, v);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavBarView);
            // Index 0 is the first attribute in the NavBarView styleable. recycle must come after
            // the read, since the array cannot be used afterwards.
            String titleString = typedArray.getString(0);
            nav_title.setText(titleString);
            typedArray.recycle();
        }
        nav_back.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setViewNavBarListener must run before
        // the back icon can be tapped.
        if (v.getId() == R.id.nav_back) {
            viewNavBarListener.navBack();
        }

    }

    public void setNavTitle(String titleString) {
        nav_title.setText(titleString);
    }

}
