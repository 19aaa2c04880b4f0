/*
 * ButterKnife binding for NavBarView. The constructor resolves the back icon and the title by id
 * in the source view and stores them on the target, throwing if either is missing; unbind nulls
 * both.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class NavBarView_ViewBinding implements Unbinder {
  private NavBarView target;

  public NavBarView_ViewBinding(NavBarView target) {
    this(target, target);
  }

  public NavBarView_ViewBinding(NavBarView target, View source) {
    this.target = target;

    target.nav_back = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'nav_back'", ImageView.class);
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NavBarView target = this.target;
    // Calling unbind twice fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_back = null;
    target.nav_title = null;
  }
}
