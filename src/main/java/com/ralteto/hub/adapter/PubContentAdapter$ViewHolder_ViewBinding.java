/*
 * Binds the publish-content row holder to its thumbnail and remove-button views by id and type.
 * unbind releases both fields and may run only once.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class PubContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PubContentAdapter.ViewHolder target;

  /**
   * Each lookup fails with an error naming the field if the id is missing from source or the view
   * has another type.
   */
  public PubContentAdapter$ViewHolder_ViewBinding(PubContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    PubContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvRemove = null;
  }
}
