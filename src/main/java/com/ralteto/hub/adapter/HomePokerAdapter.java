/*
 * Shows four user cards and animates them as a shuffle-and-pick set. Binding a card stores its
 * root view in itemViews, fills avatar, name and badges, and slides the card in from the side.
 * startChange() records each card's rest position and then chains swap steps through animation end
 * listeners, with moveindex tracking which card sits in which slot. When the steps run out, the
 * status becomes STATUS_CHANGED and taps are accepted. A tap, selectItem(), reverCard() or
 * frontCard() flips cards between their ll_location and ll_base layers, and reverNum counts
 * finished flips so Flipited fires after the last one. Results go out through
 * HomeAdapterInterface, so it must be set before animations run, and positions 0 to 3 must all be
 * bound before the whole-set methods read itemViews.
 */
package com.ralteto.hub.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralteto.hub.Interface.HomeAdapterInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.utils.AnimUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.view.CircleImageView;

import java.util.List;

public class HomePokerAdapter extends BaseRvAdapter<HomePeopleBean, HomePokerAdapter.GridViewHolder> {
    /**
     * Root views of the four cards, indexed by bound position and filled in onBindData. Bound
     * positions must therefore stay within 0 to 3.
     */
    public View[] itemViews = new View[4];
    /**
     * Holds the running repeat animator for each card so it can be cancelled later. An entry is
     * null when no finger animation is running for that card.
     */
    private ObjectAnimator[] fingerAnimators = new ObjectAnimator[4];
    private HomeAdapterInterface homeAdapterInterface;
    /**
     * Counts the flips still to finish. flipit() decrements it once per flip and calls Flipited
     * when it reaches zero or below.
     */
    private int reverNum;
    /**
     * Total flip time in ms, split evenly between the turn-away half and the turn-in half, so 1000
     * gives two 500 ms halves.
     */
    private int reverDuration = 1000;
    //选中的index 值 固定
    private int selectindex = -1;
    //移动的index
    private int[] moveindex = new int[4];
    //各个item的起始位置
    private float[][] starindex = new float[4][2];
    //闪烁的顺序
    private int[][][] allflshindex = {
            {{0, 1}, {2, 3}, {1, 3}, {0, 2}},
            {{2, 3}, {1, 2}, {0, 1}, {0, 3}},
            {{1, 3}, {2, 3}, {0, 2}, {0, 1}},
            {{1, 3}, {1, 2}, {0, 2}, {0, 3}},
            {{1, 2}, {2, 3}, {0, 3}, {0, 1}},
            {{0, 3}, {1, 2}, {1, 3}, {0, 2}},
    };
    //成对
    private int[][][] dubleindex = {
            {{0, 3}, {1, 2}},
            {{0, 2}, {1, 3}},
            {{0, 3}, {1, 2}},
            {{0, 1}, {2, 3}},
            {{0, 2}, {1, 3}},
            {{2, 3}, {0, 1}},
    };
    //各种速率曲线
    private TimeInterpolator[] interpolators = {
            new FastOutLinearInInterpolator(),
            new CycleInterpolator(3),
            new BounceInterpolator(),
            new AccelerateDecelerateInterpolator(),
            new OvershootInterpolator()
    };
    //当前的index
    private int curindex = 0;
    //设置随机index
    private int randindex = 0;
    //步骤数
    private int stepNum;

    /**
     * Of these states, only STATUS_CHANGED is tested in this class: the click handler accepts taps
     * only while the status equals it.
     */
    public static final int STATUS_FIRST_REV = 2;
    public static final int STATUS_SEC_REV = 3;
    //换位置结束【结束后能点击】
    public static final int STATUS_CHANGED = 4;

    //已经选中
    public static final int STATUS_SELECTED = 5;

    public static final int STATUS_IN = 1;

    /**
     * Avatar width in px. It is also the distance itemOut() slides cards and the base of
     * itemIn()'s start offset.
     */
    private int headMaxWidth = 0;

    public HomePokerAdapter(Activity context, List<HomePeopleBean> dataList) {
        super(context, dataList);
        headMaxWidth = getHeadWidth(context);
    }

    /**
     * 交换两个数
     */

    public AnimatorSet change(int oi, int di, int duration) {
        // Swaps the cards in slots oi and di. ai and bi are the items currently there, and each
        // view travels from its slot's position to the other slot's. Offsets are relative to each
        // item's own start position. Example: slot 0 is at x 0 and slot 1 at x 500, with moveindex
        // {0,1,2,3}. change(0,1) moves view 0 from 0 to 500 and view 1 from 0 to -500.
        int ai = moveindex[oi];
        int bi = moveindex[di];
        View a = itemViews[ai];
        View b = itemViews[bi];
        float ax = starindex[oi][0];
        float axo = starindex[ai][0];
        float bx = starindex[di][0];
        float ay = starindex[oi][1];
        float ayo = starindex[ai][1];
        float by = starindex[di][1];
        float bxo = starindex[bi][0];
        float byo = starindex[bi][1];
        // moveindex changes as soon as the set is built, not when it ends. That lets two swaps on
        // disjoint slots be built back to back, each reading up-to-date slots.
        moveindex[oi] = bi;
        moveindex[di] = ai;
        // The set is returned unstarted, so the caller attaches listeners or a delay first. Each
        // view moves in X and Y together over the same duration.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatora0 = ObjectAnimator.ofFloat(a, "translationX", ax - axo, bx - axo).setDuration(duration);
        ObjectAnimator animatora1 = ObjectAnimator.ofFloat(a, "translationY", ay - ayo, by - ayo).setDuration(duration);
        animatorSet.play(animatora0).with(animatora1);
        ObjectAnimator animatorb0 = ObjectAnimator.ofFloat(b, "translationX", bx - bxo, ax - bxo).setDuration(duration);
        ObjectAnimator animatorb1 = ObjectAnimator.ofFloat(b, "translationY", by - byo, ay - byo).setDuration(duration);
        animatorSet.play(animatorb0).with(animatorb1);
        return animatorSet;
    }

    /**
     * 开始重新排列的动画
     */
    public void playrchange(final int duration) {
        // Each call advances one step. startChange() sets curindex to -1, so the first call runs
        // step 0, and every sequence has four steps.
        curindex += 1;
        // After the last step, the cards become tappable, the listener is told, and reverNum is
        // set to 1 so that one flip completes the pick.
        if (curindex >= allflshindex[randindex].length) {
            setStatus(STATUS_CHANGED);
            homeAdapterInterface.OnChanged();
            setReverNum(1);
            //结束
        } else {
            // At every step except step 1, there is a 30% chance that both disjoint pairs in
            // dubleindex swap at once instead of the sequence's pair for this step. That step
            // still counts, so the sequence's own entry for it is skipped.
            if (curindex != 1 && Math.random() < 0.3) {
                //成对播放
                int newtime = duration + 50;
                int[] iarr = dubleindex[randindex][0];
                AnimatorSet animatorSet = change(iarr[0], iarr[1], newtime);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        playrchange(duration);
                    }
                });
                // Only this set's listener chains the next step. Its 50 ms delay makes it finish
                // after the undelayed second pair, so the next step does not start while cards are
                // still moving.
                animatorSet.setStartDelay(50);
                animatorSet.start();
                int[] iarr1 = dubleindex[randindex][1];
                change(iarr1[0], iarr1[1], newtime).start();
            } else {
                // A single swap taken from the chosen sequence. Its end listener calls this method
                // again for the next step.
                int[] iarr = allflshindex[randindex][curindex];
                AnimatorSet animatorSet = change(iarr[0], iarr[1], duration);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        playrchange(duration);
                    }
                });
                animatorSet.start();
            }
        }
    }

    public void initViews() {
        for (int i = 0; i < itemViews.length; i++) {
            // getX/getY include translation, so this must run while every card is at rest with
            // translation 0, as it is after itemIn() ends.
            starindex[i][0] = itemViews[i].getX();
            starindex[i][1] = itemViews[i].getY();
        }
    }

    /**
     * 开始随机
     */
    public void startChange(int duration, int stepNum) {
        this.stepNum = stepNum;
        curindex = -1;
        // Every card starts in its own slot.
        moveindex = new int[]{0, 1, 2, 3};
        initViews();
        // Picks one of six sequences; dubleindex is read with the same index.
        randindex = (int) (Math.random() * allflshindex.length);
        playrchange(duration);
    }

    /**
     * 根据当前的index获取原始的位置
     */
    public int getOrignIndex(int curIndex) {
        // Linear search for the slot whose entry equals curIndex, returning -1 if none does.
        // Example: after swapping slots 0 and 1, an argument of 0 returns 1.
        for (int i = 0; i < moveindex.length; i++) {
            if (moveindex[i] == curIndex) {
                return i;
            }
        }
        return -1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status = 0;

    public View[] getItemViews() {
        return itemViews;
    }

    public void setReverNum(int reverNum) {
        this.reverNum = reverNum;
    }

    public void setHomeAdapterInterface(HomeAdapterInterface homeAdapterInterface) {
        this.homeAdapterInterface = homeAdapterInterface;
    }

    public void setReverDuration(int duration) {
        this.reverDuration = duration;
    }

    public int getHeadMaxWidth() {
        return headMaxWidth;
    }

    @Override
    protected void onBindData(@NonNull GridViewHolder holder, HomePeopleBean item, final int position) {

        // Height is width divided by 0.618, so a width of 513 px gives (int) 830.09 = 830 px.
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) holder.iv_avatr.getLayoutParams();
        headerLayoutParams.width = headMaxWidth;
        headerLayoutParams.height = (int) (headerLayoutParams.width / 0.618);
        holder.iv_avatr.setLayoutParams(headerLayoutParams);


        // A gender of 3 selects the women image, and any other value keeps men. The chosen image
        // is both the backdrop and Glide's placeholder.
        int defaultResId = R.mipmap.men;

        if (DataCreate.me.getGender() == 3) {
            defaultResId = R.mipmap.women;
        }
        holder.iv_avatr_bg.setImageResource(defaultResId);


        // The backdrop shares the avatar's size, so it fills exactly the area the loaded image
        // will cover.
        holder.iv_avatr_bg.setLayoutParams(headerLayoutParams);

        // Each bind resets the card to show its ll_location layer with ll_base hidden, whatever a
        // previous flip left.
        holder.locationLL.setVisibility(View.VISIBLE);
        holder.baseLL.setVisibility(View.GONE);
        holder.tv_name.setText(item.getName());
        holder.pb_loading.setVisibility(View.VISIBLE);
        // The spinner is shown here and hidden by whichever Glide callback fires.
        Glide.with(holder.itemView.getContext())
                .load(item.getAvatar())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves Glide's normal failure handling for the target in
                        // place.
                        holder.pb_loading.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The spinner is hidden once the load ends, on success or on failure.
                        // Returning false lets Glide still set the drawable into the target.
                        holder.pb_loading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .placeholder(defaultResId)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.iv_avatr);
        // Any vip value above 0 shows the crown. Verify and online must equal exactly 1 to show
        // their badges.
        if (item.getVip() > 0) {
            holder.iv_vip.setBackgroundResource(R.mipmap.spin_crown);
        } else {
            holder.iv_vip.setBackgroundResource(R.mipmap.none);
        }
        if (item.getVerify() == 1) {
            holder.iv_verified.setBackgroundResource(R.mipmap.spin_verify);
        } else {
            holder.iv_verified.setBackgroundResource(R.mipmap.none);
        }
        if (item.getOnline() == 1){
            holder.tv_online.setVisibility(View.VISIBLE);
        }else {
            holder.tv_online.setVisibility(View.GONE);
        }
        // Stored by position so the shuffle, flip and finger methods can reach this card without a
        // holder.
        itemViews[position] = holder.itemView;
        // The finger is hidden on every bind; playFinger() shows it again.
        holder.iv_finger.setVisibility(View.GONE);
        itemIn(position);

        holder.rl_item_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有动画结束禁止点击
                if (status == STATUS_CHANGED) {
                    // position is the bind-time item index, not the slot the card occupies after
                    // shuffling. The flip runs, and the selection is recorded, only when the
                    // listener returns true.
                    if (homeAdapterInterface.OnItemClick(position)) {
                        flipit(holder.baseLL, holder.locationLL, position);
                        selectindex = position;
                    }
                }
            }
        });
    }

    /**
     * 整体离开的动画
     */
    public void itemOut() {
        // Cards 0 and 2 leave to the left and 1 and 3 to the right, each by headMaxWidth. Because
        // X starts from 0, any shuffle offset jumps back first, and Y is zeroed over 1 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        for (int i = 0; i < itemViews.length; i++) {
            ObjectAnimator animator;
            if (i == 0 || i == 2) {
                animator = ObjectAnimator.ofFloat(itemViews[i], "translationX", 0, -headMaxWidth).setDuration(500);
            } else {
                animator = ObjectAnimator.ofFloat(itemViews[i], "translationX", 0, headMaxWidth).setDuration(500);
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(itemViews[i], "translationY", 0, 0).setDuration(1);
            animatorSet.play(animator).with(animator1);

        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Fires once, when the whole set has ended.
                homeAdapterInterface.OnItemOut();
            }
        });


        animatorSet.start();
    }

    /**
     * 整体进入的动画
     */
    private void itemIn(final int position) {
        // Reset first so a reused view does not start from a leftover shuffle offset.
        itemViews[position].setTranslationX(0);
        itemViews[position].setTranslationY(0);
        ObjectAnimator animator, animator1;
        if (position == 0 || position == 2) {
            // Starts headMaxWidth + 200 px off to its side and slides to rest over 800 ms.
            animator = ObjectAnimator.ofFloat(itemViews[position], "translationX", -headMaxWidth - 200, 0).setDuration(800);
        } else {
            animator = ObjectAnimator.ofFloat(itemViews[position], "translationX", headMaxWidth + 200, 0).setDuration(800);
        }
        animator1 = ObjectAnimator.ofFloat(itemViews[position], "translationY", 0).setDuration(1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only card 3 reports OnLoaded, and it does so when its own slide ends.
                if (position == 3) {
                    homeAdapterInterface.OnLoaded();
                }
            }
        });


        animator.start();
        animator1.start();
    }

    /**
     * 卡片翻转动画效果
     */
    private void flipit(final RelativeLayout visibleList, final RelativeLayout invisibleList, int position) {
        final ObjectAnimator visToInvis;

        final ObjectAnimator invisToVis;

        // The layer to hide is already gone, so nothing animates. The flip still counts down
        // reverNum so that batch flips can finish.
        if (visibleList.getVisibility() == View.GONE) { // 如果未显示显示的时候 则没有动画
            reverNum--;
            if (reverNum <= 0) {
                homeAdapterInterface.Flipited(position);
            }
            return;
        }

        final AccelerateInterpolator accelerator = new AccelerateInterpolator(); //加速插入器
        final DecelerateInterpolator decelerator = new DecelerateInterpolator(); //减速插入器
        // The shown layer turns edge-on, from 0 to -90 degrees, and then the other layer turns
        // from 90 to 0. The visibility switch therefore happens while both layers are edge-on.
        visToInvis = ObjectAnimator.ofFloat(visibleList, "rotationY", 0f, -90f);
        invisToVis = ObjectAnimator.ofFloat(invisibleList, "rotationY", 90f, 0f);
        invisToVis.setFloatValues();
        // Each half takes half of reverDuration; the first speeds up and the second slows down, so
        // the turn looks continuous.
        visToInvis.setDuration(reverDuration / 2);
        invisToVis.setDuration(reverDuration / 2);
        visToInvis.setInterpolator(accelerator);
        invisToVis.setInterpolator(decelerator);
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hide the old layer, start the second half, then show the new layer.
                visibleList.setVisibility(View.GONE);
                invisToVis.start();
                invisibleList.setVisibility(View.VISIBLE);
                invisToVis.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Each flip decrements once, whether animated or not. With reverNum 4,
                        // Flipited fires when the fourth flip ends, with that card's position.
                        reverNum--;
                        if (reverNum <= 0) {
                            homeAdapterInterface.Flipited(position);
                        }
                    }
                });
            }
        });
        visToInvis.start();
    }


    /***
     * hands移动
     */
    public void handClick(ImageView imageView, TextView textView) {
        AnimatorSet set = new AnimatorSet();
        final ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 0.8f, 1);
        final ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 0.8f, 1);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(textView, "alpha", 0.8f, 0.4f, 1);
        final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(textView, "rotation", 1, 2, 3);
        // Builder calls are relative to objectAnimatorX: the scaleY and rotation animators run
        // with it, the alpha animator runs after it, and objectAnimatorX itself waits 1000 ms.
        // setDuration(2000) then applies to every child.
        set.play(objectAnimatorX).with(objectAnimatorY).after(1000).before(objectAnimator2).with(objectAnimator3);
        set.setDuration(2000);
        set.start();
    }

    /**
     * 选中指定item
     */
    public void selectItem(final int position) {
        // reverNum 1 lets this single flip fire Flipited. Unlike the click handler, the result of
        // OnItemClick is ignored here.
        setReverNum(1);
        RelativeLayout invisibleList = itemViews[position].findViewById(R.id.ll_location);
        RelativeLayout visibleList = itemViews[position].findViewById(R.id.ll_base);
        homeAdapterInterface.OnItemClick(position);
        flipit(visibleList, invisibleList, position);
    }

    /**
     * 反面朝上
     */
    public void reverCard() {
        // Four flips are counted down, and each card hides ll_location and shows ll_base.
        setReverNum(4);
        for (int i = 0; i < itemViews.length; i++) {
            RelativeLayout visibleList = itemViews[i].findViewById(R.id.ll_location);
            RelativeLayout invisibleList = itemViews[i].findViewById(R.id.ll_base);
            flipit(visibleList, invisibleList, i);
        }
    }

    /**
     * 反面朝下
     */
    public void frontCard() {
        // The opposite direction: ll_base hides and ll_location shows. Cards whose ll_base is
        // already gone count down without animating.
        setReverNum(4);
        for (int i = 0; i < itemViews.length; i++) {
            RelativeLayout visibleList = itemViews[i].findViewById(R.id.ll_location);
            RelativeLayout invisibleList = itemViews[i].findViewById(R.id.ll_base);
            flipit(invisibleList, visibleList, i);
        }
    }

    /**
     * 显示手指头轮播
     */
    public void playFinger() {
        for (int i = 0; i < itemViews.length; i++) {
            ImageView iv_finger = itemViews[i].findViewById(R.id.iv_finger);
            iv_finger.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = AnimUtils.scaleAnimator(iv_finger, 1000, 0.8f, 0.6f);
            // A count of -1 repeats forever. The animator therefore stays in fingerAnimators until
            // cancelFinger() cancels it, and any earlier animator for this card is cancelled
            // before the new one is stored.
            objectAnimator.setRepeatCount(-1);
            cancelFinger(i);
            fingerAnimators[i] = objectAnimator;
            objectAnimator.start();
        }
    }

    /**
     * 停止手指头
     */
    public void stopAllFinger() {
        for (int i = 0; i < itemViews.length; i++) {
            ImageView iv_finger = itemViews[i].findViewById(R.id.iv_finger);
            cancelFinger(i);
            iv_finger.setVisibility(View.GONE);
        }
    }

    /**
     * 停止指定手指头
     */
    public void stopFinger(int index) {
        ImageView iv_finger = itemViews[index].findViewById(R.id.iv_finger);
        cancelFinger(index);
        iv_finger.setVisibility(View.GONE);
    }

    /**
     * Cancels the stored animator and drops its reference. Does nothing when the entry is null.
     */
    private void cancelFinger(int i) {
        if (fingerAnimators[i] != null) {
            fingerAnimators[i].cancel();
            fingerAnimators[i] = null;
        }
    }

    public int getHeadWidth(Activity activity) {
        DisplayMetrics dm;             //定义一个DisplayMetrics 对象
        dm = activity.getResources().getDisplayMetrics();
        // Example: a screen 1080 px wide with 18 dp converted to 54 px gives (1080 - 54) / 2 = 513
        // px.
        int screenWidthDp = dm.widthPixels;
        return Math.round((screenWidthDp - DensityUtils.dip2px(activity, 18f)) / 2);
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poker_user, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports an id of 0.
        return 0;
    }

    /**
     * The view fields are package-private and are filled from the item view by
     * HomePokerAdapter$GridViewHolder_ViewBinding.
     */
    public class GridViewHolder extends BaseRvViewHolder {


        @BindView(R.id.ll_location)
        RelativeLayout locationLL;

        @BindView(R.id.ll_base)
        RelativeLayout baseLL;

        @BindView(R.id.iv_avatr)
        CircleImageView iv_avatr;

        @BindView(R.id.pb_loading)
        ProgressBar pb_loading;

        @BindView(R.id.iv_avatr_bg)
        CircleImageView iv_avatr_bg;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.rl_item_main)
        RelativeLayout rl_item_main;

        @BindView(R.id.iv_finger)
        ImageView iv_finger;

        @BindView(R.id.iv_vip)
        ImageView iv_vip;

        @BindView(R.id.iv_verified)
        ImageView iv_verified;

        @BindView(R.id.tv_online)
        TextView tv_online;

        @BindView(R.id.tv_debug)
        TextView tv_debug;

        public GridViewHolder(View itemView) {
            super(itemView);
        }

    }
}
