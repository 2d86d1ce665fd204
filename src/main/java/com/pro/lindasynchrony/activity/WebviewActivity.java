/*
 * Displays one web page. init reads the "title" and "url" extras, builds a WebView in code with
 * JavaScript enabled, adds it to fill web_layout and loads the URL. onDestroy detaches and
 * destroys that WebView.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

/**
 * Shows the page of the "url" extra under the "title" extra. The WebView is created in code and
 * added to web_layout.
 */
public class WebviewActivity extends BaseActivity {
    @BindView(R.id.web_layout)
    LinearLayout web_layout;
    @BindView(R.id.headText)
    TextView headText;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    protected void init() {
        headText.setText(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // MATCH_PARENT on both axes makes the page fill web_layout.
        web_layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.returnBtn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, which unbinds web_layout.
        web_layout.removeView(webView);
        // destroy comes only after removeView, because a WebView that is still attached to a
        // window should not be destroyed.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public BasePresenter binPresenter() {
        return null;
    }
}
