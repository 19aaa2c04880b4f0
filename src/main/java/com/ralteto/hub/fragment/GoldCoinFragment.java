package com.ralteto.hub.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.Interface.PayResult;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceMoreActivity;
import com.ralteto.hub.adapter.SkuAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.SkuBean;
import com.ralteto.hub.utils.GiftUtils;
import com.ralteto.hub.utils.GooglePayV;
import com.ralteto.hub.utils.GooglepayResult;
import com.ralteto.hub.utils.MyPayPalCheckout;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 金币商店
 */
public class GoldCoinFragment extends BaseFragment {
    private String TAG = "GoldCoinFragment";
    @BindView(R.id.gold_coin)
    TextView gold_coin;
    @BindView(R.id.Transactions)
    TextView Transactions;
    @BindView(R.id.sku_list)
    RecyclerView sku_list;
    private SkuAdapter skuAdapter;
    private ArrayList<SkuBean> mlist = new ArrayList<>();

    BaseModel model = BaseModel.getInstance();
    @BindView(R.id.go_buycoin)
    LinearLayout go_buycoin;
    @BindView(R.id.coin_agree)
    LinearLayout coin_agree;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    private boolean is_agree = false;
    @BindView(R.id.tv_terms)
    TextView tv_terms;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goldcoin;
    }

    @Override
    protected void init() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
        sku_list.setLayoutManager(staggeredGridLayoutManager);
        skuAdapter = new SkuAdapter(getActivity(), mlist, new PayResult() {
            @Override
            public void sucess(String param) {  //购买成功回调
                getCoin(true);
            }

            @Override
            public void fail(String error_msg) { //购买失败回调
                Toast.makeText(getContext(), error_msg, Toast.LENGTH_SHORT).show();
            }
        });
        skuAdapter.selected(0);
        sku_list.setAdapter(skuAdapter);

        getCoin(true);
        getSku();

        //充值记录
        Transactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalanceMoreActivity.class);
                intent.putExtra("title", "GoldCoinRecord");
                startActivity(intent);
            }
        });

        go_buycoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuAdapter.selected_skubean == null) {
                    Toast.makeText(getContext(), "please select a item", Toast.LENGTH_LONG).show();
                    return;
                }
                show_payway(skuAdapter.selected_skubean.getSku(), skuAdapter.selected_skubean.getQuantity()/10);
            }
        });


        coin_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_agree) {
                    iv_agree.setBackgroundResource(R.mipmap.agree_nocheck);
                    is_agree = false;
                } else {
                    iv_agree.setBackgroundResource(R.mipmap.agree_check);
                    is_agree = true;
                }
                skuAdapter.is_agree = is_agree;
            }
        });
        tv_terms.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((BaseActivity) getActivity()).showTerms("https://www.shop-terms.example/topup.html");
            }
        });

    }


    public void getCoin(boolean isRetry) {
        GiftUtils.getCoin(getContext(), isRetry, new CommCallBack() {
            @Override
            public void sucess(String param) {
                gold_coin.setText(String.valueOf(DataCreate.curCoinAvailBean.getCount()));
            }

            @Override
            public void fail(String error_msg) {
                gold_coin.setText("0");
            }
        });
    }


    public void show_payway(String skucode, float price) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle);
        View dialog_view = View.inflate(getContext(), R.layout.dialog_payway, null);
        builder.setView(dialog_view);
        AlertDialog dialog = builder.create();
        dialog.show();
        MyPayPalCheckout myPayPalCheckout = new MyPayPalCheckout(getActivity().getApplication());
        dialog_view.findViewById(R.id.bt_google_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googlepay(skucode);
            }
        });
    }


    public void googlepay(String skuCode) {
        GooglePayV googlePayV = new GooglePayV(getActivity());
        googlePayV.pay(skuCode, new GooglepayResult() {
            @Override
            public void sucess(String response, String type) {
                //订阅或商品购买成功
                Toast.makeText(getContext(), response, Toast.LENGTH_LONG).show();
            }

            @Override
            public void fail(String error_msg) {
                //订阅或商品购买失败回调
                Toast.makeText(getContext(), error_msg, Toast.LENGTH_LONG).show();
            }
        }, "inapp");
    }


    public void getSku() {


        model.coins_sku().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<ArrayList<SkuBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<ArrayList<SkuBean>> base) {
                if (base.getCode() == 200) {
                    skuAdapter.addDatas(base.getData());
                    skuAdapter.notifyDataSetChanged();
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
