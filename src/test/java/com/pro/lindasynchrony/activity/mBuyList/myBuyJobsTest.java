/*
 * Checks the order list reached from the My tab against orders placed straight through the server
 * API by order(). Orders are made, and one is marked paid, before any screen opens, so the list
 * loads them as the server holds them. Each row's pay button is checked for its label and for what
 * tapping it starts. Unpaid orders must reopen the VIP or book purchase screen with their stored
 * payment method chosen. Switching the method there must change the order on the server before
 * paying.
 */
package com.pro.lindasynchrony.activity.mBuyList;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Entity.OrderEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders from the My tab (all, and books only), and paying an unpaid one again
 * with the method it was made with, or another one.
 */
public class myBuyJobsTest extends AppTestBase {

    @Test
    public void ordersListedForAllAndForBooks() {
        String key = logIn("13800000211");
        order(key, "1", "2", "alipay_app");
        order(key, "2", "112", "weixin_app");
        // Type 1 with product 2 is the VIP order and type 2 with book 112 the book order.
        // latestOrderNo gives the book order, made second, so only it is paid.
        server.markPaid(server.latestOrderNo("13800000211"));
        MainActivity main = myTab();
        main.findViewById(R.id.mybuy).performClick();
        myBuyActivity all = follow(main, myBuyActivity.class);
        assertEquals("我的订单", text(all, R.id.headText));
        // Row 0 holds the book order, made second, and row 1 the VIP order, so the list shows the
        // newest order first.
        assertEquals(2, rows(all));
        assertEquals("英语三年级下册（外研版）", text(row(all, 0), R.id.name));
        assertEquals("已支付", text(row(all, 0), R.id.click_pay_go));
        assertEquals("季度会员", text(row(all, 1), R.id.name));
        assertEquals("￥80.00", text(row(all, 1), R.id.price));
        assertEquals("去支付", text(row(all, 1), R.id.click_pay_go));
        // the book's row bound again for the VIP order drops the book's play count and picture
        View rebound = rebind(all.findViewById(R.id.recyclerView), 0, 1, R.id.image_content_im);
        // bofang is hidden and the picture comes from R.drawable.vip, so binding a VIP order
        // resets what the book row had set instead of keeping it.
        assertEquals(View.GONE, rebound.findViewById(R.id.bofang).getVisibility());
        assertEquals(R.drawable.vip, shadowOf(((ImageView) rebound.findViewById(R.id.image_content_im)).getDrawable()).getCreatedFromResId());

        settle(0); // ButterKnife takes one click per frame
        main.findViewById(R.id.buy_book_list_click).performClick();
        myBuyActivity books = follow(main, myBuyActivity.class);
        assertEquals("已购课本", text(books, R.id.headText));
        // The books view lists only the book order, so the VIP order seen in row 1 above is
        // filtered out.
        assertEquals(1, rows(books));
        assertEquals("英语三年级下册（外研版）", text(row(books, 0), R.id.name));
    }

    /**
     * An unpaid Alipay VIP order, tapped in the list, reopens VipOpenActivity with Alipay chosen.
     * Choosing WeChat there must update the order's payment_code on the server. Paying then
     * reaches the WeChat SDK, yet the order stays unpaid.
     */
    @Test
    public void unpaidVipOrderResumesWithItsMethodAndSwitchingChangesItOnTheServer() {
        String key = logIn("13800000212");
        order(key, "1", "2", "alipay_app");
        myBuyActivity orders = follow(myTab().findViewById(R.id.mybuy), myBuyActivity.class);
        assertEquals(1, rows(orders));
        row(orders, 0).findViewById(R.id.click_pay_go).performClick();
        VipOpenActivity vip = follow(orders, VipOpenActivity.class);
        waitFor("the product", () -> text(vip, R.id.price_pay).equals("¥80.00"));
        // zfb_pay_item showing the choose string means Alipay, the method the order was made with,
        // is the chosen one.
        assertEquals(vip.getString(R.string.choose), text(vip, R.id.zfb_pay_item));

        vip.findViewById(R.id.wx_pay_click).performClick();
        // paymentCode reads the only unpaid order here, and the wait holds until the server stores
        // weixin_app for it.
        waitFor("the switch", () -> paymentCode(key).equals("weixin_app"));
        assertEquals(vip.getString(R.string.choose), text(vip, R.id.wx_pay_item));
        // Time passes after the switch click so that pay_go is not taken as a second click in the
        // same frame (see the ButterKnife note above).
        settle(300);
        vip.findViewById(R.id.pay_go).performClick();
        waitFor("the WeChat SDK to get the request", () -> !ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
        // Type 0 lists orders of every kind (paymentCode finds a book order with it in the next
        // test). order_status 0 shows the VIP order is still unpaid.
        assertEquals("0", post("/order/get_lists", "userkey", key, "type", "0").getJSONObject("data")
                .getJSONArray("lists").getJSONObject(0).getString("order_status"));
    }

    /**
     * The book 113 order is unpaid and made with WeChat; the book 114 order is paid and made with
     * Alipay. Tapping the paid row must start nothing. Tapping the unpaid row must start
     * buyOneActivity for book 113, where switching to Alipay updates the server and paying ends in
     * the not-finished toast.
     */
    @Test
    public void bookOrderResumesWithWeChatPaysWithTheSwitchedMethodAndPaidOrdersOfferNothing() {
        String key = logIn("13800000213");
        order(key, "2", "113", "weixin_app");
        order(key, "2", "114", "alipay_app");
        // The 114 order, made last, is the one marked paid, so 113 stays unpaid.
        server.markPaid(server.latestOrderNo("13800000213"));
        myBuyActivity orders = follow(myTab().findViewById(R.id.buy_book_list_click), myBuyActivity.class);
        // Newest first, so row 0 is the paid 114 order and row 1 the unpaid 113 order.
        row(orders, 0).findViewById(R.id.click_pay_go).performClick(); // paid: starts nothing
        row(orders, 1).findViewById(R.id.click_pay_go).performClick();
        // The launched intent is checked for the unpaid order's book and then reused to open the
        // purchase screen.
        Intent resume = started(orders, buyOneActivity.class);
        assertEquals("113", resume.getStringExtra("book_id"));
        buyOneActivity buy = open(buyOneActivity.class, resume);
        waitFor("the book", () -> text(buy, R.id.price_pay).startsWith("¥"));
        assertEquals(buy.getString(R.string.choose), text(buy, R.id.wx_pay_item));
        buy.findViewById(R.id.zhifubao_pay_cliclk).performClick();
        // The 113 order is now the only unpaid one, so paymentCode reads exactly it.
        waitFor("the switch", () -> paymentCode(key).equals("alipay_app"));
        settle(300);
        buy.findViewById(R.id.pay_go).performClick();
        // The expected toast text is the memo that PayTask.payV2 returns, so the Alipay path ran
        // through to its answer.
        waitFor("the Alipay stand-in's answer", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat payment info that came back empty pays nothing on the tap
        buy.orderPay(JSON.parseObject("{\"code\":200,\"data\":{\"payment_code\":\"weixin_app\",\"paymentInfo\":\"\"}}", OrderEntity.class));
        buy.findViewById(R.id.pay_go).performClick();
        // With the empty WeChat info the tap leaves the screen open.
        assertFalse(buy.isFinishing());
    }

    /** Makes an order as another device of the user would. */
    private static void order(String key, String type, String id, String method) {
        // products is JSON text for a one-item array of quantity 1. type, id and method go to the
        // server as given.
        post("/order/add", "userkey", key, "type", type, "payment_code", method,
                "products", "[{\"id\":\"" + id + "\",\"number\":\"1\"}]");
    }

    /** Payment method of the user's newest unpaid order, as the server holds it. */
    private static String paymentCode(String key) {
        // order_status 0 keeps only unpaid orders, and index 0 is taken as the newest. Each caller
        // has a single unpaid order at that point, so it reads that order.
        return post("/order/get_lists", "userkey", key, "type", "0", "order_status", "0").getJSONObject("data")
                .getJSONArray("lists").getJSONObject(0).getString("payment_code");
    }

    /**
     * Opens the main screen on tab index 3, the My tab, and settles so the tab's entries are in
     * place before a click.
     */
    private MainActivity myTab() {
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle(500);
        return main;
    }

    /**
     * Clicks the entry, then follows from the activity that owns the view. The cast needs the
     * view's context to be that activity.
     */
    private <T extends Activity> T follow(View entry, Class<T> cls) {
        entry.performClick();
        return follow((Activity) entry.getContext(), cls);
    }

    /**
     * Waits for the adapter, then settles so rows are laid out before counting and before row()
     * reads their holders.
     */
    private static int rows(myBuyActivity orders) {
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor("the orders", () -> list.getAdapter() != null);
        settle(200);
        return list.getAdapter().getItemCount();
    }

    /**
     * rows is called only for its waiting. findViewHolderForAdapterPosition gives null for a row
     * that is not laid out, so i must be a visible row.
     */
    private static View row(myBuyActivity orders, int i) {
        rows(orders);
        return ((RecyclerView) orders.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
