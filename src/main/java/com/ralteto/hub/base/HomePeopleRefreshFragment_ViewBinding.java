/*
 * Connects a HomePeopleRefreshFragment to its layout. The constructor looks up the views with ids
 * recyclerview and refreshlayout in source and stores them in the fragment's fields. unbind clears
 * those fields and the target; a second call throws IllegalStateException.
 */
package com.ralteto.hub.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePeopleRefreshFragment_ViewBinding implements Unbinder {
  private HomePeopleRefreshFragment target;

  public HomePeopleRefreshFragment_ViewBinding(HomePeopleRefreshFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomePeopleRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
