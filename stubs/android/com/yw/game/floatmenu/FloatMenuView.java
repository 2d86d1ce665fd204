// Stand-in for FloatMenu's FloatMenuView, which no registry serves: only what this app calls.
package com.yw.game.floatmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The opened menu of a FloatLogoMenu: a vertical list with one row per FloatItem (icon on a circle
 * of the item's colour, then the title).
 */
public class FloatMenuView extends LinearLayout {

    /** Told which item was chosen, or that the menu was closed without a choice. */
    public interface OnMenuClickListener {
        void onItemClick(int position, String title);

        void dismiss();
    }

    interface OnRowClickListener {
        void onRowClick(int position, String title);
    }

    FloatMenuView(Context context, List<FloatItem> items, Drawable background, final OnRowClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackground(background);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(8 * density);
        int iconSize = Math.round(28 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        for (int i = 0; i < items.size(); i++) {
            final FloatItem item = items.get(i);
            final int position = i;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad / 2, 0, pad / 2);
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(item.icon);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(item.bgColor);
            icon.setBackground(circle);
            icon.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            row.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextColor(item.titleColor);
            title.setTextSize(14);
            title.setPadding(pad, 0, pad, 0);
            row.addView(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRowClick(position, item.title);
                }
            });
            addView(row);
        }
    }
}
