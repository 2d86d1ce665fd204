/*
 * Opens VideoPlayerActivity for a book id and checks the lesson list and the gate in front of each
 * lesson. A playable lesson shows the video layout with a URL ending in that lesson's file; a
 * blocked one shows the panel with the VIP and buy buttons. The tests change what the gate allows
 * by logging in, paying through the pay screens and marking orders paid on the server, reopening
 * the player each time. Play counts and favourites are checked straight against the server with
 * post.
 */
package com.pro.lindasynchrony.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A book's lessons in the video player, favouriting the playing lesson, and the
 * gate: lesson one for anyone, the others only for VIP users or buyers of the book, which an order
 * becomes only once it is marked paid.
 */
public class VideoPlayerJobsTest extends AppTestBase {

    @Test
    public void lessonsShowBadgesAndDurationsFirstPlaysOthersShowThePanelAndPlaysAreCounted() {
        // Book 101 with no login: the first lesson has the free badge and plays at once, while the
        // second has the vip badge.
        VideoPlayerActivity player = openBook("101");
        View first = row(player, 0), second = row(player, 1);
        assertEquals("第1课 Hello", text(first, R.id.kec_list_text));
        assertEquals("05:14", text(first, R.id.timer_long));
        assertEquals(View.VISIBLE, first.findViewById(R.id.free).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.vip).getVisibility());
        assertEquals("05:51", text(second, R.id.timer_long));
        assertEquals(View.VISIBLE, second.findViewById(R.id.vip).getVisibility());
        // The lesson ids used here are the book id followed by the lesson number, so the first
        // lesson of 101 plays 1011.mp4.
        assertPlays(player, "1011");
        // Read through the decor view so a view anywhere in the window is found; this 19.90 is
        // also what buyOneActivity receives below.
        assertEquals("购买该视频：¥19.90", text(player.getWindow().getDecorView(), R.id.price));

        // the play was recorded; opening the lesson again shows the count
        waitFor("the play to be counted", () -> lesson("101", 0).getIntValue("click_total") == 1);
        // Tapping the first lesson again shows the count just recorded.
        tap(player, 0);
        assertEquals("1次", text(player.getWindow().getDecorView(), R.id.player_size));
        // Without a login, lesson two is blocked; its panel holds the VIP and buy buttons clicked
        // next.
        assertBlocked(player, 1);
        player.findViewById(R.id.open_vip_click).performClick();
        started(player, VipOpenActivity.class);
        settle(0); // ButterKnife takes one click per frame
        player.findViewById(R.id.buy_book).performClick();
        Intent buy = started(player, buyOneActivity.class);
        settle(0); // ButterKnife takes clicks again once the main looper has run
        // The buy screen gets the book id and the price as a string with two decimals, matching
        // the ¥19.90 shown.
        assertEquals("101", buy.getStringExtra("book_id"));
        assertEquals("19.90", buy.getStringExtra("price"));
    }

    @Test
    public void favouriteNeedsLoginThenTheLabelTurns() {
        // Without a login the favourite button starts LoginActivity.
        VideoPlayerActivity player = openBook("102");
        player.findViewById(R.id.shouchang_btm).performClick();
        started(player, LoginActivity.class);

        String key = logIn("13800000141");
        // The player is opened again after logging in; the favourite label is read from this new
        // instance.
        player = openBook("102");
        assertEquals("未收藏", text(player.getWindow().getDecorView(), R.id.is_sc));
        player.findViewById(R.id.shouchang_btm).performClick();
        // An effectively final copy for the lambda, since player is reassigned.
        VideoPlayerActivity shown = player;
        waitFor("the label", () -> text(shown.getWindow().getDecorView(), R.id.is_sc).equals("已收藏"));
        // The user's type 1 favourites now hold the playing lesson, course id 1021.
        assertEquals("1021", post("/account/favorites", "userkey", key, "type", "1")
                .getJSONObject("data").getJSONArray("lists").getJSONObject(0).getString("course_id"));
    }

    @Test
    public void otherLessonsOpenOnlyOnceABookOrVipOrderIsMarkedPaid() {
        String phone = "13800000142";
        logIn(phone);
        VideoPlayerActivity player = openBook("103");
        assertPlays(player, "1031");
        assertBlocked(player, 1);

        // buying the book makes an order that stays unpaid: still blocked
        player.findViewById(R.id.buy_book).performClick();
        buyOneActivity buy = follow(player, buyOneActivity.class);
        // The buy screen must have loaded book 103's price before pay is pressed.
        waitFor("the book", () -> text(buy.getWindow().getDecorView(), R.id.price_pay).equals("¥19.90"));
        buy.findViewById(R.id.pay_go).performClick();
        // Pressing pay creates an order on the server; its number is polled since it appears only
        // after the request returns.
        waitFor("the order", () -> server.latestOrderNo(phone) != null);
        // A fresh player for book 103 is still blocked on lesson two while the order is unpaid.
        assertBlocked(openBook("103"), 1);

        // markPaid returns true when it marked the order; after that a reopened player plays
        // lesson two and the price label reads 已购买.
        assertTrue(server.markPaid(server.latestOrderNo(phone)));
        player = openBook("103");
        tap(player, 1);
        assertPlays(player, "1032");
        assertEquals("已购买", text(player.getWindow().getDecorView(), R.id.price));
        // The paid order is for book 103 only, so book 104 stays blocked.
        assertBlocked(openBook("104"), 1);

        // a VIP order, once paid, opens every book's lessons
        player.findViewById(R.id.open_vip).performClick();
        VipOpenActivity vip = follow(player, VipOpenActivity.class);
        waitFor("the products", () -> text(vip.getWindow().getDecorView(), R.id.price_pay).equals("¥30.00"));
        // The book order's number is kept so the new VIP order can be told apart by a changed
        // latest number.
        String bookOrder = server.latestOrderNo(phone);
        vip.findViewById(R.id.pay_go).performClick();
        waitFor("the VIP order", () -> !bookOrder.equals(server.latestOrderNo(phone)));
        // An unpaid VIP order still leaves book 104 blocked.
        assertBlocked(openBook("104"), 1);
        assertTrue(server.markPaid(server.latestOrderNo(phone)));
        // Unlike the paid book above, the paid VIP order is followed by a new login before the
        // player is reopened.
        logIn(phone);
        player = openBook("104");
        tap(player, 1);
        assertPlays(player, "1042");
    }

    /**
     * Starts the player for bookId with an empty book_url and a name built from the id, waits
     * until the lesson list has an adapter, then lets 200 ms of main-looper work run before
     * returning.
     */
    private VideoPlayerActivity openBook(String bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", "book " + bookId);
        intent.putExtra("book_url", "");
        VideoPlayerActivity player = open(VideoPlayerActivity.class, intent);
        RecyclerView list = player.findViewById(R.id.recyclerView);
        waitFor("the lessons", () -> list.getAdapter() != null);
        settle(200);
        return player;
    }

    /**
     * Clicks row i and lets 800 ms pass so the player has switched lesson or shown the panel
     * before the caller's asserts.
     */
    private static void tap(VideoPlayerActivity player, int i) {
        row(player, i).performClick();
        settle(800);
    }

    /**
     * The video layout must show and the panel be gone, and the player's current URL must end in
     * /files/video/ plus the lesson id plus .mp4.
     */
    private static void assertPlays(VideoPlayerActivity player, String lessonId) {
        assertEquals(View.VISIBLE, player.findViewById(R.id.vip_video_layout).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.no_vip_layout).getVisibility());
        JzvdStd video = player.findViewById(R.id.jz_video);
        assertTrue(video.jzDataSource.getCurrentUrl().toString().endsWith("/files/video/" + lessonId + ".mp4"));
    }

    /**
     * Taps row i and checks the opposite of assertPlays: the panel shows and the video layout is
     * gone.
     */
    private static void assertBlocked(VideoPlayerActivity player, int i) {
        tap(player, i);
        assertEquals(View.VISIBLE, player.findViewById(R.id.no_vip_layout).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.vip_video_layout).getVisibility());
    }

    /**
     * Fetches lesson i of the book from /course/get_lists as JSON, bypassing the screen.
     */
    private static JSONObject lesson(String bookId, int i) {
        return post("/course/get_lists", "book_id", bookId, "type", "1")
                .getJSONObject("data").getJSONArray("lists").getJSONObject(i);
    }

    /**
     * Lays the list out 1080 wide and 4000 tall so rows have holders, and fails with the row
     * number if position i has none.
     */
    private static View row(VideoPlayerActivity player, int i) {
        RecyclerView list = player.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
