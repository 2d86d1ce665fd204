/*
 * Binds MyFragment's views when constructed and releases them in unbind. The constructor finds
 * each view in source and stores eight of them into the fragment's fields. It also gives twelve
 * views a debouncing listener that forwards every click to target.onClick, which tells them apart
 * by the clicked view. Those twelve views are kept here so unbind can detach their listeners.
 * unbind may run only once; after it, target is null.
 */
package com.pro.lindasynchrony.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires MyFragment's views and routes its twelve clickable views to onClick. The last one is
 * looked up by the raw id that MyFragment's @OnClick lists.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can remove its listener;
   * views that are stored in the fragment but never clicked need no such field.
   */
  private View headIconView;

  private View noLoginView;

  private View settingView;

  private View studyZlLayoutView;

  private View myplayView;

  private View myfavoriteView;

  private View mybuyView;

  private View changeNjView;

  private View buyBookListClickView;

  private View lxKfView;

  private View downloadDdBookView;

  /**
   * Holds the view found by raw id in the constructor and is cleared like the others.
   */
  private View view7f09018b;

  /**
   * source must contain every id listed below. A missing one makes findRequiredView throw
   * IllegalStateException with the description string in its message, so a layout mismatch fails
   * at once.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The same view object becomes the headIcon field, cast to CircleImageView, and also a click
    // target; castView throws if the layout holds a view of another type.
    view = Utils.findRequiredView(source, R.id.headIcon, "field 'headIcon' and method 'onClick'");
    target.headIcon = Utils.castView(view, R.id.headIcon, "field 'headIcon'", CircleImageView.class);
    headIconView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been handled, so a double tap does not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are only stored in fields and get no listener.
    target.shi_ming_show = Utils.findRequiredViewAsType(source, R.id.shi_ming_show, "field 'shi_ming_show'", TextView.class);
    target.change_this_class = Utils.findRequiredViewAsType(source, R.id.change_this_class, "field 'change_this_class'", TextView.class);
    target.member_class = Utils.findRequiredViewAsType(source, R.id.member_class, "field 'member_class'", TextView.class);
    target.userMsglayout = Utils.findRequiredViewAsType(source, R.id.userMsglayout, "field 'userMsglayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.no_login, "field 'no_login' and method 'onClick'");
    target.no_login = Utils.castView(view, R.id.no_login, "field 'no_login'", RelativeLayout.class);
    noLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.openVip = Utils.findRequiredViewAsType(source, R.id.openVip, "field 'openVip'", RelativeLayout.class);
    target.vip_image = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vip_image'", ImageView.class);
    // From here on the views are clickable only: the description names no field, and nothing is
    // written to target.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_zl_layout, "method 'onClick'");
    studyZlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myplay, "method 'onClick'");
    myplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfavorite, "method 'onClick'");
    myfavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mybuy, "method 'onClick'");
    mybuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_nj, "method 'onClick'");
    changeNjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_book_list_click, "method 'onClick'");
    buyBookListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxKf, "method 'onClick'");
    lxKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_dd_book, "method 'onClick'");
    downloadDdBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looked up by number rather than by an R.id constant; if the layout lacks that id, the lookup
    // throws like the others.
    view = Utils.findRequiredView(source, 2131296651, "method 'onClick'");
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of running twice.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment must not touch these views again.
    target.headIcon = null;
    target.shi_ming_show = null;
    target.change_this_class = null;
    target.member_class = null;
    target.userMsglayout = null;
    target.no_login = null;
    target.openVip = null;
    target.vip_image = null;

    // Detaching each listener drops the anonymous class that holds target, so the views no longer
    // reach the fragment.
    headIconView.setOnClickListener(null);
    headIconView = null;
    noLoginView.setOnClickListener(null);
    noLoginView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    studyZlLayoutView.setOnClickListener(null);
    studyZlLayoutView = null;
    myplayView.setOnClickListener(null);
    myplayView = null;
    myfavoriteView.setOnClickListener(null);
    myfavoriteView = null;
    mybuyView.setOnClickListener(null);
    mybuyView = null;
    changeNjView.setOnClickListener(null);
    changeNjView = null;
    buyBookListClickView.setOnClickListener(null);
    buyBookListClickView = null;
    lxKfView.setOnClickListener(null);
    lxKfView = null;
    downloadDdBookView.setOnClickListener(null);
    downloadDdBookView = null;
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
  }
}
