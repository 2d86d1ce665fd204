/*
 * Hands WXPayEntryActivity WeChat pay answers by calling onResp directly. For the success case a
 * VIP screen and a book purchase screen are open and the order is already marked paid on the
 * server. All three screens must then finish, and the My tab's member label must reload to show a
 * VIP date. A cancel or an error answer must show its own toast and close only the result screen.
 */
package com.pro.lindasynchrony.wxapi;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The WeChat pay result screen. */
public class WXPayEntryJobsTest extends AppTestBase {

    @Test
    public void successClosesThePayScreensAndTheMyTabReloadsTheUser() {
        String phone = "13800000331";
        logIn(phone);
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        TextView member = main.findViewById(R.id.member_class);
        // The label is read before paying so the last assert can show that the user did not start
        // as VIP.
        String before = member.getText().toString();
        VipOpenActivity vip = open(VipOpenActivity.class);
        waitFor("the products", () -> ((RecyclerView) vip.findViewById(R.id.recyclerView)).getAdapter() != null);
        vip.findViewById(R.id.pay_go).performClick();
        // The VIP order must exist before it can be marked paid below.
        waitFor("the order", () -> server.latestOrderNo(phone) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), buyOneActivity.class);
        intent.putExtra("book_id", "115");
        buyOneActivity buy = open(buyOneActivity.class, intent);
        server.markPaid(server.latestOrderNo(phone)); // what WeChat would have done

        WXPayEntryActivity result = answer(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
        assertTrue(buy.isFinishing());
        assertTrue(result.isFinishing());
        waitFor("the VIP date on the My tab", () -> member.getText().toString().startsWith("VIP会员至 "));
        assertFalse(before.startsWith("VIP会员至"));
    }

    @Test
    public void cancelAndErrorShowTheirTexts() {
        VipOpenActivity vip = open(VipOpenActivity.class);
        // PayResp error codes: 0 is success, -2 is user cancel and -1 is a general error, matching
        // the texts asserted after each call.
        assertTrue(answer(-2).isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(-1).isFinishing());
        assertEquals("支付错误", ShadowToast.getTextOfLatestToast());
        // Neither failed answer closes the VIP screen, unlike success.
        assertFalse(vip.isFinishing());
    }

    /** Opens the result screen as WeChat does and hands it WeChat's pay answer. */
    private WXPayEntryActivity answer(int errCode) {
        WXPayEntryActivity result = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        result.onResp(resp);
        // Lets work that onResp posted run before the caller checks toasts and finishing.
        settle(0);
        return result;
    }
}
