/*
 * Assigns SharebackActivity's five label views by id from the source view, which defaults to the
 * window's decor view, and sets them all to null in unbind().
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class SharebackActivity_ViewBinding implements Unbinder {
  private SharebackActivity target;

  public SharebackActivity_ViewBinding(SharebackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharebackActivity_ViewBinding(SharebackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so the layout and
    // these fields must be changed together.
    target.tv_fromuid = Utils.findRequiredViewAsType(source, R.id.tv_fromuid, "field 'tv_fromuid'", TextView.class);
    target.tv_touid = Utils.findRequiredViewAsType(source, R.id.tv_touid, "field 'tv_touid'", TextView.class);
    target.tv_shareuid = Utils.findRequiredViewAsType(source, R.id.tv_shareuid, "field 'tv_shareuid'", TextView.class);
    target.tv_unlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tv_unlock'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  /**
   * target is cleared first, so a second call fails at once with IllegalStateException. Each view
   * reference is then dropped, so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    SharebackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fromuid = null;
    target.tv_touid = null;
    target.tv_shareuid = null;
    target.tv_unlock = null;
    target.tv_copy = null;
  }
}
