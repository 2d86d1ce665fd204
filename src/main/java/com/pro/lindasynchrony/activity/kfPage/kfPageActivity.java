/*
 * Shows KF_ID in kf_id. The copy button puts KF_ID on the system clipboard as plain text and
 * confirms with a toast. The back button finishes the screen, and no presenter or network call is
 * used.
 */
package com.pro.lindasynchrony.activity.kfPage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;
import com.pro.lindasynchrony.utils.ToastUtil;

/**
 * 联系客服: shows the customer-service id that the home banner uses and copies it.
 */
public class kfPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The text shown and the text copied both come from this one constant, so changing it changes
     * both.
     */
    private static final String KF_ID = "example_service01";

    @Override
    protected int getLayoutId() {
        return R.layout.kf_page_layout;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.headText)).setText("联系客服");
        ((TextView) findViewById(R.id.kf_id)).setText(KF_ID);
        findViewById(R.id.returnBtn).setOnClickListener(this);
        findViewById(R.id.copy_kf).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.copy_kf:
                //复制到剪切板
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // setPrimaryClip replaces whatever the clipboard held. "simple_text" is only the
                // clip's label, not its content.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("simple_text", KF_ID));
                ToastUtil.showSuccessful("复制成功,可添加客服！");
                break;
        }
    }

    @Override
    public BasePresenter binPresenter() {
        return null;
    }
}
