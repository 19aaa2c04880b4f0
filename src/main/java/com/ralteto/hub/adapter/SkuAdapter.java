/*
 * Shows coin packages in a grid and buys one when its cell is tapped. A tap marks the cell
 * selected and, once is_agree is true, starts a GooglePayV in-app purchase for that SKU. On
 * success it reports the receipt to the server through BaseModel.coins_buy. The server's answer,
 * or a failure from either step, goes back through the PayResult given to the constructor.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralteto.hub.Interface.PayResult;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.SkuBean;
import com.ralteto.hub.utils.GooglePayV;
import com.ralteto.hub.utils.GooglepayResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

public class SkuAdapter extends BaseRvAdapter<SkuBean, SkuAdapter.skuViewHolder> {
    /**
     * -1 means nothing is selected yet; otherwise it holds the adapter position drawn with the
     * checked background.
     */
    private  int selected_index = -1;
    public SkuBean selected_skubean;
    /**
     * Must be set true from outside before a tap can start payment; while false, a tap only
     * selects the cell and shows a toast.
     */
    public boolean is_agree = false;
    private Activity activity;
    private PayResult payResult;
    public SkuAdapter(Activity activity, List<SkuBean> list, PayResult payResult) {
        super(activity, list);
        this.activity = activity;
        this.payResult = payResult;
    }

    @Override
    protected void onBindData(skuViewHolder holder, SkuBean item, int position) {
        holder.quantity.setText(String.valueOf(item.getQuantity()));
        // Integer division by ten: 100 coins shows "Price $10", and 105 also shows $10.
        holder.quantity_dollar.setText("Price $" +String.valueOf(item.getQuantity()/10));
        // Both branches set a background so a recycled holder cannot keep a stale checked look.
        if(position == selected_index){
            holder.ll_sku.setBackgroundResource(R.drawable.shape_sku_checked);
        }else{
            holder.ll_sku.setBackgroundResource(R.drawable.shape_sku);
        }
        holder.ll_sku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection comes before the agreement check, so the cell is highlighted even when
                // payment is refused.
                selected(position);
                if(!is_agree){
                    Toast.makeText(context, "Please check agreement", Toast.LENGTH_LONG).show();
                    return;
                }
                GooglePayV googlePayV = new GooglePayV(activity);
                googlePayV.pay(item.getSku(), new GooglepayResult(){

                    @Override
                    public void sucess(String receipt, String orderId) {
                        // quantity/10 is computed as an int and then widened, so 50 coins gives
                        // 5.0. It is sent as both price and amount, with a fresh random UUID as
                        // thirdInterId.
                        float amount = item.getQuantity()/10;
                        coins_buy(receipt, UUID.randomUUID().toString(), item.getSku(), item.getQuantity(), amount, amount, "$");
                    }

                    @Override
                    public void fail(String msg) {
                        // Billing failures go straight to the caller, and no server call is made.
                        payResult.fail(msg);
                    }

                },"inapp");
            }
        });

    }

    @Override
    public skuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_sku, parent, false);
        return new skuViewHolder(view);
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, so the
     * PayResult callbacks may touch views.
     */
    public void coins_buy(String receipt, String thirdInterId, String productId, int quantity, float price, float amount, String currency){
        BaseModel.getInstance().coins_buy(receipt, thirdInterId, productId, quantity, price, amount, currency).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.e("onSubscribe",d.toString());
            }

            @Override
            public void onNext(BaseBean<String> listBaseBean) {
                Log.e("onNext",listBaseBean.getMsg());
                // Only code 200 counts as success. Any other code is logged and triggers neither
                // sucess nor fail on payResult.
                if(listBaseBean.getCode() == 200){
                    payResult.sucess(receipt);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError",e.toString());
                // The caller gets a fixed message; the exception text goes only to the log.
                payResult.fail("buy coin fail");
            }

            @Override
            public void onComplete() {
                Log.e("onComplete","");
            }
        });
    }

    /**
     * Records the tapped bean and moves the highlight. Only the affected rows are redrawn: moving
     * from 2 to 5 refreshes 2 and 5, while the first pick from -1 refreshes just the new position.
     */
    public void selected(int position){
        if(mDatas.size() == 0){
            return;
        }
        // Set before the same-position return, so re-tapping the selected cell still refreshes
        // selected_skubean.
        selected_skubean = mDatas.get(position);
        if(position == selected_index){
            return;
        }
        int oldposition = selected_index;
        selected_index = position;
        if(oldposition != -1){
            notifyItemChanged(oldposition);
        }
        notifyItemChanged(position);
    }

    /**
     * Holds the quantity, price and cell views. The fields are package-private for the binding
     * class.
     */
    public class skuViewHolder extends BaseRvViewHolder{
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.quantity_dollar)
        TextView quantity_dollar;
        @BindView(R.id.ll_sku)
        LinearLayout ll_sku;


        public skuViewHolder(View itemView) {
            super(itemView);
        }
    }

}
