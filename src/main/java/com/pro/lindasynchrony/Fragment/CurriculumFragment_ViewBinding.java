/*
 * Binds CurriculumFragment's five view fields by id from the inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which throws if the view is
 * missing or of the wrong type; the quoted field name goes into that error message. unbind nulls
 * target first, so a second call throws IllegalStateException, and then sets each field to null.
 */
package com.pro.lindasynchrony.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;

public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  @UiThread
  public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_kt, "field 'viewPager'", ViewPager.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.returnBtn, "field 'returnBtn'", FontIconView.class);
    target.no_book_layout = Utils.findRequiredViewAsType(source, R.id.no_book_layout, "field 'no_book_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumFragment target = this.target;
    // Guards against unbinding twice, which onDestroyView would otherwise do silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.headText = null;
    target.returnBtn = null;
    target.no_book_layout = null;
  }
}
