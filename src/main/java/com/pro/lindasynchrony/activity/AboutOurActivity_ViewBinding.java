/*
 * Wires AboutOurActivity's annotated fields and click handler to views under a given root, and
 * undoes that wiring in unbind. The constructor fills the three view fields and routes debounced
 * clicks on returnBtn to onclick. unbind clears those same fields and the listener, and can
 * succeed only once per instance.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;

public class AboutOurActivity_ViewBinding implements Unbinder {
  private AboutOurActivity target;

  private View returnBtn;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public AboutOurActivity_ViewBinding(AboutOurActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutOurActivity_ViewBinding(final AboutOurActivity target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.show_Imag = Utils.findRequiredViewAsType(source, R.id.show_Imag, "field 'show_Imag'", ImageView.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    // returnBtn is kept only so unbind can detach the listener. The description string names the
    // member that needed the view if the lookup fails.
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    returnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutOurActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.show_Imag = null;
    target.headText = null;

    returnBtn.setOnClickListener(null);
    returnBtn = null;
  }
}
