/*
 * Callbacks a presenter may call on its screen: show and hide progress, show a message, and check
 * the network.
 */
package com.pro.lindasynchrony.Presenter;

import android.content.Context;

/**
 * What every screen offers its presenter. BaseActivity and BaseFragment implement it.
 */
public interface IView {

    void dismissProgress();

    void showProgress();

    void showMessage(String message);

    boolean hasNetwork(Context context);
}
