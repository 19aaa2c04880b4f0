/*
 * Binds the six view fields of FavoriteAdapter's grid holder to child views of a source view by
 * resource id, then clears them on unbind. The constructor fills every field at once, and
 * Utils.findRequiredViewAsType fails if an id is absent or has the wrong type. After unbind the
 * holder's fields are null again, so the holder must not be bound to data afterwards.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class FavoriteAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.GridVideoViewHolder target;

  public FavoriteAdapter$GridVideoViewHolder_ViewBinding(FavoriteAdapter.GridVideoViewHolder target,
      View source) {
    this.target = target;

    target.civ_avatr = Utils.findRequiredViewAsType(source, R.id.civ_avatr, "field 'civ_avatr'", CircleImageView.class);
    target.rl_favortie = Utils.findRequiredViewAsType(source, R.id.rl_favortie, "field 'rl_favortie'", RelativeLayout.class);
    // The tv_name field is filled from the view with id tv_nickname, which matches the holder's
    // @BindView annotation, not a tv_name id.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_name'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.iv_verify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'iv_verify'", ImageView.class);
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoriteAdapter.GridVideoViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call, so each binding can be
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_avatr = null;
    target.rl_favortie = null;
    target.tv_name = null;
    target.tv_country = null;
    target.iv_verify = null;
    target.iv_online = null;
  }
}
