/*
 * Renders SettingBean rows for a RecyclerView through BaseRvAdapter. onCreateViewHolder inflates
 * item_setting and wraps it in a SettingViewHolder whose fields are filled through @BindView.
 * onBindData then sets the text and shows or hides the icon, the forward arrow and the switch from
 * the bean's resId and datatype.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.SettingBean;

import java.util.List;

public class SettingAdapter extends BaseRvAdapter<SettingBean, SettingAdapter.SettingViewHolder> {

    public SettingAdapter(Context context, List<SettingBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindData(SettingViewHolder holder, SettingBean item, int position) {
        // A set resId must also force VISIBLE, because a recycled holder may still carry GONE from
        // a row without an icon.
        if(item.resId != null) {
            holder.ivIcon.setImageResource(item.resId);
            holder.ivIcon.setVisibility(View.VISIBLE);
        }else{
            holder.ivIcon.setVisibility(View.GONE);
        }
        holder.tvtxt.setText(item.txt);
        if(item.datatype == "NEXT"){
            holder.ivNext.setVisibility(View.VISIBLE);
            holder.btSwitch.setVisibility(View.GONE);
        }else if(item.datatype == "SWITCH"){
            holder.btSwitch.setVisibility(View.VISIBLE);
            holder.ivNext.setVisibility(View.GONE);
        }else if(item.datatype == "GROUP"){
            holder.ivIcon.setVisibility(View.GONE);
            holder.btSwitch.setVisibility(View.GONE);
            holder.ivNext.setVisibility(View.GONE);
        }
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies item_setting's layout params while
        // leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    /**
     * Keeps the four row views in package-private fields so the binding class in this package can
     * assign and clear them.
     */
    public class SettingViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_txt)
        TextView tvtxt;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.bt_swith)
        Switch btSwitch;
        public SettingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
