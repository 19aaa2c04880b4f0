/*
 * Binds the row for three or more images, whose pictures sit in a nested RecyclerView that is
 * found in the item root after the superclass fills the shared holder fields.
 */
package com.ralteto.hub.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ContentAdapter$Img3_ViewHolder_ViewBinding extends ContentAdapter$ViewHolder_ViewBinding {
  private ContentAdapter.Img3_ViewHolder target;

  public ContentAdapter$Img3_ViewHolder_ViewBinding(ContentAdapter.Img3_ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerviewImgs = Utils.findRequiredViewAsType(source, R.id.recyclerview_imgs, "field 'recyclerviewImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ContentAdapter.Img3_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the nested list is cleared here; super.unbind then clears the shared fields and makes
    // its own once-only check.
    target.recyclerviewImgs = null;
    super.unbind();
  }
}
