package com.ralteto.hub.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.ralteto.hub.R;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.fragment.CommentFragment;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.OnCommentCallBackListener;

/**
 * Bottom sheet with the comments of DataCreate.curcontent: a CommentFragment in its
 * "comment_list" mode (title with the count, close button, list, input). Each posted comment's new
 * count goes to the caller's listener; the close button dismisses the sheet.
 */
public class Comment1Dialog extends BaseBottomSheetDialog {

    private OnCommentCallBackListener listener;

    /**
     * fragmentManager is the caller's; the list is hosted by this sheet's own child manager,
     * because its views live in the sheet's window.
     */
    public Comment1Dialog(FragmentManager fragmentManager, OnCommentCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Used by the system when it rebuilds the sheet; the sheet then has no listener and closes.
     */
    public Comment1Dialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comment1, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            dismiss();
            return;
        }
        // Same arguments as ContentDetailsActivity, with the sheet's mode; kind and count travel
        // as strings.
        Bundle bundle = new Bundle();
        bundle.putString("dataSource", "comment_list");
        bundle.putString("uid", DataCreate.curcontent.getUid());
        bundle.putString("kind", String.valueOf(DataCreate.curcontent.getKind()));
        bundle.putString("cid", DataCreate.curcontent.getId());
        bundle.putString("count", String.valueOf(DataCreate.curcontent.getComment()));
        CommentFragment fragment = new CommentFragment();
        fragment.setListener(new OnCommentCallBackListener() {
            @Override
            public void callback(int count) {
                listener.callback(count);
            }

            @Override
            public void on_comment_click(String cid, String read, String focus_uid, String comment) {
                listener.on_comment_click(cid, read, focus_uid, comment);
            }

            @Override
            public void on_cancel_click() {
                listener.on_cancel_click();
                dismiss();
            }
        });
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_comment, fragment).commit();
    }

    /**
     * 485 dp, as for CommentDialog.
     */
    @Override
    protected int getHeight() {
        return DensityUtils.dip2px(getContext(), 485);
    }
}
