// Stand-in for the guide library's GuideCustomViews, which no registry serves: only what this app calls.
package com.click.guide.guide_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.click.guide.guide_lib.interfaces.CallBack;

/**
 * Full-screen swipeable guide: one image per page and a row of dots at the bottom (the selected
 * dot image for the current page, the unselected one for the others).
 */
public class GuideCustomViews extends FrameLayout {
    private LinearLayout dotsLayout;
    private Bitmap selectedDot;
    private Bitmap unselectedDot;

    public GuideCustomViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param pageImages drawable ids of the pages
     * @param points     {selected dot, unselected dot} image ids
     */
    public void setData(final int[] pageImages, int[] points, final CallBack callBack) {
        selectedDot = BitmapFactory.decodeResource(getResources(), points[0]);
        unselectedDot = BitmapFactory.decodeResource(getResources(), points[1]);

        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(pageImages[position]);
                if (position == pageImages.length - 1) {
                    page.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onClickLastListener();
                        }
                    });
                }
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        int gap = Math.round(5 * density);
        dotsLayout = new LinearLayout(getContext());
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < pageImages.length; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            dotsLayout.addView(dot, params);
        }
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = Math.round(30 * density);
        addView(dotsLayout, dotsParams);
        selectDot(0);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                callBack.callSlidingPosition(position);
                if (position == pageImages.length - 1) {
                    callBack.callSlidingLast();
                }
            }
        });
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ((ImageView) dotsLayout.getChildAt(i)).setImageBitmap(i == position ? selectedDot : unselectedDot);
        }
    }

    /** Frees the dot images; call when the guide is done with (e.g. in onDestroy). */
    public void clear() {
        if (dotsLayout != null) {
            for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                ((ImageView) dotsLayout.getChildAt(i)).setImageBitmap(null);
            }
        }
        if (selectedDot != null) {
            selectedDot.recycle();
            selectedDot = null;
        }
        if (unselectedDot != null) {
            unselectedDot.recycle();
            unselectedDot = null;
        }
    }
}
