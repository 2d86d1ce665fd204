/*
 * Connects buyOneActivity to its layout. It assigns the seven displayed views to the activity's
 * fields and sends clicks on the four buttons to onclick through debouncing listeners, which drop
 * rapid repeat clicks. Each button is kept in a field so unbind can detach its listener and drop
 * every reference to the activity.
 */
package com.pro.lindasynchrony.activity.buyOne;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;

public class buyOneActivity_ViewBinding implements Unbinder {
  private buyOneActivity target;

  /**
   * Each of these four fields holds one clicked button so unbind can remove its listener.
   */
  private View view7f09020f;

  private View view7f0902f8;

  private View view7f0902fd;

  private View view7f0901e5;

  public buyOneActivity_ViewBinding(buyOneActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public buyOneActivity_ViewBinding(final buyOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, so every listed view
    // must exist in the layout.
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.wx_pay_item = Utils.findRequiredViewAsType(source, R.id.wx_pay_item, "field 'wx_pay_item'", FontIconView.class);
    target.zfb_pay_item = Utils.findRequiredViewAsType(source, R.id.zfb_pay_item, "field 'zfb_pay_item'", FontIconView.class);
    target.price_pay = Utils.findRequiredViewAsType(source, R.id.price_pay, "field 'price_pay'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    view7f09020f = view;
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
    buyOneActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners leaves no path from the views back to the activity.
    target.headText = null;
    target.wx_pay_item = null;
    target.zfb_pay_item = null;
    target.price_pay = null;
    target.name = null;
    target.desc = null;
    target.image_view = null;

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
