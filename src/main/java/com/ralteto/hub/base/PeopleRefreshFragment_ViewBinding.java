/*
 * Connects a PeopleRefreshFragment to its layout by finding the recyclerview and refreshlayout
 * views in source and assigning them to the fragment. unbind nulls those fields and drops the
 * target, and throws IllegalStateException if it is called a second time.
 */
package com.ralteto.hub.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PeopleRefreshFragment_ViewBinding implements Unbinder {
  private PeopleRefreshFragment target;

  public PeopleRefreshFragment_ViewBinding(PeopleRefreshFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PeopleRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
