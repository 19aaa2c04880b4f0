/*
 * A small bottom-sheet dialog, 210 dp tall, with a single continue button that calls goLast on
 * redoDialogInterface. It can be swiped away or cancelled. onCreateView inflates and binds the
 * button, and onStart then sets its listener. redoDialogInterface is called without a null check,
 * so it must be set before the button is tapped.
 */
package com.ralteto.hub.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.RedoDialogInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

public class HomeMulticlickDialog extends BaseBottomSheetDialog {
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    private View view;
    public RedoDialogInterface redoDialogInterface;

    public void setRedoDialogInterface(RedoDialogInterface redoDialogInterface) {
        this.redoDialogInterface = redoDialogInterface;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Unlike HomeDialog, this sheet may be dismissed by swiping it down.
        behavior.setHideable(true);
        setCancelable(true);
        init();
    }

    public void init() {
        tv_continue.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The dialog stays open after this call; dismissing it is left to the interface or
                // to the user.
                redoDialogInterface.goLast();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_multiclick, container);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void setHeight(int height) {
        behavior.setPeekHeight(DensityUtils.dip2px(getContext(), height));
    }

    @Override
    protected int getHeight() {
        return DensityUtils.dip2px(getContext(), 210);
    }
}
