/*
 * Copies six views from an inflated layout into fields of a MessageFragment, and later clears
 * those fields. The constructor finds each view by resource id under the source view and casts it
 * to the field's type. Calling unbind nulls the same fields, and a second call throws.
 */
package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.SlideRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, then null, which marks the bindings as cleared.
   */
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The resource id differs from the field name; the lookup throws if the view is missing or is
    // not a SlideRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.roomlist, "field 'recyclerView'", SlideRecyclerView.class);
    target.nav_chat_back = Utils.findRequiredViewAsType(source, R.id.nav_chat_back, "field 'nav_chat_back'", ImageView.class);
    target.tv_userbean = Utils.findRequiredViewAsType(source, R.id.tv_userbean, "field 'tv_userbean'", TextView.class);
    target.ll_userbean = Utils.findRequiredViewAsType(source, R.id.ll_userbean, "field 'll_userbean'", LinearLayout.class);
    target.rv_favorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'rv_favorites'", RecyclerView.class);
    target.rl_favortie = Utils.findRequiredViewAsType(source, R.id.rl_favortie, "field 'rl_favortie'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeated unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.nav_chat_back = null;
    target.tv_userbean = null;
    target.ll_userbean = null;
    target.rv_favorites = null;
    target.rl_favortie = null;
  }
}
