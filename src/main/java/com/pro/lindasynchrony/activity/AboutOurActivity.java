/*
 * Shows a static about screen with a fixed title, the installed app's version name read from the
 * package manager, and a return button that closes the activity. binPresenter returns null, so
 * BaseActivity skips the lifecycle hookup for this screen.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class AboutOurActivity extends BaseActivity {
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.show_Imag)
    ImageView show_Imag;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ours;
    }

    @Override
    protected void init() {
        headText.setText("关于我们");
        // getPackageInfo can throw for an unknown package name. Any exception here is swallowed
        // and tv_version keeps the layout's text. For versionName 1.2 the label reads 当前版本 V1.2.
        try {
            String pkName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            tv_version.setText("当前版本 V" + versionName);
        } catch (Exception e) {
        }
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
    public BasePresenter binPresenter() {
        return null;
    }
}
