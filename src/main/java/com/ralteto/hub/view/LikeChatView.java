/*
 * Shows one action button for another user that either opens a chat or toggles a like. init stores
 * the activity, the target user and three flags, then initbt picks the button's image and click
 * handler from those flags. In like mode a tap animates the button and go_favorite sends the
 * request on an io thread. The reply is handled on the main thread, where a success flips isfav,
 * rebuilds the button through initbt and notifies the listener. init has to run before any tap,
 * since both click handlers read toUser and activity.
 */
package com.ralteto.hub.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.LikeChatViewListener;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LikeChatView extends LinearLayout {

    private Activity activity;
    private LikeChatViewListener likeChatViewListener;
    private UserBean toUser;
    /**
     * Set while a like request is in flight so that further taps are ignored; it is cleared when
     * the request completes or fails.
     */
    private boolean isopen = false;

    /**
     * Chooses the filled or empty heart and whether a tap sends status 2 or 1; it is updated after
     * a successful request.
     */
    private boolean isfav;
    /**
     * Either this flag or isfavu switches the button to chat mode; only this one also makes
     * tv_new_chat visible.
     */
    private boolean issayhi;
    private boolean isfavu;

    public void setLikeChatViewListener(LikeChatViewListener likeChatViewListener) {
        this.likeChatViewListener = likeChatViewListener;
    }

    private Animation animation_fav;

    @BindView(R.id.iv_bt_like)
    ImageView iv_bt_like;

    @BindView(R.id.tv_new_chat)
    TextView tv_new_chat;

    public LikeChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_like_chat, this);
        ButterKnife.bind(this, v);
        animation_fav = AnimationUtils.loadAnimation(context, R.anim.home_fav);

    }

    /**
     * Rebuilds the button from the flags and replaces its click listener, so it can be called
     * again after a flag changes. Chat mode wins over like mode whenever isfavu or issayhi is
     * true.
     */
    public void initbt() {
        if (isfavu || issayhi) {

            if (issayhi) {

                tv_new_chat.setVisibility(VISIBLE);
            } else {
                tv_new_chat.setVisibility(GONE);

            }
            iv_bt_like.setImageResource(R.mipmap.rea_btn_hi);
            iv_bt_like.setOnClickListener(new OnMultiClickListener() {

                @Override
                public void onMultiClick(View view) {

                    chatUtils.get_room_to_chat(activity, toUser);
                }
            });
        } else {
            tv_new_chat.setVisibility(GONE);


            if (isfav) {
                iv_bt_like.setImageResource(R.mipmap.fav_heart);

            } else {
                iv_bt_like.setImageResource(R.mipmap.ufav_heart);

            }
            iv_bt_like.setOnClickListener(new OnMultiClickListener() {

                @Override
                public void onMultiClick(View view) {


                    // Status 2 is sent when isfav is already set, and 1 otherwise. For example,
                    // isfav false gives 1, and a 200 reply then sets isfav to true and calls
                    // OnLike.
                    int status = isfav ? 2 : 1;


                    iv_bt_like.startAnimation(animation_fav);


                    go_favorite(view.getContext(), toUser.getUid(), status);
                }
            });

        }
    }


    public void init(boolean isfav, boolean isfavu, boolean issayhi, Activity activity, UserBean toUser) {
        this.activity = activity;
        this.toUser = toUser;
        this.isfav = isfav;
        this.isfavu = isfavu;
        this.issayhi = issayhi;
        initbt();
    }


    private void go_favorite(Context context, String uuid, int status) {
        // Drops the call while an earlier request has not finished, so rapid taps send only one
        // request.
        if (isopen) {

            return;
        }
        isopen = true;

        // The loading dialog stays up until onError or onComplete closes it.
        Dialog dialog = DialogUtil.createLoadingDialog(context, "sending...");

        BaseModel.getInstance().favorite(uuid, uuid, 1, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<ContentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<ContentBean> data) {

                // Code 200 applies the new state and 203 opens the purchase flow instead; any
                // other code leaves the view unchanged.
                if (data.getCode() == 200) {
                    if (status == 1) {
                        isfav = true;
                    } else {
                        isfav = false;
                    }
                    initbt();
                    if (likeChatViewListener != null) {
                        if (status == 1) {
                            likeChatViewListener.OnLike();
                        } else {
                            likeChatViewListener.OnUnLike();
                        }
                    }

                } else if (data.getCode() == 203) {
                    chatUtils.go_buy_chat(activity, DataCreate.me, "home_pay_like", chatUtils.PAY_SOURCE_POPULAR);
                }

            }

            @Override
            public void onError(Throwable e) {

                DialogUtil.closeDialog(dialog);
                isopen = false;
            }

            @Override
            public void onComplete() {

                DialogUtil.closeDialog(dialog);
                isopen = false;
            }
        });

    }
}
