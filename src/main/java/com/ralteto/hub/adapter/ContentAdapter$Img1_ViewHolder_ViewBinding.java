/*
 * Binds the single-image feed row. The superclass constructor fills the shared
 * ContentAdapter.ViewHolder fields first; this constructor then finds the picture and the
 * under-review badge in the same item root and stores them in the holder.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ContentAdapter$Img1_ViewHolder_ViewBinding extends ContentAdapter$ViewHolder_ViewBinding {
  private ContentAdapter.Img1_ViewHolder target;

  public ContentAdapter$Img1_ViewHolder_ViewBinding(ContentAdapter.Img1_ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.reviewing = Utils.findRequiredViewAsType(source, R.id.reviewing, "field 'reviewing'", ImageView.class);
  }


  @Override
  @CallSuper public void unbind() {
    ContentAdapter.Img1_ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first one, so the holder can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivImg = null;
    target.reviewing = null;
    super.unbind();
  }
}
