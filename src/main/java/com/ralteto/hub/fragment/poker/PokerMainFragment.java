/*
 * Hosts a two-page pager holding a PokerFragment and a MessageFragment, and routes local
 * broadcasts to them. init picks the start page from the activity's "menuindex" extra, builds the
 * pager and registers MyBcReceiver, which onDestroyView unregisters. A broadcast with a match or
 * favorite ntype opens a NoticeMatchDialog. A broadcast without ntype counts as a new message: it
 * bumps the chat badge, resolves gift info, acknowledges receipt when ids are present and hands
 * the room to MessageFragment. Whenever the fragment starts or is shown again, both children
 * refresh their user data.
 */
package com.ralteto.hub.fragment.poker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.MessageFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.ViewUtil;
import com.ralteto.hub.view.NoScrollViewPager;
import com.ralteto.hub.view.NoticeMatchDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PokerMainFragment extends BaseFragment {
    @BindView(R.id.viewpager) NoScrollViewPager viewPager;
    private CommPagerAdapter pagerAdapter;
    private PokerFragment pokerFragment=new PokerFragment();
    private MessageFragment messageFragment =new MessageFragment();
    /**
     * Both children are created with this fragment and kept in this order, so page 0 is
     * PokerFragment and page 1 is MessageFragment; setCurrent and menuindex use these positions.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>(Arrays.asList(pokerFragment,messageFragment));
    private static String TAG="PokerMainFragment";

    private MyBcReceiver myBcReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Index of the start page; it stays 0 when the intent has no "menuindex" extra.
     */
    public int curMenuIndex=0;

    /**
     * ntype values that open the notice dialog instead of counting as a message.
     */
    private static final  String NSQ_NT_FAVORITE="200";
    private static final  String NSQ_NT_MATCH="201";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void init() {
        // The extras of the host activity's intent, not this fragment's arguments, choose the
        // first page; for example, menuindex 1 opens the message page.
        Bundle bundle = getActivity().getIntent().getExtras();
        if(bundle!=null) {
            if(bundle.containsKey("menuindex")) {
                curMenuIndex= bundle.getInt("menuindex");
            }
        }
        DataCreate.getMe(getContext());
        isLogined();
        // The child fragment manager is used so that the pages are tied to this fragment's
        // lifecycle.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(),fragments ,new String[] {"","",""});
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(curMenuIndex);
        myBcReceiver=new MyBcReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SYNC);
        localBroadcastManager=LocalBroadcastManager.getInstance(getContext());
        // The receiver listens only for the action string "com.ralteto.hub.activity.MainActivity".
        // Senders must use exactly that action.
        localBroadcastManager.registerReceiver(myBcReceiver, new IntentFilter("com.ralteto.hub.activity.MainActivity"));

    }
    public void setCurrent(int idx) {
        // Switching to the message page refreshes its user data first.
        if(idx==1) {
            messageFragment.resetUserbean();
        }
        viewPager.setCurrentItem(idx);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.w(TAG,"onHiddenChanged:hidden"+String.valueOf(hidden));
        super.onHiddenChanged(hidden);
        // Children are refreshed only when the fragment becomes visible; hiding only logs.
        if(!hidden) {
            messageFragment.resetUserbean();
            pokerFragment.resetUserbean();
        }
    }
    @Override
    public void onStart() {
        Log.w(TAG,"onStart:");
        super.onStart();
        // Both children are refreshed on each start, in addition to when the fragment is shown
        // again.
        messageFragment.resetUserbean();
        pokerFragment.resetUserbean();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_poker_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in init.
        localBroadcastManager.unregisterReceiver(myBcReceiver);
    }

    //新消息来了，展示到对应页，更新总未读数
    public class MyBcReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A broadcast with an ntype key takes the notice path; one without it is handled as a
            // chat message.
            if(bundle.containsKey("ntype")) {
                // ntype is read with toString, so its text is compared with "200" and "201"; any
                // other ntype value does nothing.
                String ntype=bundle.get("ntype").toString();
                if(ntype.equals(NSQ_NT_MATCH) || ntype.equals(NSQ_NT_FAVORITE)) {
                    // The sender's user is read from the "to_userBean" extra and passed to the
                    // dialog.
                    UserBean from_user= (UserBean)bundle.getSerializable("to_userBean");
                    NoticeMatchDialog noticeMatchDialog = new NoticeMatchDialog();
                    Map<String,String> noticeMap =new HashMap<String,String>();
                    noticeMap.put("ntype",ntype);
                    noticeMatchDialog.setNotice(noticeMap);
                    noticeMatchDialog.setFromuserBean(from_user);
                    noticeMatchDialog.show(getActivity().getSupportFragmentManager(), "noticeDialog");
                }

            }else {
            //未读+1
                if(pokerFragment.tv_chat_new_tip!=null) {
                    // Adds one to the chat badge; the null check skips this while PokerFragment's
                    // views are not bound.
                    ViewUtil.updateTabNum(pokerFragment.tv_chat_new_tip,1,true);
                }
                RoomBean roomBean = (RoomBean) bundle.getSerializable("r_roombean");
                UserBean from_user= (UserBean)bundle.getSerializable("to_userBean");

                //如果是礼物消息，即时获取礼物信息
                if(roomBean!=null && roomBean.getGid()!=null && !roomBean.getGid().equals("") ) {
                    roomBean.setGinfo(DataCreate.getGift(context,roomBean.getGid()));
                }
                //如果是新消息，有cid的话，需要响应为收到
                if(bundle.containsKey("cid") && bundle.containsKey("messageid")) {
                    String messageid=bundle.getString("messageid");
                    String cid=bundle.getString("cid");
                    CardHomeUtils.noticeReceived(messageid,2,cid);//响应为收到
                }
                // The room, with any gift info attached, is passed to MessageFragment only when
                // one was sent.
                if(roomBean!=null && messageFragment!=null ) {
                    messageFragment.dealMsg(roomBean);
                    if(roomBean.getGinfo()!=null && !roomBean.getGinfo().getId().equals("") ) {
                    }
                }
            }
        }
    }
    /**
     * Hides the badge for a zero or negative count and caps the text: 0 hides it, 7 shows "7", and
     * 100 or 150 shows "99+".
     */
    public void updateTabNum(TextView textView,int num) {
        if(num<=0) {
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            if(num>=100) {
                textView.setText("99+");
            }else{
                textView.setText(String.valueOf(num));
            }
        }
    }




}
