/*
 * Shows an income list whose first row is a header, followed by one row per income record. The
 * header holds the coin balance and links to the record and withdraw screens. setDatas inserts an
 * empty placeholder bean at index 0, so position 0 is the header and records start at position 1.
 * The header reads shared balance data from DataCreate rather than from its bean. Record rows show
 * a month label only where the month changes from the row above.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceMoreActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.CupidCoinBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.IncomRecordBean;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IncomeRecordAdapter extends BaseRvAdapter<IncomRecordBean, BaseRvViewHolder> {

    private CupidCoinBean cupidCoinBean;
    private String lastdatestr = "";

    /**
     * These type ids must match between getItemViewType and onCreateViewHolder.
     */
    private int HEAD_V_TYPE = 1;
    private int NORMAL_V_TYPE = 2;


    public IncomeRecordAdapter(Context context, List<IncomRecordBean> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by position alone, so position 0 is treated as the header even if
        // mDatas was filled without setDatas.
        if (position==0){
            return HEAD_V_TYPE;
        }else{
            return NORMAL_V_TYPE;
        }
    }

    @Override
    public void setDatas(List<IncomRecordBean> datas) {
        // Replaces all rows: for three records, mDatas ends with four entries, the placeholder
        // followed by the three records.
        mDatas.clear();
        mDatas.add(new IncomRecordBean());
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(BaseRvViewHolder holder, IncomRecordBean incomRecordBean,  int position) {

        if (getItemViewType(position) == HEAD_V_TYPE){
            // With no balance loaded, the header keeps whatever its layout shows.
            if(DataCreate.curCupidCoin == null) return;
            headViewHolder headerViewHolder = (headViewHolder) holder;
            headerViewHolder.gold_coin.setText(String.valueOf(DataCreate.curCupidCoin.getCount()));
            // Shows "≈$" followed by the value of getDollar.
            headerViewHolder.dollar.setText("≈$"+DataCreate.curCupidCoin.getDollar());

            headerViewHolder.Transactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BalanceMoreActivity.class);
                    // Both links open BalanceMoreActivity, and the title extra picks which screen
                    // it shows: "IncomCoinRecord" here, "Withdraw" below.
                    intent.putExtra("title", "IncomCoinRecord");
                    v.getContext().startActivity(intent);
                }
            });

            headerViewHolder.go_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BalanceMoreActivity.class);
                    intent.putExtra("title", "Withdraw");
                    v.getContext().startActivity(intent);
                }
            });
            // When no withdrawal is available, the withdraw button, the dollar estimate and the
            // coin_agree group are all hidden.
            if(DataCreate.curCoinAvailBean.getWithdraw() == 0){
                headerViewHolder.go_withdraw.setVisibility(View.GONE);
                headerViewHolder.dollar.setVisibility(View.GONE);
                headerViewHolder.coin_agree.setVisibility(View.GONE);
            }
        }else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A month label is shown only when this row's month differs from the month of the row
            // before it in the list. The first record row always shows its label.
            String itemdatestr = DateTimeUtils.formattimespanENMonth(incomRecordBean.getCtime());
            // Index 0 holds the placeholder, so position 1 compares against an empty string. For
            // records at positions 1, 2 and 3 dated March, March and April, labels appear at 1 and
            // 3.
            String prevdatestr = position > 1 ? DateTimeUtils.formattimespanENMonth(mDatas.get(position - 1).getCtime()) : "";
            if(!itemdatestr.equals(prevdatestr)){
                viewHolder.record_date_month.setText(itemdatestr);
                viewHolder.ll_date_month.setVisibility(View.VISIBLE);
                lastdatestr = itemdatestr;
            }else {
                viewHolder.ll_date_month.setVisibility(View.GONE);
            }

            viewHolder.record_date_time.setText(DateTimeUtils.formattimespanENtime(incomRecordBean.getCtime()));
            // The avatar shows a Circle placeholder while loading and img_oops on failure.
            Picasso.get()
                    .load(incomRecordBean.getAvatar())
                    .placeholder(new Circle())
                    .error(R.mipmap.img_oops)
                    .into(viewHolder.iv_head);

            // The gift icon is loaded only when gift info exists; otherwise it is cleared.
            if (incomRecordBean.getGinfo() != null){
                Picasso.get()
                        .load(incomRecordBean.getGinfo().getIcon())
                        .error(R.mipmap.img_oops)
                        .into(viewHolder.gift_icon);
            } else {
                // Cancelling matters because a recycled row may still be loading the previous
                // item's gift icon, which would otherwise arrive after the icon is cleared.
                Picasso.get().cancelRequest(viewHolder.gift_icon);
                viewHolder.gift_icon.setImageDrawable(null);
            }

            viewHolder.record_name.setText(incomRecordBean.getName());

            // A gift named Heart gives " ×1Heart"; with no gift info the text is just " ×1".
            viewHolder.record_detail.setText(" ×1"+(incomRecordBean.getGinfo() != null ? incomRecordBean.getGinfo().getName() : ""));
            // A quantity of 5 is shown as "+ 5".
            viewHolder.quantity.setText("+ "+ String.valueOf(incomRecordBean.getQuantity()));
        }
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 gets the header layout and holder; every other position gets a record row.
        if(viewType == HEAD_V_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_income_head, parent, false);
            return new headViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_income_record, parent, false);
            return new ViewHolder(view);
        }
    }


    /**
     * Its fields are filled by IncomeRecordAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseRvViewHolder
    {
        @BindView(R.id.c_quantity)
        TextView quantity;
        @BindView(R.id.ll_date_month)
        RelativeLayout ll_date_month;
        @BindView(R.id.record_detail)
        TextView record_detail;

        @BindView(R.id.record_date_time)
        TextView record_date_time;

        @BindView(R.id.record_date_month)
        TextView record_date_month;


        @BindView(R.id.iv_head)
        CircleImageView iv_head;

        @BindView(R.id.record_name)
        TextView record_name;


        @BindView(R.id.gift_icon)
        ImageView gift_icon;


        public ViewHolder(View item) {
            super(item);
        }
    }


    /**
     * Its fields are filled by IncomeRecordAdapter$headViewHolder_ViewBinding.
     */
    public class headViewHolder extends BaseRvViewHolder
    {

        @BindView(R.id.Transactions)
        TextView Transactions;

        /**
         * 当前货币数量
         */
        @BindView(R.id.gold_coin)
        TextView gold_coin;

        @BindView(R.id.coin_agree)
        LinearLayout coin_agree;

        @BindView(R.id.go_withdraw)
        LinearLayout go_withdraw;

        @BindView(R.id.dollar)
        TextView dollar;


        public headViewHolder(View item) {
            super(item);
        }
    }
}
