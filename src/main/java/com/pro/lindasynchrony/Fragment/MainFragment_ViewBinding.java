/*
 * Connects MainFragment's bottom_navigation_bar field to the required view with id
 * bottom_navigation_bar inside the given root view. unbind clears the field. Calling unbind a
 * second time throws because target is already null.
 */
package com.pro.lindasynchrony.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.bottom_navigation_bar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottom_navigation_bar'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a later unbind call hits the exception above.
    this.target = null;

    target.bottom_navigation_bar = null;
  }
}
