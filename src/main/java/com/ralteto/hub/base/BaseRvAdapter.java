/*
 * Keeps row data in mDatas and leaves binding to subclasses through onBindData, called with the
 * item at the bound position. Each add, insert, replace and remove method changes mDatas first and
 * then sends the matching RecyclerView notification, so the view and the list stay in step. A
 * click listener, when set, is attached in onBindViewHolder and reports the row's position at the
 * time of the click.
 */
package com.ralteto.hub.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.hub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list. The list given to the constructor is kept (a new ArrayList
 * when null), and every change notifies the view.
 */
public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> mDatas;
    private OnItemClickListener onItemClickListener;

    public BaseRvAdapter(Context context, List<T> datas) {
        this.context = context;
        // The null case gives an empty list, so mDatas is never null for getItemCount and the add
        // methods.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void onBindData(VH holder, T data, int position);

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // The listener is read at bind time: one set later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, because the bound position goes stale after inserts or
                    // removals; NO_POSITION while the row is being removed, and the click is then
                    // dropped.
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, current);
                    }
                }
            });
        }
        onBindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holder for the "no data" row (view type 0).
     */
    protected BaseRvViewHolder onCreateEmptyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false);
        return new BaseRvViewHolder(view);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void addData(T data) {
        mDatas.add(data);
        // The new item sits at the last index: three items become four, and row 3 is reported
        // inserted.
        notifyItemInserted(mDatas.size() - 1);
    }

    public void addDataToPostion(T data, int position) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    public void addDatas(List<T> datas) {
        // Taken before addAll: with five items and three new ones, rows 5 to 7 are reported
        // inserted.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void setDatas(List<T> datas) {
        // Copying first keeps the data when the argument is mDatas itself, such as the list from
        // getDatas, which clear would otherwise empty before addAll reads it.
        List<T> copy = new ArrayList<T>(datas);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    public void addDatasToPostion(List<T> datas, int position) {
        mDatas.addAll(position, datas);
        notifyItemRangeInserted(position, datas.size());
    }

    public void removeDataFromPosition(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their position arguments match: removing row 2
        // of six leaves five, and rows 2 to 4 are refreshed.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
