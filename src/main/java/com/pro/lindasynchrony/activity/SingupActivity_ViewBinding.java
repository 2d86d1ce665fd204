/*
 * Connects SingupActivity's annotated fields to views under a root view and routes clicks on the
 * get-code button, the submit button and the agreement image to its onClick. Each lookup uses
 * Butter Knife's required-view helpers, which throw with the quoted field description when a view
 * is missing or of the wrong type. The three clickable views are kept in fields so that unbind can
 * detach their listeners. Unbind also nulls every bound field and works only once.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.EditText_Phone;

public class SingupActivity_ViewBinding implements Unbinder {
  private SingupActivity target;

  private View signupGetCodeView;

  private View singupLoginView;

  private View chooseImageView;

  /**
   * With no root given, the search starts from the window's decor view, so the layout must already
   * be set.
   */
  public SingupActivity_ViewBinding(SingupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingupActivity_ViewBinding(final SingupActivity target, View source) {
    this.target = target;

    View view;
    target.signup_phone_input = Utils.findRequiredViewAsType(source, R.id.signup_phone_input, "field 'signup_phone_input'", EditText_Phone.class);
    target.signup_validation_code = Utils.findRequiredViewAsType(source, R.id.signup_validation_code, "field 'signup_validation_code'", EditText_Phone.class);
    target.edite_password = Utils.findRequiredViewAsType(source, R.id.edite_password, "field 'edite_password'", EditText_Phone.class);
    view = Utils.findRequiredView(source, R.id.signup_get_code, "field 'signup_get_code' and method 'onClick'");
    target.signup_get_code = Utils.castView(view, R.id.signup_get_code, "field 'signup_get_code'", TextView.class);
    signupGetCodeView = view;
    // DebouncingOnClickListener guards against rapid repeat taps before forwarding the view to the
    // activity's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // back_aihaowu gets no listener here; its click handler is set in the activity's init.
    target.back_aihaowu = Utils.findRequiredViewAsType(source, R.id.back_aihaowu, "field 'back_aihaowu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.singup_login, "field 'singup_login' and method 'onClick'");
    target.singup_login = Utils.castView(view, R.id.singup_login, "field 'singup_login'", Button.class);
    singupLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_image, "field 'choose_image' and method 'onClick'");
    target.choose_image = Utils.castView(view, R.id.choose_image, "field 'choose_image'", ImageView.class);
    chooseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SingupActivity target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signup_phone_input = null;
    target.signup_validation_code = null;
    target.edite_password = null;
    target.signup_get_code = null;
    target.back_aihaowu = null;
    target.singup_login = null;
    target.choose_image = null;

    signupGetCodeView.setOnClickListener(null);
    signupGetCodeView = null;
    singupLoginView.setOnClickListener(null);
    singupLoginView = null;
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
  }
}
