/*
 * Feeds a list of chat messages into a RecyclerView with two row kinds: one for messages sent by
 * the signed-in user and one for messages from the other party. The row kind comes from comparing
 * each message's sender id with the uid of the user captured at construction. onCreateViewHolder
 * inflates the matching layout and onBindData fills it. Binding first hides every content view,
 * then picks one content kind: an image for content wrapped as ~#url#~, an emoji for content
 * containing ~!, or plain text otherwise. It also shows a gift icon when the message carries gift
 * info with an id.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralteto.hub.Interface.CommCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.HomeUserActivity;
import com.ralteto.hub.activity.ProfileActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.ChatBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.GiftPlay;
import com.ralteto.hub.utils.ImageDialog;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;

import java.util.List;

public class ChatAdapter extends BaseRvAdapter<ChatBean, BaseRvViewHolder> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder. Any value
     * other than TYPE_FROM gets the sent-message layout.
     */
    final int TYPE_FROM = 1;
    final int TYPE_ME = 2;
    /**
     * Snapshot of DataCreate.me taken at construction. Both row-kind checks dereference it, so
     * DataCreate.me must be set before the adapter is built.
     */
    private UserBean muser;
    private int w_x;
    private int w_y;
    /**
     * The other chat party. Its avatar heads received rows, and it is passed to gift playback when
     * a received gift is tapped.
     */
    private UserBean tuserBean;
    private Activity activity;
    /**
     * Handed through unchanged to GiftPlay.play from the gift taps of both row kinds.
     */
    private CommCallBack commCallBack;
    private ChatBean fromchatBean;
    public ChatAdapter(Activity activity, List<ChatBean> chatBeans, UserBean tuserBean,CommCallBack commCallBack) {
        super(activity, chatBeans);
        this.muser = DataCreate.me;
        this.tuserBean = tuserBean;
        this.activity = activity;
        this.commCallBack = commCallBack;
    }

    /**
     * Replaces the message at position p by removing it and inserting the new one at the same
     * index, so list size and order stay the same. No change notification is issued here, so the
     * caller has to notify the adapter before the row redraws. A p outside the list throws
     * IndexOutOfBoundsException from remove.
     */
    public void updateItem(int p,ChatBean bean){
        List<ChatBean> chatBeans = mDatas;
        chatBeans.remove(p);
        chatBeans.add(p,bean);
    }

    @Override
    protected void onBindData(BaseRvViewHolder holder, ChatBean chatBean, int position) {
        // Returning early leaves a recycled holder showing whatever the previous item put into it.
        if (activity == null) return;
        if (getViewType(chatBean) == TYPE_FROM) {
            FromViewHolder fHolder = (FromViewHolder) holder;
            Glide.with(activity)
                    .load(tuserBean.getAvatar())
                    .placeholder(R.mipmap.ic_call)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(fHolder.chat_head_image);
            // Opens the partner's home screen only when DataCreate.homeuser is set. Otherwise the
            // tap does nothing.
            fHolder.chat_head_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (DataCreate.homeuser != null) {
                        context.startActivity(new Intent(context,HomeUserActivity.class));
                    }

                }
            });
            // A gift is shown only when gift info exists and its id is non-empty. getId must not
            // return null here, or the equals call throws.
            if(chatBean.getGinfo()!=null&&!chatBean.getGinfo().getId().equals("")){
                fHolder.ll_gold_coin.setVisibility(View.VISIBLE);
                fHolder.gift_icon.setVisibility(View.VISIBLE);
                fHolder.chat_gift_num.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load(chatBean.getGinfo().getIcon())
                        .placeholder(R.mipmap.ic_call)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(fHolder.gift_icon);
                // The coin text is written only for a non-zero reward; otherwise the coin bar is
                // hidden.
                if (chatBean.getGinfo().getReward() != 0){
                    fHolder.ll_gold_coin.setVisibility(View.VISIBLE);
                    fHolder.cupid_coin.setText("Your CupidCoin + "+chatBean.getGinfo().getReward());
                }else{
                    fHolder.ll_gold_coin.setVisibility(View.GONE);
                }
                // Replays the received gift with the partner as the user argument. The
                // sent-message branch passes DataCreate.me instead.
                fHolder.gift_icon.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        GiftPlay.play(context,chatBean.getGinfo(),tuserBean,commCallBack,true);
                    }
                });

            }else {
                // Holders are recycled, so every gift view is hidden explicitly when this message
                // has no gift.
                fHolder.ll_gold_coin.setVisibility(View.GONE);
                fHolder.gift_icon.setVisibility(View.GONE);
                fHolder.chat_gift_num.setVisibility(View.GONE);
            }
            // All content views start hidden so a recycled holder never keeps the previous
            // message's image, emoji or text. The branches below reveal only what this content
            // needs.
            fHolder.chat_content.setVisibility(View.GONE);
            fHolder.chat_image.setVisibility(View.GONE);
            fHolder.rl_chat_image.setVisibility(View.GONE);
            fHolder.ll_chat_content.setVisibility(View.GONE);
            fHolder.iv_emoj.setVisibility(View.GONE);

            // Image marker: the content must start with ~# and contain a later #~. For ~#pic.png#~
            // the closer is found at index 9, and the url is substring(2, 9) = pic.png. For ~#~
            // the search from index 2 finds nothing, so that content falls through to the emoji
            // and text checks.
            if(chatBean.getContent().startsWith("~#")&&chatBean.getContent().indexOf("#~",2)>0){
                fHolder.chat_image.setVisibility(View.VISIBLE);
                fHolder.rl_chat_image.setVisibility(View.VISIBLE);
                String imgurl = chatBean.getContent().substring(2,chatBean.getContent().indexOf("#~",2));
                // For ~##~ the closer sits at index 2, which gives an empty url. In that case any
                // load and click listener left on the recycled image view are cleared instead.
                if (imgurl.length()>0){
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(50));
                    Glide.with(fHolder.itemView.getContext())
                            .load(imgurl)
                            .into(fHolder.chat_image);
                    fHolder.chat_image.setOnClickListener(new  View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            fHolder.chat_image.setDrawingCacheEnabled(true);
                            // The dialog is given the url string, not the bitmap already shown in
                            // the row.
                            ImageDialog imageDialog = new ImageDialog(fHolder.itemView.getContext(),R.style.dialog_animation, 0, -300,imgurl);

                            imageDialog.show();
                        }
                    });

                }else{
                    Glide.with(fHolder.itemView.getContext()).clear(fHolder.chat_image);
                    fHolder.chat_image.setOnClickListener(null);
                }

            }else if(chatBean.getContent().indexOf("~!")>=0){
                // ~! anywhere in the content selects the emoji view, and chatUtils.showEmoji
                // receives the whole content string.
                chatUtils.showEmoji(fHolder.iv_emoj,chatBean.getContent());
            }else{

                // Anything that is neither an image marker nor an emoji is shown as plain text in
                // the content bubble.
                fHolder.chat_content.setVisibility(View.VISIBLE);
                fHolder.ll_chat_content.setVisibility(View.VISIBLE);
                fHolder.chat_content.setText(chatBean.getContent());
            }
        } else {
            MeViewHolder mHolder = (MeViewHolder) holder;
            // The sent row reads DataCreate.me live rather than the muser snapshot. With no avatar
            // url, the placeholder drawable is set directly without a Glide load.
            if (DataCreate.me !=null&&DataCreate.me.getAvatar()!=null&&!DataCreate.me.getAvatar().equals("")) {
                Glide.with(mHolder.itemView.getContext())
                        .load(DataCreate.me.getAvatar())
                        .placeholder(R.mipmap.ic_call)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(mHolder.me_chat_head_image);
            }else{
                mHolder.me_chat_head_image.setImageResource(R.mipmap.ic_call);
            }

            // Opens the profile on every tap; onClick is overridden directly, so the multi-click guard is bypassed.
            mHolder.me_chat_head_image.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }

                @Override
                public void onMultiClick(View v) {}
            });

            mHolder.me_chat_content.setVisibility(View.GONE);
            mHolder.me_chat_image.setVisibility(View.GONE);
            mHolder.rl_chat_image.setVisibility(View.GONE);
            mHolder.me_ll_chat_content.setVisibility(View.GONE);
            mHolder.iv_emoj.setVisibility(View.GONE);
            // Same ~#url#~ parsing as the received branch. Here the image views are made visible
            // after the load-or-clear step, including when the url is empty.
            if(chatBean.getContent().startsWith("~#")&&chatBean.getContent().indexOf("#~",2)>0){

                String imgurl = chatBean.getContent().substring(2,chatBean.getContent().indexOf("#~",2));
                if (imgurl.length()>0){

                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(50));
                    Glide.with(mHolder.itemView.getContext())
                            .load(imgurl)
                            .into(mHolder.me_chat_image);
                    mHolder.me_chat_image.setOnClickListener(new  View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            mHolder.me_chat_image.setDrawingCacheEnabled(true);
                            ImageDialog imageDialog = new ImageDialog(mHolder.itemView.getContext(),R.style.dialog_animation, 0, -300,imgurl);
                            imageDialog.show();
                        }
                    });

                }else{
                    Glide.with(mHolder.itemView.getContext()).clear(mHolder.me_chat_image);
                    mHolder.me_chat_image.setOnClickListener(null);
                }

                mHolder.me_chat_image.setVisibility(View.VISIBLE);
                mHolder.rl_chat_image.setVisibility(View.VISIBLE);
            }else if(chatBean.getContent().indexOf("~!")>=0){
                chatUtils.showEmoji(mHolder.iv_emoj,chatBean.getContent());
            }else{
                mHolder.me_chat_content.setVisibility(View.VISIBLE);
                mHolder.me_ll_chat_content.setVisibility(View.VISIBLE);

                mHolder.me_chat_content.setText(chatBean.getContent());
            }
            // Gift views are reset to hidden before the check, whereas the received branch uses an
            // else; either way a recycled row drops an old gift. Sent rows have no coin bar, so
            // only the icon and count are toggled.
            mHolder.me_gift_icon.setVisibility(View.GONE);
            mHolder.me_chat_gift_num.setVisibility(View.GONE);
            if(chatBean.getGinfo()!=null&&!chatBean.getGinfo().getId().equals("")){
                mHolder.me_gift_icon.setVisibility(View.VISIBLE);
                mHolder.me_chat_gift_num.setVisibility(View.VISIBLE);
                Glide.with(mHolder.itemView.getContext())
                        .load(chatBean.getGinfo().getIcon())
                        .placeholder(R.mipmap.ic_call)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(mHolder.me_gift_icon);
                mHolder.me_gift_icon.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        GiftPlay.play(context,chatBean.getGinfo(),DataCreate.me,commCallBack,true);
                    }
                });

            }

        }
    }

    /**
     * A row counts as sent only when the sender id equals the user's uid as an exact string match.
     * Every other id, including a null-free but different one, counts as received.
     */
    public int getViewType(ChatBean chatBean) {
        if (chatBean.getDriving().equals(muser.getUid()))
            return TYPE_ME;
        else return TYPE_FROM;
    }

    @Override
    public int getItemViewType(int position) {
        // Repeats getViewType's rule by position. The two must stay in step, because onBindData
        // casts the holder created for this type according to getViewType's answer.
        if (mDatas.get(position).getDriving().equals(muser.getUid()))
            return TYPE_ME;
        else return TYPE_FROM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_FROM == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_from, parent, false);
            return new FromViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_me, parent, false);
            return new MeViewHolder(view);
        }

    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so a message's id changes whenever earlier messages are
        // inserted or removed.
        return position;
    }

    /**
     * Received-message row holder. Its annotated fields are the ones
     * ChatAdapter$FromViewHolder_ViewBinding assigns and clears.
     */
    public class FromViewHolder extends BaseRvViewHolder{
        @BindView(R.id.chat_head_image)
        ImageView chat_head_image;
        @BindView(R.id.chat_image)
        ImageView chat_image;
        @BindView(R.id.rl_chat_image)
        RelativeLayout rl_chat_image;
        @BindView(R.id.gift_icon)
        ImageView gift_icon;
        @BindView(R.id.chat_image_lock)
        ImageView chat_image_lock;
        @BindView(R.id.chat_content_lock)
        ImageView chat_content_lock;


        @BindView(R.id.ll_gold_coin)
        LinearLayout ll_gold_coin;
        @BindView(R.id.ll_chat_content)
        LinearLayout ll_chat_content;

        @BindView(R.id.chat_content)
        TextView chat_content;
        @BindView(R.id.cupid_coin)
        TextView cupid_coin;

        @BindView(R.id.chat_gift_num)
        TextView chat_gift_num;

        @BindView(R.id.iv_emoj)
        ImageView iv_emoj;

        public FromViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Sent-message row holder. It has no coin bar or lock views, so onBindData toggles only the
     * gift icon and count here.
     */
    public class MeViewHolder extends BaseRvViewHolder{
        @BindView(R.id.chat_head_image)
        ImageView me_chat_head_image;
        @BindView(R.id.chat_image)
        ImageView me_chat_image;
        @BindView(R.id.rl_chat_image)
        RelativeLayout rl_chat_image;
        @BindView(R.id.gift_icon)
        ImageView me_gift_icon;

        @BindView(R.id.ll_chat_content)
        LinearLayout me_ll_chat_content;

        @BindView(R.id.chat_content)
        TextView me_chat_content;

        @BindView(R.id.chat_gift_num)
        TextView me_chat_gift_num;

        @BindView(R.id.iv_emoj)
        ImageView iv_emoj;
        public MeViewHolder(View itemView) {
            super(itemView);
        }
    }

}
