/*
 * Binds the views and the back button of the downloaded-books screen. The constructor looks up
 * each required view in the given root, writes it into the activity's fields, and sends
 * back-button clicks to onclick. unbind reverses this and can run only once.
 */
package com.pro.lindasynchrony.activity.bookListDd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class bookListDdActivity_ViewBinding implements Unbinder {
  private bookListDdActivity target;

  private View returnBtnView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public bookListDdActivity_ViewBinding(bookListDdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public bookListDdActivity_ViewBinding(final bookListDdActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout, or the view has another type,
    // binding fails at once.
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    returnBtnView = view;
    // The debouncing listener forwards a click to onclick, and rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    bookListDdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headText = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity, and clearing the view field does
    // the same for the view.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
