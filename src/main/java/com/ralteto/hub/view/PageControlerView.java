/*
 * Shows a row of dot indicators for paged content and reports the selected page to a listener.
 * init reads size and colour attributes before the layout is inflated and ll_page bound; show then
 * builds one fixed-size TextView per page with the unselected background and selects page 0.
 * selected swaps the backgrounds of the old and new dot and calls the listener, so show must have
 * given a listener first. A colour tints the dot drawables only when it was set in XML.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.PageControlerListener;
import com.ralteto.hub.R;

/**
 * 圆点指示器
 */
public class PageControlerView extends LinearLayout {
    private View rootView;
    /**
     * Index of the selected dot; -1 means none, so the first selected call has no old dot to
     * restore.
     */
    private int curIndex = -1;
    private int selectedColor;//选中颜色
    private int unselectedColor;//未选中颜色
    // Set when the colour is given in XML; only then does it tint the dot drawables.
    private boolean selectedColorSet, unselectedColorSet;
    private int borderWidth;//宽度
    private int borderHeight;//高度
    private int shapeType;
    private int pressAlpha;
    private PageControlerListener mpageControlerListener;
    @BindView(R.id.ll_page)
    LinearLayout ll_page;


    public PageControlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_page_controler, this);
        ButterKnife.bind(this, rootView);
    }

    public void show(int pageNumber,PageControlerListener listener ){
        ll_page.setOrientation(HORIZONTAL);
        mpageControlerListener=listener;
        // A second show (the dialog started again) replaces the dots instead of adding more.
        ll_page.removeAllViews();
        // Reset with the views so the selected(0) below is not skipped as a repeat.
        curIndex = -1;
        for(int i = 0;i<pageNumber;i++ ){
            TextView textView = new TextView(getContext());
            textView.setWidth(borderWidth);
            textView.setHeight(borderHeight);
            textView.setBackgroundResource(R.drawable.bg_page_unselect);
            // mutate gives this dot its own drawable state, so the colour filter does not spread
            // to other views using the same resource.
            if (unselectedColorSet) textView.getBackground().mutate().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
            //将TextView加入LinearLayout
            ll_page.addView(textView,i);
        }
        selected(0);
    }

    public void selected(int pageIndex) {
        // Skips a repeat so the listener is not called twice for the same page.
        if (pageIndex == curIndex) return;
        if (curIndex != -1) {
            TextView textView = (TextView) ll_page.getChildAt(curIndex);
            textView.setBackgroundResource(R.drawable.bg_page_unselect);
            if (unselectedColorSet) textView.getBackground().mutate().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
        }
        TextView textView = (TextView) ll_page.getChildAt(pageIndex);
        textView.setBackgroundResource(R.drawable.bg_page_selected);
        if (selectedColorSet) textView.getBackground().mutate().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        curIndex = pageIndex;
        mpageControlerListener.onPageSelected(pageIndex);

    }

    public void init(Context context, AttributeSet attrs) {
        // Defaults for missing attributes; without attrs, width and height stay 0.
        selectedColor=0xDDFFFFFF;
        pressAlpha= 66;
        unselectedColor=0x42000000;
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageControlerView);
            selectedColor = a.getColor(R.styleable.PageControlerView_selectedColor, selectedColor);
            unselectedColor = a.getColor(R.styleable.PageControlerView_unselectedColor, unselectedColor);
            selectedColorSet = a.hasValue(R.styleable.PageControlerView_selectedColor);
            unselectedColorSet = a.hasValue(R.styleable.PageControlerView_unselectedColor);
            borderWidth = a.getDimensionPixelOffset(R.styleable.PageControlerView_borderWidth, borderWidth);
            borderHeight = a.getDimensionPixelOffset(R.styleable.PageControlerView_borderHeight, borderHeight);
            pressAlpha = a.getInteger(R.styleable.PageControlerView_pressAlpha, pressAlpha);
            a.recycle();
        }
    }
}
