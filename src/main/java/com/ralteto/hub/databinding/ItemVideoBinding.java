package com.ralteto.hub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralteto.hub.R;
import com.ralteto.hub.view.ControllerView;
import com.ralteto.hub.view.LikeView;

/**
 * Binding for R.layout.item_video that holds the seven views of one video item. Each is non-null
 * and fixed at construction.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ControllerView controller;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMessages;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LikeView likeview;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * Parameters come in alphabetical order of field name, not layout order. The Impl passes
   * bindings indices in this same order, so adding a view means updating both classes.
   */
  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControllerView controller, ImageView ivCover, ImageView ivMessages, ImageView ivPlay,
      LikeView likeview, RelativeLayout rlContainer, SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controller = controller;
    this.ivCover = ivCover;
    this.ivMessages = ivMessages;
    this.ivPlay = ivPlay;
    this.likeview = likeview;
    this.rlContainer = rlContainer;
    this.spinKit = spinKit;
  }

  /**
   * With a non-null root and attachToRoot false, the root's layout params are applied without
   * adding the view, which is what a list item needs before it is attached elsewhere.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout params declared on the item's root element are not resolved.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from item_video.
   */
  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the untyped result of the base bind to this binding type.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
