/*
 * Butter Knife binding for myPlayActivity: the constructor fills headText, refreshLayout and
 * recyclerView from the root view and routes return-button clicks to onclick, and unbind clears
 * the fields and that listener.
 */
package com.pro.lindasynchrony.activity.myPlayList;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class myPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null target as bindings already cleared.
   */
  private myPlayActivity target;

  /**
   * The return button, kept so unbind can detach its click listener.
   */
  private View view2131296783;

  @UiThread
  public myPlayActivity_ViewBinding(myPlayActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public myPlayActivity_ViewBinding(final myPlayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the field's name in the message.
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    view2131296783 = view;
    // Debouncing drops a click that follows another too quickly, so one double tap calls onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    myPlayActivity target = this.target;
    // Calling unbind twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headText = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
