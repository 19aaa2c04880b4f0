/*
 * Binds tv_ok and the CircleImageView iv_prifile of a ReviewingFragment from its layout, failing
 * at bind time if either id is absent. unbind nulls both once.
 */
package com.ralteto.hub.fragment.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class ReviewingFragment_ViewBinding implements Unbinder {
  private ReviewingFragment target;

  public ReviewingFragment_ViewBinding(ReviewingFragment target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.iv_prifile = Utils.findRequiredViewAsType(source, R.id.iv_prifile, "field 'iv_prifile'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ReviewingFragment target = this.target;
    // Only one unbind is allowed; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.iv_prifile = null;
  }
}
