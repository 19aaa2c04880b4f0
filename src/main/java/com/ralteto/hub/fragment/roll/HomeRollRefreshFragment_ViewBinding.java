/*
 * Binds the recycler list and refresh layout of a HomeRollRefreshFragment from its inflated view,
 * and unbind clears both fields again.
 */
package com.ralteto.hub.fragment.roll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeRollRefreshFragment_ViewBinding implements Unbinder {
  private HomeRollRefreshFragment target;

  /**
   * Both lookups are required, so a layout lacking either id, or holding a view of another class
   * there, throws at once instead of leaving a null field.
   */
  public HomeRollRefreshFragment_ViewBinding(HomeRollRefreshFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeRollRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
