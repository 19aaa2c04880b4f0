/*
 * Binds the video row. The thumbnail and the under-review badge are found in the item root after
 * the superclass constructor has filled the shared holder fields.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ContentAdapter$Video_ViewHolder_ViewBinding extends ContentAdapter$ViewHolder_ViewBinding {
  private ContentAdapter.Video_ViewHolder target;

  public ContentAdapter$Video_ViewHolder_ViewBinding(ContentAdapter.Video_ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.reviewing = Utils.findRequiredViewAsType(source, R.id.reviewing, "field 'reviewing'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ContentAdapter.Video_ViewHolder target = this.target;
    // Throws on a repeated unbind, because target is set to null on the first call, so the fields
    // are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivImg = null;
    target.reviewing = null;
    super.unbind();
  }
}
