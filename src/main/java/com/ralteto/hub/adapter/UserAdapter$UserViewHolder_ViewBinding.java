/*
 * Wires the views of one user list row into the fields of a UserAdapter.UserViewHolder, and later
 * clears them. The constructor looks up each view by id inside the given root and assigns it, cast
 * to the field's type. unbind drops its holder reference before nulling the fields, so a second
 * unbind call throws instead of running again.
 */
package com.ralteto.hub.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.view.CircleImageView;

public class UserAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.UserViewHolder target;

  public UserAdapter$UserViewHolder_ViewBinding(UserAdapter.UserViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_about = Utils.findRequiredViewAsType(source, R.id.user_about, "field 'user_about'", TextView.class);
    target.userlist_bg = Utils.findRequiredViewAsType(source, R.id.userlist_bg, "field 'userlist_bg'", RelativeLayout.class);
    target.bt_follow = Utils.findRequiredViewAsType(source, R.id.bt_follow, "field 'bt_follow'", Button.class);
    target.bt_following = Utils.findRequiredViewAsType(source, R.id.bt_following, "field 'bt_following'", Button.class);
    target.ic_chat = Utils.findRequiredViewAsType(source, R.id.ic_chat, "field 'ic_chat'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_avatar = null;
    target.user_name = null;
    target.user_about = null;
    target.userlist_bg = null;
    target.bt_follow = null;
    target.bt_following = null;
    target.ic_chat = null;
  }
}
