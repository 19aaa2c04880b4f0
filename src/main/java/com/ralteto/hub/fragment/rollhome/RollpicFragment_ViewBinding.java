/*
 * Binds the single ImageView of RollpicFragment by id and clears it on unbind; a missing id or a
 * non-ImageView there throws during binding, and a second unbind throws IllegalStateException.
 */
package com.ralteto.hub.fragment.rollhome;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class RollpicFragment_ViewBinding implements Unbinder {
  private RollpicFragment target;

  public RollpicFragment_ViewBinding(RollpicFragment target, View source) {
    this.target = target;

    target.iv_rollpic = Utils.findRequiredViewAsType(source, R.id.iv_rollpic, "field 'iv_rollpic'", ImageView.class);
  }

  @Override
  public void unbind() {
    RollpicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_rollpic = null;
  }
}
