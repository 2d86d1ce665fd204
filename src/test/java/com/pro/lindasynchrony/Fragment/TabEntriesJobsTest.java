/*
 * Covers the VIP tab, customer service and the study-material list, each reached by opening
 * MainActivity and selecting a bottom tab through tab(). The VIP test follows the product chosen
 * in the tab into the purchase screen. The study-list test checks the rows on screen, then calls
 * the presenters of the study list and the bought-books list straight away with a logged-in key,
 * and checks through the stub server that the key still works.
 */
package com.pro.lindasynchrony.Fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyBookList.buyBookListActivity;
import com.pro.lindasynchrony.activity.kfPage.kfPageActivity;
import com.pro.lindasynchrony.activity.studyList.studyListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP tab; customer service and the study-material list, both from the My tab. */
public class TabEntriesJobsTest extends AppTestBase {

    @Test
    public void vipTabListsTheProductsAndOpensVipOpeningOnTheChosenOne() {
        MainActivity main = tab(2);
        // The VIP tab's view is reached through MainFragment's child fragment manager by the
        // fragment's class-name tag.
        View vipTab = main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(VipFragment.class.getName()).getView();
        RecyclerView products = vipTab.findViewById(R.id.recyclerView);
        // The adapter is set only when the product reply arrives, so its presence marks the list
        // as loaded.
        waitFor("the products", () -> products.getAdapter() != null);
        List<String> texts = visibleTexts(products);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("月度会员", "30.00", "季度会员", "年度会员", "366天畅学全部课程")));
        // the chosen product is the one the purchase screen starts on
        products.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.clickItemVip).performClick();
        vipTab.findViewById(R.id.open_vip).performClick();
        VipOpenActivity vip = follow(main, VipOpenActivity.class);
        // The price is awaited because the purchase screen fills it in after it opens.
        waitFor("the chosen product", () -> ((TextView) vip.findViewById(R.id.price_pay)).getText().toString().equals("¥268.00"));
    }

    @Test
    public void customerServiceShowsAndCopiesTheServiceId() {
        MainActivity main = tab(3);
        main.findViewById(R.id.lxKf).performClick();
        kfPageActivity kf = follow(main, kfPageActivity.class);
        assertEquals("example_service01", ((TextView) kf.findViewById(R.id.kf_id)).getText().toString());
        kf.findViewById(R.id.copy_kf).performClick();
        ClipboardManager clipboard = (ClipboardManager) kf.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must put the same service id that is shown on the clipboard, and confirm it
        // with a toast.
        assertEquals("example_service01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功,可添加客服！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studyListOpensWithItsRows() {
        MainActivity main = tab(3);
        main.findViewById(R.id.study_zl_layout).performClick();
        studyListActivity study = follow(main, studyListActivity.class);
        // A short settle lets the list screen build its rows before they are read.
        settle(200);
        assertEquals("已经下载学习资料", ((TextView) study.findViewById(R.id.headText)).getText().toString());
        RecyclerView list = study.findViewById(R.id.recyclerView);
        // The list holds three rows, and the first one's ceshi field has the text that is checked.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("测试啦啦啦", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ceshi)).getText().toString());

        // asking this list, or the bought-books one, for its rows leaves the user logged in
        String key = logIn("13800000391");
        // The presenters are called straight away with a real key, passing the arguments each one
        // takes, so the requests go to the server outside any button.
        study.mPresenter.getBuyList(key, "", "1", "20");
        open(buyBookListActivity.class).mPresenter.getBuyList(key, "1", "20", "1");
        settle(500);
        // After both replies are handled, the key must still answer 200, showing that neither
        // request logged the user out.
        assertEquals(200, post("/account/info", "userkey", key).getIntValue("code"));
        // showMessage is the screen's way to show an error, and here it shows as a toast.
        study.showMessage("接口异常");
        assertEquals("接口异常", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens MainActivity and selects the bottom tab at index, where 2 is the VIP tab and 3 is the
     * My tab. It settles for 500 ms so the fragment switch is done.
     */
    private MainActivity tab(int index) {
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(index);
        settle(500);
        return main;
    }
}
