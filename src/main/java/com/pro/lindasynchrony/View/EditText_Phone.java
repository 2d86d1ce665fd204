/*
 * An AppCompatEditText with only the attribute constructor, so it can be inflated from layout XML
 * but adds no behaviour.
 */
package com.pro.lindasynchrony.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号、密码输入框
 */
public class EditText_Phone extends AppCompatEditText {

    public EditText_Phone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
