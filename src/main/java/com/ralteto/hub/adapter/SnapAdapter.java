/*
 * Shows a grid of photo slots, each sized from the screen width, with its picture, a review status
 * label and two buttons. The center button runs ImgUtils.upload, whose callbacks first show the
 * local pick, then store the uploaded file name, or restore the slot's earlier media and status on
 * failure. The corner button clears the slot and asks BaseModel.photo_del to delete the server
 * file. Every bean change is followed by notifyItemChanged, so onBindData redraws the row from the
 * bean.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.Interface.ImgUploadCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.SnapBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SnapAdapter extends BaseRvAdapter<SnapBean, SnapAdapter.GridVideoViewHolder> {

    public SnapAdapter(Activity act, List<SnapBean> subFlowList) {
        super(act, subFlowList);
    }

    /**
     * Returns the cell width: the screen width minus 50 dp, split into three with integer
     * division, so the Math.round has nothing to round. For example, a 1080 px screen where 50 dp
     * converts to 150 px gives (1080 - 150) / 3 = 310 px.
     */
    public int getHead(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int mWidth = metric.widthPixels;
        int pheight = DensityUtils.dip2px(context, 50);
        return Math.round((mWidth - pheight) / 3);
    }

    @Override
    protected void onBindData(final GridVideoViewHolder holder, SnapBean videoBean, final int position) {
        int wid = getHead(context);

        //设置宽高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_snap.getLayoutParams();
        layoutParams.width = wid;
        // The height is the width divided by 0.618: a 310 px width gives about 501.6, which rounds
        // to 502 px.
        layoutParams.height = (int) Math.round(wid / 0.618);
        holder.rl_snap.setLayoutParams(layoutParams);

        // A slot counts as filled only when its media is non-empty and its status is not 5, the
        // value the delete handler writes for an empty slot. Both branches set visibility because
        // recycled rows keep the previous item's state.
        if (videoBean.getMedia() != null && videoBean.getMedia().length() > 0 && videoBean.getStatus() != 5) {
            holder.iv_snap_op.setVisibility(View.VISIBLE);
            holder.iv_snap_op.setBackgroundResource(R.mipmap.pic_del);
            holder.iv_op_center.setBackgroundResource(R.mipmap.reup);

            holder.iv_snap.setVisibility(View.VISIBLE);
            Picasso.get().load(videoBean.getMedia()).placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.iv_snap);
        } else {
            holder.iv_snap_op.setVisibility(View.GONE);
            holder.iv_op_center.setBackgroundResource(R.mipmap.snap_pub);
            holder.iv_snap.setVisibility(View.GONE);
        }
        // Status 1 or 2 reads as under review and status 4 as rejected. Status 3 shows rejected
        // only for kind 1 while DataCreate.me.getFace() is 40 or less, and any other combination
        // hides the label.
        if ((videoBean.getStatus() == 1 || videoBean.getStatus() == 2)) {
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_status.setText("Reviewing");
        } else if (videoBean.getStatus() == 3 && videoBean.getKind() == 1 && DataCreate.me.getFace() <= 40) {
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_status.setText("Rejected");
        } else if (videoBean.getStatus() == 4) {
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_status.setText("Rejected");
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }
        // 删除图片
        holder.iv_snap_op.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // snapdel must run before the media is cleared, because it reads the current media
                // to get the file name and the values to restore on error.
                snapdel(position);
                videoBean.setMedia("");
                videoBean.setStatus(5);  //缺省按5 未上传过
                notifyItemChanged(position);
            }
        });

        //拍照或上传
        holder.iv_op_center.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // Slot 1 is passed as crop mode 1 and every other slot as 0.
                boolean iscrop = videoBean.getSlot() == 1 ? true : false;
                // The media and status at tap time are kept so that fail can put the slot back.
                final String prevMedia = videoBean.getMedia();
                final int prevStatus = videoBean.getStatus();
                ImgUtils.upload(v.getContext(), videoBean.getSlot(), iscrop ? 1 : 0, true, new ImgUploadCallBack() {
                    @Override
                    public void selected(String path) {
                        // Shows the picked local file right away and sets the bean to status 1,
                        // which the bind pass labels as under review.
                        ImgUtils.img(v.getContext(), path, holder.iv_snap, R.mipmap.ic_profile_2x);
                        videoBean.setMedia(path);
                        videoBean.setStatus(1);
                        //暂存删除按钮
                        holder.iv_snap_op.setVisibility(View.GONE);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void sucess(String fileName) {
                        // 上传完成后显示删除按钮
                        holder.iv_snap_op.setVisibility(View.VISIBLE);
                        // The bean's media becomes the returned file name without a redraw, so the
                        // row uses it the next time it is bound.
                        videoBean.setMedia(fileName);
                    }

                    @Override
                    public void fail(String reason) {
                        Log.w("snap:", "upload failed: " + reason);
                        videoBean.setMedia(prevMedia);
                        videoBean.setStatus(prevStatus);
                        notifyItemChanged(position);
                    }
                });
            }
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_snap, viewGroup, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_snap_op)
        ImageView iv_snap_op;
        @BindView(R.id.iv_snap)
        ImageView iv_snap;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.rl_snap)
        RelativeLayout rl_snap;
        @BindView(R.id.iv_op_center)
        ImageView iv_op_center;

        public GridVideoViewHolder(View view) {
            super(view);
            // The five annotated fields stay null until this call fills them from the item view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Deletes the server copy of the slot's image, named by the text after the last slash of its
     * media together with its kind. For example, "photos/a/b.jpg" gives "b.jpg"; with no slash,
     * lastIndexOf returns -1 and the whole string is used.
     */
    public void snapdel(int postion) {
        final SnapBean snapBean = mDatas.get(postion);
        final String prevMedia = snapBean.getMedia();
        final int prevStatus = snapBean.getStatus();
        String fileName = snapBean.getMedia().substring(snapBean.getMedia().lastIndexOf("/") + 1);
        // The request runs on an IO thread and its callbacks run on the main thread, where they
        // may change beans and notify the adapter.
        BaseModel.getInstance()
                .photo_del(fileName, snapBean.getKind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(defaultBean defaultBean) {
                        defaultBean.getCode();
                        Log.w("snap:", defaultBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("snap:", "delete failed", e);
                        // The earlier image comes back only if the slot is still empty, so an
                        // upload started after the delete is not overwritten by this late error.
                        if (snapBean.getMedia() == null || snapBean.getMedia().length() == 0) {
                            snapBean.setMedia(prevMedia);
                            snapBean.setStatus(prevStatus);
                            notifyItemChanged(postion);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
