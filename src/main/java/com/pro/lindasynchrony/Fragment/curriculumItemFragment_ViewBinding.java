/*
 * Connects curriculumItemFragment's @BindView fields and its @OnClick onclick method to views
 * under a given root view, and undoes that in unbind. The constructor looks each view up by id,
 * with the string naming the field or method for the error raised when a required view is absent;
 * both click targets route through debounced listeners to target.onclick. unbind clears the fields
 * and listeners and may run only once, since a second call finds target null and throws.
 */
package com.pro.lindasynchrony.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class curriculumItemFragment_ViewBinding implements Unbinder {
  private curriculumItemFragment target;

  private View changeClassView;

  private View changecbsView;

  public curriculumItemFragment_ViewBinding(final curriculumItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts each view, so a view of the wrong class fails here rather
    // than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sx_head = Utils.findRequiredViewAsType(source, R.id.sx_head, "field 'sx_head'", LinearLayout.class);
    target.change_text = Utils.findRequiredViewAsType(source, R.id.change_text, "field 'change_text'", TextView.class);
    target.change_cbs_text = Utils.findRequiredViewAsType(source, R.id.change_cbs_text, "field 'change_cbs_text'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", ClassicsHeader.class);
    view = Utils.findRequiredView(source, R.id.change_class, "method 'onclick'");
    changeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changecbs, "method 'onclick'");
    changecbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    curriculumItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sx_head = null;
    target.change_text = null;
    target.change_cbs_text = null;
    target.refreshLayout = null;
    target.head_layout = null;

    // The listeners capture target, so removing them stops these views from keeping the fragment
    // reachable after unbinding.
    changeClassView.setOnClickListener(null);
    changeClassView = null;
    changecbsView.setOnClickListener(null);
    changecbsView = null;
  }
}
