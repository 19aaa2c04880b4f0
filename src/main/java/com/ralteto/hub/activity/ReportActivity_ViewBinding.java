/*
 * Links ReportActivity's submit button, back icon and reason group to views found by ID, and nulls
 * those fields on unbind.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Throws if the view is not found or has the wrong class. The quoted text names the field in
    // the message.
    target.report_sub = Utils.findRequiredViewAsType(source, R.id.report_sub, "field 'report_sub'", Button.class);
    target.nav_report_back = Utils.findRequiredViewAsType(source, R.id.nav_report_back, "field 'nav_report_back'", ImageView.class);
    target.report_reason = Utils.findRequiredViewAsType(source, R.id.report_reason, "field 'report_reason'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Guards against a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_sub = null;
    target.nav_report_back = null;
    target.report_reason = null;
  }
}
