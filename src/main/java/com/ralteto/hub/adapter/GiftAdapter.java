/*
 * Shows a grid of gifts with at most one selected item. Tapping an item calls selected(), which
 * records the index and gift and rebinds only the old and new positions. A selected item swaps its
 * name and price for a send button. On that button, a send goes to the owning GiftDialog's
 * giftSendListener only when DataCreate.curCoinAvailBean exists and its count covers the price.
 * Otherwise the button shows an insufficient-balance alert whose confirm button calls
 * setCurrent(1) on the dialog.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.GiftBean;
import com.ralteto.hub.utils.OnAlertClickListener;
import com.ralteto.hub.view.GiftDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GiftAdapter extends BaseRvAdapter<GiftBean, GiftAdapter.ViewHolder> {


    /**
     * This is the gift most recently passed to selected(). It is updated even when the same index
     * is tapped again.
     */
    public GiftBean selected_giftbean;
    /**
     * This is the dialog that owns the adapter. Send actions use its giftSendListener, and the
     * top-up path calls its setCurrent.
     */
    private GiftDialog mygiftDialog;

    public GiftAdapter(Context context, List<GiftBean> datas, GiftDialog giftDialog) {
        super(context, datas);
        mygiftDialog=giftDialog;
    }

    @Override
    protected void onBindData(final ViewHolder viewHolder, final GiftBean data, final int position) {

        viewHolder.gift_name.setText(String.valueOf(data.getName()));
        viewHolder.gift_coin_num.setText(String.valueOf(data.getPrice()));
        Picasso.get().load(data.getIcon()).error(R.mipmap.ic_call).fit().centerCrop().into(viewHolder.gift_icon);

        // The selected look and the unselected look each set all four views, so a recycled holder
        // never keeps the other state.
        if (position == selected_index){
            viewHolder.rl_list_gift.setBackgroundResource(R.drawable.bg_gift_select_radius);
            viewHolder.bt_gift_send.setVisibility(View.VISIBLE);
            viewHolder.ll_gift_coin_num.setVisibility(View.GONE);
            viewHolder.gift_name.setVisibility(View.GONE);
        }else {
            viewHolder.bt_gift_send.setVisibility(View.GONE);
            viewHolder.ll_gift_coin_num.setVisibility(View.VISIBLE);
            viewHolder.gift_name.setVisibility(View.VISIBLE);
            viewHolder.rl_list_gift.setBackgroundResource(R.drawable.shape_sku);
        }

        viewHolder.rl_list_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(position);
            }
        });

        // A missing balance bean is treated like an insufficient balance. Equal amounts pass, so a
        // count of 100 lets a gift priced 100 be sent.
        if (DataCreate.curCoinAvailBean!=null){
            if(DataCreate.curCoinAvailBean.getCount()>=data.getPrice()){
                viewHolder.bt_gift_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mygiftDialog.giftSendListener.send(data);
                    }
                });
            }else {
                // Cancel does nothing here, and Top Up calls mygiftDialog.setCurrent(1).
                viewHolder.bt_gift_send.setOnClickListener(new OnAlertClickListener("Insufficient Balance",
                        "Insufficient Superlike Coin balance in your account. " +
                                "Top up to reward the host.", "Cancel", "Top Up") {

                    @Override
                    public void onCancelClick(View v) {

                    }

                    @Override
                    public void onConfirmClick(View v) {
                        mygiftDialog.setCurrent(1);
                    }

                });
            }
        }else {
            // This is the same alert as the low-balance branch, used when no balance has been
            // loaded yet.
            viewHolder.bt_gift_send.setOnClickListener(new OnAlertClickListener("Insufficient Balance",
                    "Insufficient Superlike Coin balance in your account. " +
                            "Top up to reward the host.", "Cancel", "Top Up") {

                @Override
                public void onCancelClick(View v) {

                }

                @Override
                public void onConfirmClick(View v) {
                    mygiftDialog.setCurrent(1);
                }

            });
        }
    }

    /**
     * A value of -1 means that no gift is selected yet.
     */
    private int selected_index = -1;

    /**
     * Does nothing on an empty list. Otherwise it records the gift at index, and List.get throws
     * if the index is out of range. If the index differs from the current one, it notifies the
     * previous position and the new one. For example, moving from 2 to 5 rebinds items 2 and 5
     * only.
     */
    public void selected(int index){

        if (mDatas.size() == 0) return;
        selected_giftbean = mDatas.get(index);

        if (index == selected_index){
            return;
        }else {
            int last_index = selected_index;
            selected_index = index;

            // The first selection has no previous item, so only the new position is notified.
            if (last_index != -1){
                notifyItemChanged(last_index);
            }
            notifyItemChanged(selected_index);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_list_gift, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.rl_list_gift)
        RelativeLayout rl_list_gift;
        @BindView(R.id.gift_icon)
        ImageView gift_icon;
        @BindView(R.id.gift_name)
        TextView gift_name;
        @BindView(R.id.gift_coin_num)
        TextView gift_coin_num;
        @BindView(R.id.bt_gift_send)
        TextView bt_gift_send;
        @BindView(R.id.ll_gift_coin_num)
        LinearLayout ll_gift_coin_num;

        public ViewHolder(View v) {
            super(v);
        }

    }

}
