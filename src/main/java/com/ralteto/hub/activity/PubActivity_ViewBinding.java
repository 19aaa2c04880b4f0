/*
 * Links PubActivity's eight view fields, including its protected recyclerView and
 * recyclerview_container, to views found by ID. unbind nulls all of them again.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;

public class PubActivity_ViewBinding implements Unbinder {
  private PubActivity target;

  @UiThread
  public PubActivity_ViewBinding(PubActivity target) {
    // Binds against the window's decor view, so all IDs are resolved within the activity's full
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubActivity_ViewBinding(PubActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another class. The quoted field name makes
    // the error point to the field that failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.recyclerview_container = Utils.findRequiredViewAsType(source, R.id.recyclerview_container, "field 'recyclerview_container'", ConstraintLayout.class);
    target.btOK = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'btOK'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    // The EditText with ID et_message goes into the field named etContent.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etContent'", EditText.class);
    target.cvImgs = Utils.findRequiredViewAsType(source, R.id.cv_imgs, "field 'cvImgs'", CardView.class);
    target.cvVideo = Utils.findRequiredViewAsType(source, R.id.cv_video, "field 'cvVideo'", CardView.class);
  }

  @Override
  public void unbind() {
    PubActivity target = this.target;
    // unbind may run only once. The first call sets target to null, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerview_container = null;
    target.btOK = null;
    target.toolbar = null;
    target.ivReturn = null;
    target.etContent = null;
    target.cvImgs = null;
    target.cvVideo = null;
  }
}
