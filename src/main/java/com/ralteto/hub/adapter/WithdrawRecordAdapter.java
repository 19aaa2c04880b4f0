/*
 * Binds WithdrawRecordBean items into withdrawal rows, each showing a time, a coin icon and
 * "Withdraw - " followed by the quantity. Rows are grouped under month headers. A row shows its
 * header only when its month label differs from that of the item before it. The list therefore
 * needs to be in time order for each month to get a single header.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.WithdrawRecordBean;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.view.CircleImageView;

import java.util.List;

public class WithdrawRecordAdapter extends BaseRvAdapter<WithdrawRecordBean, BaseRvViewHolder>{
    /**
     * Month label of the record before the bound one in the list, compared with the bound row's
     * label to decide whether its header shows.
     */
    private String lastdatestr="";

    public WithdrawRecordAdapter(Context context, List<WithdrawRecordBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(final BaseRvViewHolder holder, final WithdrawRecordBean cbean, final int position) {
        // onCreateViewHolder only ever returns ViewHolder, so this cast holds for every row.
        ViewHolder viewHolder=(ViewHolder)holder;
        String datestr=com.ralteto.hub.utils.DateTimeUtils.formattimespanENMonth(cbean.getCtime());
        // The previous label is worked out from mDatas on each bind, not carried over from the
        // last bind call, because RecyclerView binds rows out of order while scrolling. Position 0
        // is compared against an empty label, so its header shows whenever its own label is
        // non-empty.
        lastdatestr=position>0?com.ralteto.hub.utils.DateTimeUtils.formattimespanENMonth(mDatas.get(position-1).getCtime()):"";

        // For example, if items 3 and 4 fall in the same month, row 4 hides its header, while row
        // 3 shows one only if item 2 is from another month.
        if(!datestr.equals(lastdatestr)){
            viewHolder.record_date_month.setText(datestr);
            viewHolder.ll_date_month.setVisibility(View.VISIBLE);
        }else{

            viewHolder.ll_date_month.setVisibility(View.GONE);
        }

        viewHolder.record_date_time.setText(com.ralteto.hub.utils.DateTimeUtils.formattimespanENtime(cbean.getCtime()));
        viewHolder.iv_head.setBackgroundResource(R.mipmap.ic_coin);
        viewHolder.record_detail.setText("Withdraw - " + cbean.getQuantity());
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(context).inflate(R.layout.item_coin_record,parent,false);
        return new ViewHolder(mItemView);
    }

    public class ViewHolder extends BaseRvViewHolder{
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


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
