/*
 * Binds the indicator's ll_page field by id and clears it on unbind; the one-argument constructor
 * searches the view itself, and a second unbind throws IllegalStateException.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PageControlerView_ViewBinding implements Unbinder {
  private PageControlerView target;

  public PageControlerView_ViewBinding(PageControlerView target) {
    this(target, target);
  }

  public PageControlerView_ViewBinding(PageControlerView target, View source) {
    this.target = target;

    target.ll_page = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'll_page'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PageControlerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_page = null;
  }
}
