/*
 * Looks up the six views that RollMoreFragment declares with @BindView, requiring each id to exist
 * with the declared class. unbind nulls those fields, and a second unbind throws
 * IllegalStateException.
 */
package com.ralteto.hub.fragment.rollhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class RollMoreFragment_ViewBinding implements Unbinder {
  private RollMoreFragment target;

  public RollMoreFragment_ViewBinding(RollMoreFragment target, View source) {
    this.target = target;

    target.rl_similar = Utils.findRequiredViewAsType(source, R.id.rl_similar, "field 'rl_similar'", RelativeLayout.class);
    // Bound as a RelativeLayout to match the field's declared type, so the view at this id has to
    // be a RelativeLayout.
    target.ll_roll_sayhi = Utils.findRequiredViewAsType(source, R.id.ll_roll_sayhi, "field 'll_roll_sayhi'", RelativeLayout.class);
    target.ll_similar = Utils.findRequiredViewAsType(source, R.id.ll_similar, "field 'll_similar'", LinearLayout.class);
    // The fragment loads the card's first avatar into this view with Picasso.
    target.iv_roll_head = Utils.findRequiredViewAsType(source, R.id.iv_roll_head, "field 'iv_roll_head'", CircleImageView.class);
    target.iv_verify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'iv_verify'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RollMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_similar = null;
    target.ll_roll_sayhi = null;
    target.ll_similar = null;
    target.iv_roll_head = null;
    target.iv_verify = null;
    target.tv_title = null;
  }
}
