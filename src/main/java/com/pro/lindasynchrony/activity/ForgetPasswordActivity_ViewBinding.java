/*
 * Binds ForgetPasswordActivity's views when constructed and releases them in unbind. Seven views
 * go into the activity's fields. Three clickable views get a debouncing listener that forwards to
 * target.onClick, and they are kept here so unbind can detach them. A missing id or a wrong view
 * type makes the lookup throw.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.EditText_Phone;

/**
 * Wires ForgetPasswordActivity's views and routes the return, code and submit clicks to its
 * onClick.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws IllegalStateException.
   */
  private ForgetPasswordActivity target;

  private View getCodeView;

  private View passwordOkForgetView;

  private View returnBtnView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The one-argument form searches the whole window, starting from the decor view, so it must be
    // called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText_Phone.class);
    target.validationCode = Utils.findRequiredViewAsType(source, R.id.validation_code, "field 'validationCode'", EditText.class);
    // get_code is both a field and a click target, so the found view is cast to TextView and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.password_eite_in = Utils.findRequiredViewAsType(source, R.id.password_eite_in, "field 'password_eite_in'", EditText_Phone.class);
    view = Utils.findRequiredView(source, R.id.password_ok_forget, "field 'passwordOkForget' and method 'onClick'");
    target.passwordOkForget = Utils.castView(view, R.id.password_ok_forget, "field 'passwordOkForget'", Button.class);
    passwordOkForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.phoneLoginIn = Utils.findRequiredViewAsType(source, R.id.phone_login_in, "field 'phoneLoginIn'", LinearLayout.class);
    // returnBtn is only clickable; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onClick'");
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are detached; the activity must not use these views
    // once unbind has run.
    target.headText = null;
    target.phoneInput = null;
    target.validationCode = null;
    target.getCode = null;
    target.password_eite_in = null;
    target.passwordOkForget = null;
    target.phoneLoginIn = null;

    // Removing each listener drops the anonymous class that holds target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    passwordOkForgetView.setOnClickListener(null);
    passwordOkForgetView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
