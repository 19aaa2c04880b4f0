/*
 * Runs the coin top-up page inside the gift dialog: a three-column grid of coin packages, the
 * current coin balance and an agreement toggle. init builds a SkuAdapter over the shared list
 * mlist, then loads the balance and the package list. getSku refills that same list in place and
 * notifies the adapter, so the fragment and the adapter always read one list. A successful payment
 * reloads the balance from the network and sends the dialog back to page 0. The agreement flag is
 * kept here and copied into the adapter on every tap.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.Interface.PayResult;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.SkuAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.SkuBean;
import com.ralteto.hub.utils.GiftUtils;
import com.ralteto.hub.view.GiftDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GiftCoinFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.gift_send_back)
    ImageView gift_send_back;
    @BindView(R.id.gold_coin_num)
    TextView gold_coin_num;
    @BindView(R.id.topup_agree)
    ImageView topup_agree;
    @BindView(R.id.topup_agree_text)
    TextView topup_agree_text;


    private SkuAdapter adapter;
    private LinearLayoutManager layoutManager;
    private GiftDialog mygiftDialog;
    /**
     * Starts true. Each tap on topup_agree flips it and copies it into adapter.is_agree, so the
     * adapter always sees the current choice.
     */
    private boolean is_agree=true;
    /**
     * The adapter holds this exact instance. getSku clears and refills it rather than assigning a
     * new list, so the adapter's reference stays valid.
     */
    private List<SkuBean> mlist=new LinkedList<>();

    /**
     * The dialog is kept so the page's buttons and the payment callback can switch its pages.
     */
    public GiftCoinFragment(GiftDialog mygiftDialog) {
        this.mygiftDialog = mygiftDialog;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.send_gift_topup;
    }

    @Override
    protected void init() {
        // Three items per row, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter=new SkuAdapter(getActivity(), mlist, new PayResult() {
            @Override
            public void sucess(String result) {
                // After a payment the balance is fetched with network=true so the new coin count
                // shows, and then the dialog moves to page 0.
                getCoin(true);
                mygiftDialog.setCurrent(0);
            }

            @Override
            public void fail(String result) {
                // The failure text from the payment flow is shown as it is.
                Toast.makeText(getContext(),result,Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.selected(1);
        // The first load passes network=false, unlike the reload after a payment, which passes
        // true.
        getCoin(false);
        getSku();
        topup_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox image and the flag are switched together, so the image always
                // matches is_agree.
                if(is_agree){
                    topup_agree.setBackgroundResource(R.mipmap.agree_nocheck);
                    is_agree=false;
                }else {
                    topup_agree.setBackgroundResource(R.mipmap.agree_check);
                    is_agree=true;
                }
                // Without this copy the adapter would keep the value it read before the tap.
                adapter.is_agree=is_agree;
            }
        });
        topup_agree_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agreement text switches the dialog to page 2.
                mygiftDialog.setCurrent(2);
            }
        });
        gift_send_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow returns the dialog to page 0 without closing it.
                mygiftDialog.setCurrent(0);
            }
        });
    }

    /**
     * Delegates to GiftUtils.getCoin and passes the network flag through. On success the count is
     * read from DataCreate.curCoinAvailBean, not from the result string. On failure the shown
     * balance is left as it was.
     */
    public void getCoin(boolean network){
         GiftUtils.getCoin(getContext(),network, new CommCallBack() {
             @Override
             public void sucess(String result) {
                 gold_coin_num.setText(String.valueOf(DataCreate.curCoinAvailBean.getCount()));
             }

             @Override
             public void fail(String result) {

             }
         });
    }

    public void getSku(){
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // mlist and the adapter are only changed on the UI thread.
        BaseModel.getInstance().coins_sku().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ArrayList<SkuBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<SkuBean>> result) {
                        // Any code other than 200 leaves mlist and the grid unchanged.
                        if(result.getCode()==200){
                            mlist.clear();
                            for (int i = 0; i < result.getData().size(); i++) {
                                SkuBean sku=result.getData().get(i);
                                // Only packages of 10, 100 or 1000 coins are kept, in server
                                // order. For example, a response of 10, 50, 100, 500 and 1000
                                // leaves three items: 10, 100 and 1000.
                                if(sku.getQuantity()==10||sku.getQuantity()==100||sku.getQuantity()==1000){
                                    mlist.add(sku);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
