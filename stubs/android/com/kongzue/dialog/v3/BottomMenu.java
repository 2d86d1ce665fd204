// Stand-in for Kongzue DialogV3's BottomMenu, which no registry serves: only what this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * A sheet of choices at the bottom of the screen. Tapping one closes it and tells the listener
 * the choice's text and index.
 */
public class BottomMenu extends BaseDialog {

    public static BottomMenu show(AppCompatActivity activity, String title, String[] menuTexts,
                                  final OnMenuItemClickListener listener) {
        final BottomMenu menu = new BottomMenu();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = dp(activity, 14);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.GRAY);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        box.addView(titleView);
        for (int i = 0; i < menuTexts.length; i++) {
            final String text = menuTexts[i];
            final int index = i;
            View line = new View(activity);
            line.setBackgroundColor(0xFFE5E5E5);
            box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            TextView item = new TextView(activity);
            item.setText(text);
            item.setTextColor(Color.BLACK);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.doDismiss();
                    listener.onClick(text, index);
                }
            });
            box.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // No cancel button is added under the choices, unlike DialogV3's BottomMenu, which shows
        // one; here the sheet closes only on a choice, back or a tap outside.
        menu.showDialog(activity, box, true);
        menu.dialog.setCanceledOnTouchOutside(true);
        menu.dialog.getWindow().setGravity(Gravity.BOTTOM);
        menu.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return menu;
    }
}
