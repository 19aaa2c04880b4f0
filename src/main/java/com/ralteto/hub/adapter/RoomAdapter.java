package com.ralteto.hub.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.ChatActivity;
import com.ralteto.hub.activity.CommentMsgActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.RoomBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DateTimeUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.chatUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat room list. totalNewNum is a running count of unread messages that the adapter keeps itself,
 * and myClickListener receives the new total after every change to it.
 */
public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder> {
    private static int VIEW_COMMENT = 1;
    private static int VIEW_ROOM = 2;
    private static int VIEW_FAVORITE = 3;
    private static final int ITEM_FOOTER = 1;
    private static final int ITEM_DATA = 2;
    private List<RoomBean> mChatlist;
    private Context mContext;
    private RecyclerView recyclerView;
    private RoomAdapter.MyClickListener myClickListener;
    /**
     * Only addDatas, newMessage and updateData change this total; remove and newMessages leave it
     * as it is.
     */
    private int totalNewNum = 0;
    public RoomAdapter(Context context, List<RoomBean> chatlist,  MyClickListener myClickListener) {
        mContext = context;
        mChatlist = chatlist;
        this.myClickListener = myClickListener;
    }

    /**
     * Comment and favorite types get holder subclasses that add a comment_read badge. Every other
     * type, including VIEW_ROOM, gets the base holder.
     */
    public RoomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RoomAdapter.ViewHolder holder = null;
        if (itemType == VIEW_COMMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_comment,
                    parent, false);
            holder =  new RoomAdapter.CommentViewHolder(view);
        } else if(itemType == VIEW_FAVORITE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_favorite,
                    parent, false);
            holder =  new RoomAdapter.FavoriteViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room,
                    parent, false);
            holder =  new RoomAdapter.ViewHolder(view);
        }
        return holder; }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ROOM;
    }

    public void onBindViewHolder( RoomAdapter.ViewHolder holder, final int position) {
        final RoomBean room_bean = this.mChatlist.get(position);
        // The background is set on every bind because holders are recycled. Odd positions get
        // bg_room_red1 and even positions get bg_room_red2.
        if(position % 2 == 1){
            holder.rl_item.setBackgroundResource(R.drawable.bg_room_red1);
        }else{
            holder.rl_item.setBackgroundResource(R.drawable.bg_room_red2);
        }

        // The cast holds because onCreateViewHolder builds a CommentViewHolder for VIEW_COMMENT.
        if(getItemViewType(position) == VIEW_COMMENT){
            if(room_bean.getRead() > 0){
                ((CommentViewHolder)holder).comment_read.setVisibility(View.VISIBLE);
            }else{
                ((CommentViewHolder)holder).comment_read.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clears the row's read flag, then opens CommentMsgActivity with ctype 1. The
                    // favorite branch uses ctype 2.
                    updateRead(position,0);
                    Intent intent = new Intent(view.getContext(), CommentMsgActivity.class);
                    intent.putExtra("ctype",1);
                    view.getContext().startActivity(intent);

                }
            });
            return;
        }
        if(getItemViewType(position) == VIEW_FAVORITE){
            if(room_bean.getRead() > 0){
                ((FavoriteViewHolder)holder).comment_read.setVisibility(View.VISIBLE);
            }else{
                ((FavoriteViewHolder)holder).comment_read.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    updateRead(position,0);
                    Intent intent = new Intent(view.getContext(), CommentMsgActivity.class);
                    intent.putExtra("ctype",2);
                    view.getContext().startActivity(intent);

                }
            });
            return;
        }
        // Reset to the placeholder first, so a recycled row never keeps the previous room's avatar
        // when this room has none.
        holder.image_v.setImageResource(R.mipmap.ic_profile_gray);
        if ((room_bean.getAvatar() != null) && (!room_bean.getAvatar().equals("")))   {
            // DiskCacheStrategy.DATA caches the downloaded source data rather than the resized
            // result.
            Glide.with(holder.itemView.getContext()).load(room_bean.getAvatar()).placeholder(R.mipmap.ic_profile_gray).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.image_v);
        }
        holder.username_v.setText(room_bean.getAuthor());
        // A room stores two uids. Whichever one is not the current user is the other party.
        // getDriving() must not be null here.
        String driving = room_bean.getDriving();
        if (driving.equals(DataCreate.me.getUid())) {
            driving = room_bean.getPassive();
        }
        // The other party's name is shown in red when it is the admin account
        if (driving.equals("FYJByH73LhNfmH9Tq8wknKRSp3w1")) {
            holder.username_v.setTextColor(Color.RED);
        }
        // Both content views start hidden, and exactly one of them is shown below.
        holder.iv_emoj.setVisibility(View.GONE);
        holder.content_v.setVisibility(View.GONE);
        // Content starting with "~#" and closed by "#~" (an image message, as ChatAdapter reads
        // it) is shown only as the "--IMAGE--" label. Content holding "~!" is drawn into iv_emoj
        // by chatUtils.
        if(room_bean.getContent().startsWith("~#") && room_bean.getContent().indexOf("#~", 2) > 0) {
            holder.content_v.setVisibility(View.VISIBLE);
            holder.content_v.setText("--IMAGE--");
        }else if(room_bean.getContent().indexOf("~!") >= 0){
            chatUtils.showEmoji(holder.iv_emoj, room_bean.getContent());
        }else{
            holder.content_v.setVisibility(View.VISIBLE);
            holder.content_v.setText(room_bean.getContent());
        }

        // The badge shows getNum() only when it is positive. It is hidden first so a recycled row
        // never shows a stale count.
        holder.read_v.setVisibility(View.GONE);
        if(room_bean.getNum() > 0) {
            holder.read_v.setVisibility(View.VISIBLE);
            holder.read_v.setText(String.valueOf(room_bean.getNum()));
        }
        // getUtime() is in seconds. The L makes the multiply long: 1,700,000,000 × 1000 would
        // overflow an int.
        String ctime = DateTimeUtils.formattimespan((room_bean.getUtime() * 1000L));
        holder.ctime_v.setText(ctime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                android.content.Intent intent = new android.content.Intent();
                Bundle bundle = new Bundle();
                UserBean to_user = new UserBean();
                String driving = room_bean.getDriving();
                if (driving.equals(DataCreate.me.getUid())) {
                    driving = room_bean.getPassive();
                }
                to_user.setUid(driving);
                to_user.setName(room_bean.getAuthor());
                to_user.setAvatar(room_bean.getAvatar());

                // Only the room id, both uids and the read flag are passed to ChatActivity.
                // Content and count are not.
                RoomBean roombean = new RoomBean();
                roombean.setRoomid(room_bean.getRoomid());
                roombean.setPassive(room_bean.getPassive());
                roombean.setDriving(room_bean.getDriving());
                roombean.setRead(room_bean.getRead());

                bundle.putSerializable("r_roombean", roombean);
                bundle.putSerializable("to_userbean", to_user);

                intent.setClass(view.getContext(), ChatActivity.class);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);

                // The badge is hidden at once. updateData then zeroes the count, subtracts it from
                // the total and rebinds the row.
                holder.read_v.setVisibility(View.GONE);
                updateData(position, 0);
            }
        });
        // The row is removed only after the server reports success.
        holder.tv_chat_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                delChatConect(position);
            }
        });
    }

    /**
     * Sets the read flag on the same object and puts it back at the same index, so the order is
     * unchanged.
     */
    public void updateRead(int position, int num){
        RoomBean room_bean  = mChatlist.get(position);
        room_bean.setRead(num);
        mChatlist.remove(position);
        mChatlist.add(position,room_bean);
        notifyItemChanged(position);
    }

    /**
     * The row's old count is subtracted before it is overwritten. For example, with a total of 5
     * and a row count of 3, the listener gets 2.
     */
    public void updateData(int position, int num){
        RoomBean room_bean  = mChatlist.get(position);
        totalNewNum -= room_bean.getNum();
        room_bean.setNum(num);
        mChatlist.remove(position);
        mChatlist.add(position,room_bean);
        notifyItemChanged(position);

        myClickListener.clickListener(totalNewNum);
    }

    /**
     * A full rebind refreshes the positions that the click listeners captured at bind time.
     */
    public void remove(int position) {
        mChatlist.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Drops any existing rows with the same roomid, then puts the batch at the top in the given
     * order. totalNewNum is not changed.
     */
    public void newMessages(ArrayList<RoomBean> datas){
        for(int i = 0; i < datas.size(); i++){
            RoomBean room = datas.get(i);
            int index = findbyroomid(room.getRoomid());
            if(index != -1){
                mChatlist.remove(index);

            }
        }
        mChatlist.addAll(0,datas);
        notifyDataSetChanged();
    }
    public void newMessage(RoomBean room_bean){
        int index = findbyroomid(room_bean.getRoomid());
        // num is the change to totalNewNum. It is +1 for an unread message and 0 otherwise. An
        // existing room that receives a read message has its whole count subtracted: a count of 4
        // gives -4.
        int num = room_bean.getRead() == 0 ? 1 : 0;
        if(index != -1){
            RoomBean room_bean_old  = mChatlist.get(index);
            if (room_bean.getRead() == 0){
                room_bean_old.setNum(room_bean_old.getNum() + 1);
            }else{
                num = -room_bean_old.getNum();
                room_bean_old.setNum(0);
            }
            // Only the content is taken from the incoming bean. The old object is kept and moved
            // to the top.
            room_bean_old.setContent(room_bean.getContent());
            mChatlist.remove(index);
            room_bean = room_bean_old;
        }else{
            // A room not yet listed starts with a count of 1 if the message is unread, otherwise
            // 0.
            room_bean.setNum(num);

        }
        totalNewNum = totalNewNum + num;
        mChatlist.add(0,room_bean);
        notifyDataSetChanged();

        myClickListener.clickListener(totalNewNum);
    }

    /**
     * Linear search. Returns the first index with an equal roomid, or -1 when roomid is null or
     * not found.
     */
    public int findbyroomid(String roomid){
        if(roomid == null){
            return -1;
        }
        for(int i = 0;i < mChatlist.size();i++){
            RoomBean room_bean_old  = mChatlist.get(i);
            if(room_bean_old.getRoomid() != null && room_bean_old.getRoomid().equals(roomid)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends the rows; the total becomes the sum of every listed row's getNum(), so a reload
     * into a cleared list (MessageFragment.onStart) does not count the same rows twice.
     */
    public void addDatas(List<RoomBean> chatlist) {
        int lostPosition = getItemCount();
        mChatlist.addAll(chatlist);
        notifyDataSetChanged();
        totalNewNum = 0;
        for(int i = 0; i < mChatlist.size(); i++){
            RoomBean room_bean = mChatlist.get(i);
            totalNewNum = totalNewNum + room_bean.getNum();
        }

        myClickListener.clickListener(totalNewNum);
    }
    public int getItemCount() {
        return mChatlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_v;
        TextView username_v;
        TextView content_v;
        TextView ctime_v;
        TextView read_v;
        TextView tv_chat_delete;
        RelativeLayout rl_item;
        ImageView iv_emoj;

        public ViewHolder(View view) {
            super(view);
            image_v = view.findViewById(R.id.room_head_image);
            username_v = view.findViewById(R.id.room_username);
            content_v = view.findViewById(R.id.room_content);
            ctime_v = view.findViewById(R.id.room_ctime);
            read_v = view.findViewById(R.id.room_read);
            tv_chat_delete = view.findViewById(R.id.tv_chat_delete);
            rl_item =  view.findViewById(R.id.rl_item);
            iv_emoj =  view.findViewById(R.id.iv_emoj);
        }
    }

    static class CommentViewHolder extends ViewHolder{
        TextView comment_read;
        public CommentViewHolder(View view){
            super(view);
            comment_read = view.findViewById(R.id.comment_read);
        }
    }

    static class FavoriteViewHolder extends ViewHolder{
        TextView comment_read;
        public FavoriteViewHolder(View view){
            super(view);
            comment_read = view.findViewById(R.id.comment_read);
        }
    }

    /**
     * Receives the running unread total after each change.
     */
    public interface MyClickListener{
        void clickListener(int currentNum);
    }

    /**
     * Deletes on the server by roomid. On an error, or on a code other than 200, the row stays in
     * the list.
     */
    public void delChatConect(int position){
        BaseModel.getInstance().chatcontectdelete(mChatlist.get(position).getRoomid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<defaultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(defaultBean bean) {
                if(bean.getCode() == 200) {
                    remove(position);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
