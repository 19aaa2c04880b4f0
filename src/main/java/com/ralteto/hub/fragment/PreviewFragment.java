/*
 * Shows the photos in MainFragment.selectedPhotoList as a horizontal strip that snaps one photo at
 * a time. init hands that shared list straight to the adapter, so the strip reflects the list as
 * it stands when the view is set up.
 */
package com.ralteto.hub.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.PreviewContentAdapter;
import com.ralteto.hub.base.BaseFragment;

import java.util.ArrayList;

public class PreviewFragment extends BaseFragment {

    protected PreviewContentAdapter adapter;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;


    private ArrayList<Photo> list = new ArrayList<>();

    @Override
    protected void init() {

        initRecyclerView(MainFragment.selectedPhotoList);
    }


    protected void initRecyclerView(ArrayList<Photo> list) {

        // The strip scrolls horizontally and is not reversed, so the first selected photo sits at
        // the left edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        adapter = new PreviewContentAdapter(getContext(), list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper settles the scroll on a single centred item after each fling, which
        // makes the strip behave like a pager.
        SnapHelper snapHelper = new PagerSnapHelper();//新建一个SnapHelper对象
        snapHelper.attachToRecyclerView(recyclerView);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_preview;
    }

}
