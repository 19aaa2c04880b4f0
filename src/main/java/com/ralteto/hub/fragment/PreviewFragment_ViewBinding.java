package com.ralteto.hub.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

/**
 * ButterKnife's binding for PreviewFragment (missing from the first commit): without it the
 * fragment's recyclerView stays null and the publish tab fails when MainFragment creates it.
 */
public class PreviewFragment_ViewBinding implements Unbinder {
  private PreviewFragment target;

  public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
