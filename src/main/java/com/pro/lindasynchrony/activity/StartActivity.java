/*
 * Shows a swipeable guide of four images on first launch and a one-second splash image on later
 * launches, then opens MainActivity. A boolean "isOpenStart" in shared preferences decides which:
 * init reads it, and only a click on the last guide page writes it as true before moving on. The
 * GuideCustomViews widget reports slides and clicks through the CallBack methods, and of these
 * only onClickLastListener changes state.
 */
package com.pro.lindasynchrony.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.click.guide.guide_lib.GuideCustomViews;
import com.click.guide.guide_lib.interfaces.CallBack;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

public class StartActivity extends BaseActivity implements CallBack  {
    @BindView(R.id.guide_CustomView)
    GuideCustomViews guide_CustomView;
    @BindView(R.id.startImage)
    ImageView startImage;
    //1.设置引导页背景图
    private final int[] mPageImages = {R.drawable.imageone, R.drawable.imagetwo, R.drawable.imagethree, R.drawable.imagefours};
    //1.设置引导页点点样式
    private final int[] mGuidePoint = {R.mipmap.icon_guide_point_select, R.mipmap.icon_guide_point_unselect};

    @Override
    protected int getLayoutId() {
        // These window calls run here, before the layout id is returned, because
        // requestWindowFeature only takes effect before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏并去除标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.start_layout;
    }

    @Override
    protected void init() {
        Button button = new Button(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(params);
        button.setText("Login");
        // The guide is always shown and filled first; when the flag is already true, goMainMethod
        // then hides it in favour of the splash image.
        guide_CustomView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(guide_CustomView, View.VISIBLE);
        startImage.setVisibility(View.GONE);
        //2.填充数据
        guide_CustomView.setData(mPageImages, mGuidePoint, this);//代理
        boolean isOpenStart = SharePreferencefHelper.getBooleanData(StartActivity.this, "isOpenStart", false);
        if (isOpenStart) {
            goMainMethod();
        }
    }

    /**
     * 滑动位置
     */
    @Override
    public void callSlidingPosition(int position) {
        Log.e("callSlidingPosition","滑动位置 callSlidingPosition "+position);
    }

    /**
     * This screen uses no presenter, so none is bound.
     */
    @Override
    public BasePresenter binPresenter() {
        return null;
    }

    /**
     * 滑动到最后一个时
     */
    @Override
    public void callSlidingLast() {
        Log.e("callSlidingLast","滑动到最后一个callSlidingLast");

    }

    /**
     * 点击最后一个
     */
    @Override
    public void onClickLastListener() {
        Log.e("callSlidingLast","点击最后一个view");
        // Setting the flag before leaving makes every later launch skip the guide.
        SharePreferencefHelper.setBooleanData(StartActivity.this,"isOpenStart",true);
        Intent intent = new Intent();
        intent.setClass(StartActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Swaps the guide for the splash image, then leaves after a one-second wait.
     */
    private void goMainMethod(){
        guide_CustomView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(guide_CustomView, View.GONE);
        startImage.setVisibility(View.VISIBLE);
        // Waiting on a worker thread keeps the UI thread free, and the navigation is posted back
        // with runOnUiThread. If the sleep is interrupted, or the splash was left or destroyed
        // meanwhile, no navigation happens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                            finish();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the field having been cleared, since the binding's unbind sets it
        // to null.
        if (guide_CustomView != null) {
            guide_CustomView.clear();
        }

    }
}
