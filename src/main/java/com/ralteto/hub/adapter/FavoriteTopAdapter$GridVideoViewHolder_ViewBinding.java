/*
 * Binds the avatar and name views of FavoriteTopAdapter's holder by id, and nulls them on unbind.
 * A second unbind throws IllegalStateException because the target reference is cleared on the
 * first call.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class FavoriteTopAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private FavoriteTopAdapter.GridVideoViewHolder target;

  public FavoriteTopAdapter$GridVideoViewHolder_ViewBinding(FavoriteTopAdapter.GridVideoViewHolder target,
      View source) {
    this.target = target;

    target.civ_avatr = Utils.findRequiredViewAsType(source, R.id.civ_avatr, "field 'civ_avatr'", CircleImageView.class);
    // Here tv_name comes from the id tv_name, unlike FavoriteAdapter's holder, which reads
    // tv_nickname.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteTopAdapter.GridVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_avatr = null;
    target.tv_name = null;
  }
}
