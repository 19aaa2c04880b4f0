/*
 * Lists blocked users in an Android BaseAdapter over a LinkedList that the caller hands in, with
 * later pages added through addDatas. getView reuses row views through a ViewHolder kept in each
 * view's tag, loads the avatar with Picasso and wires the Unblock button to unblock. unblock calls
 * BaseModel.block_do with op 0 on an io thread and handles the answer on the main thread, where
 * the list is changed and the view refreshed. Any non-200 answer or error only shows a toast and
 * keeps the row.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BlockBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

/**
 * Rows of the blocked-users list: avatar, name and an Unblock button. Unblocking asks the server
 * (block/do with op 0) and drops the row once it answers 200.
 */
public class BlockAdapter extends BaseAdapter {
    /**
     * The caller's own list, not a copy: rows added or removed here change the caller's list too.
     */
    private LinkedList<BlockBean> mDatas;
    private Context context;

    public BlockAdapter(LinkedList<BlockBean> datas, Context context) {
        this.mDatas = datas;
        this.context = context;
    }

    /**
     * Appends a page below the rows already shown.
     */
    public void addDatas(LinkedList<BlockBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public BlockBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so a row's id shifts when a row above it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_block, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BlockBean bean = mDatas.get(position);
        // A Circle spinner shows while the avatar loads, and img_oops replaces it when loading
        // fails.
        Picasso.get().load(bean.getAvatar()).placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.iv_head);
        holder.tv_name.setText(bean.getName());
        // The bean, not the position, is captured: rows above may be removed before the answer.
        holder.tv_unblock.setOnClickListener(v -> unblock(bean));
        return convertView;
    }

    private void unblock(BlockBean bean) {
        BaseModel.getInstance().block_do(bean.getUid(), 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(defaultBean d) {
                        if (d.getCode() == 200) {
                            // Removing by object finds the row wherever it now sits; a bean no
                            // longer in the list leaves it unchanged.
                            mDatas.remove(bean);
                            notifyDataSetChanged();
                        } else {
                            // The row stays, so the user can tap Unblock again.
                            Toast.makeText(context, "unblock fail!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "unblock fail!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up the three row views once per inflated row, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        CircleImageView iv_head;
        TextView tv_name;
        TextView tv_unblock;

        ViewHolder(View view) {
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_unblock = view.findViewById(R.id.tv_unblock);
        }
    }
}
