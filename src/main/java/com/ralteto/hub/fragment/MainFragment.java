/*
 * Hosts the app's five main tabs: an XTabLayout driving a NoScrollViewPager over people, content,
 * preview, message and profile fragments that are created once per MainFragment. init reads the
 * starting tab from the activity intent, builds the tabs with custom icon views, and registers a
 * local broadcast receiver. That receiver raises the message tab's unread badge. It then either
 * shows a match notice or passes chat room data to the message fragment, playing any attached
 * gift. Touch listeners on the publish, message and profile tab views check isLogined, and the
 * publish tab opens PubActivity instead of switching page.
 */
package com.ralteto.hub.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.PubActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.ChatsendBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.GiftBean;
import com.ralteto.hub.bean.LogoutEvent;
import com.ralteto.hub.bean.PauseVideoEvent;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.GiftPlay;
import com.ralteto.hub.utils.RxBus;
import com.ralteto.hub.view.NoScrollViewPager;
import com.ralteto.hub.view.NoticeMatchDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MainFragment extends BaseFragment {

    /**
     * ntype codes on incoming broadcasts that open a NoticeMatchDialog instead of handling a chat
     * room.
     */
    private static final String NSQ_NT_FAVORITE = "200";
    private static final String NSQ_NT_MATCH = "201";
    public static ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_mainmenu)
    XTabLayout tabMainMenu;
    @BindView(R.id.rl_tab_mainmenu)
    RelativeLayout rl_tab_mainmenu;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    /**
     * Five empty page titles for CommPagerAdapter; each tab's look comes from the custom view set
     * in setFragments.
     */
    private String[] titles = {"", "", "", "", ""};

    private MyBcReceiver myBcReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private ContentFragment contentFragment = new ContentFragment();
    private HomePeopleFragment peopleFragment = new HomePeopleFragment();
    private PreviewFragment publishFragment = new PreviewFragment();
    private MessageFragment messageFragment = new MessageFragment();
    private MyFragment myFragment = new MyFragment();


    /**
     * List order fixes the tab indexes: 0 people, 1 content, 2 preview, 3 message, 4 profile. The
     * badge code at index 3 and the touch listeners on strip children 2 to 4 depend on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(peopleFragment, contentFragment, publishFragment, messageFragment, myFragment));

    /**
     * Static index of the page last selected in the pager, readable from other classes; starts at
     * 1 and is updated in onPageSelected.
     */
    public static int curPage = 1;
    /**
     * Unread counts per tab index; only index 3 is raised here, and selecting a tab zeroes its
     * entry.
     */
    private int[] newNums = {0, 0, 0, 0, 0};
    /**
     * Tab to select at startup; stays 0 unless the intent carries a nonzero menuindex.
     */
    public int curMenuIndex = 0;
    private Disposable logoutDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager so the five pages are nested in this fragment;
        // setFragments needs this adapter to exist already.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, titles);

    }


    @Override
    protected void init() {
        Bundle bd = getActivity().getIntent().getExtras();
        if (bd != null) {
            // getInt returns 0 for a missing key, so an absent extra and an explicit 0 both keep
            // the home tab.
            int index = bd.getInt("menuindex");


            if (index != 0) {
                curMenuIndex = index;
            }
        }

        DataCreate.getMe(getContext());
        isLogined();
        // Tabs must exist before the receiver registered below can update their badges.
        setFragments();
        IntentFilter intentFilter;
        myBcReceiver = new MyBcReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SYNC");
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Only broadcasts sent through LocalBroadcastManager with this action string reach
        // MyBcReceiver.
        localBroadcastManager.registerReceiver(myBcReceiver, new IntentFilter("com.ralteto.hub.activity.MainActivity"));
    }

    /**
     * Sets a tab's badge: zero or negative hides it, 1 to 99 show the number, and 100 or more
     * shows "99+", so a count of 150 displays as 99+.
     */
    public void updateTabNum(int index, int num) {
        // 消息的 数字消息
        TextView tab_news = (TextView) tabMainMenu.getTabAt(index).getCustomView().findViewById(R.id.tab_news);
        if (num <= 0) {
            tab_news.setVisibility(View.GONE);
        } else {
            tab_news.setVisibility(View.VISIBLE);
            if (num >= 100)
                tab_news.setText("99+");
            else
                tab_news.setText(String.valueOf(num));
        }
    }

    /**
     * Inflates the shared tab layout and sets its icon background from a selector chosen by type;
     * an unmatched type leaves the icon without one. The returned view also holds the tab_news
     * badge used by updateTabNum.
     */
    private View getTabView(String type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_news, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        switch (type) {
            case "home":
                tabIcon.setBackground(getContext().getDrawable(R.drawable.tab_home_selector));
                break;
            case "pub":
                tabIcon.setBackground(getContext().getDrawable(R.drawable.tab_pub_selector));
                break;
            case "content":
                tabIcon.setBackground(getContext().getDrawable(R.drawable.tab_home_content));
                break;
            case "profile":
                tabIcon.setBackground(getContext().getDrawable(R.drawable.tab_profile_selector));
                break;
            case "message":
                tabIcon.setBackground(getContext().getDrawable(R.drawable.tab_message_selector));
                break;
        }
        return view;
    }


    private void setFragments() {

        // Tabs are created from the adapter's pages by setupWithViewPager, so the getTabAt calls
        // below depend on it running first.
        viewPager.setAdapter(pagerAdapter);
        tabMainMenu.setupWithViewPager(viewPager);
        tabMainMenu.getTabAt(0).setCustomView(getTabView("home"));
        tabMainMenu.getTabAt(1).setCustomView(getTabView("content"));
        tabMainMenu.getTabAt(2).setCustomView(getTabView("pub"));
        tabMainMenu.getTabAt(3).setCustomView(getTabView("message"));
        tabMainMenu.getTabAt(4).setCustomView(getTabView("profile"));

        // Selecting a tab clears its badge and counter, then moves the pager to the same index.
        tabMainMenu.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int index = tab.getPosition();
                TextView tab_news = (TextView) tab.getCustomView().findViewById(R.id.tab_news);
                tab_news.setVisibility(View.GONE);
                tab_news.setText("");
                newNums[index] = 0;
                viewPager.setCurrentItem(index);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

        });


        // Runs after the listener is attached, so a startup index other than the tab already
        // selected also moves the pager there.
        tabMainMenu.getTabAt(curMenuIndex).select();


        // Any LogoutEvent sends the user back to tab 0; the subscription lasts until onDestroyView
        // disposes it.
        logoutDisposable = RxBus.getDefault().toObservable(LogoutEvent.class).subscribe(msg -> {
            tabMainMenu.getTabAt(0).select();
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 (content) is the only one that posts PauseVideoEvent(true); every other
                // page posts false.
                curPage = i;
                if (i == 1)
                    RxBus.getDefault().post(new PauseVideoEvent(true));
                else
                    RxBus.getDefault().post(new PauseVideoEvent(false));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Relies on XTabLayout's layout: its first child is taken as the strip whose children are
        // the tab views, in tab order.
        LinearLayout tabStrip = (LinearLayout) tabMainMenu.getChildAt(0);
        // The publish tab consumes every event, so touching it never makes it the selected page.
        tabStrip.getChildAt(2).setOnTouchListener(pubTouchListener);

        // Message and profile tabs keep their normal touch handling, except that a lift is blocked
        // when not logged in.
        tabStrip.getChildAt(3).setOnTouchListener(meTouchListener);
        tabStrip.getChildAt(4).setOnTouchListener(meTouchListener);

    }

    /**
     * Returning true on ACTION_UP consumes the lift, so the tab view never registers the click and
     * stays unselected; all other events pass through.
     */
    View.OnTouchListener meTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e("MainFragment", "onTouch");
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    Log.v("msg", "Action_Up");
                    if (!isLogined()) {
                        return true;
                    }

            }
            return false;
        }
    };
    /**
     * Always returns true, so the tab view never handles touches itself; a lift starts PubActivity
     * only when isLogined() is true.
     */
    View.OnTouchListener pubTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e("MainFragment", "onTouch");
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.v("msg", "Action_Down");
                    // 不切换
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.v("msg", "Action_Move");
                    break;
                case MotionEvent.ACTION_UP:
                    Log.v("msg", "Action_Up");
                    if (!isLogined()) {
                        return true;
                    }
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PubActivity.class);
                    startActivity(intent);


            }
            return true;
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the registerReceiver call in init.
        localBroadcastManager.unregisterReceiver(myBcReceiver);
        // The null check covers a view destroyed before setFragments subscribed.
        if (logoutDisposable != null) {
            logoutDisposable.dispose();
        }
    }


    public class MyBcReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Counts a new message against the message tab unless page 3 is already showing.
            if (viewPager.getCurrentItem() != 3) {
                newNums[3]++;
                updateTabNum(3, newNums[3]);
            }

            // Every broadcast must carry extras: getExtras() returns null otherwise, and
            // containsKey would throw.
            Bundle bundler = intent.getExtras();
            // Any broadcast with an ntype key ends here; codes other than 200 and 201 do nothing
            // more.
            if (bundler.containsKey("ntype")) {
                String ntype = bundler.get("ntype").toString();
                if (ntype.equals(NSQ_NT_MATCH) || ntype.equals(NSQ_NT_FAVORITE)) {
                    // The dialog's user is read from the to_userBean extra.
                    UserBean from_userBean = (UserBean) bundler.getSerializable("to_userBean");

                    NoticeMatchDialog mNoticeMatchDialog = new NoticeMatchDialog();
                    Map<String, String> notice_data = new HashMap<>();
                    notice_data.put("ntype", ntype);
                    mNoticeMatchDialog.setNotice(notice_data);
                    mNoticeMatchDialog.setFromuserBean(from_userBean);
                    mNoticeMatchDialog.show(getActivity().getSupportFragmentManager(), "noticeDialog");
                }
                return;
            }
            RoomBean roombean = (RoomBean) bundler.getSerializable("r_roombean");
            UserBean from_userBean = (UserBean) bundler.getSerializable("to_userBean");
            // Gift details are looked up only when the room names a non-empty gid.
            if (roombean != null && roombean.getGid() != null && !roombean.getGid().equals(""))
                roombean.setGinfo(DataCreate.getGift(context, roombean.getGid()));

            if (roombean != null && messageFragment != null) {

                messageFragment.dealMsg(roombean);

                // A gift plays only when the room's gift info has a non-empty id, and only after
                // dealMsg has received the room.
                if (roombean.getGinfo() != null && !roombean.getGinfo().getId().equals("")) {

                    giftShow(DataCreate.getGift(context, roombean.getGinfo().getId()), from_userBean, roombean);
                }

            }

        }
    }

    /**
     * Plays the gift through GiftPlay; on success, the message it returns is sent to the room for
     * the given user, with 12 as the last chat_send argument. The send's results and errors go to
     * empty handlers, and a failed play does nothing.
     */
    private void giftShow(GiftBean giftBean, final UserBean userBean, RoomBean roombean) {
        GiftPlay.play(getContext(), giftBean, userBean, new CommCallBack() {
            @Override
            public void sucess(String msg) {
                BaseModel.getInstance().chat_send(roombean.getRoomid(), msg, userBean.getUid(), "", 12).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatsendBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChatsendBean chatsendBean) {
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }

            @Override
            public void fail(String msg) {
                //调用失败
            }

        }, false);
    }


}
