/*
 * Lists users in private-letter rows, each showing an avatar loaded by Picasso and the name from
 * the UserBean. Rows are inflated from item_private_letter, and the holder declares its two views
 * with @BindView annotations.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.UserBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PrivateLetterAdapter extends BaseRvAdapter<UserBean, PrivateLetterAdapter.PrivateLetterViewHolder> {
    public PrivateLetterAdapter(Context context, List<UserBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindData(PrivateLetterViewHolder holder, UserBean bean, int position) {
        // Picasso's into cancels any earlier request for the same ImageView, so a recycled row
        // shows the new user's avatar. The Circle drawable shows while loading and img_oops on
        // failure.
        Picasso.get().load(bean.getAvatar()).placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.ivHead);
        holder.tvName.setText(bean.getName());
    }

    @Override
    public PrivateLetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_private_letter, parent, false);
        return new PrivateLetterViewHolder(view);
    }

    public class PrivateLetterViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvName;

        public PrivateLetterViewHolder(View view) {
            super(view);
        }
    }
}
