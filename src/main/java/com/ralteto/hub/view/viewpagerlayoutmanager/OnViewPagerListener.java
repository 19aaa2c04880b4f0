package com.ralteto.hub.view.viewpagerlayoutmanager;

/**
 * 包含监听事件， 初始化完成，释放，选择
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成回调
     */
    void onInitComplete();
    
    /**
     * 释放的时候回调
     *
     * @param isNext   是否是下一个  上一个的话是false
     * @param position 释放的索引，
     */
    void onPageRelease(boolean isNext,int position);
    
    /**
     * 选中的时候回调
     *
     * @param position 选中的索引，
     * @param isBottom 是否滑动到最底部了
     */
    void onPageSelected(int position,boolean isBottom);
}
