/*
 * Connects VideoPlayerActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's matching field, and gives the clickable views a debouncing
 * listener that forwards to target.onClick. Each click view is also kept in its own field so
 * unbind can remove its listener. unbind reverses all of this once, nulling the activity's view
 * fields and these references; a second call throws.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private VideoPlayerActivity target;

  /**
   * Each of these holds one view that was given a click listener, so unbind can detach it without
   * searching the layout again.
   */
  private View view7f09004f;

  private View view7f0901ce;

  private View view7f09020f;

  private View view7f090240;

  private View view7f09009b;

  private View view7f0901d4;

  private View view7f0901d5;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so layout and fields must stay in step.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.book_id = Utils.findRequiredViewAsType(source, R.id.book_id, "field 'book_id'", TextView.class);
    target.book_id_two = Utils.findRequiredViewAsType(source, R.id.book_id_two, "field 'book_id_two'", TextView.class);
    target.player_size = Utils.findRequiredViewAsType(source, R.id.player_size, "field 'player_size'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // Views that are both fields and click targets are found once, then cast to the field type and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.add_book_list, "field 'add_book_list' and method 'onClick'");
    target.add_book_list = Utils.castView(view, R.id.add_book_list, "field 'add_book_list'", TextView.class);
    view7f09004f = view;
    // The debouncing listener drops rapid repeat clicks, then calls onClick with the clicked view,
    // whose id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_add, "field 'ok_add' and method 'onClick'");
    target.ok_add = Utils.castView(view, R.id.ok_add, "field 'ok_add'", TextView.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sc_image = Utils.findRequiredViewAsType(source, R.id.sc_image, "field 'sc_image'", FontIconView.class);
    target.is_sc = Utils.findRequiredViewAsType(source, R.id.is_sc, "field 'is_sc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouchang_btm, "field 'shouchang_btm' and method 'onClick'");
    target.shouchang_btm = Utils.castView(view, R.id.shouchang_btm, "field 'shouchang_btm'", LinearLayout.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_video_layout = Utils.findRequiredViewAsType(source, R.id.vip_video_layout, "field 'vip_video_layout'", LinearLayout.class);
    target.no_vip_layout = Utils.findRequiredViewAsType(source, R.id.no_vip_layout, "field 'no_vip_layout'", RelativeLayout.class);
    // returnBtn, open_vip_click, open_vip and buy_book only get a listener, since the activity has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onClick'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_click, "method 'onClick'");
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onClick'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_book, "method 'onClick'");
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be freed while the activity object still exists.
    target.jz_video = null;
    target.headText = null;
    target.recyclerView = null;
    target.book_id = null;
    target.book_id_two = null;
    target.player_size = null;
    target.price = null;
    target.add_book_list = null;
    target.ok_add = null;
    target.sc_image = null;
    target.is_sc = null;
    target.shouchang_btm = null;
    target.vip_video_layout = null;
    target.no_vip_layout = null;

    // Removing each listener drops the reference to the activity held inside it.
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
