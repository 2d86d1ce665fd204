// Stand-in for FloatMenu's FloatItem, which no registry serves: only what this app calls.
package com.yw.game.floatmenu;

import android.graphics.Bitmap;

/**
 * One entry of the floating menu: its title and title colour, the colour of the circle behind its
 * icon, and the icon. The app hides the red dot, so its number is not kept.
 */
public class FloatItem {
    final String title;
    final int titleColor;
    final int bgColor;
    final Bitmap icon;

    public FloatItem(String title, int titleColor, int bgColor, Bitmap icon, String dotNum) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
    }
}
