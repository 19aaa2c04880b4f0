/*
 * Binds CommentMsgBean notifications into rows showing the sender, the message text, relative
 * time, optional reply lines and a preview of the related feed. ntype decides between a reply
 * button and a favorite icon. subtype adds reply lines for 12 or swaps the content text for 21 and
 * 22. Taps on the name or avatar open the sender's profile, taps on the preview open the feed's
 * details, and the reply button passes the message's ids to the supplied listener. Both screens
 * receive their data through static fields on DataCreate, not through intent extras. Every row
 * uses one view type and one layout.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.ContentDetailsActivity;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.CommentMsgBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.utils.OnCommentMsgCallBackListener;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentMsgAdapter extends BaseRvAdapter<CommentMsgBean, BaseRvViewHolder> {
    /**
     * Gets reply-button taps; a null listener makes that button throw when tapped.
     */
    private OnCommentMsgCallBackListener onCommentMsgCallBackListener;
    /**
     * ntype values: onBindData compares only against 2, which marks a favorite notice; any other
     * value shows the reply button.
     */
    private int MSG_TYPE_COMMENT = 1;
    private int MSG_TYPE_FAVORITE = 2;
    /**
     * subtype values: 12 adds the reply lines, 21 and 22 replace the content text, and other
     * values keep the content.
     */
    private int MSG_STYPE_COMMENT_CONTENT = 11;
    private int MSG_STYPE_COMMENT_REPLY = 12;
    private int MSG_STYPE_FAVORITE_CONTENT = 21;
    private int MSG_STYPE_FAVORITE_COMMENT = 22;
    public CommentMsgAdapter(Context context, List<CommentMsgBean> datas, OnCommentMsgCallBackListener onCommentMsgCallBackListener) {
        super(context, datas);
        this.onCommentMsgCallBackListener = onCommentMsgCallBackListener;
    }
    /**
     * The uid reaches PersonalHomeActivity only through the shared DataCreate.user field. Each
     * call replaces it with a fresh UserBean that holds just the uid.
     */
    private void go_to_profile(String uid) {
        UserBean user = new UserBean();
        user.setUid(uid);
        DataCreate.user = user;
        Intent intent = new Intent(context, PersonalHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBindData(BaseRvViewHolder holder, final CommentMsgBean bean, int position) {
        final CommentMsgViewHolder commentViewHolder = (CommentMsgViewHolder) holder;
        // An empty sender avatar loads nothing (Picasso refuses an empty path), so the placeholder
        // shows; the rest of the row is still bound.
        Picasso.get().load(TextUtils.isEmpty(bean.getFavatar()) ? null : bean.getFavatar()).placeholder(new Circle()).error(R.mipmap.img_oops).into(commentViewHolder.ivHead);

        commentViewHolder.tvNickname.setText(bean.getFname());
        // Name and avatar open the same profile using the sender uid fuid.
        commentViewHolder.tvNickname.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                go_to_profile(bean.getFuid());
            }
        });
        commentViewHolder.ivHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                go_to_profile(bean.getFuid());
            }
        });
        // ctime is in seconds; the long multiplier turns it into milliseconds without int
        // overflow.
        commentViewHolder.tvTime.setText(DateTimeUtils.formattimespan(bean.getCtime()*1000L));
        commentViewHolder.tvContent.setText(bean.getContent());
        // Both reply lines reset to hidden first, because a recycled row may still show them from
        // an earlier reply message.
        commentViewHolder.tv_subcontent.setVisibility(View.GONE);
        commentViewHolder.tv_f_nickname.setVisibility(View.GONE);
        if(bean.getSubtype() == MSG_STYPE_COMMENT_REPLY){
            commentViewHolder.tv_f_nickname.setVisibility(View.VISIBLE);
            commentViewHolder.tv_subcontent.setVisibility(View.VISIBLE);
            // Both reply lines use getName, not the sender's fname, with the quoted sub-content
            // after it.
            commentViewHolder.tv_f_nickname.setText("Reply @" + bean.getName() + ": ");
            commentViewHolder.tv_subcontent.setText("@"+bean.getName() + ": " + bean.getSubcontent());
        }
        if(bean.getNtype() == MSG_TYPE_FAVORITE){
            commentViewHolder.bt_reply.setVisibility(View.GONE);
            commentViewHolder.icon_favorite.setVisibility(View.VISIBLE);
        }else{
            commentViewHolder.bt_reply.setVisibility(View.VISIBLE);
            commentViewHolder.icon_favorite.setVisibility(View.GONE);
        }
        // This runs after content was set above, so favorite subtypes overwrite the message text:
        // 22 shows the comment text, 21 the post text.
        if(bean.getSubtype() == MSG_STYPE_FAVORITE_COMMENT){
            commentViewHolder.tvContent.setText("Favorite this comment");
        }else if(bean.getSubtype() == MSG_STYPE_FAVORITE_CONTENT){
            commentViewHolder.tvContent.setText("Favorite this post");
        }
        if(bean.getFeed() != null){
            commentViewHolder.ll_feed.setVisibility(View.VISIBLE);
            // The play mark is hidden before every bind. It is shown again only for a feed with at
            // least one media URL whose kind is 3 or 6.
            commentViewHolder.feed_play.setVisibility(View.GONE);
            if(bean.getFeed().getMedia_url()!=null && bean.getFeed().getMedia_url().size() > 0){
                commentViewHolder.iv_feed_img.setVisibility(View.VISIBLE);
                // Only the first media URL is shown as the preview thumbnail.
                Picasso.get().load(bean.getFeed().getMedia_url().get(0)).placeholder(new Circle()).error(R.mipmap.img_oops).into(commentViewHolder.iv_feed_img);
                if(bean.getFeed().getKind()==3 || bean.getFeed().getKind()==6){
                    commentViewHolder.feed_play.setVisibility(View.VISIBLE);
                }
            }else{
                commentViewHolder.iv_feed_img.setVisibility(View.GONE);
            }
            commentViewHolder.tv_author_nickname.setText("@" + bean.getFeed().getName());
            String feed_text = bean.getFeed().getText();
            // Text longer than 25 characters is cut to 25 plus "..", so 30 characters become 27.
            if(feed_text.length() > 25){
                feed_text = feed_text.substring(0,25) + "..";
            }
            commentViewHolder.tv_feed_text.setText(feed_text);
            commentViewHolder.ll_feed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen gets the feed through the static DataCreate.curcontent
                    // field set just before it starts.
                    DataCreate.curcontent = bean.getFeed();
                    context.startActivity(new Intent(context, ContentDetailsActivity.class));
                }
            });
        }else{
            commentViewHolder.ll_feed.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden for favorite notices, so it only
        // fires on visible rows.
        commentViewHolder.bt_reply.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onCommentMsgCallBackListener.reply(bean.getOid(),bean.getCid(),bean.getFuid(),bean.getFname());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 1, so unlike the dialog adapter there is no empty-placeholder row, and
        // onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_msg, parent, false);
        return new CommentMsgViewHolder(view);
    }

    public class CommentMsgViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)  CircleImageView ivHead;
        @BindView(R.id.tv_nickname) TextView tvNickname;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_ctime) TextView tvTime;
        @BindView(R.id.iv_feed_img)  CircleImageView iv_feed_img;
        @BindView(R.id.tv_feed_text) TextView tv_feed_text;
        @BindView(R.id.tv_author_nickname) TextView tv_author_nickname;
        @BindView(R.id.tv_f_nickname) TextView tv_f_nickname;
        @BindView(R.id.tv_subcontent) TextView tv_subcontent;
        @BindView(R.id.icon_favorite) ImageView icon_favorite;
        @BindView(R.id.bt_reply) Button bt_reply;
        @BindView(R.id.feed_play) ImageView feed_play;
        @BindView(R.id.ll_feed) RelativeLayout ll_feed;
        public CommentMsgViewHolder(View itemView) {
            super(itemView);
        }
    }

}
