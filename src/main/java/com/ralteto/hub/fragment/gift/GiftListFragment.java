/*
 * Shows the gift grid inside the dialog. init reloads the coin balance from the network, attaches
 * a three-column GiftAdapter and then fills it from the in-memory map DataCreate.mGiftList, with
 * no request for the gifts themselves. The adapter receives the dialog, and the close button
 * dismisses the whole dialog.
 */
package com.ralteto.hub.fragment.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.GiftAdapter;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.GiftBean;
import com.ralteto.hub.utils.GiftUtils;
import com.ralteto.hub.view.GiftDialog;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class GiftListFragment extends BaseFragment {


    @BindView(R.id.grid_gift_list)
    RecyclerView recyclerView;
    @BindView(R.id.gift_send_close)
    ImageView gift_send_close;
    @BindView(R.id.gold_coin_num)
    TextView gold_coin_num;
    private GiftAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rebuilt as a new LinkedList on every getGiftlist call and then handed to the adapter with
     * addDatas.
     */
    private List<GiftBean> mlist;
    private GiftDialog mygiftDialog;

    public GiftListFragment(GiftDialog mygiftDialog) {
        this.mygiftDialog = mygiftDialog;
    }



    @Override
    protected int setLayoutId() {
        return R.layout.send_gift_list;
    }

    @Override
    protected void init() {
        // network=true, so the balance is refreshed every time this page is initialised.
        GiftUtils.getCoin(getContext(),true, new CommCallBack() {
            @Override
            public void sucess(String result) {
                gold_coin_num.setText(String.valueOf(DataCreate.curCoinAvailBean.getCount()));
            }

            @Override
            public void fail(String result) {

            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter=new GiftAdapter(getContext(),mlist,mygiftDialog);
        recyclerView.setAdapter(adapter);
        adapter.selected(0);
        // Runs only after the adapter exists, because getGiftlist hands its result to
        // adapter.addDatas.
        getGiftlist();
        gift_send_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mygiftDialog.dismiss();
            }
        });
    }

    /**
     * Copies every value of DataCreate.mGiftList into a fresh list and passes it to the adapter.
     */
    private void getGiftlist(){
        mlist=new LinkedList<>();
        // If the map is null, an empty list is still passed, so the grid shows no gifts.
        if(DataCreate.mGiftList!=null){
            Collection<GiftBean> avalues = DataCreate.mGiftList.values();
             // Gifts appear in the iteration order of the map's values().
             for (GiftBean bean:avalues){
                 mlist.add(bean);
             }
        }
        adapter.addDatas(mlist);
    }
}
