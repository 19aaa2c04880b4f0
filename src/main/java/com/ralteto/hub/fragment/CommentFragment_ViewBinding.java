package com.ralteto.hub.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ralteto.hub.R;
import com.ralteto.hub.base.RefreshFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding extends RefreshFragment_ViewBinding {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.btOk = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'btOk'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rlNoDatas = Utils.findRequiredViewAsType(source, R.id.rl_no_datas, "field 'rlNoDatas'", RelativeLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btOk = null;
    target.etContent = null;
    target.rlNoDatas = null;
    target.ll_top = null;
    target.ll_cancel = null;
    target.tv_title = null;

    super.unbind();
  }
}
