/*
 * Fills studyListActivity's view fields by looking up each id under a root view and hooks the
 * return button to onclick; unbind undoes both and may run only once per binding.
 */
package com.pro.lindasynchrony.activity.studyList;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class studyListActivity_ViewBinding implements Unbinder {
  private studyListActivity target;

  private View returnBtnView;

  /**
   * Uses the window's decor view as root, so the content view must already be set, or the required
   * lookups throw.
   */
  public studyListActivity_ViewBinding(studyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public studyListActivity_ViewBinding(final studyListActivity target, View source) {
    this.target = target;

    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    returnBtnView = view;
    // The debouncing listener drops rapid repeat taps before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    studyListActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headText = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // returnBtnView is kept only so the listener can be removed here.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
