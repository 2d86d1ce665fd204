/*
 * Supplies the status views for Gloading: only the loading state gets a view with an animated
 * star, and every other state gets a blank layout. Each branch reuses convertView when it is
 * already the right kind of view, so switching between states builds a new view while repeating
 * one does not.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.billy.android.loading.Gloading;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.LVFinePoiStar;

/**
 * 加载动画自定义
 */
public class GlobalAdapter implements Gloading.Adapter {


    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        // 只有加载中状态显示动画，其余状态显示空布局
        if (status != Gloading.STATUS_LOADING) {
            GlobalLoadingStatusView1 loadingStatusView = null;
            if (convertView != null && convertView instanceof GlobalLoadingStatusView1)
                loadingStatusView = (GlobalLoadingStatusView1) convertView;
            if (loadingStatusView == null)
                loadingStatusView = new GlobalLoadingStatusView1(holder.getContext(), holder.getRetryTask());

            return loadingStatusView;
        } else {
            GlobalLoadingStatusView loadingStatusView = null;
            if (convertView != null && convertView instanceof GlobalLoadingStatusView)
                loadingStatusView = (GlobalLoadingStatusView) convertView;
            if (loadingStatusView == null)
                loadingStatusView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
            // Also called on a reused view, so the animation restarts on each loading update.
            loadingStatusView.setStatus(status);
            return loadingStatusView;
        }

    }


    class GlobalLoadingStatusView extends RelativeLayout {

        private final LVFinePoiStar lvFinePoiStar;

        /**
         * Inflates view_special_loading into itself and keeps the star view for starting and
         * stopping the animation.
         */
        public GlobalLoadingStatusView(Context context, Runnable retryTask) {
            super(context);
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xCCCCCCCC);
            LayoutInflater mInflater = LayoutInflater.from(context);
            mInflater.inflate(R.layout.view_special_loading, this, true);
            lvFinePoiStar = findViewById(R.id.loading_anim);
            // The star's outline and circle both use the app's main color.
            lvFinePoiStar.setViewColor(getResources().getColor(R.color.main));
            lvFinePoiStar.setCircleColor(getResources().getColor(R.color.main));
            lvFinePoiStar.setDrawPath(true);
        }

        @Override
        protected void onDetachedFromWindow() {
            // Stopping the animation when the view leaves the window keeps it from running unseen.
            super.onDetachedFromWindow();
            lvFinePoiStar.stopAnim();
        }

        public void setStatus(int status) {
            lvFinePoiStar.startAnim(2000);
        }


    }

    /**
     * Holds nothing, so every state other than loading shows an empty area.
     */
    class GlobalLoadingStatusView1 extends RelativeLayout {

        public GlobalLoadingStatusView1(Context context, Runnable retryTask) {
            super(context);

        }


    }


}
