package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

/**
 * Tool screen opened from the home floating menu. Its "type" extra is the menu position; the only
 * tool is 翻译 (type "0").
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.headText)).setText("翻译");
        findViewById(R.id.returnBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    @Override
    public BasePresenter binPresenter() {
        return null;
    }
}
