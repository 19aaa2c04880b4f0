/*
 * Fills a two-column grid of nearby people, one row layout per HomePeopleBean. onBindData sizes
 * the avatar from the screen width, then sets visibility and text for each badge from the bean's
 * flags. It wires avatar taps to a profile dialog and wires the like control; both report like or
 * unlike back through updateFav. updateFav rewrites the bean's isfav value and rebinds that row.
 * go_favorite sends a favourite request to the server, guarded by the isopen flag, and applies the
 * result to the list only when the server answers with code 200.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.Interface.LikeChatViewListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.CurVerifyBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.MyFragment;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.CropSquareTransformation;
import com.ralteto.hub.view.HomeOverDialog;
import com.ralteto.hub.view.LikeChatView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePeopleAdapter extends BaseRvAdapter<HomePeopleBean, HomePeopleAdapter.GridVideoViewHolder> {

    private Activity activity;
    /**
     * Avatar width in pixels. It is computed once in the constructor from the screen width and
     * reused for every row.
     */
    private int headMaxWidth;
    /**
     * Both animations are loaded once and shared by all rows. Only animation is started in
     * onBindData.
     */
    private Animation animation = null;
    private Animation animation_fav = null;
    /**
     * Row index last changed by a successful favourite request in go_favorite.
     */
    private int cur_postione = -1;
    /**
     * True while a go_favorite request is in flight, so further taps are ignored until it errors
     * or completes.
     */
    private boolean isopen = false;

    /**
     * Dialog opened by the most recent avatar tap. Each tap replaces it with a new instance.
     */
    private HomeOverDialog homeDialog;

    public HomePeopleAdapter(Activity activity, List<HomePeopleBean> dataLists) {
        super(activity, dataLists);
        this.activity = activity;
        headMaxWidth = getHeadWidth(activity);

        animation = AnimationUtils.loadAnimation(activity, R.anim.home_saihi);
        animation_fav = AnimationUtils.loadAnimation(activity, R.anim.home_fav);

    }

    /**
     * Inserts at pos and tells the view only that a range was inserted, so rows already shown do
     * not rebind. pos must be between 0 and the list size, or addAll throws.
     */
    @Override
    public void addDatasToPostion(List<HomePeopleBean> listData, int pos) {
        mDatas.addAll(pos, listData);
        notifyItemRangeInserted(pos, listData.size());
    }

    /**
     * Splits the screen width, minus a 16 dp margin, between two columns. For example, a 1080 px
     * screen with a 48 px margin gives (1080 - 48) / 2 = 516.
     */
    public int getHeadWidth(Activity activity) {
        int width = DensityUtils.dip2px(activity, 16.0F);
        int widthsize = activity.getResources().getDisplayMetrics().widthPixels;
        // two columns share the screen width minus the margins
        int maxwidth = Math.round((widthsize - width) / 2);
        return maxwidth;
    }

    @Override
    protected void onBindData(GridVideoViewHolder viewHolder, final HomePeopleBean dataBean, final int position) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivHead.getLayoutParams();
        layoutParams.width = headMaxWidth;
        // Height is width divided by 0.618, so avatars are taller than they are wide. A width of
        // 516 gives 834.95, which the int cast truncates to 834.
        layoutParams.height = (int) (headMaxWidth / 0.6180);
        viewHolder.ivHead.setLayoutParams(layoutParams);

        viewHolder.rl_saihi_text.startAnimation(animation);
        // Rows are recycled, so each optional view is first reset to GONE and then shown only when
        // its bean asks for it. Otherwise a recycled row would keep the previous person's badges.
        viewHolder.tv_adjust.setVisibility(View.GONE);
        if (!"".equals(dataBean.getAdjust())) {
            viewHolder.tv_adjust.setVisibility(View.VISIBLE);
            viewHolder.tv_adjust.setText(dataBean.getAdjust());
        }
        // A minimal user carrying only uid, name and avatar. It is shared by the avatar dialog and
        // the like control.
        UserBean pub_user = new UserBean();
        pub_user.setUid(dataBean.getUid());
        pub_user.setName(dataBean.getName());
        pub_user.setAvatar(dataBean.getAvatar());
        Picasso.get()
                .load(dataBean.getAvatar())
                .placeholder(new Circle())
                .transform(new CropSquareTransformation(16))
                .fit()
                .centerCrop()
                .error(R.mipmap.img_oops)
                .into(viewHolder.ivHead);
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped person in the shared DataCreate fields before the dialog is
                // shown.
                DataCreate.user = pub_user;
                DataCreate.homeuser = dataBean;
                homeDialog = new HomeOverDialog();
                // Likes and unlikes made inside the dialog update the same row as the inline like
                // control, through updateFav.
                homeDialog.setMlikeChatViewListener(new LikeChatViewListener() {
                    @Override
                    public void OnLike() {
                        updateFav(position, 1);
                    }

                    @Override
                    public void OnUnLike() {
                        updateFav(position, 2);
                    }
                });
                homeDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "homeDialog");
            }
        });
        String nickname = dataBean.getName();
        String nickname_new = nickname;
        // Names longer than 8 characters are cut to 6 plus "..". A 10-letter name becomes 8
        // characters, and an 8-letter name is left whole.
        if (nickname.length() > 8) {
            nickname_new = nickname.substring(0, 6) + "..";
        }

        viewHolder.tvNickName.setText(nickname_new);

        if (dataBean.getOnline() == 1) {
            viewHolder.tv_online.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_online.setVisibility(View.GONE);
        }
        viewHolder.ivIsvip.setVisibility(View.GONE);
        if (dataBean.getVip() == 1) {
            viewHolder.ivIsvip.setVisibility(View.VISIBLE);
            // The crown opens a purchase flow for the viewer, DataCreate.me, with a fixed source
            // tag. It does not act on the person shown.
            viewHolder.ivIsvip.setOnClickListener(view -> chatUtils.go_buy_chat(activity, DataCreate.me, "home_pay_popular_crown",chatUtils.PAY_SOURCE_POPULAR));

        }
        viewHolder.iv_verified.setVisibility(View.GONE);
        if (dataBean.getVerify() == 1)
        {
            viewHolder.iv_verified.setVisibility(View.VISIBLE);
            viewHolder.iv_verified.setOnClickListener(new OnMultiClickListener() { //验证
                @Override
                public void onMultiClick(View v) {
                    // The verification screen opens on the Reviewing page if the viewer's own
                    // verification is under review. Otherwise it opens on Introduce.
                    DataCreate.curVerifyBean = new CurVerifyBean();
                    Intent intent = new Intent(v.getContext(), VerifyActivity.class);
                    if (DataCreate.me.getVerify() == MyFragment.VERIFY_REVIEWING) {
                        intent.putExtra("mindex", VerifyActivity.FmIndex.Reviewing.ordinal());
                    } else {
                        intent.putExtra("mindex", VerifyActivity.FmIndex.Introduce.ordinal());
                    }
                    v.getContext().startActivity(intent);
                }
            });
        }
        viewHolder.iv_gallery.setVisibility(View.GONE);
        // The gallery badge shows only when news is above 1. Counts above 99 are shown as "99+",
        // so 150 reads "99+" and 42 reads "42".
        if (dataBean.getNews() > 1) {
            viewHolder.iv_gallery.setVisibility(View.VISIBLE);
            if (dataBean.getNews() > 99) {
                viewHolder.tv_news.setText("99+");
            } else {
                viewHolder.tv_news.setText(String.valueOf(dataBean.getNews()));
            }
        }
        // The say-hi box and distance label start hidden here. They become visible only if a
        // recommend entry of the matching type turns up in the loop below.
        viewHolder.ll_bt_like.setVisibility(View.VISIBLE);
        viewHolder.rl_saihi_text.setVisibility(View.GONE);
        viewHolder.tv_distance.setVisibility(View.GONE);
        viewHolder.tv_likeyou.setVisibility(View.GONE);
        // "Likes you" shows when this person has liked the viewer or has said hi.
        if (dataBean.getIsfavu() == 1 || dataBean.getSayhi() == 1) {
            viewHolder.tv_likeyou.setVisibility(View.VISIBLE);
        }

        // The like control receives three flags: the viewer's like, this person's like of the
        // viewer, and the say-hi state.
        viewHolder.ll_bt_like.init(dataBean.getIsfav() == 1, dataBean.getIsfavu() == 1, dataBean.getSayhi() == 1, activity, pub_user);

        // position is the row index captured at bind time. The listener writes 1 for like and 2
        // for unlike into that row.
        viewHolder.ll_bt_like.setLikeChatViewListener(new LikeChatViewListener() {
            @Override
            public void OnLike() {
                updateFav(position, 1);
            }

            @Override
            public void OnUnLike() {
                updateFav(position, 2);
            }
        });

        // Only types 4 (say hi) and 2 (distance) are shown; other types are skipped. If several
        // entries share a type, the last one's text wins.
        for (int i = 0; i < dataBean.getRecommend().size(); i++) {
            int type = dataBean.getRecommend().get(i).getType();
            String ext = dataBean.getRecommend().get(i).getExt();
            // Text over 50 characters is cut to its first 50 plus "...". A 70-character text shows
            // as 53 characters.
            if (ext != null && ext.length() > 50) {
                ext = ext.substring(0, 50) + "...";
            }
            if (type == 4) {//say hi
                viewHolder.rl_saihi_text.setVisibility(View.VISIBLE);
                viewHolder.tv_sayhi.setText(ext);
            } else if (type == 2) {//distance
                viewHolder.tv_distance.setVisibility(View.VISIBLE);
                viewHolder.tv_distance.setText(ext);
            }
        }
    }

    /**
     * Removing and re-adding the same bean keeps the list order. notifyItemChanged then rebinds
     * only this row, so the like control is re-initialised from the new isfav value.
     */
    public void updateFav(int index, int isFav) {
        HomePeopleBean bean = mDatas.get(index);
        bean.setIsfav(isFav);
        mDatas.remove(index);
        mDatas.add(index, bean);
        notifyItemChanged(index);
    }

    /**
     * Sends a favourite request on the io scheduler and handles the reply on the main thread. A
     * loading dialog stays open until the stream errors or completes.
     */
    private void go_favorite(Context context, String str, int type, int getFav, final int postion, GridVideoViewHolder viewHolder) {
        // Taps made while a request is pending are dropped rather than queued.
        if (isopen)
            return;
        isopen = true;
        Dialog dialog = DialogUtil.createLoadingDialog(context, "sending...");

        BaseModel.getInstance()
                .favorite(str, str, type, getFav)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ContentBean>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ContentBean> contentBean) {
                        // Any other code leaves the row unchanged. The dialog still closes and the
                        // flag still resets in onComplete.
                        if (contentBean.getCode() == 200) {

                            HomePeopleBean dataBean = mDatas.get(postion);
                            dataBean.setIsfav(getFav);
                            mDatas.remove(postion);
                            mDatas.add(postion, dataBean);
                            notifyItemChanged(postion);
                            cur_postione = postion;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is not touched. Clearing isopen lets the user try
                        // again.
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

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_people, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.iv_isvip)
        ImageView ivIsvip;
        @BindView(R.id.tv_nickname)
        TextView tvNickName;
        @BindView(R.id.iv_verified)
        ImageView iv_verified;
        @BindView(R.id.iv_gallery)
        LinearLayout iv_gallery;
        @BindView(R.id.tv_news)
        TextView tv_news;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.rl_saihi_text)
        RelativeLayout rl_saihi_text;
        @BindView(R.id.iv_bt_like)
        ImageView iv_bt_like;
        @BindView(R.id.ll_bt_like)
        LikeChatView ll_bt_like;
        @BindView(R.id.tv_sayhi)
        TextView tv_sayhi;
        @BindView(R.id.tv_adjust)
        TextView tv_adjust;
        @BindView(R.id.tv_online)
        TextView tv_online;
        @BindView(R.id.tv_likeyou)
        TextView tv_likeyou;


        public GridVideoViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class. The views are usable
            // only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
