/*
 * Binds the two-image feed row. The superclass constructor fills the shared holder fields, then
 * this one finds both pictures and their two under-review badges in the same item root.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ContentAdapter$Img2_ViewHolder_ViewBinding extends ContentAdapter$ViewHolder_ViewBinding {
  private ContentAdapter.Img2_ViewHolder target;

  public ContentAdapter$Img2_ViewHolder_ViewBinding(ContentAdapter.Img2_ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.reviewing1 = Utils.findRequiredViewAsType(source, R.id.reviewing1, "field 'reviewing1'", ImageView.class);
    target.reviewing2 = Utils.findRequiredViewAsType(source, R.id.reviewing2, "field 'reviewing2'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ContentAdapter.Img2_ViewHolder target = this.target;
    // A repeated unbind throws here; target is nulled before the fields, so any later call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivImg = null;
    target.ivImg2 = null;
    target.reviewing1 = null;
    target.reviewing2 = null;
    // The shared fields are cleared last, by the superclass, after this class has cleared its own
    // four.
    super.unbind();
  }
}
