/*
 * Walks one book purchase from the video player to the server. The player's buy button leads to
 * buyOneActivity, which must show the book's name, description, price and cover. Its pay button
 * must create an unpaid WeChat order holding only this book, and the book must not count as
 * bought. Last, orderOk is called directly with a parsed reply whose paymentInfo is empty, and the
 * screen must stay open.
 */
package com.pro.lindasynchrony.activity.buyOne;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Entity.OrderEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Buying one book from its video page. */
public class buyOneJobsTest extends AppTestBase {

    @Test
    public void bookShowsNamePriceAndPictureAndPayMakesAnUnpaidOrder() {
        String phone = "13800000191";
        String key = logIn(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("book_id", "111");
        intent.putExtra("book_name", "英语三年级上册（外研版）");
        VideoPlayerActivity player = open(VideoPlayerActivity.class, intent);
        // buy_book is clicked only after the price label carries the purchase prefix, which is the
        // wait's sign that the lessons have loaded.
        waitFor("the lessons", () -> text(player, R.id.price).startsWith("购买该视频："));
        player.findViewById(R.id.buy_book).performClick();
        buyOneActivity buy = follow(player, buyOneActivity.class);
        waitFor("the book", () -> text(buy, R.id.price_pay).equals("¥19.90"));
        assertEquals("英语三年级上册（外研版）", text(buy, R.id.name));
        assertEquals("英语三年级上册（外研版）同步视频课程", text(buy, R.id.desc));
        assertNotNull(((ImageView) buy.findViewById(R.id.image_view)).getDrawable());

        // WeChat is preselected; with no WeChat app the SDK takes the request and nothing is paid
        buy.findViewById(R.id.pay_go).performClick();
        // The two waits run in order: the order must exist on the server before it is read back,
        // and the SDK's log entry shows the pay request left the screen.
        waitFor("the order", () -> server.latestOrderNo(phone) != null);
        waitFor("the WeChat SDK to get the request", () -> !ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
        // Type 2 is the order type that myBuyJobsTest uses for book orders. This user has made
        // only this one order, so index 0 is it.
        JSONObject order = post("/order/get_lists", "userkey", key, "type", "2")
                .getJSONObject("data").getJSONArray("lists").getJSONObject(0);
        assertEquals("weixin_app", order.getString("payment_code"));
        assertEquals("0", order.getString("order_status"));
        assertEquals("111", order.getJSONArray("products").getJSONObject(0).getString("id"));
        // is_buy stays 0 because an unpaid order does not make the book bought.
        assertEquals("0", post("/book/get_lists_by_ids", "userkey", key, "ids", "111")
                .getJSONArray("data").getJSONObject(0).getString("is_buy"));
        assertFalse(buy.isFinishing());

        // a new WeChat order whose reply carries no payment info pays nothing
        buy.orderOk(JSON.parseObject("{\"code\":200,\"data\":{\"order_no\":\"1\",\"payment_code\":\"weixin_app\",\"paymentInfo\":\"\"}}", OrderEntity.class));
        // isFinishing stays false, so the reply with empty payment info did not close the screen.
        assertFalse(buy.isFinishing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
