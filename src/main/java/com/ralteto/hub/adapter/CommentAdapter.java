/*
 * Shows a list of comments, preceded by the commented content and a comment-count title when the
 * source string is "details". In that mode setDatas inserts two placeholder beans for those
 * heading rows. getItemViewType maps positions to types 2, 3, 1 or 0, and onCreateViewHolder and
 * onBindData build and fill the matching holder. Comment rows open the author's profile, hand
 * reply taps to the OnCommentCallBackListener, and send like and delete requests through
 * BaseModel, updating the row on the main thread when the server answers with code 200.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.CommentBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.utils.OnAlertClickListener;
import com.ralteto.hub.utils.OnCommentCallBackListener;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.IconFontTextView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseRvAdapter<CommentBean, BaseRvViewHolder> {
    /**
     * Replaced by a new ContentAdapter each time the content head row is bound, so it holds the
     * most recent one; it stays null until then.
     */
    public ContentAdapter contentAdapter;
    /**
     * Type codes are 0 for the empty view, 1 for a comment, 2 for the content head, and this one
     * for the count title.
     */
    final int TYPE_HEAD_SECOND = 3;
    /**
     * Compared with "details" by case-sensitive equals; any other value gives a plain comment list
     * without heading rows.
     */
    private String curDataSource;
    private OnCommentCallBackListener onCommentCallBackListener;

    public CommentAdapter(Context context, List<CommentBean> mDatas, OnCommentCallBackListener onCommentCallBackListener,String curDataSource) {
        super(context, mDatas);
        this.onCommentCallBackListener = onCommentCallBackListener;
        this.curDataSource = curDataSource;

    }

    /**
     * Opens the profile page unless the uid belongs to the signed-in user. The uid reaches
     * PersonalHomeActivity through the shared DataCreate.user field, set to a bean carrying only
     * that uid, rather than through intent extras.
     */
    private void go_to_profile(String fuid) {
        if (DataCreate.me != null && DataCreate.me.getUid().equals(fuid))
            return;
        UserBean user = new UserBean();
        user.setUid(fuid);
        DataCreate.user = user;
        Intent intent = new Intent(context, PersonalHomeActivity.class);
        context.startActivity(intent);
    }

    protected void onBindData(final BaseRvViewHolder holder1, final CommentBean data, final int position) {

        if (getItemViewType(position) == 2) {
            CommenHeadViewHolder holder = (CommenHeadViewHolder) holder1;
            // Each bind creates a fresh layout manager and a one-item ContentAdapter in "Detail"
            // mode around DataCreate.curcontent, so the head always shows the current content.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ArrayList<ContentBean> mDataList = new ArrayList<>();
            mDataList.add(DataCreate.curcontent);
            contentAdapter = new ContentAdapter(context, mDataList, "Detail");
            holder.recyclerView.setAdapter(contentAdapter);
        } else if (getItemViewType(position) == TYPE_HEAD_SECOND) {
            CommenSecondViewHolder holder = (CommenSecondViewHolder) holder1;
            holder.tv_title.setText("All Comments(" + String.valueOf(DataCreate.curcontent.getComment()) + ")");
        } else if (getItemViewType(position) == 0) {
        } else {
            CommentViewHolder holder = (CommentViewHolder) holder1;
            Picasso.get()
                    .load(data.getFavatar())
                    .placeholder(new Circle())
                    .error(R.mipmap.img_oops)
                    .into(holder.ivHead);
            holder.tvNickname.setText(data.getFname());
            // Visibility is reset before each conditional show because holders are recycled;
            // without the reset a row could keep an online or VIP mark from an earlier comment.
            holder.tv_online.setVisibility(View.GONE);
            if (data.getUser().getOnline() > 0) {
                holder.tv_online.setVisibility(View.VISIBLE);
            }
            holder.iv_isvip.setVisibility(View.GONE);
            if (data.getUser().isViped()) {
                holder.iv_isvip.setVisibility(View.VISIBLE);
            }

            // The delete button is shown, and its listener replaced, only on the signed-in user's
            // own comments. Confirming the alert deletes the comment at the position captured in
            // this bind.
            holder.commment_del.setVisibility(View.GONE);

            if (DataCreate.me != null && data.getFuid().equals(DataCreate.me.getUid())) {
                holder.commment_del.setVisibility(View.VISIBLE);
                holder.commment_del.setOnClickListener(new OnAlertClickListener("Delete Commnet", "This operation can’t be recovered.", "Cancel", "Delete") {
                    @Override
                    public void onConfirmClick(View v) {
                        commment_del(position, data);
                    }

                    @Override
                    public void onCancelClick(View v) {
                    }
                });

            }
            holder.ivHead.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    go_to_profile(data.getFuid());
                }
            });
            holder.tvNickname.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    go_to_profile(data.getFuid());
                }
            });
            // Content is rebuilt from empty: an optional reply prefix tinted by a
            // ForegroundColorSpan, then the text appended, which keeps the span. For example,
            // tname "A" and content "hi" give "Reply @A: hi" with only the prefix tinted.
            holder.tvContent.setText("");
            if (!data.getTname().equals("")) {
                String reply_tmp = "Reply @" + data.getTname() + ": ";
                SpannableString ss_reply = new SpannableString(reply_tmp);
                ss_reply.setSpan(new ForegroundColorSpan(Color.parseColor("#56ffffff")), 0, reply_tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(ss_reply);
            }
            holder.tvContent.append(data.getContent());
            // ctime is in seconds, and multiplying by 1000L makes the product a long, since a
            // value like 1,700,000,000 times 1000 would overflow an int.
            holder.tvTime.setText(DateTimeUtils.formattimespan(data.getCtime() * 1000L));
            holder.icon_comment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Reply taps forward the comment's oid, id, author uid and author name to the
                    // OnCommentCallBackListener given to the constructor.
                    onCommentCallBackListener.on_comment_click(data.getOid(), data.getId(), data.getFuid(), data.getFname());
                }
            });
            // The like icon is red when like is 1 and uses the default tools colour otherwise.
            int curcolor = R.color.default_tools_color;
            if (data.getLike() == 1) {
                curcolor = R.color.red;
            }


            holder.icLike.setTextColor(context.getResources().getColor(curcolor));
            holder.icLike.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Sends like + 1 to the server, so a value of 0 sends 1 and a value of 1 sends
                    // 2. The local value and colour change only after the response arrives.
                    int like = data.getLike() + 1;


                    BaseModel.getInstance().comment_like(data.getOid(), data.getId(), data.getFuid(), like)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<defaultBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                    Log.e("onSubscribe", context.getPackageName());
                                }

                                @Override
                                public void onNext(defaultBean bean) {
                                    Log.e("onNext", data.toString());
                                    if (bean.getCode() == 200) {
                                        // On code 200 the local state flips between 0 and 1
                                        // through 1 - like, and the icon on the captured holder is
                                        // recoloured to match.
                                        data.setLike(1 - data.getLike());
                                        int curcolor = R.color.default_tools_color;
                                        if (data.getLike() == 1) {
                                            curcolor = R.color.red;
                                        }
                                        holder.icLike.setTextColor(context.getResources().getColor(curcolor));

                                    }


                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("onError", String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onComplete() {
                                    Log.e("onComplete", context.getPackageName());
                                }
                            });


                }
            });
        }

    }

    /**
     * Asks the server to delete the comment by id and, only on code 200, removes the row at the
     * position passed in; failures are only logged.
     */
    private void commment_del(int postion, CommentBean data2) {
        BaseModel.getInstance().comment_delete(data2.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.e("onSubscribe", context.getPackageName());
                    }

                    @Override
                    public void onNext(defaultBean data) {
                        Log.e("onNext", data2.toString());
                        if (data.getCode() == 200) {
                            removeDataFromPosition(postion);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", context.getPackageName());
                    }
                });
    }

    public int getItemViewType(int position) {
        // in the detail view, the first two rows are the content and the comment count header
        if (curDataSource.equals("details")) {
            if (position == 0) return 2;
            else if (position == 1) return TYPE_HEAD_SECOND;
        }
        // Type 0, the empty view, is returned only when mDatas is empty, in which case
        // getItemCount here reports no rows.
        if (mDatas.size() <= 0) return 0;
        else {
            return 1;
        }
    }

    /**
     * Replaces all rows with the given comments, first adding two placeholder beans with ids "1"
     * and "2" in details mode. Their fields are not read, because rows 0 and 1 are bound from
     * DataCreate.curcontent, so comment i sits at position i + 2 there.
     */
    public void setDatas(List<CommentBean> mDatas) {
        this.mDatas.clear();
        if (curDataSource.equals("details")) {
            this.mDatas.add(new CommentBean("1", 0, "", "", "", "", 0, "", 0, 0, "", "", "", "", new UserBean()));
            this.mDatas.add(new CommentBean("2", 0, "", "", "", "", 0, "", 0, 0, "", "", "", "", new UserBean()));
        }
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the empty-view holder from the base adapter's onCreateEmptyViewHolder, and
        // every code other than 0, 2 and 3 inflates a comment row.
        if (viewType == 0)
            return onCreateEmptyViewHolder(parent, viewType);
        else if (2 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_head, parent, false);
            return new CommenHeadViewHolder(view);
        } else if (TYPE_HEAD_SECOND == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_second, parent, false);
            return new CommenSecondViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            return new CommentViewHolder(view);
        }

    }

    /**
     * Holds the count title shown in row 1 of details mode.
     */
    public class CommenSecondViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        public CommenSecondViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the nested RecyclerView that shows the commented content in row 0 of details mode.
     */
    public class CommenHeadViewHolder extends BaseRvViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public CommenHeadViewHolder(View view) {
            super(view);
        }
    }

    public class CommentViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_ctime)
        TextView tvTime;
        @BindView(R.id.ic_like)
        IconFontTextView icLike;
        @BindView(R.id.icon_comment)
        IconFontTextView icon_comment;
        @BindView(R.id.iv_isvip)
        ImageView iv_isvip;
        @BindView(R.id.commment_del)
        ImageView commment_del;
        @BindView(R.id.tv_online)
        TextView tv_online;

        public CommentViewHolder(View view) {
            super(view);
        }
    }
}
