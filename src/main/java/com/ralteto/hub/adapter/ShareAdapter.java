/*
 * Renders ShareBean items as item_share rows. onCreateViewHolder inflates the layout and wraps it
 * in a ShareViewHolder bound through @BindView. onBindData copies the bean's icon, text and
 * background resource into those views.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseRvAdapter<ShareBean, ShareAdapter.ShareViewHolder> {

    public ShareAdapter(Context context, List<ShareBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindData(ShareViewHolder holder, ShareBean item, int position) {

        holder.tvIcon.setText(item.getIconRes());
        holder.tvText.setText(item.getText());
        // The background is replaced on every bind, so a recycled row never keeps the previous
        // item's drawable.
        holder.viewBg.setBackgroundResource(item.getBgRes());
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(view);
    }

    /**
     * The fields are package-private so the binding class in this package can set and clear them.
     */
    public class ShareViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_icon)
        TextView tvIcon;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_bg)
        View viewBg;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }
}
