/*
 * Binds WebviewActivity's web_layout and headText fields to views in its layout and routes
 * returnBtn clicks through a debouncing listener to target.onclick. unbind clears the fields and
 * that listener, and it throws if called twice.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  /**
   * Kept so unbind can remove the return button's listener.
   */
  private View view7f09020f;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", LinearLayout.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    // A second call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_layout = null;
    target.headText = null;

    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
