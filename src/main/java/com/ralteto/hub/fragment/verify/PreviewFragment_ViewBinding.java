/*
 * Binds tv_go_camera and rl_main of a PreviewFragment from the inflated view and fails fast if
 * either id is missing from the layout. unbind clears them once.
 */
package com.ralteto.hub.fragment.verify;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PreviewFragment_ViewBinding implements Unbinder {
  private PreviewFragment target;

  public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
    this.target = target;

    target.tv_go_camera = Utils.findRequiredViewAsType(source, R.id.tv_go_camera, "field 'tv_go_camera'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go_camera = null;
    target.rl_main = null;
  }
}
