/*
 * Binds the comment-list head holder: the constructor finds the required nested RecyclerView in
 * the head row and stores it in the holder, and unbind clears that field once, throwing
 * IllegalStateException if the target was already cleared.
 */
package com.ralteto.hub.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class CommentAdapter$CommenHeadViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommenHeadViewHolder target;

  public CommentAdapter$CommenHeadViewHolder_ViewBinding(
      CommentAdapter.CommenHeadViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommenHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
