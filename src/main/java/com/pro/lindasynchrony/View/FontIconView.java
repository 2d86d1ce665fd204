/*
 * A TextView that only forwards the layout-inflation constructor and changes nothing else.
 */
package com.pro.lindasynchrony.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图标文字控件，按普通文字显示
 */
public class FontIconView extends TextView {

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
