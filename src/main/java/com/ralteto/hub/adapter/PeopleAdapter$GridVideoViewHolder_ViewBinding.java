/*
 * Connects one people-grid row to its child views. The constructor finds each view in source by
 * id, casts it to the expected widget class and stores it in the matching holder field. unbind
 * later empties those fields again. A lookup fails with an error naming the field when the id is
 * missing or the view has another type, so item_people must contain every id listed.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class PeopleAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private PeopleAdapter.GridVideoViewHolder target;

  public PeopleAdapter$GridVideoViewHolder_ViewBinding(PeopleAdapter.GridVideoViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.ivIsvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'ivIsvip'", ImageView.class);
    target.iv_pendant = Utils.findRequiredViewAsType(source, R.id.iv_pendant, "field 'iv_pendant'", ImageView.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", LinearLayout.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    target.iv_distance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'iv_distance'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleAdapter.GridVideoViewHolder target = this.target;
    // Unbinding is allowed once; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.ivIsvip = null;
    target.iv_pendant = null;
    target.ivGallery = null;
    target.tv_news = null;
    target.iv_distance = null;
    target.tv_online = null;
  }
}
