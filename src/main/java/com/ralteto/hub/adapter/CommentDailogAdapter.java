/*
 * Binds CommentBean items into comment rows with avatar, nickname, an optional reply prefix,
 * content, relative time, a reply icon and a like icon. Row creation returns the base empty holder
 * for view type 0 and an inflated item_comment row otherwise, and binding skips type 0. A reply
 * tap hands the comment's ids and sender name to the supplied listener. A like tap calls
 * BaseModel.comment_like on an IO thread. On the main thread it flips the bean's like flag and the
 * icon colour only when the reply code is 200. Both listeners capture the same bean and holder.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.CommentBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.utils.OnCommentCallBackListener;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.IconFontTextView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommentDailogAdapter extends BaseRvAdapter<CommentBean, BaseRvViewHolder> {
    /**
     * Receives reply taps from every row. A null listener makes the reply icon throw when tapped.
     */
    private OnCommentCallBackListener onCommentCallBackListener;
    public CommentDailogAdapter(Context context, List<CommentBean> datas, OnCommentCallBackListener onCommentCallBackListener) {
        super(context, datas);
        this.onCommentCallBackListener = onCommentCallBackListener;
    }

    @Override
    protected void onBindData(BaseRvViewHolder holder, final CommentBean bean, int position) {
        // view type 0 is the empty placeholder
        if (getItemViewType(position) == 0) return;
        final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        // The spinning Circle drawable shows while the avatar loads; img_oops shows if the load
        // fails.
        Picasso.get().load(bean.getFavatar()).placeholder(new Circle()).error(R.mipmap.img_oops).into(commentViewHolder.ivHead);
        commentViewHolder.tvNickname.setText(bean.getFname());
        // A non-empty target name marks a reply. The "Reply @name: " prefix is tinted over its
        // full length, so only the prefix is coloured.
        if(!bean.getTname().equals("")){
            String tname = "Reply @" + bean.getTname() + ": ";
            SpannableString spannableString = new SpannableString(tname);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#56ffffff")), 0, tname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentViewHolder.tvContent.setText(spannableString);
        } else {
            // Clearing is needed because the content is appended below, and a recycled holder
            // would otherwise keep the previous row's text.
            commentViewHolder.tvContent.setText("");
        }
        // append keeps the tinted prefix and adds the plain content after it: target "x" and
        // content "hi" show "Reply @x: hi".
        commentViewHolder.tvContent.append(bean.getContent());
        // ctime is in seconds. The long multiplier keeps the product from overflowing: 1700000000
        // * 1000 exceeds the int range but fits in a long.
        commentViewHolder.tvTime.setText(DateTimeUtils.formattimespan(bean.getCtime()*1000L));
        commentViewHolder.icon_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentCallBackListener.on_comment_click(bean.getOid(),bean.getId(),bean.getFuid(),bean.getFname());
            }
        });
        // A like flag of 1 paints the icon red; any other value uses the default tools colour.
        int color = bean.getLike()==1?R.color.red:R.color.default_tools_color;

        commentViewHolder.icLike.setTextColor(context.getResources().getColor(color));
        commentViewHolder.icLike.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The requested value is the current flag plus one, so 0 sends 1 and 1 sends 2.
                BaseModel.getInstance().comment_like(bean.getOid(),bean.getId(),bean.getFuid(),bean.getLike()+1)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<defaultBean>() {
                            @Override public void onSubscribe(Disposable d) {
                                Log.e("onSubscribe",context.getPackageName());
                            }
                            @Override public void onNext(defaultBean defaultBean) {
                                Log.e("onNext",bean.toString());
                                if(defaultBean.getCode()==200){
                                    // 1 - like toggles 0 and 1. This runs only for code 200, so
                                    // other codes and errors leave the bean and icon unchanged.
                                    bean.setLike(1-bean.getLike());
                                    int color = bean.getLike()==1?R.color.red:R.color.default_tools_color;
                                    commentViewHolder.icLike.setTextColor(context.getResources().getColor(color));
                                }
                            }
                            // Failures are only logged; the user sees no change.
                            @Override public void onError(Throwable e) { Log.e("onError",String.valueOf(e.getMessage()),e); }
                            @Override public void onComplete() { Log.e("onComplete",context.getPackageName()); }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from the base adapter's view-type logic and gets its empty holder, which
        // onBindData never casts.
        if (viewType == 0){
            return onCreateEmptyViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public class CommentViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)  CircleImageView ivHead;
        @BindView(R.id.tv_nickname) TextView tvNickname;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_ctime) TextView tvTime;
        @BindView(R.id.ic_like) IconFontTextView icLike;
        @BindView(R.id.icon_comment) IconFontTextView icon_comment;
        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

}
