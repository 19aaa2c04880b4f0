/*
 * Called when the comment control of a content item is clicked, with the item and its position.
 */
package com.ralteto.hub.utils;

import com.ralteto.hub.bean.ContentBean;

public interface OnContentControllerListener {

    /**
     * 点击评论
     */
     void onCommentClick(ContentBean contentBean, int position);

}
