/*
 * Binds `tv_replay` and `tv_last` of `HomeRedoDialog`, throwing if either id is missing or is not
 * a `TextView`. `unbind` nulls both fields and throws on a second call.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class HomeRedoDialog_ViewBinding implements Unbinder {
  private HomeRedoDialog target;

  public HomeRedoDialog_ViewBinding(HomeRedoDialog target, View source) {
    this.target = target;

    target.tv_replay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tv_replay'", TextView.class);
    target.tv_last = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tv_last'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRedoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_replay = null;
    target.tv_last = null;
  }
}
