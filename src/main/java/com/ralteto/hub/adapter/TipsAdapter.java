/*
 * Shows each tip as a button. When a button is tapped, the tip's text goes to the CommCallBack
 * given at construction, through its sucess method, and the adapter keeps no selection of its own.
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

import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.TipBean;

import java.util.List;

public class TipsAdapter extends BaseRvAdapter<TipBean, TipsAdapter.ViewHolder> {

    /**
     * This callback must be non-null, because each tap calls it without a check.
     */
    private CommCallBack mcallBack;

    public TipsAdapter(Context context, List<TipBean> tips, CommCallBack callBack) {
        super(context, tips);
        this.mcallBack = callBack;
    }


    @Override
    protected void onBindData(ViewHolder holder, TipBean tipBean, final int position) {
        holder.bt_tip.setText(tipBean.getContent());

        holder.bt_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text comes from the bean bound to this row at bind time, so rebinding the
                // row to another tip replaces both the listener and its text.
                mcallBack.sucess(tipBean.getContent());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tips, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.bt_tip)
        Button bt_tip;
        @BindView(R.id.ll_tips)
        LinearLayout ll_tips;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
