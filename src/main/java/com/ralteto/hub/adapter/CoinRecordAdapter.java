/*
 * Lists a user's coin records under a header row that shows the current available coin count.
 * setDatas puts a placeholder record at index 0, and getItemViewType treats that index as the
 * header. onCreateViewHolder and onBindData then pick the holder class and the binding by that
 * type. Each record row shows a month heading only where the month changes from the row above, an
 * icon and text chosen by record type, and a signed quantity chosen by kind.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.CoinRecordBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CoinRecordAdapter extends BaseRvAdapter<CoinRecordBean, BaseRvViewHolder> {
    /**
     * Month label of the most recently bound record row that showed a month header.
     */
    private String lastdatestr = "";
    /**
     * View-type codes: getItemViewType returns HEAD_V_TYPE only for position 0 and NORMAL_V_TYPE
     * for every other position.
     */
    private int HEAD_V_TYPE = 1;
    private int NORMAL_V_TYPE = 2;
    /**
     * Set through setCoin_total; the header binding reads its number from
     * DataCreate.curCoinAvailBean, not from this field.
     */
    private int coin_total = 0;

    public CoinRecordAdapter(Context context, List<CoinRecordBean> mDatas) {
        super(context, mDatas);
    }

    public void setCoin_total(int v) {
        this.coin_total = v;
    }

    public int getItemViewType(int position) {
        if (position == 0) return HEAD_V_TYPE;
        else {
            return NORMAL_V_TYPE;
        }
    }

    /**
     * Rebuilds the list as one placeholder followed by the given records, so an empty argument
     * still yields a single header row, and record i sits at position i + 1.
     */
    public void setDatas(List<CoinRecordBean> mDatas) {
        this.mDatas.clear();
        // placeholder entry for the header row
        this.mDatas.add(new CoinRecordBean());
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();

    }

    protected void onBindData(final BaseRvViewHolder holder1, CoinRecordBean bean, int pos) {
        final CoinRecordBean data = bean;
        int viewType = getItemViewType(pos);
        if (viewType == HEAD_V_TYPE) {
            skuheadViewHolder holder = (skuheadViewHolder) holder1;
            holder.coin_total.setText(String.valueOf(DataCreate.curCoinAvailBean.getCount()));
        } else {
            skuViewHolder holder = (skuViewHolder) holder1;

            String mo = DateTimeUtils.formattimespanENMonth(data.getCtime());
            // The month header is shown only when this row's month differs from the previous
            // record row's month, or when this is the first record row.
            String prevmo = pos > 1 ? DateTimeUtils.formattimespanENMonth(mDatas.get(pos - 1).getCtime()) : "";
            if (!mo.equals(prevmo)) {
                holder.record_date_month.setText(mo);
                holder.ll_date_month.setVisibility(View.VISIBLE);
                lastdatestr = mo;
            } else {
                holder.ll_date_month.setVisibility(View.GONE);
            }

            holder.record_date_time.setText(DateTimeUtils.formattimespanENtime(data.getCtime()));
            // Rows of type 10 and 11 may reuse a holder that showed a type-20 row, so pending
            // Picasso loads are cancelled before the images and receiver text are cleared.
            // Otherwise a late load could paint an avatar or gift icon into this row.
            if (data.getType() == 10 || data.getType() == 11) {
                Picasso.get().cancelRequest(holder.iv_head);
                Picasso.get().cancelRequest(holder.gift_icon);
                holder.iv_head.setImageDrawable(null);
                holder.gift_icon.setImageDrawable(null);
                holder.record_recv.setText("");
            }
            if (data.getType() == 10) {
                holder.iv_head.setBackgroundResource(R.mipmap.ic_coin);
                holder.record_send.setText("Top-Up");

            } else if (data.getType() == 11) {
                holder.iv_head.setBackgroundResource(R.mipmap.ic_coin);
                holder.record_send.setText("System reward");


            } else if (data.getType() == 20) {
                Picasso.get()
                        .load(data.getAvatar())
                        .placeholder(new Circle())
                        .error(R.mipmap.img_oops)
                        .into(holder.iv_head);
                Picasso.get()
                        .load(data.getGinfo().getIcon())
                        .error(R.mipmap.img_oops)
                        .into(holder.gift_icon);
                holder.record_send.setText("Sent " + data.getGinfo().getName() + " ");
                holder.record_recv.setText(" to " + data.getName());
            }
            // Kind 1 is shown as a credit and every other kind as a debit; for example, quantity
            // 50 gives "+ 50" for kind 1 and "- 50" for kind 2.
            if (data.getKind() == 1) {
                holder.quantity.setText("+ " + String.valueOf(data.getQuantity()));
            } else {
                holder.quantity.setText("- " + String.valueOf(data.getQuantity()));
            }


        }


    }


    /**
     * Inflates the header layout only for HEAD_V_TYPE and the record layout for any other code,
     * with attachToRoot false so the RecyclerView adds the row itself.
     */
    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_V_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_record_head, parent, false);
            return new skuheadViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_record, parent, false);
            return new skuViewHolder(view);
        }

    }

    public class skuheadViewHolder extends BaseRvViewHolder {
        @BindView(R.id.coin_total)
        TextView coin_total;

        public skuheadViewHolder(View view) {
            super(view);
        }
    }


    public class skuViewHolder extends BaseRvViewHolder {
        @BindView(R.id.ll_date_month)
        RelativeLayout ll_date_month;
        @BindView(R.id.c_quantity)
        TextView quantity;
        @BindView(R.id.record_send)
        TextView record_send;
        @BindView(R.id.record_recv)
        TextView record_recv;

        @BindView(R.id.record_date_time)
        TextView record_date_time;
        @BindView(R.id.record_date_month)
        TextView record_date_month;
        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.gift_icon)
        ImageView gift_icon;

        public skuViewHolder(View view) {
            super(view);
        }
    }

}
