/*
 * Binds UserBean items into list rows that show an avatar, a name and a shortened about text.
 * Depending on the data source, a row shows either a chat icon or one of the follow/following
 * buttons. Tapping a row stores the user in DataCreate.user and opens PersonalHomeActivity.
 * Tapping a follow button calls go_follow, which sends a favorite request off the main thread; on
 * a 200 code it flips that item's followed flag in mDatas and redraws the row. The isloading flag
 * is shared by all rows, so only one follow request runs at a time.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.OnContentControllerListener;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserAdapter extends BaseRvAdapter<UserBean, UserAdapter.UserViewHolder> {
    /**
     * Uid of the signed-in user, read once in the constructor; it stays empty when DataCreate.me
     * is null at that moment.
     */
    private String curuid = "";
    private Activity activity;
    /**
     * Compared with "Search" on every bind to pick chat icon or follow buttons; it must be
     * non-null because onBindData calls equals on it.
     */
    private String curDataSource;
    /**
     * True while a follow request is in flight; go_follow ignores taps until onError or onComplete
     * resets it.
     */
    private boolean isloading = false;
    private OnContentControllerListener listener;

    public UserAdapter(Activity activity, Context context, List<UserBean> datas,String curDataSource) {
        super(context, datas);
        this.activity=activity;
        this.curDataSource=curDataSource;
        if (DataCreate.me != null) {
            curuid = DataCreate.me.getUid();
        }
    }

    @Override
    protected void onBindData(final UserViewHolder holder, final UserBean userBean, final int position) {
        // Picasso shows a spinning Circle drawable while loading and img_oops on failure; fit plus
        // centerCrop scale the image to the avatar view's size.
        Picasso.get().load(userBean.getAvatar()).placeholder(new Circle()).
                error(R.mipmap.img_oops).fit().centerCrop()
                .into(holder.user_avatar);
        holder.user_name.setText(userBean.getName());

        // About text over 30 characters is cut to its first 30 plus "...", so a 45-character text
        // shows as 33 characters; getAbout must not return null.
        if(userBean.getAbout().length()>30){
            holder.user_about.setText(userBean.getAbout().substring(0,30)+"...");
        }else{
            holder.user_about.setText(userBean.getAbout());
        }

        // Search results offer only chat, with both follow buttons hidden. Other sources show
        // exactly one button, chosen by getFollowed, where 1 means already followed.
        if(curDataSource.equals("Search")){
            holder.ic_chat.setVisibility(View.VISIBLE);
            holder.ic_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatUtils.get_room_to_chat(activity,userBean);
                }
            });
            holder.bt_follow.setVisibility(View.GONE);
            holder.bt_following.setVisibility(View.GONE);
        }else{
        if (userBean.getFollowed() == 1) {
            holder.bt_follow.setVisibility(View.GONE);
            holder.bt_following.setVisibility(View.VISIBLE);
        } else {
            holder.bt_follow.setVisibility(View.VISIBLE);
            holder.bt_following.setVisibility(View.GONE);
        }
        // The following button sends action 2, which on success clears the followed flag; the
        // follow button sends action 1, which sets it.
        holder.bt_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go_follow(context, userBean.getUid(),2,position);

            }
        });

        holder.bt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go_follow(context,userBean.getUid(),1,position);
            }
        });
        }

        // The signed-in user's own row never shows the follow button, whichever branch ran above.
        if(userBean.getUid().equals(curuid)){
            holder.bt_follow.setVisibility(View.GONE);
        }
        holder.userlist_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen user reaches PersonalHomeActivity through the shared DataCreate.user
                // field, not intent extras, so it is set before startActivity.
                DataCreate.user=userBean;
                Intent intent = new Intent(context, PersonalHomeActivity.class);
                context.startActivity(intent);
            }
        });

// Rows alternate by position: even positions (0, 2, ...) get the darker gray and odd ones the
// lighter; both colors use alpha 0x88.
if(position%2==0) {
    holder.userlist_bg.setBackgroundColor(0x882E2E2E);
}else{
    holder.userlist_bg.setBackgroundColor(0x884D4D4D);
}

    }

    @Override
    public UserAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View mItemView = LayoutInflater.from(context).inflate(R.layout.item_user,parent,false);
        return new UserViewHolder(mItemView);
    }
    /**
     * Sends one follow (action 1) or unfollow (action 2) request for target_uid, dropping the call
     * if another is still running. It opens a loading dialog first, and onError or onComplete
     * later close it and reset isloading. The uid is passed as both of favorite's first two
     * arguments. The work runs on the io scheduler, and results arrive on the main thread.
     */
    private void go_follow(Context context, String target_uid,final int action, final int position) {
       if(isloading){
           return;
       }
       isloading=true;
        final Dialog loading = DialogUtil.createLoadingDialog(context, "sending...");
        BaseModel.getInstance()
                .favorite(target_uid, target_uid, 1, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ContentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseBean<ContentBean> contentBeanBaseBean) {
                        // Only code 200 changes the item; any other code leaves the flag as it was
                        // and shows no message. notifyItemChanged reruns onBindData for that
                        // position, so the visible button switches.
                        if (contentBeanBaseBean.getCode() == 200) {
                            if(action==1){

                                mDatas.get(position).setFollowed(1);
                                Toast.makeText(context, "followed ok!", Toast.LENGTH_LONG).show();
                            }else{

                                mDatas.get(position).setFollowed(0);
                                Toast.makeText(context, "unfollow ok!", Toast.LENGTH_LONG).show();
                            }
                            notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.closeDialog(loading);
                        isloading=false;
                    }

                    @Override
                    public void onComplete() {
                        DialogUtil.closeDialog(loading);
                        isloading=false;
                    }
                });
    }

    /**
     * Holds the seven row views from item_user; UserAdapter$UserViewHolder_ViewBinding fills and
     * clears these fields.
     */
    public class UserViewHolder extends BaseRvViewHolder{
        @BindView(R.id.user_avatar) CircleImageView user_avatar;
        @BindView(R.id.user_name) TextView user_name;
        @BindView(R.id.user_about) TextView user_about;
        @BindView(R.id.userlist_bg) RelativeLayout userlist_bg;
        @BindView(R.id.bt_follow) Button bt_follow;
        @BindView(R.id.bt_following) Button bt_following;
        @BindView(R.id.ic_chat) ImageView ic_chat;

        public UserViewHolder(View view) {
            super(view);
        }

    }
}
