/*
 * Shows a bottom sheet with two text options that forward taps to the host through
 * `RedoDialogInterface`: `tv_last` calls `goLast` and `tv_replay` calls `goReplay`. The sheet's
 * height comes from `getHeight`, and `onStart` makes it hideable and wires the clicks.
 */
package com.ralteto.hub.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.RedoDialogInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

public class HomeRedoDialog extends BaseBottomSheetDialog {
    private View view;
    @BindView(R.id.tv_replay)
    TextView tv_replay;
    @BindView(R.id.tv_last)
    TextView tv_last;
    /**
     * Must be set before a tap, since both handlers call it without a null check.
     */
    public RedoDialogInterface redoDialogInterface;

    public void setRedoDialogInterface(RedoDialogInterface redoDialogInterface) {
        this.redoDialogInterface = redoDialogInterface;
    }

    @Override
    public void onStart() {
        super.onStart();
        // `behavior` comes from the base class and is used here only after `super.onStart()` has
        // run.
        behavior.setHideable(true);
        // Runs on every start; the listeners are simply replaced each time, so taps are not
        // duplicated.
        init();
    }

    public void init() {
         tv_last.setOnClickListener(new OnMultiClickListener() {
             @Override
             public void onMultiClick(View view) {
                 redoDialogInterface.goLast();
             }
         });

        tv_replay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                redoDialogInterface.goReplay();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_send_gift, container);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void setHeight(int height) {
        // Converts dp to px before use; `getHeight`'s 210 dp becomes 420 px at density 2.
        behavior.setPeekHeight(DensityUtils.dip2px(getContext(),height));
    }
    @Override
    protected int getHeight() {
        return DensityUtils.dip2px(getContext(),210);
    }
}
