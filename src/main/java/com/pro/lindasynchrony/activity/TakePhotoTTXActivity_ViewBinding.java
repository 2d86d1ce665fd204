/*
 * Wires TakePhotoTTXActivity's annotated views and click handler to its layout. The constructor
 * looks up four display views and stores them in the activity's fields. It then attaches a
 * listener to each of four clickable views, and each listener forwards the click to onclick.
 * unbind reverses this once, clearing the fields and listeners so the activity's views are no
 * longer held.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TakePhotoTTXActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TakePhotoTTXActivity target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View viewReturnBtn;

  private View viewTakePhoto;

  private View viewNameClick;

  private View viewSexClick;

  public TakePhotoTTXActivity_ViewBinding(TakePhotoTTXActivity target) {
    // Without an explicit source, views are searched from the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoTTXActivity_ViewBinding(final TakePhotoTTXActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, with the quoted field or
    // method name in the message.
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    viewReturnBtn = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onclick'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameClick, "method 'onclick'");
    viewNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexClick, "method 'onclick'");
    viewSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoTTXActivity target = this.target;
    // A second unbind call throws here instead of acting on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headText = null;
    target.headIcon = null;
    target.name = null;
    target.sex = null;

    viewReturnBtn.setOnClickListener(null);
    viewReturnBtn = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewNameClick.setOnClickListener(null);
    viewNameClick = null;
    viewSexClick.setOnClickListener(null);
    viewSexClick = null;
  }
}
