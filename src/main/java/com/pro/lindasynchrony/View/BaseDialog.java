/*
 * Dialog that applies the given theme and sets the given layout as its content as soon as it is
 * constructed.
 */
package com.pro.lindasynchrony.View;

import android.app.Dialog;
import android.content.Context;

/**
 * 按主题和布局创建的对话框
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        setContentView(layoutRes);
    }
}
