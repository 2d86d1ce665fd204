/*
 * Binds VipOpenActivity's views and click handlers in the ButterKnife style. The constructor looks
 * up the five annotated views and assigns them to the activity's fields. It wires the four
 * clickable views to the same onclick method through DebouncingOnClickListener, which drops rapid
 * repeat taps. unbind reverses every step, and the binding can be used only once.
 */
package com.pro.lindasynchrony.activity.VipOpen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;

public class VipOpenActivity_ViewBinding implements Unbinder {
  private VipOpenActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7f09020f;

  private View view7f0902f8;

  private View view7f0902fd;

  private View view7f0901e5;

  public VipOpenActivity_ViewBinding(VipOpenActivity target) {
    // With no explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipOpenActivity_ViewBinding(final VipOpenActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method that needs the view, for the error raised
    // when a required view is missing.
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.wx_pay_item = Utils.findRequiredViewAsType(source, R.id.wx_pay_item, "field 'wx_pay_item'", FontIconView.class);
    target.zfb_pay_item = Utils.findRequiredViewAsType(source, R.id.zfb_pay_item, "field 'zfb_pay_item'", FontIconView.class);
    target.price_pay = Utils.findRequiredViewAsType(source, R.id.price_pay, "field 'price_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    view7f09020f = view;
    // All four listeners call target.onclick, which dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_click, "method 'onclick'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao_pay_cliclk, "method 'onclick'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_go, "method 'onclick'");
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipOpenActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference lets the activity be collected.
    this.target = null;

    target.headText = null;
    target.recyclerView = null;
    target.wx_pay_item = null;
    target.zfb_pay_item = null;
    target.price_pay = null;

    // Removing listeners stops the views from holding the activity through the anonymous classes.
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
  }
}
