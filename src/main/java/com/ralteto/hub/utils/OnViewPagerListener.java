package com.ralteto.hub.utils;

/**
 * A package-private base with empty default methods, so subclasses override only the page events
 * they need.
 */
class OnViewPagerListener {
    /**
     * 初始化完成
     */
    public void onInitComplete() {

    }

    /**
     * 释放监听
     *
     * @param isNext   是否是下一个
     * @param position 当前索引
     */
    public void onPageRelease(boolean isNext, int position) {

    }

    /**
     * 选中监听
     *
     * @param position        当前索引
     * @param isBottom 是否是最后一个
     */
    public void onPageSelected(int position, boolean isBottom) {

    }
}
