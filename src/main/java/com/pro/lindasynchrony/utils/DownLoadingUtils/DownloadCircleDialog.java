/*
 * Builds a progress dialog entirely in code, with no layout resource: a vertical LinearLayout
 * holding a title, a horizontal ProgressBar and a right-aligned percent label. The constructor
 * builds the view tree once; callers then push values through setProgress, which updates the bar
 * and the label together so they show the same number. The dialog cannot be dismissed by back
 * press.
 */
package com.pro.lindasynchrony.utils.DownLoadingUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 资源包下载进度框：标题、横向进度条和百分比
 */
public class DownloadCircleDialog extends Dialog {

    /**
     * Kept as fields because setProgress changes them after the constructor has built the views.
     */
    private ProgressBar progressBar;
    private TextView percentText;

    public DownloadCircleDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature can no longer be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // Converts 20dp to pixels: on a screen with density 2.0 this gives 40px of padding on each
        // side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("下载中");
        title.setTextSize(16);
        layout.addView(title);

        // The horizontal style attribute makes this a determinate bar; the default ProgressBar
        // style is a spinner that does not show setProgress values.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        percentText = new TextView(context);
        percentText.setGravity(Gravity.END);
        layout.addView(percentText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    /**
     * 设置下载进度(0-100)
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label prints the value exactly as passed, so 42 becomes "42%"; the bar keeps its
        // default maximum of 100.
        percentText.setText(progress + "%");
    }
}
