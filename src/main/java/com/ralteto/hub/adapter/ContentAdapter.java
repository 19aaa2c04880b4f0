/*
 * Feeds a RecyclerView of posts (ContentBean). Every row gets the shared header, text and
 * like/comment bar from item_content, plus a body inflated into its framelayout. getItemViewType
 * picks that body from the post kind and media count. onBindData fills the views and wires taps
 * that open the profile, details, image viewer, report popup or delete confirm. For the profile,
 * details and viewer screens, the adapter puts their input in static DataCreate fields just before
 * startActivity. Like and delete requests go through BaseModel with RxJava, off the main thread,
 * and update mDatas and the views on success.
 */
package com.ralteto.hub.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.activity.ContentDetailsActivity;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.activity.ReportActivity;
import com.ralteto.hub.activity.ShowImgsActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.NumUtils;
import com.ralteto.hub.utils.OnAlertClickListener;
import com.ralteto.hub.utils.OnContentControllerListener;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.IconFontTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends BaseRvAdapter<ContentBean, ContentAdapter.ViewHolder> {

    private static final String TAG = "ContentAdapter";

    /**
     * Type ids returned by getItemViewType and switched on in onCreateViewHolder and onBindData;
     * any other value gets the plain text row with no extra body.
     */
    public static final int VIEW_TYPE_TEXT = 2;
    public static final int VIEW_TYPE_1IMG = 3;
    public static final int VIEW_TYPE_2IMG = 4;
    public static final int VIEW_TYPE_3IMG = 5;
    public static final int VIEW_TYPE_VEDIO= 6;

    /**
     * Receives comment taps; while it is null, tapping the comment area does nothing and logs
     * nothing.
     */
    private OnContentControllerListener listener;

    /**
     * Signed-in user's id, read once in the constructor and not refreshed later; it stays as
     * initialised if DataCreate.me is null at that time. It is compared with each post's author to
     * find the user's own posts.
     */
    private String curuid="";

    /**
     * Set while a delete request runs, so del ignores further taps until that request errors or
     * completes.
     */
    private boolean isloading=false;
    /**
     * Name of the list shown, sent with analytics events. The value "Moments" enables the delete
     * button on own posts; it must not be null, because onBindData calls equals on it.
     */
    private String curDataSource;
    public ContentAdapter(Context context, List<ContentBean> datas,String curDataSource) {
        super(context, datas);
        this.curDataSource=curDataSource;
        if(DataCreate.me != null){
            curuid  = DataCreate.me.getUid();
        }
    }

    @Override
    protected void onBindData(ViewHolder holder, final ContentBean bean, int position){
        // Forced visible on every bind, whatever state a reused holder had.
        holder.ll_main.setVisibility(View.VISIBLE);
        // 显示数据
        Picasso.get()
                .load(bean.getUserBean().getAvatar())
                .placeholder(new com.github.ybq.android.spinkit.style.Circle())
                .error(R.mipmap.img_oops)
                .into(holder.ivHead);
        if(bean.getUser().isViped())
            holder.iv_isvip.setVisibility(View.VISIBLE);
        else
            holder.iv_isvip.setVisibility(View.GONE);
        holder.tvNickname.setText(bean.getUserBean().getName());
        holder.tvNickname.setOnClickListener(v -> {
            go_to_profile(bean);
        });
        // ctime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic. For
        // example, 1,700,000,000 becomes 1,700,000,000,000 with no int overflow.
        holder.tvCtime.setText(DateTimeUtils.formattimespan(bean.getCtime() * 1000L));
        holder.itemView.setTag(bean);
        // Reset to hidden first, so a reused holder that showed an online user doesn't keep the
        // badge.
        holder.tv_online.setVisibility(View.GONE);
        if(bean.getOnline()>0)
            holder.tv_online.setVisibility(View.VISIBLE);
        // Own posts hide the more-options menu, and show the delete button only when the list is
        // "Moments". Other users' posts get the menu and have the delete button hidden.
        if(bean.getUserBean().getUid().equals(curuid)){
            if(curDataSource.equals("Moments"))
                holder.feed_del.setVisibility(View.VISIBLE);
            holder.ll_feed_op.setVisibility(View.GONE);
        }else {
            holder.feed_del.setVisibility(View.GONE);
            holder.ll_feed_op.setVisibility(View.VISIBLE);
        }


        // Deletion runs only from the confirm button; the row index captured at this bind is
        // passed to del for removal.
        holder.feed_del.setOnClickListener(new OnAlertClickListener(
                "Delete Content",
                "This operation can’t be recovered.",
                "Cancel",
                "Delete"
        ) {
            @Override public void onConfirmClick(View v) {
                del(bean.getId(),position);
            }
            @Override public void onCancelClick(View v) {}
        });

        //显示操作
        holder.ll_feed_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //计算按钮位置
                int[] location = new int[2];
                // Window coordinates of the tapped area anchor the options popup placed by
                // show_op_more.
                v.getLocationInWindow(location);
                show_op_more(bean.getId(),position,location[0],location[1]);
            }
        });


        holder.main_rl_content.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The details screen is handed the post through this static field, so it must be
                // set before startActivity.
                DataCreate.curcontent=bean;
                ContentAdapter.this.context.startActivity(new Intent(ContentAdapter.this.context, ContentDetailsActivity.class));
            }});
        // Null or empty text hides the text view rather than leaving a blank line.
        if(bean.getText()!=null && !"".equals(bean.getText())) {
            holder.tvContent.setText(bean.getText());
            holder.tvContent.setVisibility(View.VISIBLE);
        }else
            holder.tvContent.setVisibility(View.GONE);
        // favorite 1 means the user has liked the post; any other value uses the default color.
        int res= bean.getFavorite() == 1 ? R.color.like_red: R.color.default_tools_color;
        holder.icLike.setTextColor(context.getResources().getColor(res));
        holder.tvLikecount.setText(NumUtils.numberFilter(bean.getFnumber()));
        holder.tvCommentcount.setText(NumUtils.numberFilter(bean.getComment()));
        holder.ivHead.setOnClickListener(v -> {
           go_to_profile(bean);
        });
        holder.llLike.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //firebase log
                Bundle bundle = new Bundle();
                bundle.putString("entry",curDataSource);
                // Logs the action about to happen: "yes" when the post is not yet liked (favorite
                // 0).
                bundle.putString("favorite", bean.getFavorite() == 0 ? "yes":"no");
                FirebaseLogUtils.write(v.getContext(),"favorite_btn_tapped", bundle);
                // Sends the current flag plus one (0 gives 1, 1 gives 2). The request runs on an
                // io thread, and its result comes back on the main thread so the views can be
                // touched.
                BaseModel.getInstance()
                        .favorite(bean.getId(), bean.getUid(),bean.getKind(), bean.getFavorite()+1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseBean<ContentBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                            @Override
                            public void onNext(BaseBean<ContentBean> response) {
                                // Only code 200 changes anything. The like count is taken from the
                                // server, while the flag is flipped locally, 0 to 1 or 1 to 0.
                                // Other codes and errors leave the row as it was.
                                if (response.getCode() == 200) {
                                    ContentBean tempBean = response.getData();
                                    bean.setFnumber(tempBean.getFnumber());
                                    bean.setFavorite(1 - bean.getFavorite());
                                    // 更新数据
                                    holder.tvLikecount.setText(NumUtils.numberFilter(bean.getFnumber()));
                                    int res= bean.getFavorite() == 1 ? R.color.red: R.color.default_tools_color;
                                    holder.icLike.setTextColor(ContentAdapter.this.context.getResources().getColor(res));
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        // +++++++++++ 点击"评论"
        holder.llComment.setOnClickListener(view -> {
            if (listener != null) {
                //firebase log
                Bundle bundle = new Bundle();
                bundle.putString("entry",curDataSource);
                FirebaseLogUtils.write(view.getContext(), "comment_btn_tapped", bundle);
                // The listener gets the position captured when this row was bound.
                listener.onCommentClick(bean,position);
            }
        });

       // Same type that chose the holder class in onCreateViewHolder, so the holder casts below
       // match.
       int viewType= getItemViewType(position);
        UserBean me = DataCreate.me;
        switch (viewType){
            case VIEW_TYPE_1IMG:
                // 1IMG and 2IMG are chosen only when the media list has exactly 1 or 2 entries, so
                // get(0) and get(1) are in range.
                RequestCreator rc1 = Picasso.get()
                        .load(bean.getMedia_url().get(0))
                        .placeholder(new com.github.ybq.android.spinkit.style.Circle())
                        .error(R.mipmap.img_oops);
               Img1_ViewHolder holder1 = (Img1_ViewHolder)holder;
                rc1.into(holder1.ivImg);
                // The review badge shows only on the signed-in user's own posts with status 2.
                if(me != null && bean.getStatus()== 2 && bean.getUid().equals(me.getUid())){
                    holder1.reviewing.setVisibility(View.VISIBLE);
                }else{
                    holder1.reviewing.setVisibility(View.GONE);
                }
                break;
            case VIEW_TYPE_2IMG:
                RequestCreator rc2 = Picasso.get()
                        .load(bean.getMedia_url().get(0))
                        .placeholder(new com.github.ybq.android.spinkit.style.Circle())
                        .error(R.mipmap.img_oops);
                Img2_ViewHolder holder2 = (Img2_ViewHolder)holder;
                rc2.into(holder2.ivImg);
                Picasso.get()
                        .load(bean.getMedia_url().get(1))
                        .placeholder(new com.github.ybq.android.spinkit.style.Circle())
                        .error(R.mipmap.img_oops)
                        .into(holder2.ivImg2);
                if(me != null && bean.getStatus()== 2 && bean.getUser().getUid().equals(me.getUid())){
                    holder2.reviewing1.setVisibility(View.VISIBLE);
                    holder2.reviewing2.setVisibility(View.VISIBLE);
                }else{
                    holder2.reviewing1.setVisibility(View.GONE);
                    holder2.reviewing2.setVisibility(View.GONE);
                }
                break;
            case VIEW_TYPE_3IMG:
                Img3_ViewHolder holder3 = (Img3_ViewHolder)holder;
                holder3.recyclerviewImgs.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                // A new image adapter is built on every bind; its item click passes the tapped
                // index, so the viewer opens at that image.
                ContentImgAdapter imgAdapter = new ContentImgAdapter(context, bean.getMedia_url(),bean);
                holder3.recyclerviewImgs.setAdapter(imgAdapter);
                imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        imgOnClick(bean,viewType,position);
                    }
                });
                break;
            case VIEW_TYPE_VEDIO:
                // A video post with an empty media list gets the error image as its thumbnail
                // instead of calling get(0).
                if(bean.getMedia_url().size()>0) {
                    Picasso.get()
                            .load(bean.getMedia_url().get(0))
                            .placeholder(new com.github.ybq.android.spinkit.style.Circle())
                            .error(R.mipmap.img_oops)
                            .into(((Video_ViewHolder)holder).ivImg);
                }else {
                    Picasso.get()
                            .load(R.mipmap.img_oops)
                            .placeholder(new com.github.ybq.android.spinkit.style.Circle())
                            .error(R.mipmap.img_oops)
                            .into(((Video_ViewHolder)holder).ivImg);
                }
                // Here the badge depends only on status 2, with no author check.
                if(bean.getStatus()== 2)
                {
                    ((Video_ViewHolder)holder).reviewing.setVisibility(View.VISIBLE);
                }else{
                    ((Video_ViewHolder)holder).reviewing.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }


        // Taps on the media area open the viewer at index 0; the three-image grid's own item
        // listener passes the tapped index instead.
        holder.framelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgOnClick(bean,viewType,0);
            }
        });

    }

    /**
     * Replaces one post and redraws the whole list; postion must lie within mDatas, or set throws.
     */
    public void updata(int postion,ContentBean bean){
        mDatas.set(postion,bean);
        notifyDataSetChanged();
    }



    private void go_to_profile(ContentBean bean){
        // Tapping your own avatar or name does nothing; for other users, the profile screen is
        // handed the author through DataCreate.user.
        if(!bean.getUserBean().getUid().equals(curuid)) {
            DataCreate.user = bean.getUserBean();
            Intent i = new Intent(context, PersonalHomeActivity.class);
            context.startActivity(i);
        }
    }

    /**
     * Hands the media list to the viewer through DataCreate, plus the m3u8 stream for videos only.
     * video is cleared first, so a non-video tap never reuses an earlier stream. status and the
     * start index go as intent extras.
     */
    public void imgOnClick(ContentBean bean,int viewType,int postion){
        DataCreate.show_imgs=bean.getMedia_url();
        DataCreate.video=null;
        if(viewType==VIEW_TYPE_VEDIO){
            DataCreate.video=bean.getM3u8();
        }
        Intent intent = new Intent();
        intent.putExtra("status",bean.getStatus());
        intent.putExtra("position",postion);
        intent.setClass(context, ShowImgsActivity.class);
        context.startActivity(intent);
    }

    public void setListener(OnContentControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Chooses the row type from kind and media count. For kinds 2 and 5 with a media list, 1 URL
     * gives 1IMG, 2 give 2IMG and 3 or more give 3IMG; for example, kind 5 with 4 URLs gives
     * VIEW_TYPE_3IMG. A null or empty list falls through to the checks below, which give TEXT for
     * these kinds. Kinds 3 and 6 give VIDEO, and any other kind gives TEXT.
     */
    @Override
    public int getItemViewType(int position) {
        // With no data the base adapter's type is returned, so get is never called on an empty
        // list.
        if(mDatas.size()<=0)
            return super.getItemViewType(position);
        ContentBean bean = mDatas.get(position);
        int kind = bean.getKind();
        if((kind== 2 || kind== 5) && bean.getMedia_url()!=null){
            switch (bean.getMedia_url().size()){
                case 1:
                    return VIEW_TYPE_1IMG;
                case 2:
                    return VIEW_TYPE_2IMG;
                default:
                    if(bean.getMedia_url().size()>=3){
                        return VIEW_TYPE_3IMG;
                    }
            }
        }
        if(kind== 3 || kind== 6)
            return VIEW_TYPE_VEDIO;
        else
            return VIEW_TYPE_TEXT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type starts from the shared item_content layout. Its framelayout then receives the
        // type body with attachToRoot true, so the holder bindings find both shared and body views
        // under baseView.
        View baseView = LayoutInflater.from(context).inflate(R.layout.item_content, parent, false);
        ViewGroup viewGroup = baseView.findViewById(R.id.framelayout);
        switch (viewType){
            case VIEW_TYPE_1IMG:
                LayoutInflater.from(context).inflate(R.layout.item_content_1img, viewGroup, true);
                return new Img1_ViewHolder(baseView);
            case VIEW_TYPE_2IMG:
                LayoutInflater.from(context).inflate(R.layout.item_content_2img, viewGroup, true);
                return new Img2_ViewHolder(baseView);
            case VIEW_TYPE_3IMG:
                LayoutInflater.from(context).inflate(R.layout.item_content_3img, viewGroup, true);
                return new Img3_ViewHolder(baseView);
            case VIEW_TYPE_VEDIO:
                LayoutInflater.from(context).inflate(R.layout.item_content_video, viewGroup, true);
                return  new Video_ViewHolder(baseView);
            default:
                break;
        }
        // TEXT and any unknown type get the base layout with no extra body.
        return new ViewHolder(baseView);
    }


    /**
     * Sets up the same three-column staggered grid as the 3IMG bind, but backed by a new blank
     * ContentBean instead of the post.
     */
    protected void initImgRecyclerView(RecyclerView recyclerView, ArrayList<String> imgUrls) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        ContentImgAdapter adapter = new ContentImgAdapter(context, imgUrls,new ContentBean());
        recyclerView.setAdapter(adapter);
    }


    /*******
     * 显示案对话框操作
     * @param pid
     * @param postion
     */
    public void show_op_more(String pid,int postion,float x,float y){
        // Opens a small popup beside the tapped control with a report entry; pid is sent to
        // ReportActivity as reportuid, with rtype 1.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.MyDialogStyle);

        //填充布局
        View dialogContent = View.inflate(context, R.layout.dialog_personal_op, null);

        //构造对话框
        builder.setView(dialogContent);

        AlertDialog dialog = builder.create();
        final AlertDialog dialogTime=dialog;
        dialog.show();

        //获取对话框的窗体，修改窗体大小，显示位置
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left, so the popup sits
        // 5dp below and 60dp left of the tap point. For example, a tap at (900, 400), where dip2px
        // gives 15 and 180, places it at (720, 415).
        p.gravity = Gravity.LEFT | Gravity.TOP;
        p.y = (int) y+ DensityUtils.dip2px(context,5);
        p.x = (int) x- DensityUtils.dip2px(context,60);


        dialogWindow.setAttributes(p);

        // 上举报
        dialogWindow.findViewById(R.id.pro_text_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,ReportActivity.class)
                .putExtra("reportuid",pid)
                .putExtra("rtype",1));
                dialogTime.dismiss();
            }
        });
    }


    /**
     * Asks the server to delete the post. A second call while one is running returns at once,
     * without a new request or dialog.
     */
    public void del(String id,int postion){
        if(isloading)
            return;
        Dialog progressDialog;
        // The loading dialog is closed, and isloading reset, in both onError and onComplete, so
        // either end of the stream releases the guard.
        progressDialog = DialogUtil.createLoadingDialog(context, "sending...");
        isloading=true;
        BaseModel.getInstance()
                .moment_del(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("t1", "n1");
                    }
                    @Override
                    public void onNext(defaultBean result) {
                        // A non-200 answer leaves the list unchanged; onComplete still closes the
                        // dialog.
                        if (result.getCode() == 200) {
                            Toast.makeText(context, "deleted!", Toast.LENGTH_LONG).show();
                            // Removes the row by the index captured at bind time, then redraws the
                            // whole list.
                            mDatas.remove(postion);
                            notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "delete fail!", Toast.LENGTH_LONG).show();
                        Log.e("ee", e.toString());
                        DialogUtil.closeDialog(progressDialog);
                        isloading=false;
                    }
                    @Override
                    public void onComplete() {
                        Log.e("t1", "n1");
                        DialogUtil.closeDialog(progressDialog);
                        isloading=false;
                    }
                });
    }


    /**
     * Shared views of every row. ContentAdapter$ViewHolder_ViewBinding, in the same package,
     * writes these fields directly by id, so none of them can be private.
     */
    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_online)
        TextView tv_online;
        @BindView(R.id.iv_head)
        protected CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        protected TextView tvNickname;
        @BindView(R.id.tv_ctime)
        protected TextView tvCtime;
        @BindView(R.id.tv_content)
        protected TextView tvContent;
        @BindView(R.id.main_rl_content)
        RelativeLayout main_rl_content;
        @BindView(R.id.tv_likecount)
        protected TextView tvLikecount;
        @BindView(R.id.tv_commentcount)
        protected TextView tvCommentcount;
        @BindView(R.id.ll_comment)
        protected LinearLayout llComment;
        @BindView(R.id.ll_like)
        protected LinearLayout llLike;


        @BindView(R.id.ll_main)
        protected LinearLayout ll_main;

        @BindView(R.id.ic_like)
        protected IconFontTextView icLike;

        @BindView(R.id.framelayout)
        public ViewGroup framelayout;
        @BindView(R.id.feed_op)
        ImageView feed_op;
        @BindView(R.id.ll_feed_op)
        LinearLayout ll_feed_op;
        @BindView(R.id.feed_del)
        ImageView feed_del;
        @BindView(R.id.iv_isvip)
        ImageView iv_isvip;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Adds the single picture and its under-review badge, both inside framelayout.
     */
    public class Img1_ViewHolder extends ViewHolder {
        @BindView(R.id.iv_img)
        protected ImageView ivImg;
        @BindView(R.id.reviewing)
        ImageView reviewing;
        public Img1_ViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Adds two pictures, each with its own under-review badge.
     */
    public class Img2_ViewHolder extends ViewHolder {
        @BindView(R.id.iv_img)
        protected ImageView ivImg;
        @BindView(R.id.iv_img2)
        protected ImageView ivImg2;
        @BindView(R.id.reviewing1)
        ImageView reviewing1;
        @BindView(R.id.reviewing2)
        ImageView reviewing2;
        public Img2_ViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Adds the nested grid that lists three or more images.
     */
    public class Img3_ViewHolder extends ViewHolder {
        @BindView(R.id.recyclerview_imgs)
        protected RecyclerView recyclerviewImgs;
        public Img3_ViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Adds the video thumbnail and its under-review badge.
     */
    public class Video_ViewHolder extends ViewHolder {
        @BindView(R.id.iv_img)
        protected ImageView ivImg;
        @BindView(R.id.reviewing)
        ImageView reviewing;
        public Video_ViewHolder(View view) {
            super(view);
        }
    }


}
