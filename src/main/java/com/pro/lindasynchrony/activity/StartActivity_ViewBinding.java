/*
 * Looks up StartActivity's guide widget and splash image by id and assigns them to its fields,
 * throwing if either is missing or of the wrong type.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.click.guide.guide_lib.GuideCustomViews;
import com.pro.lindasynchrony.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.guide_CustomView = Utils.findRequiredViewAsType(source, R.id.guide_CustomView, "field 'guide_CustomView'", GuideCustomViews.class);
    target.startImage = Utils.findRequiredViewAsType(source, R.id.startImage, "field 'startImage'", ImageView.class);
  }

  /**
   * Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
   */
  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_CustomView = null;
    target.startImage = null;
  }
}
