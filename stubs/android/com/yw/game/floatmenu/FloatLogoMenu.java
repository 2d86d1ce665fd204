// Stand-in for FloatMenu's FloatLogoMenu, which no registry serves: only what this app calls.
package com.yw.game.floatmenu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A floating logo button on a circle of backMenuColor, at the right edge of the activity's content
 * (where the app always puts it). Tapping the logo opens the list of items below it; choosing an item closes
 * the list and calls onItemClick(index, title); tapping the logo while the list is open closes it
 * and calls dismiss().
 */
public class FloatLogoMenu {
    private final LinearLayout root;
    private final FloatMenuView menuView;
    private final FloatMenuView.OnMenuClickListener listener;

    private FloatLogoMenu(Builder builder, FloatMenuView.OnMenuClickListener listener) {
        this.listener = listener;
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int logoSize = Math.round(48 * density);
        int pad = Math.round(8 * density);

        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.END);
        root.setElevation(pad);

        ImageView logo = new ImageView(activity);
        logo.setImageBitmap(builder.logo);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        logo.setPadding(pad, pad, pad, pad);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(builder.backMenuColor);
        logo.setBackground(circle);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuView.getVisibility() == View.VISIBLE) {
                    menuView.setVisibility(View.GONE);
                    FloatLogoMenu.this.listener.dismiss();
                } else {
                    menuView.setVisibility(View.VISIBLE);
                }
            }
        });
        root.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));

        menuView = new FloatMenuView(activity, builder.floatItems, builder.bgDrawable,
                new FloatMenuView.OnRowClickListener() {
                    @Override
                    public void onRowClick(int position, String title) {
                        menuView.setVisibility(View.GONE);
                        FloatLogoMenu.this.listener.onItemClick(position, title);
                    }
                });
        menuView.setVisibility(View.GONE);
        root.addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        params.setMargins(pad, pad, pad, pad);
        content.addView(root, params);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }

    /** Takes the logo and its menu off the screen for good. */
    public void destoryFloat() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public static class Builder {
        private Activity activity;
        private Bitmap logo;
        private int backMenuColor;
        private Drawable bgDrawable;
        private List<FloatItem> floatItems;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder logo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder drawCicleMenuBg(boolean drawCicleMenuBg) {
            return this;
        }

        public Builder backMenuColor(int backMenuColor) {
            this.backMenuColor = backMenuColor;
            return this;
        }

        public Builder setBgDrawable(Drawable bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        public Builder setFloatItems(List<FloatItem> floatItems) {
            this.floatItems = floatItems;
            return this;
        }

        /**
         * The location is ignored here: the logo always sits at the right edge, centred
         * vertically, unlike FloatMenu, where this value picks the side the logo starts on.
         */
        public Builder defaultLocation(int defaultLocation) {
            return this;
        }

        /**
         * Ignored here, so no red dot with a number is ever drawn on an item, unlike FloatMenu,
         * which draws it when this is true.
         */
        public Builder drawRedPointNum(boolean drawRedPointNum) {
            return this;
        }

        public FloatLogoMenu showWithListener(FloatMenuView.OnMenuClickListener listener) {
            return new FloatLogoMenu(this, listener);
        }
    }
}
