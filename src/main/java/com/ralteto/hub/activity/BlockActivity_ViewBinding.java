/*
 * Wires BlockActivity's back button and list to their views under a source view and nulls them on
 * unbind, which may be called only once.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class BlockActivity_ViewBinding implements Unbinder {
  private BlockActivity target;

  public BlockActivity_ViewBinding(BlockActivity target) {
    // Defaults the source to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BlockActivity_ViewBinding(BlockActivity target, View source) {
    this.target = target;

    target.nav_block_back = Utils.findRequiredViewAsType(source, R.id.nav_block_back, "field 'nav_block_back'", ImageView.class);
    // A missing or wrongly typed view fails here, with the quoted field named in the message.
    target.block_list = Utils.findRequiredViewAsType(source, R.id.block_list, "field 'block_list'", ListView.class);
  }

  @Override
  public void unbind() {
    BlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_block_back = null;
    target.block_list = null;
  }
}
