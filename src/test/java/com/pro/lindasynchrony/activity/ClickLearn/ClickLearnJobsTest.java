/*
 * Robolectric tests of ClickLearnActivity on point-read book 201: tapping sentences, play modes,
 * page turns, the purchase gate, the chapter drawer, synced videos and leaving. Before each test,
 * recordAudio downloads and parses the book's package into content. It also installs a media-info
 * provider that appends each prepared source's English sentence to played and reports 600 ms of
 * audio. The tests then drive the screen through tap, swipe, click and elapse and compare played,
 * the caption and the page counter. pageOf turns a flat page index into a page of content, and tap
 * uses that page's sentence boxes.
 */
package com.pro.lindasynchrony.activity.ClickLearn;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Entity.ClickSdEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.DianReadOneView;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;
import com.pro.lindasynchrony.utils.DownLoadingUtils.DownLoadUtilsAll;
import com.pro.lindasynchrony.utils.DownLoadingUtils.DownloadCircleDialog;
import com.pro.lindasynchrony.utils.DownLoadingUtils.SDCardUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading point-read book 201 (chapter 1 = pages 1-2 free; chapters 2 and 3 = pages 3-6 need
 * VIP or the book bought): pages, tapping sentences, the three play modes, translation, the
 * chapter drawer, the VIP/purchase gate, synced videos and leaving. Sentence audio "plays" through
 * Robolectric's media player, each file lasting 600 ms.
 */
public class ClickLearnJobsTest extends AppTestBase {

    /**
     * Holds the English text of every sentence the player prepares, in order. openBook and some
     * tests clear it to start counting afresh.
     */
    private final List<String> played = new ArrayList<>();
    /**
     * The parsed package. tap and pageOf read page sizes and sentence boxes from it.
     */
    private ClickSdEntity content;

    @Before
    public void recordAudio() {
        Map<DataSource, String> sentences = new HashMap<>();
        // The provider is called once per data source the player is given. A source missing from
        // sentences adds null, which would make a list comparison fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(sentences.get(source));
            // MediaInfo(600, 0) gives each file a 600 ms duration and no preparation delay, so a
            // 700 ms or 1100 ms step always lets one sentence finish.
            return new ShadowMediaPlayer.MediaInfo(600, 0);
        });
        // The path is built the same way as the one the unreadable-file case uses. A lookup hits
        // only if the activity passes the player this exact path string.
        String dir = SDCardUtils.getSDCardCacheDir(RuntimeEnvironment.getApplication()) + "201/";
        putOnDevice("201");
        content = JSON.parseObject(SDCardUtils.getFileFromSD("201", RuntimeEnvironment.getApplication()), ClickSdEntity.class);
        for (ClickSdEntity.ListsBean chapter : content.getLists()) {
            for (ClickSdEntity.ListsBean.ImagesBean page : chapter.getImages()) {
                for (ClickSdEntity.ListsBean.Audios a : page.getAudios()) {
                    sentences.put(DataSource.toDataSource(dir + a.getAudio()), a.getEnglish());
                }
            }
        }
    }

    @Test
    public void tapPlaysSentenceWithCaptionInEachMode() {
        logIn("13800000201");
        ClickLearnActivity book = openBook();
        TextView caption = book.findViewById(R.id.text_fanyi);

        // One tap plays one sentence, shows its Chinese as the caption and adds a DianReadOneView
        // highlight over the page.
        tap(book, 0, 0);
        assertEquals(Arrays.asList("Hello!"), played);
        assertEquals("你好！", caption.getText().toString());
        ViewGroup highlight = book.findViewById(R.id.framelayout);
        assertTrue(highlight.getChildAt(0) instanceof DianReadOneView);

        // With translation off, the caption shows the English. In single-sentence repeat mode,
        // each 700 ms step lets the 600 ms audio end and start again: one play plus two repeats
        // gives three entries.
        click(book, R.id.fanyi_layout, "关闭翻译");
        click(book, R.id.danjuf_layout, "单句复读");
        tap(book, 0, 1);
        assertEquals("I'm Sarah.", caption.getText().toString());
        elapse(700);
        elapse(700);
        assertEquals(Arrays.asList("Hello!", "I'm Sarah.", "I'm Sarah.", "I'm Sarah."), played);

        // Back in single-read mode, even 2000 ms after the tap the sentence has played only once.
        click(book, R.id.danju_layout, "单句点读");
        click(book, R.id.fanyi_layout, "打开翻译");
        played.clear();
        tap(book, 0, 0);
        elapse(2000);
        assertEquals(Arrays.asList("Hello!"), played);
        assertEquals("你好！", caption.getText().toString());
        assertTrue(highlight.getChildCount() > 0);

        // play after a page change starts at that page's first sentence, though the last tap was a
        // later sentence of a page with more of them
        swipe(book, 1);
        tap(book, 1, 2);
        // The play button is pressed on page 2 after tapping its third sentence. Back on page 1,
        // pressing play again starts from that page's first sentence, not from the old sentence
        // index.
        book.findViewById(R.id.bofang_Image).performClick();
        swipe(book, 0);
        played.clear();
        book.findViewById(R.id.bofang_Image).performClick();
        assertEquals(Arrays.asList("Hello!"), played);

        // a sentence whose audio file cannot be read is not started (an unprepared player must not
        // be), and the player is not paused or stopped while it is idle
        ClickSdEntity.ListsBean.Audios unreadable = pageOf(0).getAudios().get(1);
        // addException makes preparing that one source throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SDCardUtils.getSDCardCacheDir(book) + "201/"
                + unreadable.getAudio()), new IOException("unreadable"));
        try {
            // The private field "player" is read by reflection. With the ASSERT behavior, any call
            // made in an invalid player state fails the test instead of passing silently.
            Field player = ClickLearnActivity.class.getDeclaredField("player");
            player.setAccessible(true);
            shadowOf((MediaPlayer) player.get(book)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        tap(book, 0, 1);
        // The caption still changes to the sentence's Chinese even though its audio cannot be
        // prepared.
        assertEquals(unreadable.getChinese(), caption.getText().toString());
        book.findViewById(R.id.bofang_Image).performClick();
    }

    @Test
    public void readThroughStopsAtGateAndPaidPagesAskForVipOrPurchase() {
        logIn("13800000202");
        ClickLearnActivity book = openBook();
        tap(book, 0, 0);
        // Six 1100 ms steps let reading run on sentence by sentence: five sentences on pages 1 and
        // 2. It stops at page 3, where the gate dialog appears.
        for (int i = 0; i < 6; i++) {
            elapse(1100);
        }
        // page 2 is still free, page 3 is not: reading stops with the question
        assertEquals(Arrays.asList("Hello!", "I'm Sarah.", "Good morning.", "Nice to meet you.", "Goodbye!"), played);
        AlertDialog gate = gate();
        assertEquals("开通会员", gate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("单独购买", gate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The purchase button starts buyOneActivity for book "201" and finishes the reader.
        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("201", started(book, buyOneActivity.class).getStringExtra("book_id"));
        assertTrue(book.isFinishing());

        // the chapter drawer: each row names its first page and its badge; any jump needs VIP or purchase
        book = openBook();
        book.findViewById(R.id.mulu_click).performClick();
        // The drawer rows are read after it has had 500 ms to open.
        elapse(500);
        RecyclerView chapters = book.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Unit 1 Hello", "打招呼", "第1页", "免费"), visibleTexts(row(chapters, 0)));
        assertEquals(Arrays.asList("Unit 3 Look at me", "身体部位", "第5页", "VIP"), visibleTexts(row(chapters, 2)));
        // Even the drawer's jump to chapter 3 (page 5) raises the gate, and its VIP button starts
        // VipOpenActivity and finishes the reader.
        row(chapters, 2).performClick();
        gate().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        started(book, VipOpenActivity.class);
        assertTrue(book.isFinishing());
    }

    @Test
    public void gateLetsPaidPagesThroughForPurchaseOrVipOnly() {
        // no user stored: even so the free pages turn, the paid ones ask
        ClickLearnActivity book = openBook();
        // Swiping to index 1 shows "2/6" with no dialog. Index 2 raises the gate, and cancelling
        // it leaves the counter on "2/6".
        swipe(book, 1);
        assertEquals("2/6", pageNumber(book));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        swipe(book, 2);
        gate().cancel();
        assertEquals("2/6", pageNumber(book));

        // the book bought: the server's is_buy opens every page and the drawer
        String key = logIn("13800000203");
        // Orders book 201 (type "2") and marks the order paid. After reopening, settle(500) lets
        // the book's state load, so the swipe to page 4 and the drawer jump to page 5 both go
        // through without a dialog.
        post("/order/add", "userkey", key, "products", "[{\"id\":\"201\",\"number\":\"1\"}]", "payment_code", "alipay_app", "type", "2");
        assertTrue(server.markPaid(server.latestOrderNo("13800000203")));
        book = openBook();
        settle(500);
        swipe(book, 3);
        assertEquals("4/6", pageNumber(book));
        book.findViewById(R.id.mulu_click).performClick();
        row(book.findViewById(R.id.recyclerView), 2).performClick();
        settle(500);
        assertEquals("5/6", pageNumber(book));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // VIP granted: reading through goes on page by page to the end of the book, then stops
        key = logIn("13800000204");
        // Orders product "1" with type "1" and marks it paid. The user then logs in again before
        // the book is opened.
        post("/order/add", "userkey", key, "products", "[{\"id\":\"1\",\"number\":\"1\"}]", "payment_code", "alipay_app", "type", "1");
        assertTrue(server.markPaid(server.latestOrderNo("13800000204")));
        logIn("13800000204");
        book = openBook();
        swipe(book, 3);
        // Starting from page 4's second sentence, eight 1100 ms steps play the remaining five
        // sentences through page 6. Reading then stops there with the counter at "6/6".
        tap(book, 3, 1);
        for (int i = 0; i < 8; i++) {
            elapse(1100);
        }
        assertEquals(Arrays.asList("OK!", "Look at me.", "This is my face.", "Close your eyes.", "Touch your nose."), played);
        assertEquals("6/6", pageNumber(book));
    }

    @Test
    public void syncedVideosOpenTheVideoScreenAndLeavingAsksFirst() {
        logIn("13800000205");
        ClickLearnActivity book = openBook();
        // The menu item is found by its text. The first child of its menu's parent is tapped
        // before the item's own row, and only then does the synced-video list fill.
        TextView item = findText(book.getWindow().getDecorView(), "同步视频");
        ViewGroup menu = (ViewGroup) item.getParent().getParent();
        ((ViewGroup) menu.getParent()).getChildAt(0).performClick();
        ((View) item.getParent()).performClick();
        RecyclerView videos = book.findViewById(R.id.recyclerView_tb);
        waitFor("the synced videos", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, videos.getVisibility());
        // The first video row starts VideoPlayerActivity for book "109", and the book_name extra
        // is one of the texts the row shows.
        View first = row(videos, 0);
        first.performClick();
        Intent video = started(book, VideoPlayerActivity.class);
        assertEquals("109", video.getStringExtra("book_id"));
        assertTrue(visibleTexts(first).contains(video.getStringExtra("book_name")));

        // Back press and the return button both open the leave dialog. Its negative button keeps
        // the reader open; its positive button finishes it.
        book.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(leave.getWindow().getDecorView()).contains("确定退出学习吗？"));
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(book.isFinishing());
        book.findViewById(R.id.return_oo).performClick();
        leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("休息一下", leave.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(book.isFinishing());
    }

    /**
     * Downloads and unzips the package with the app's own downloader, as the list screen does; the
     * device is left without a session.
     */
    public static void putOnDevice(String bookId) {
        // A plain Activity hosts the downloader's progress dialog. A throwaway account is logged
        // in only to get a key for fetching click_book_url.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = post("/course/down_click_book", "userkey", logIn("13800000299"), "book_id", bookId)
                .getJSONObject("data").getString("click_book_url");
        // A one-element array lets the anonymous callback set the flag, since a captured local
        // must stay effectively final.
        boolean[] done = {false};
        DownLoadUtilsAll.getSingleton().downloadZip("", new DownloadCircleDialog(host), host, url, new DownLoadUtilsAll.jyCLoadingInterface() {
            @Override
            public void xizOk() {
            }

            @Override
            public void jyCLoadingOk() {
                done[0] = true;
            }
        });
        waitFor("the package on the device", () -> done[0]);
        // Token and usersMsg are then set to empty strings. The first part of
        // gateLetsPaidPagesThroughForPurchaseOrVipOnly depends on this, since it opens the book
        // before any logIn.
        com.pro.lindasynchrony.utils.SharePreferencefHelper.setStringData(host, "token", "");
        com.pro.lindasynchrony.utils.SharePreferencefHelper.setStringData(host, "usersMsg", "");
    }

    private ClickLearnActivity openBook() {
        // played is cleared so each test counts only sentences from this opening. The wait for
        // "1/6" means the first page is shown before any tap.
        played.clear();
        ClickLearnActivity book = open(ClickLearnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClickLearnActivity.class).putExtra("book_id", "201"));
        waitFor("the first page", () -> pageNumber(book).equals("1/6"));
        return book;
    }

    /** Taps the middle of the sentence's area on the page. */
    private void tap(ClickLearnActivity book, int page, int sentence) {
        // Child 0 of a ViewPager2 is its internal RecyclerView. The page's view holder exists only
        // while that page is laid out, so callers swipe to a page before tapping it.
        RecyclerView pages = (RecyclerView) ((ViewPager2) book.findViewById(R.id.viewpage)).getChildAt(0);
        ViewGroup frame = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.layout_frame);
        View area = frame.getChildAt(0);
        ClickSdEntity.ListsBean.ImagesBean image = pageOf(page);
        ClickSdEntity.ListsBean.Audios a = image.getAudios().get(sentence);
        // Sentence boxes are in image pixels and are scaled to the area's size. For example, left
        // 100 and right 300 on a 1000-pixel-wide image in a 500-wide area give x = 200 * 500 /
        // 1000 = 100.
        float x = (a.getLeft() + a.getRight()) / 2f * area.getWidth() / image.getWidth();
        float y = (a.getTop() + a.getBottom()) / 2f * area.getHeight() / image.getHeight();
        long now = SystemClock.uptimeMillis();
        // The down and up events share one time and position, so the page sees a tap, not a drag.
        // idleMainLooper then runs whatever the tap posted.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private ClickSdEntity.ListsBean.ImagesBean pageOf(int index) {
        for (ClickSdEntity.ListsBean chapter : content.getLists()) {
            // The flat index is reduced by each chapter's page count. With two pages in chapter 1,
            // index 3 becomes index 1 of chapter 2, which is page 4. An index past the last
            // chapter throws.
            if (index < chapter.getImages().size()) {
                return chapter.getImages().get(index);
            }
            index -= chapter.getImages().size();
        }
        throw new AssertionError("no page " + index);
    }

    private static void swipe(ClickLearnActivity book, int page) {
        ((ViewPager2) book.findViewById(R.id.viewpage)).setCurrentItem(page);
        // The full second lets the page change settle before the counter or the gate is checked.
        elapse(1000);
    }

    private static void click(ClickLearnActivity book, int id, String toast) {
        book.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // The check compares only the second visible text of the latest toast's view, so that view
        // must show at least two texts.
        assertEquals(Arrays.asList(toast), visibleTexts(ShadowToast.getLatestToast().getView()).subList(1, 2));
    }

    private static AlertDialog gate() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing AlertDialog carrying the trial-ended message; only
        // then is it returned for its buttons.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("试用结束，完整章节需要开通会员或者单独购买该课本方可享用"));
        return (AlertDialog) dialog;
    }

    private static String pageNumber(ClickLearnActivity book) {
        return ((TextView) book.findViewById(R.id.page_number)).getText().toString();
    }

    private static void elapse(long millis) {
        // Advancing the main looper by the given time is what fires the player's completion after
        // each 600 ms file.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static View row(RecyclerView rows, int i) {
        // The list is measured and laid out at exactly 480 by 2000 so the row's view holder exists
        // before it is fetched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }
}
