/*
 * Attaches a preview row's message text and photo views to a PreviewContentHolder by id lookup and
 * type cast in the constructor. unbind clears both fields again.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PreviewContentAdapter$PreviewContentHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeat call can be detected.
   */
  private PreviewContentAdapter.PreviewContentHolder target;

  public PreviewContentAdapter$PreviewContentHolder_ViewBinding(
      PreviewContentAdapter.PreviewContentHolder target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreviewContentAdapter.PreviewContentHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.ivPhoto = null;
  }
}
