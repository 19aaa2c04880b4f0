/*
 * Binds the five view fields of GridVideoAdapter's holder by id: the cover, the text, the
 * distance, the avatar and the play icon. unbind then nulls them. A missing or mistyped view fails
 * in the constructor, and a repeated unbind throws IllegalStateException.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.IconFontTextView;

public class GridVideoAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private GridVideoAdapter.GridVideoViewHolder target;

  public GridVideoAdapter$GridVideoViewHolder_ViewBinding(
      GridVideoAdapter.GridVideoViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The distance field is typed as IconFontTextView, so the view with id tv_distance in the
    // layout must be of that class.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", IconFontTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridVideoAdapter.GridVideoViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail rather than repeat the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvContent = null;
    target.tvDistance = null;
    target.ivHead = null;
    target.ivPlay = null;
  }
}
