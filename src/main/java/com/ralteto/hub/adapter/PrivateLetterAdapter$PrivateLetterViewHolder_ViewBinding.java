/*
 * Links a private-letter row holder to its avatar and nickname views by looking each id up in
 * source and casting it. unbind then clears both fields.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding implements Unbinder {
  private PrivateLetterAdapter.PrivateLetterViewHolder target;

  public PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding(
      PrivateLetterAdapter.PrivateLetterViewHolder target, View source) {
    this.target = target;

    // The avatar is cast to plain ImageView here, and the nickname view is stored in the holder
    // field tvName.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivateLetterAdapter.PrivateLetterViewHolder target = this.target;
    // Only one unbind is allowed; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
  }
}
