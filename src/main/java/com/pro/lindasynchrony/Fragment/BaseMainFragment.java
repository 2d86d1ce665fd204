/*
 * Handles back presses. In a main activity (isMainActivity true), a second press within WAIT_TIME
 * (2000 ms) finishes the activity; otherwise the time is saved and a toast is shown. TOUCH_TIME
 * starts at 0, so the first press always shows the toast. Any other fragment finishes at once.
 * Returning true consumes the press.
 */
package com.pro.lindasynchrony.Fragment;

import com.pro.lindasynchrony.utils.ToastUtil;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMainFragment extends SupportFragment {
    private static final long WAIT_TIME = 2000L;

    private long TOUCH_TIME = 0;

    @Override
    public boolean onBackPressedSupport() {
        if (isMainActivity()){
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                _mActivity.finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                ToastUtil.showAll("再点一次退出");
            }
        }else {
            _mActivity.finish();
        }
        return true;
    }

    /**
     * 判断是否是MainActivity
     */
    protected boolean isMainActivity() {
        return false;
    }
}
