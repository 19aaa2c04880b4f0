/*
 * Finds the image and reviewing views of a ContentImgAdapter.ViewHolder cell by id, throwing if
 * either is missing or of the wrong class. unbind clears both fields and fails on a second call.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ContentImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentImgAdapter.ViewHolder target;

  public ContentImgAdapter$ViewHolder_ViewBinding(ContentImgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivmg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivmg'", ImageView.class);
    // reviewing is the badge that ContentImgAdapter shows for the owner's posts under review.
    target.reviewing = Utils.findRequiredViewAsType(source, R.id.reviewing, "field 'reviewing'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContentImgAdapter.ViewHolder target = this.target;
    // Throws if these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivmg = null;
    target.reviewing = null;
  }
}
