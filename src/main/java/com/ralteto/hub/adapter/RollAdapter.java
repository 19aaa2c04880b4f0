/*
 * Shows a list of people cards, each with a photo pager, page dots, profile badges, tags, and
 * buttons to favourite, say hi or open more options. onBindData fills a recycled holder from one
 * HomePeopleBean, first resetting the visibility and images an earlier card may have changed;
 * entries with gender 9 instead play an interstitial ad and ask the RollListener to move on.
 * Say-hi taps go through chat_send, which checks the current user's VIP status and bean balance in
 * DataCreate.me before sending, then turns the button into a link to gotoChat. setView must be
 * called before binding, because the pager adapters and bean counters use the views and
 * FragmentManager it supplies.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralteto.hub.Interface.BlockCallBack;
import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.Interface.PayDialogInterface;
import com.ralteto.hub.Interface.RollListener;
import com.ralteto.hub.Interface.UserbeanInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.ChatActivity;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.ChatsendBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.CurVerifyBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.OpBean;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.MyFragment;
import com.ralteto.hub.fragment.poker.PayIntroFragment;
import com.ralteto.hub.fragment.rollhome.RollpicFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.GoogleAd;
import com.ralteto.hub.utils.GoogleInterstitialAd;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RollAdapter extends BaseRvAdapter<HomePeopleBean, RollAdapter.ViewHolder> {
    /**
     * Used to inflate the page dots of each card.
     */
    private LayoutInflater inflater;
    /**
     * Supplied by setView and handed to every card's pager adapter, so it must be set before the
     * first bind.
     */
    private FragmentManager fragmentManager;
    private CommPagerAdapter pagerAdapter;
    private int headMaxWidth;
    private Activity activity;
    private int s_h;
    private int s_w;
    private RollListener rollListener;

    private LinearLayout ll_fly_num;
    private TextView tv_fly_num;
    private LinearLayout ll_userbean;
    private TextView tv_userbean;
    /**
     * One shared animation for every favourite button: it scales from 1 to 2.1 around the view's
     * centre over 1000 ms, then repeats once in reverse, so the icon grows and shrinks back over
     * about two seconds.
     */
    private ScaleAnimation animation;

    /**
     * The four bean views are used only by chat_send, to animate earned beans and refresh or
     * deduct the shown balance.
     */
    public void setView(LinearLayout ll_fly_num, TextView tv_fly_num, LinearLayout ll_userbean, TextView tv_userbean, FragmentManager fragmentManager) {
        this.ll_fly_num = ll_fly_num;
        this.ll_userbean = ll_userbean;
        this.tv_fly_num = tv_fly_num;
        this.tv_userbean = tv_userbean;
        this.fragmentManager = fragmentManager;
    }

    public void setRollListener(RollListener listener) {
        this.rollListener = listener;
    }

    /**
     * Reads the screen size through getHead, which also fills s_w and s_h, and builds the
     * favourite animation once so binds reuse it.
     */
    public RollAdapter(Activity activity, List<HomePeopleBean> datas) {
        super(activity, datas);
        this.activity = activity;
        this.headMaxWidth = getHead(activity);
        inflater = LayoutInflater.from(activity);
        animation = new ScaleAnimation((float) 1.0, (float) 2.1, (float) 1.0, (float) 2.1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Stores the display width and height in pixels as a side effect, and returns the rounded
     * width less dip2px of 0 dp.
     */
    public int getHead(Activity activity) {
        s_w = activity.getResources().getDisplayMetrics().widthPixels;
        s_h = activity.getResources().getDisplayMetrics().heightPixels;
        return Math.round((s_w - DensityUtils.dip2px(activity, 0f)) / 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item gets the parent's layout
        // params and the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_roll_people, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void removeDataFromPosition(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Index of the dot last marked selected. onPageSelected clears every dot of its card before
     * selecting the new page.
     */
    private int curIndex=0;

    @Override
    public long getItemId(int position) {
        return mDatas.get(position).getUid().hashCode();
    }

    @Override
    protected void onBindData(RollAdapter.ViewHolder holder, HomePeopleBean people, int position) {
        if (people == null) {
            return;
        }
        // Gender 9 marks an ad slot rather than a person: on both success and failure the listener
        // is asked to go to the next position, so rollListener must be set before such an entry
        // binds.
        if (people.getGender()== 9) {
            GoogleInterstitialAd.getInstance().playAd(getActivity(), new CallBackInterface() {
                @Override
                public void success() {
                    super.success();
                    rollListener.gobypostion(position + 1);
                }

                @Override
                public void fail() {
                    super.fail();
                    rollListener.gobypostion(position + 1);
                }
            });
            return;
        }

        // One picture fragment per snap; a person with no snaps gets an empty pager and no dots.
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < people.getSnaplist().size(); i++) {
            RollpicFragment fragment = new RollpicFragment();
            fragment.showImg(people.getSnaplist().get(i).getMedia());
            fragments.add(fragment);
        }
        pagerAdapter = new CommPagerAdapter(fragmentManager, fragments, new String[0]);
        // Gives the pager an id derived from its position, e.g. position 0 gets 1 and position 4
        // gets 5, so pagers of different cards sharing one FragmentManager carry different ids.
        holder.vp_rollcard.setId(position + 1);
        holder.vp_rollcard.setAdapter(pagerAdapter);

        // The holder may be recycled, so the dots of the previous card are removed before one dot
        // per picture is added, with the first dot marked selected.
        holder.ll_roll_more.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            View view = inflater.inflate(R.layout.dotview, null);
            if (view != null) {
                if (i == 0) {
                    view.setSelected(true);
                }
                holder.ll_roll_more.addView(view);
            }
        }
        // Drops the listener from the card this holder showed before; it refers to that card's
        // fragment list and would otherwise also run.
        holder.vp_rollcard.clearOnPageChangeListeners();
        holder.vp_rollcard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The last picture hides the name, text and like rows; e.g. with 4 pictures, pages
                // 0 to 2 show them and page 3 hides them. The like text stays hidden in both
                // branches.
                if (position == fragments.size() - 1) {
                    holder.ll_roll_name.setVisibility(View.GONE);
                    holder.ll_roll_text.setVisibility(View.GONE);
                    holder.ll_roll_like.setVisibility(View.GONE);
                    holder.tv_like_text.setVisibility(View.GONE);
                } else {
                    holder.ll_roll_name.setVisibility(View.VISIBLE);
                    holder.ll_roll_text.setVisibility(View.VISIBLE);
                    holder.ll_roll_like.setVisibility(View.VISIBLE);
                    holder.tv_like_text.setVisibility(View.GONE);
                }

                // Clears all dots and then selects the dot at the new page; the null check keeps a
                // page without a matching dot from throwing.
                for (int i = 0; i < holder.ll_roll_more.getChildCount(); i++) {
                    holder.ll_roll_more.getChildAt(i).setSelected(false);
                }
                if (holder.ll_roll_more.getChildAt(position) != null) {
                    holder.ll_roll_more.getChildAt(position).setSelected(true);
                }
                curIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Resets the rows a previous card's last page may have hidden, since the recycled holder
        // keeps their visibility.
        holder.ll_roll_name.setVisibility(View.VISIBLE);
        holder.ll_roll_text.setVisibility(View.VISIBLE);
        holder.ll_roll_like.setVisibility(View.VISIBLE);
        holder.tv_like_text.setVisibility(View.GONE);

        holder.tv_country.setText(CountryUtils.getCFlag(people.getLocal()) + " " + CountryUtils.getCountryName(people.getLocal()));

        String name = people.getName();
        // The age is appended only when above 18, e.g. "Mia" with age 25 shows "Mia 25", while age
        // 18 or below shows the name alone.
        if (people.getAge() > 18) {
            name = name + " " + people.getAge();
        }
        holder.tv_nickname.setText(name);

        // Hidden first because the holder is recycled; only a verified person shows the badge.
        holder.iv_verify.setVisibility(View.GONE);
        if (people.getVerify() == 1) {
            holder.iv_verify.setVisibility(View.VISIBLE);
            holder.iv_verify.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Tapping the badge acts only when the current user is not verified: it starts
                    // a fresh CurVerifyBean and opens VerifyActivity on the Reviewing page if the
                    // user's check is under review, otherwise on the Introduce page, passing the
                    // page's ordinal as "mindex".
                    if (DataCreate.me.getVerify() != 1) {
                        DataCreate.curVerifyBean = new CurVerifyBean();
                        Intent intent = new Intent(getActivity(), VerifyActivity.class);
                        if (DataCreate.me.getVerify() == MyFragment.VERIFY_REVIEWING) {
                            intent.putExtra("mindex", VerifyActivity.FmIndex.Reviewing.ordinal());
                        } else {
                            intent.putExtra("mindex", VerifyActivity.FmIndex.Introduce.ordinal());
                        }

                        getActivity().startActivity(intent);
                    }
                }
            });
        }
        holder.iv_isvip.setVisibility(View.GONE);
        if (people.getVip() == 1) {
            // VIP cards get the VIP gradient and a crown that opens the crown payment dialog; a
            // successful payment swaps the crown's background.
            holder.iv_gradient.setBackgroundResource(R.mipmap.gradient_vip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.iv_isvip.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    CardHomeUtils.showPay(getActivity(), new PayDialogInterface() {
                        @Override
                        public void OnSuccess() {
                            super.OnSuccess();
                            holder.iv_isvip.setBackgroundResource(R.mipmap.spin_crown);
                        }
                    }, PayIntroFragment.Intro.crown, "home", null, null);
                }
            });
        } else {
            holder.iv_gradient.setBackgroundResource(R.mipmap.gradient_normal);
        }


        holder.iv_online.setVisibility(View.GONE);
        if (people.getOnline() == 1) {
            holder.iv_online.setVisibility(View.VISIBLE);
        }

        holder.rv_tag.setVisibility(View.GONE);
        if (people.getTags().size() > 0) {
            holder.rv_tag.setVisibility(View.VISIBLE);
            // Tags are laid out in a vertical staggered grid of 3 columns, with a new adapter for
            // each bind.
            holder.rv_tag.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            TagsHomeAdapter tagsAdapter = new TagsHomeAdapter(getActivity(), people.getTags());
            holder.rv_tag.setAdapter(tagsAdapter);
        }


        if (people.getIsfav() == 1) {
            holder.iv_favorite.setBackgroundResource(R.mipmap.favorited);
        } else {
            holder.iv_favorite.setBackgroundResource(R.mipmap.favorite);
        }
        holder.iv_favorite.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Reads the person's state at tap time, so repeated taps alternate: the icon and
                // the local flag change at once, and the server is sent 2 to unfavourite or 1 to
                // favourite.
                if (people.getIsfav() == 1) {
                    holder.iv_favorite.setBackgroundResource(R.mipmap.favorite);
                    favoriteSomebody(people.getUid(), 2);
                    people.setIsfav(0);
                } else {
                    holder.iv_favorite.setBackgroundResource(R.mipmap.favorited);
                    favoriteSomebody(people.getUid(), 1);
                    people.setIsfav(1);
                }
                holder.iv_favorite.startAnimation(animation);
            }
        });
        holder.tv_about.setText(people.getAbout());

        //-----chatbutton
        holder.tv_message.setText("Say Hi");
        holder.iv_sayhi.setVisibility(View.VISIBLE);
        holder.ll_sendchat.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                chat_send(people.getUid(), "Hi", holder, people);
            }
        });

        holder.iv_more.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Places the options popup relative to the screen centre, e.g. on a 1080x2340
                // screen x is 540-180=360 and y is 1170-160=1010.
                int x = activity.getResources().getDisplayMetrics().widthPixels / 2 - 180;
                int y = activity.getResources().getDisplayMetrics().heightPixels / 2 - 160;
                chatUtils.show_pro_more(getActivity(), people.getUid(), x, y, new BlockCallBack() {
                    @Override
                    public void sucess(String msg) {
                        // Success removes the card at the position captured when this holder was
                        // bound.
                        removeDataFromPosition(position);
                    }

                    @Override
                    public void fail(String error) {

                    }
                });
            }
        });

    }

    public class ViewHolder extends BaseRvViewHolder {
        /**
         * Fields are package-private so RollAdapter$ViewHolder_ViewBinding in the same package can
         * assign and clear them.
         */
        @BindView(R.id.vp_rollcard)
        ViewPager vp_rollcard;

        @BindView(R.id.tv_nickname)
        TextView tv_nickname;

        @BindView(R.id.rl_roll_item)
        RelativeLayout rl_roll_item;
        @BindView(R.id.ll_roll_name)
        LinearLayout ll_roll_name;
        @BindView(R.id.ll_roll_text)
        LinearLayout ll_roll_text;
        @BindView(R.id.ll_roll_like)
        LinearLayout ll_roll_like;
        @BindView(R.id.ll_roll_more)
        LinearLayout ll_roll_more;

        @BindView(R.id.tv_like_text)
        TextView tv_like_text;

        @BindView(R.id.iv_online)
        ImageView iv_online;
        @BindView(R.id.tv_about)
        TextView tv_about;
        @BindView(R.id.tv_about_me)
        TextView tv_about_me;
        @BindView(R.id.tv_country)
        TextView tv_country;
        @BindView(R.id.iv_verify)
        ImageView iv_verify;
        @BindView(R.id.iv_isvip)
        ImageView iv_isvip;

        @BindView(R.id.iv_gradient)
        ImageView iv_gradient;


        @BindView(R.id.ll_sendchat)
        LinearLayout ll_sendchat;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.iv_sayhi)
        ImageView iv_sayhi;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_favorite)
        ImageView iv_favorite;

        @BindView(R.id.rv_tag)
        RecyclerView rv_tag;

        public ViewHolder(View view) {
            super(view);
        }
    }


    public boolean chat_send(String uid, String text, ViewHolder holder, HomePeopleBean people) {
        // Only non-VIP users are limited by beans. At 2 or fewer beans GoogleAd.loadAd is called;
        // at 0 or fewer the buy dialog opens and the method returns false without sending. E.g. a
        // balance of 2 loads the ad and still sends, while 0 sends nothing.
        if (!DataCreate.me.isViped()) {
            if (DataCreate.me.getBean() <= 2) {
                GoogleAd.getInstance().loadAd(activity);
            }
            if (DataCreate.me.getBean() <= 0) {
                CardHomeUtils.showBuyBean(activity, new PayDialogInterface() {
                    @Override
                    public void OnSuccess() {
                        super.OnSuccess();
                    }

                    @Override
                    public void OnShowAd(OpBean opBean) {
                        super.OnShowAd(opBean);
                        CardHomeUtils.addBean(getActivity(), ll_fly_num, tv_fly_num, new UserbeanInterface() {
                            @Override
                            public void success(OpBean bean) {
                                super.success(bean);
                                CardHomeUtils.setUserbean(ll_userbean, tv_userbean);
                            }
                        });
                    }
                }, "homesayhi");
                return false;
            }
        }
        // Sends the text to uid on an IO thread, handling results on the main thread; only a
        // failure is surfaced, as a toast.
        BaseModel.getInstance().chat_send("", text, uid, "", 11).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatsendBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ChatsendBean opBean) {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getActivity(), "send fail!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        });

        // The bean is deducted and the button animated right after the request starts, without
        // waiting for the server's answer.
        CardHomeUtils.coastBean(getActivity(), tv_userbean, -1);
        CardHomeUtils.playSayhiButton(holder.ll_sendchat, holder.iv_sayhi, holder.tv_message);

        // Replaces the send listener, so a second tap opens the chat instead of greeting again;
        // the next bind restores the send listener.
        holder.ll_sendchat.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                gotoChat(people);
            }
        });
        return true;
    }


    /**
     * Opens ChatActivity with a new room: empty room id, the other person as passive, the current
     * user as driving and read set to 0, plus that person's uid, name and avatar, both passed as
     * serializable extras.
     */
    public void gotoChat(HomePeopleBean people) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        UserBean userBean = new UserBean();
        String id = people.getUid();
        userBean.setUid(id);
        userBean.setName(people.getName());
        userBean.setAvatar(people.getAvatar());

        RoomBean roomBean = new RoomBean();
        roomBean.setRoomid("");
        roomBean.setPassive(id);
        roomBean.setDriving(DataCreate.me.getUid());
        roomBean.setRead(0);
        bundle.putSerializable("r_roombean", roomBean);
        bundle.putSerializable("to_userbean", userBean);
        intent.setClass(getActivity(), ChatActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }


    /**
     * fav is 1 to add and 2 to remove, as onBindData passes it. The result and any error are
     * ignored, since the icon and the local flag were already changed.
     */
    public void favoriteSomebody(String uid, int fav) {
        BaseModel.getInstance().favoriteSomebody(uid, fav).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<ContentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<ContentBean> opBean) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Every uid accepted by setDatas or addDatasToPostion. removeDataFromPosition leaves its uid
     * here, so a removed person is filtered out of later loads as well.
     */
    private HashMap<String, Integer> hashMapuid = new HashMap<String, Integer>();

    @Override
    public void setDatas(List<HomePeopleBean> datas) {
        List<HomePeopleBean> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!hashMapuid.containsKey(datas.get(i).getUid())) {
                list.add(datas.get(i));
                hashMapuid.put(datas.get(i).getUid(), 1);
            }
        }
        super.setDatas(list);
    }

    @Override
    public void addDatasToPostion(List<HomePeopleBean> datas, int position) {
        List<HomePeopleBean> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!hashMapuid.containsKey(datas.get(i).getUid())) {
                list.add(datas.get(i));
                hashMapuid.put(datas.get(i).getUid(), 1);
            }
        }
        // Filtered the same way as setDatas, so the inserted count can be smaller than the given
        // list and may be zero.
        super.addDatasToPostion(list, position);
    }

    public Activity getActivity() {
        return activity;
    }
}
