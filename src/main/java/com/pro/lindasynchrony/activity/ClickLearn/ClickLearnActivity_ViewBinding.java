/*
 * Connects ClickLearnActivity's layout to its fields and routes clicks on seven views to the
 * activity's single onclick(View) method. The one-argument constructor searches the window's decor
 * view, and the two-argument constructor does the real work against any root view. Each required
 * lookup throws if the id is absent from the hierarchy or the view has the wrong type. The
 * clickable views are remembered in private fields so that unbind can later strip their listeners
 * and null every bound field.
 */
package com.pro.lindasynchrony.activity.ClickLearn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;

public class ClickLearnActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is also how a repeated unbind is
   * detected.
   */
  private ClickLearnActivity target;

  /**
   * This and the six fields below keep each view that received a click listener, because unbind
   * needs them to remove those listeners.
   */
  private View bofangImageView;

  private View returnOoView;

  private View muluClickView;

  private View fanyiLayoutView;

  private View qsLayoutView;

  private View danjufLayoutView;

  private View danjuLayoutView;

  /**
   * The decor view is the window's top-level view, so any id in the activity's content can be
   * found from it.
   */
  public ClickLearnActivity_ViewBinding(ClickLearnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string argument of each lookup only names the field or method in the exception message
   * thrown when a view is missing or of the wrong type.
   */
  public ClickLearnActivity_ViewBinding(final ClickLearnActivity target, View source) {
    this.target = target;

    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager2.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.page_number = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'page_number'", TextView.class);
    target.text_fanyi = Utils.findRequiredViewAsType(source, R.id.text_fanyi, "field 'text_fanyi'", TextView.class);
    target.fnayi_icon = Utils.findRequiredViewAsType(source, R.id.fnayi_icon, "field 'fnayi_icon'", FontIconView.class);
    target.fanyi_txt = Utils.findRequiredViewAsType(source, R.id.fanyi_txt, "field 'fanyi_txt'", TextView.class);
    target.qs_icon = Utils.findRequiredViewAsType(source, R.id.qs_icon, "field 'qs_icon'", FontIconView.class);
    target.qs_txt = Utils.findRequiredViewAsType(source, R.id.qs_txt, "field 'qs_txt'", TextView.class);
    target.danjuf_icon = Utils.findRequiredViewAsType(source, R.id.danjuf_icon, "field 'danjuf_icon'", FontIconView.class);
    target.danjuf_txt = Utils.findRequiredViewAsType(source, R.id.danjuf_txt, "field 'danjuf_txt'", TextView.class);
    target.danju_icon = Utils.findRequiredViewAsType(source, R.id.danju_icon, "field 'danju_icon'", FontIconView.class);
    target.danju_txt = Utils.findRequiredViewAsType(source, R.id.danju_txt, "field 'danju_txt'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    View view;
    // bofang_Image is both a bound field and a click source, so it is looked up once and then cast
    // to ImageView, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bofang_Image, "field 'bofang_Image' and method 'onclick'");
    target.bofang_Image = Utils.castView(view, R.id.bofang_Image, "field 'bofang_Image'", ImageView.class);
    bofangImageView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before a previous
    // debounced click has finished being handled, so quick double taps reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.recyclerView_tb = Utils.findRequiredViewAsType(source, R.id.recyclerView_tb, "field 'recyclerView_tb'", RecyclerView.class);
    // return_oo has only a method binding and no field on the activity, so only its listener
    // holder is stored.
    view = Utils.findRequiredView(source, R.id.return_oo, "method 'onclick'");
    returnOoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mulu_click, "method 'onclick'");
    muluClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanyi_layout, "method 'onclick'");
    fanyiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qs_layout, "method 'onclick'");
    qsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danjuf_layout, "method 'onclick'");
    danjufLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danju_layout, "method 'onclick'");
    danjuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClickLearnActivity target = this.target;
    // The target is null only after a previous unbind, so unbind can succeed just once per binding
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means any later access by the activity fails immediately
    // instead of touching views from a torn-down layout.
    target.viewpage = null;
    target.drawer_layout = null;
    target.recyclerView = null;
    target.page_number = null;
    target.text_fanyi = null;
    target.fnayi_icon = null;
    target.fanyi_txt = null;
    target.qs_icon = null;
    target.qs_txt = null;
    target.danjuf_icon = null;
    target.danjuf_txt = null;
    target.danju_icon = null;
    target.danju_txt = null;
    target.framelayout = null;
    target.bofang_Image = null;
    target.recyclerView_tb = null;

    // Each anonymous listener captures the final target parameter, so clearing them stops the
    // views from keeping the activity reachable.
    bofangImageView.setOnClickListener(null);
    bofangImageView = null;
    returnOoView.setOnClickListener(null);
    returnOoView = null;
    muluClickView.setOnClickListener(null);
    muluClickView = null;
    fanyiLayoutView.setOnClickListener(null);
    fanyiLayoutView = null;
    qsLayoutView.setOnClickListener(null);
    qsLayoutView = null;
    danjufLayoutView.setOnClickListener(null);
    danjufLayoutView = null;
    danjuLayoutView.setOnClickListener(null);
    danjuLayoutView = null;
  }
}
