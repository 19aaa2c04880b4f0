/*
 * Links PlayListActivity's three view fields to views found by ID in a layout tree, and nulls them
 * again on unbind.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.IconFontTextView;

public class PlayListActivity_ViewBinding implements Unbinder {
  private PlayListActivity target;

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", IconFontTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayListActivity target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.toolbar = null;
    target.ivReturn = null;
  }
}
