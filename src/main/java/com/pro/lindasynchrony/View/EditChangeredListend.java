/*
 * Adapts TextWatcher to a one-method callback. The before and during hooks do nothing, and
 * editeOver runs after every change, including one made in code with setText.
 */
package com.pro.lindasynchrony.View;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化监听，每次改变后回调editeOver()
 */
public class EditChangeredListend implements TextWatcher {

    public interface EditeCallBack {
        void editeOver();
    }

    private EditeCallBack editeCallBack;

    public EditChangeredListend(EditeCallBack editeCallBack) {
        this.editeCallBack = editeCallBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        editeCallBack.editeOver();
    }
}
