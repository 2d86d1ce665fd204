/*
 * Checks the VIP purchase screen against server state. Products load into a list, picking one
 * changes the price to pay, and choosing Alipay and paying leaves an order the server records as
 * unpaid, with the account's VIP end date unchanged. The second test checks that both
 * VipOpenActivity and buyOneActivity send a logged-out user to LoginActivity when pay is pressed,
 * with no toast on the book screen.
 */
package com.pro.lindasynchrony.activity.VipOpen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Entity.OrderEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;
import com.pro.lindasynchrony.utils.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Buying VIP; and that paying needs a login on both pay screens. */
public class VipOpenJobsTest extends AppTestBase {

    @Test
    public void chooseProductAndAlipayThenPayMakesAnUnpaidOrder() {
        String phone = "13800000181";
        String key = logIn(phone);
        VipOpenActivity vip = open(VipOpenActivity.class);
        RecyclerView products = vip.findViewById(R.id.recyclerView);
        waitFor("the products", () -> products.getAdapter() != null);
        settle(200);
        assertEquals(3, products.getAdapter().getItemCount());
        // Before any choice, the price to pay is the first product's, ¥30.00.
        assertEquals("¥30.00", text(vip, R.id.price_pay));
        View second = products.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("季度会员", ((TextView) second.findViewById(R.id.name)).getText().toString());
        // Choosing the second product, 季度会员, changes the price to ¥80.00.
        second.findViewById(R.id.clickItemVip).performClick();
        assertEquals("¥80.00", text(vip, R.id.price_pay));
        vip.findViewById(R.id.zhifubao_pay_cliclk).performClick();
        // Lets the pay-method click take effect so the Alipay row shows the choose string.
        settle(0);
        assertEquals(vip.getString(R.string.choose), text(vip, R.id.zfb_pay_item));
        vip.findViewById(R.id.pay_go).performClick();

        // The payment does not complete, so the latest toast is polled until it reads 支付未完成.
        waitFor("the Alipay stand-in's answer", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The first listed order of this user must have been made with alipay_app, still have
        // order_status 0 and type 1, and hold one unit of product 2.
        JSONObject order = post("/order/get_lists", "userkey", key, "type", "0")
                .getJSONObject("data").getJSONArray("lists").getJSONObject(0);
        assertEquals("alipay_app", order.getString("payment_code"));
        assertEquals("0", order.getString("order_status"));
        assertEquals("1", order.getString("type"));
        JSONObject product = order.getJSONArray("products").getJSONObject(0);
        assertEquals("2", product.getString("id"));
        assertEquals("1", product.getString("number"));
        // isHaveVip is given the account's date_end; false shows the unpaid order added no VIP
        // time.
        assertFalse(Utility.isHaveVip(post("/account/info", "userkey", key).getJSONObject("data").getString("date_end")));

        // a new WeChat order whose reply carries no payment info pays nothing
        vip.orderOk(JSON.parseObject("{\"code\":200,\"data\":{\"payment_code\":\"weixin_app\",\"paymentInfo\":\"\"}}", OrderEntity.class));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void payingNeedsALoginOnBothPayScreens() {
        // No logIn in this test, so pay on either screen must lead to LoginActivity.
        VipOpenActivity vip = open(VipOpenActivity.class);
        waitFor("the products", () -> ((RecyclerView) vip.findViewById(R.id.recyclerView)).getAdapter() != null);
        vip.findViewById(R.id.pay_go).performClick();
        started(vip, LoginActivity.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), buyOneActivity.class);
        intent.putExtra("book_id", "108");
        buyOneActivity buy = open(buyOneActivity.class, intent);
        // A price starting with ¥ shows book 108 has loaded before pay is pressed.
        waitFor("the book", () -> text(buy, R.id.price_pay).startsWith("¥"));
        buy.findViewById(R.id.pay_go).performClick();
        started(buy, LoginActivity.class);
        // After 500 ms still no toast: the login screen is the only response to pay.
        settle(500);
        assertNull(ShadowToast.getLatestToast());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
