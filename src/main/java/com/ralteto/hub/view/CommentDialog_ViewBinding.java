/*
 * Connects CommentDialog's view fields to the views of its inflated layout and clears them again.
 * The constructor looks up each id under source, checks the view's type and assigns it to the
 * matching field, so a missing view or a wrong type fails at construction time. unbind nulls every
 * field and can run only once.
 */
package com.ralteto.hub.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CommentDialog target;

  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is absent or the view
    // has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btOk = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'btOk'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", IconFontTextView.class);
    target.rlNoDatas = Utils.findRequiredViewAsType(source, R.id.rl_no_datas, "field 'rlNoDatas'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.ll_dialog_main = Utils.findRequiredViewAsType(source, R.id.ll_dialog_main, "field 'll_dialog_main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its old views once they are torn down.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.btOk = null;
    target.etContent = null;
    target.btCancel = null;
    target.rlNoDatas = null;
    target.ll_bottom = null;
    target.ll_cancel = null;
    target.ll_dialog_main = null;
  }
}
