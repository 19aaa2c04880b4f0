/*
 * Fills a ShareViewHolder's icon text, label text and background view from its row by id, and
 * nulls them on unbind. viewBg is found with findRequiredView and no class check, since the holder
 * keeps it as a plain View. A second unbind() throws.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ShareViewHolder target;

  public ShareAdapter$ShareViewHolder_ViewBinding(ShareAdapter.ShareViewHolder target,
      View source) {
    this.target = target;

    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    ShareAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind() fail fast at the check above.
    this.target = null;

    target.tvIcon = null;
    target.tvText = null;
    target.viewBg = null;
  }
}
