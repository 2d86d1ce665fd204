/*
 * Tests the home tab end to end. Each test opens MainActivity through openHome, which waits until
 * the course grid and the banner have loaded, and then reads the screen with texts, which collects
 * only visible views with a given id. Server state is set up by posting directly, often before the
 * screen opens; changes made after it opens reach the screen only through a refresh or the
 * screen's own reload. The expected names, ids and messages must match what the stub server
 * returns.
 */
package com.pro.lindasynchrony.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Entity.bannerEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.ClickLearn.ClickLearnJobsTest;
import com.pro.lindasynchrony.activity.ClickLearnList.ClickLearnListActivity;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.activity.SearchActivity;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.activity.WebviewActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab against the stub server: banner, grids, bookrack (adding from the point-read list
 * and the video screen, removing), and the floating menu's translation with a downloaded book.
 */
public class HomeJobsTest extends AppTestBase {
    /**
     * The six recommendation names expected, in this order, for 一年级; the second test shows these
     * are also what a user with no grade gets.
     */
    private static final List<String> GRADE_1 = asList("英语一年级上册（人教版）", "英语一年级下册（人教版）",
            "英语一年级上册（外研版）", "英语一年级下册（外研版）", "语文一年级上册（人教版）", "数学一年级上册（人教版）");
    /**
     * The same list for 三年级, expected after the user's grade is changed on the server.
     */
    private static final List<String> GRADE_3 = asList("英语三年级上册（人教版）", "英语三年级下册（人教版）",
            "英语三年级上册（外研版）", "英语三年级下册（外研版）", "语文三年级上册（北师大版）", "数学三年级上册（北师大版）");

    @Test
    public void homeShowsBannerCoursesGradeRecommendationsAndPullRefreshes() {
        MainActivity main = openHome();
        Banner banner = main.findViewById(R.id.banner);
        // getRealCount counts the banner's items without the extra pages it adds for looping.
        assertEquals(2, banner.getRealCount());
        assertEquals(asList("少儿美术入门", "儿童简笔画", "少儿歌唱启蒙", "创意手工", "节奏与律动"),
                texts(main.findViewById(R.id.recyclerView_kwk), R.id.text_content));
        // Recommendations can arrive after the page is first shown, so they are waited for rather
        // than read once.
        waitFor("grade 1 recommendations", () -> texts(main.findViewById(R.id.recyclerView_tj), R.id.text_content).equals(GRADE_1));
        // Before any book is shelved cent_add_layout is visible; the end of this test checks that
        // it is gone once the rack has a book.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cent_add_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.add_top_layout).getVisibility());

        // findViewById returns the first matching row, so this taps the first course; the started
        // intent carries its book_id as a string.
        main.findViewById(R.id.recyclerView_kwk).findViewById(R.id.kwk_click).performClick();
        assertEquals("133", started(main, VideoPlayerActivity.class).getStringExtra("book_id"));

        // The user logs in, sets grade 三年级 and shelves a book on another device, then pulls to refresh.
        String key = logIn("13800000301");
        // These server changes are not visible to the open screen until it loads again.
        post("/account/change_info", "userkey", key, "grade", "三年级");
        post("/account/add_bookrack", "userkey", key, "book_id", "109");
        ((RefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("grade 3 recommendations", () -> {
            // The refresh animation runs on the looper clock, so each poll also moves the clock
            // 500ms forward; without that the refresh would not finish.
            pass(500);
            return texts(main.findViewById(R.id.recyclerView_tj), R.id.text_content).equals(GRADE_3);
        });
        // Book 109, shelved on the server, shows under this name.
        waitFor("the shelved book", () -> rack(main).equals(asList("英语三年级上册（人教版）")));
        // Hidden once the rack has a book.
        assertEquals(View.GONE, main.findViewById(R.id.cent_add_layout).getVisibility());
    }

    @Test
    public void bookrackExpandsAndCollapsesPastThreeBooks() {
        // Shelved before the screen opens, so the first load already has four books.
        String key = logIn("13800000302");
        for (String id : new String[]{"101", "102", "103", "201"}) {
            post("/account/add_bookrack", "userkey", key, "book_id", id);
        }
        MainActivity main = openHome();
        // Only three rows show while the rack is collapsed.
        waitFor("the bookrack", () -> rack(main).size() == 3);
        waitFor("一年级 recommendations for a user with no grade",
                () -> texts(main.findViewById(R.id.recyclerView_tj), R.id.text_content).equals(GRADE_1));
        // newest first; a point-read book is labelled as one
        assertEquals(asList("英语点读 三年级上册（人教版）", "英语一年级上册（外研版）", "英语一年级下册（人教版）"), rack(main));
        // get(0) is the first row, the newest one, which is book 201.
        assertEquals("点读课本", texts(main.findViewById(R.id.recyclerView_book_list), R.id.type_book).get(0));
        TextView toggle = main.findViewById(R.id.sqzk_text);
        assertEquals("展开", toggle.getText().toString());
        main.findViewById(R.id.sq_layout).performClick();
        // settle(0) runs the layout work posted by the click, so the rows have changed before they
        // are counted.
        settle(0);
        assertEquals(4, rack(main).size());
        assertEquals("收起", toggle.getText().toString());
        main.findViewById(R.id.sq_layout).performClick();
        settle(0);
        assertEquals(3, rack(main).size());
        assertEquals("展开", toggle.getText().toString());
    }

    @Test
    public void reviewVersionHidesPointReadAndRecommendations() {
        // getInternalMutablePackageInfo edits the package info the app will read, so
        // Utility.getVersion returns the new name.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "0.0.0-review";  // the version the server names as under review
        MainActivity main = open(MainActivity.class);
        // Hiding depends on a server reply, so it happens some time after the screen opens.
        waitFor("the point-read entry to hide", () -> main.findViewById(R.id.small_diandu).getVisibility() == View.GONE);
        // Waits one more second, so a late recommendations reply would have arrived and shown its
        // rows.
        settle(1000);
        // Courses still load for this version; only the recommendations stay empty.
        assertTrue(texts(main.findViewById(R.id.recyclerView_kwk), R.id.text_content).contains("少儿美术入门"));
        assertTrue(texts(main.findViewById(R.id.recyclerView_tj), R.id.text_content).isEmpty());
    }

    @Test
    public void bannerOpensItsPageOrCopiesTheServiceId() {
        MainActivity main = openHome();
        // The banner pages loop, so the page is found by its title, not by its index.
        clickBanner(main, "暑期同步课");
        Intent page = started(main, WebviewActivity.class);
        assertEquals(server.getBaseUrl() + "/files/page/ad1.html", page.getStringExtra("url"));
        WebviewActivity web = open(WebviewActivity.class, page);
        assertEquals("暑期同步课", ((TextView) web.findViewById(R.id.headText)).getText().toString());
        // The WebView is read as the first child of web_layout, where WebviewActivity places it.
        ShadowWebView webView = shadowOf((android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0));
        assertEquals(page.getStringExtra("url"), webView.getLastLoadedUrl());

        clickBanner(main, "联系客服");
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        // This banner copies the id to the clipboard and shows a toast instead of opening a page.
        assertEquals("example_service01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功,可添加客服！", ShadowToast.getTextOfLatestToast());
        // Drains every intent still queued; each must be implicit, with no component, so no screen
        // of this app may have been started.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull("no screen opens without WeChat", next.getComponent());
        }
    }

    @Test
    public void floatingMenuTranslateFindsTheSentencesOfDownloadedBooks() {
        // Book 201 must be on the device as downloaded before the screen opens, because
        // translation searches downloaded books only.
        ClickLearnJobsTest.putOnDevice("201");
        MainActivity main = openHome();
        // The menu is found through its "翻译" label: three parents above the text is the menu
        // container, whose first child is the logo.
        ViewGroup menu = (ViewGroup) findText(main.getWindow().getDecorView(), "翻译").getParent().getParent().getParent();
        View row = (View) findText(menu, "翻译").getParent();
        // The row stays hidden until the logo opens the menu.
        assertFalse(row.isShown());
        menu.getChildAt(0).performClick();  // the logo opens the menu
        row.performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        search.findViewById(R.id.search_btn).performClick();
        // Empty input stays on the page and only shows a toast.
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
        // "MORNING" finds "Good morning.", so matching ignores case; the matched side comes first,
        // so an English query shows English then Chinese and a Chinese query the reverse.
        assertEquals("Good morning. — 早上好。", translate(search, "MORNING"));
        assertEquals("它是红色的。 — It's red.", translate(search, "红色"));
        // A word found in no downloaded book gives a message instead of an empty result.
        assertTrue(translate(search, "zebra").startsWith("已下载的点读书中没有"));

        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // Switching to the second tab has to hide the floating menu.
        bar.selectTab(1);
        settle(0);
        assertEquals(View.GONE, menu.getVisibility());
    }

    private static String translate(SearchActivity search, String text) {
        ((TextView) search.findViewById(R.id.search_input)).setText(text);
        search.findViewById(R.id.search_btn).performClick();
        return ((TextView) search.findViewById(R.id.search_result)).getText().toString();
    }

    @Test
    public void addFromPointReadListAndVideoScreenShowsOnHomeBookrack() {
        logIn("13800000303");
        MainActivity main = openHome();
        main.findViewById(R.id.small_diandu).performClick();
        ClickLearnListActivity list = follow(main, ClickLearnListActivity.class);
        // The add button exists only once the list rows have loaded.
        waitFor("the point-read list", () -> list.findViewById(R.id.add_book_list_click) != null);
        // The first row's name, kept for the rack check at the end.
        String first = ((TextView) list.findViewById(R.id.book_name)).getText().toString();
        list.findViewById(R.id.add_book_list_click).performClick();
        waitFor("the row to show it is shelved",
                () -> ((TextView) list.findViewById(R.id.add_text)).getText().toString().equals("已在书架上"));
        // The confirmation appears in a dialog, the most recently shown one.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已添加书架"));

        main.findViewById(R.id.recyclerView_kwk).findViewById(R.id.kwk_click).performClick();
        VideoPlayerActivity video = follow(main, VideoPlayerActivity.class);
        TextView price = video.findViewById(R.id.price);
        // Both the price and the add button depend on the lesson reply, so both are waited for
        // together.
        waitFor("the lesson and the add button", () -> price.getText().toString().startsWith("购买该视频：")
                && video.findViewById(R.id.add_book_list).getVisibility() == View.VISIBLE);
        video.findViewById(R.id.add_book_list).performClick();
        waitFor("the added mark", () -> video.findViewById(R.id.ok_add).getVisibility() == View.VISIBLE);

        // The newest addition, the video course, is listed first.
        waitFor("both books on the home bookrack", () -> rack(main).equals(asList("少儿美术入门", first)));
    }

    @Test
    public void removeFromBookrackOnlyAfterConfirming() {
        String key = logIn("13800000304");
        post("/account/add_bookrack", "userkey", key, "book_id", "105");
        post("/account/add_bookrack", "userkey", key, "book_id", "106");
        MainActivity main = openHome();
        waitFor("the bookrack", () -> rack(main).size() == 2);

        // Taps the delete button of the first row, the newest book, 106.
        main.findViewById(R.id.recyclerView_book_list).findViewById(R.id.delet_click).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).containsAll(asList("温馨提示", "确定移除书架吗？")));
        // Cancelling has to leave both books in place, and the one-second settle gives any late
        // reload time to show otherwise.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(1000);
        assertEquals(2, rack(main).size());

        main.findViewById(R.id.recyclerView_book_list).findViewById(R.id.delet_click).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Book 106 was the first row, so 105 is the one that remains.
        waitFor("the row to go", () -> rack(main).equals(asList("英语二年级上册（人教版）")));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(tip.getWindow().getDecorView()).contains("移除成功"));
        // The server also lists a single book, so the removal reached it and did not only hide the
        // row.
        assertEquals(1, post("/account/bookrack", "userkey", key, "s_type", "0")
                .getJSONObject("data").getJSONArray("lists").size());
    }

    private MainActivity openHome() {
        MainActivity main = open(MainActivity.class);
        // Waits for both the course grid and the banner data, so tests can read either one right
        // away.
        waitFor("the home page", () -> !texts(main.findViewById(R.id.recyclerView_kwk), R.id.text_content).isEmpty()
                && main.findViewById(R.id.banner) != null && ((Banner) main.findViewById(R.id.banner)).getRealCount() > 0);
        return main;
    }

    /** Names on the home bookrack as shown. */
    private static List<String> rack(Activity main) {
        return texts(main.findViewById(R.id.recyclerView_book_list), R.id.book_name);
    }

    /** Brings the banner page with that title to the front and taps it. */
    private static void clickBanner(Activity main, String title) {
        Banner banner = main.findViewById(R.id.banner);
        // Tries at most four pages: each pass checks every page view currently laid out, then
        // moves one page on.
        for (int i = 0; i < 4; i++) {
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
            RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getViewPager2()).getChildAt(0);
            for (int j = 0; j < pages.getChildCount(); j++) {
                View page = pages.getChildAt(j);
                // Adapter positions include the extra looping pages; getRealPosition maps them
                // back to the index in the data.
                int position = banner.getAdapter().getRealPosition(pages.getChildAdapterPosition(page));
                if (((bannerEntity.DataBean) banner.getAdapter().getData(position)).getTitle().equals(title)) {
                    page.performClick();
                    settle(0);
                    return;
                }
            }
            // false skips the smooth scroll, so after settle the next pass sees the new page.
            banner.setCurrentItem(banner.getCurrentItem() + 1, false);
            settle(0);
        }
        // Reached when four passes found no page with this title.
        throw new AssertionError("no banner page " + title);
    }

    /** Shown texts of the views with that id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // A null root, such as a view not yet inflated, gives an empty list instead of failing;
        // hidden branches add nothing.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Only TextViews with the id are read; other views with that id are not read, but their
        // children are still searched.
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Lets the clock run, for the refresh animation. */
    private static void pass(long millis) {
        // idleFor moves the looper clock forward and runs whatever falls due, while the idle in
        // waitFor runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
