/*
 * Binds the comment-section title holder: the constructor finds the required tv_title text view in
 * its row and stores it in the holder, and unbind nulls it once, throwing IllegalStateException on
 * a repeated call.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class CommentAdapter$CommenSecondViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommenSecondViewHolder target;

  public CommentAdapter$CommenSecondViewHolder_ViewBinding(
      CommentAdapter.CommenSecondViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommenSecondViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
