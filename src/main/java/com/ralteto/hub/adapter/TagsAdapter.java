/*
 * Shows tags as buttons that toggle selection, keeping the chosen ids and texts in selectids with
 * a cap of three. Other code reads the choice through getTagIds and getTagNames, which join the
 * map's keys or values into comma-terminated strings.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.TagBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TagsAdapter extends BaseRvAdapter<TagBean, TagsAdapter.ViewHolder> {

    private int status = 0;

    /**
     * Maps tag id to tag text for each selected tag. It also decides which buttons draw as
     * selected when rows are rebound.
     */
    public HashMap<Integer, String> selectids = new HashMap<>();


    public TagsAdapter(Context context, List<TagBean> tags) {
        super(context, tags);
    }

    public void setstatus(int state) {
        this.status = state;
    }

    /**
     * Each id is followed by a comma, so ids 4 and 9 give "4,9," and an empty selection gives "".
     * HashMap order is unspecified, and ids and names line up in order only while the map is
     * unchanged between the two calls.
     */
    public String getTagIds() {
        Iterator iter = selectids.keySet().iterator();
        String tids = "";
        while (iter.hasNext()) {
            int tid = (Integer) iter.next();
            tids = tids + String.valueOf(tid) + ",";
        }
        return tids;
    }

    public String getTagNames() {
        Iterator iter = selectids.values().iterator();
        String tarr = "";
        while (iter.hasNext()) {
            String tname = (String) iter.next();
            tarr = tarr + tname + ",";
        }
        return tarr;
    }

    @Override
    protected void onBindData(ViewHolder holder, TagBean videoBean, final int position) {

        // Integer division groups rows in threes, so positions 0–2 align left, 3–5 right and 6–8
        // left again. Math.round receives an int and changes nothing.
        if (Math.round(position / 3) % 2 == 0) {
            holder.ll_tags.setGravity(Gravity.LEFT);
        } else {
            holder.ll_tags.setGravity(Gravity.RIGHT);
        }
        holder.bt_tag.setText(videoBean.getContent());
        // The background is taken from selectids on every bind, so a recycled button shows this
        // tag's state rather than the previous tag's.
        holder.bt_tag.setBackgroundResource(selectids.containsKey(videoBean.getTid())
                ? R.drawable.bt_radius_select_25 : R.drawable.bt_radius_line_25);

        holder.bt_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectids.containsKey(videoBean.getTid())) {
                    //清除
                    holder.bt_tag.setBackgroundResource(R.drawable.bt_radius_line_25);
                    selectids.remove(videoBean.getTid());
                } else {

                    // A fourth selection is refused with a toast and nothing changes. Removing a
                    // tag is always allowed.
                    if (selectids.size() >= 3) {
                        Toast toast = Toast.makeText(context, "Up to 3 tags", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }

                    //添加
                    holder.bt_tag.setBackgroundResource(R.drawable.bt_radius_select_25);
                    selectids.put(videoBean.getTid(), videoBean.getContent());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.bt_tag)
        Button bt_tag;
        @BindView(R.id.ll_tags)
        LinearLayout ll_tags;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
