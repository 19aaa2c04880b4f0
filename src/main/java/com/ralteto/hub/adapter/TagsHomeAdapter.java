/*
 * Lists tags as plain buttons showing each tag's text, with no selection or click handling. It
 * inflates item_tag_home and binds it through ButterKnife.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.TagBean;

import java.util.List;

public class TagsHomeAdapter extends BaseRvAdapter<TagBean, TagsHomeAdapter.ViewHolder> {


    public TagsHomeAdapter(Context context, List<TagBean> tags) {
        super(context, tags);
    }


    @Override
    protected void onBindData(ViewHolder holder, TagBean videoBean, final int position) {
        // Only the text is set; ll_tags is bound but left untouched, so its layout comes from the
        // XML.
        holder.bt_tag.setText(videoBean.getContent());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row RecyclerView layout params,
        // while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_home, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.bt_tag)
        Button bt_tag;
        @BindView(R.id.ll_tags)
        LinearLayout ll_tags;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
