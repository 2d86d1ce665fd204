/*
 * Robolectric tests that drive the catalogue through its views: the classroom tab of MainActivity,
 * the BookListActivity zones, paging, the grade and edition filters, and shelving a book. Every
 * check goes through one chain of helpers. catalogue finds the CurriculumFragment, page finds the
 * child curriculumItemFragment whose "name" argument matches the tab, and rows and row bind each
 * adapter position by scrolling and laying out the grid. choose picks a filter value from the
 * latest popup window, and pass moves the main looper clock forward so paging and refresh
 * callbacks can run.
 */
package com.pro.lindasynchrony.activity.BookList;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Fragment.CurriculumFragment;
import com.pro.lindasynchrony.Fragment.curriculumItemFragment;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 课堂 tab and the zones of BookListActivity (tabs, book grid, paging, filters), and adding a
 * book to the bookrack from the catalogue.
 */
public class CatalogueJobsTest extends AppTestBase {

    @Test
    public void classroomTabListsBooksOfEachCategoryAndShelvingAsksForLogin() {
        // Tab index 1 of the bottom bar is the one that hosts the catalogue; the header and
        // return-button checks below run on that fragment's view.
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        View classroom = catalogue(main).getView();
        // rows returns an empty list until the adapter exists, so the condition stays false
        // instead of throwing while the page loads.
        waitFor("the first tab's books", () -> rows(page(main, "小学语文")).size() == 3);
        assertEquals("同步课堂", text(classroom, R.id.headText));
        assertEquals(View.GONE, classroom.findViewById(R.id.returnBtn).getVisibility());
        assertEquals(asList("小学语文", "小学数学", "小学英语", "初中数学"), tabs(main));
        View page = page(main, "小学语文");
        assertEquals(asList("语文一年级上册（人教版）", "语文二年级上册（人教版）", "语文三年级上册（北师大版）"), rows(page));
        assertEquals(asList("播放量: 344", "添加到书架"), asList(text(row(page, 0), R.id.player_size), text(row(page, 0), R.id.add_text)));

        // The play button of row 1 starts VideoPlayerActivity with book_id "126". With no session,
        // the shelve button starts LoginActivity, and the row's label stays unchanged after half a
        // second.
        row(page, 1).findViewById(R.id.click_player).performClick();
        assertEquals("126", started(main, VideoPlayerActivity.class).getStringExtra("book_id"));
        row(page, 1).findViewById(R.id.add_book_list_click).performClick();
        started(main, LoginActivity.class);
        settle(500);
        assertEquals("添加到书架", text(row(page(main, "小学语文"), 1), R.id.add_text));

        // a refresh that cannot reach the server leaves the rows shown
        SharePreferencefHelper.setStringData(main, "base_url", "http://127.0.0.1:1");
        ((RefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        // The pause gives the failing refresh time to finish, so the count check sees the state
        // after the failure, not before it.
        settle(1500);
        assertEquals(3, rows(page(main, "小学语文")).size());
    }

    @Test
    public void zonesMakeTabsOfTheCategoriesWhoseNamesEndTheirSubjects() {
        MainActivity main = open(MainActivity.class);
        waitFor("the home page", () -> main.findViewById(R.id.kewai_viedo) != null);
        // Each entry holds the button that opens the zone, the expected header and the expected
        // tab names in order. The last zone lists all six categories, in an order of its own.
        Object[][] zones = {
                {R.id.small_video, "小学同步视频专区", asList("小学语文", "小学数学", "小学英语")},
                {R.id.middle_video, "初中同步视频专区", asList("初中数学")},
                {R.id.kewai_viedo, "课外艺术培养专区", asList("美术", "音乐")},  // the names that end no subject
                {R.id.add_center_btm, "图书馆", asList("小学英语", "小学语文", "小学数学", "初中数学", "美术", "音乐")},
        };
        for (Object[] zone : zones) {
            main.findViewById((Integer) zone[0]).performClick();
            // follow yields the BookListActivity that the click started. The check on the return
            // button afterwards confirms it finishes, so each loop pass starts again from main.
            BookListActivity list = follow(main, BookListActivity.class);
            waitFor(zone[1] + " tabs", () -> !tabs(list).isEmpty());
            assertEquals(zone[1], text(list.getWindow().getDecorView(), R.id.headText));
            assertEquals(zone[2], tabs(list));
            list.findViewById(R.id.returnBtn).performClick();
            assertTrue(list.isFinishing());
        }
        // recreated from its saved state, a zone keeps the one catalogue it had
        ActivityController<BookListActivity> zone = Robolectric.buildActivity(BookListActivity.class,
                new Intent(main, BookListActivity.class).putExtra("type", "1")).setup().recreate();
        int catalogues = 0;
        for (Fragment fragment : zone.get().getSupportFragmentManager().getFragments()) {
            catalogues += fragment instanceof CurriculumFragment ? 1 : 0;
        }
        assertEquals(1, catalogues);
        // Takes the controller through the rest of its lifecycle so the activity is torn down.
        zone.pause().stop().destroy();
    }

    @Test
    public void pagingStopsAtTheLastPageAndAPageTwoRowActsOnItself() {
        // The returned key is needed later to read the server's bookrack directly.
        String key = logIn("13800000311");
        MainActivity main = open(MainActivity.class);
        waitFor("the home page", () -> main.findViewById(R.id.small_video) != null);
        main.findViewById(R.id.small_video).performClick();
        BookListActivity zone = follow(main, BookListActivity.class);
        View page = showTab(zone, "小学英语");
        // Page 1 holds 20 rows; one load-more adds the 4 left, so 24 is the whole category.
        waitFor("page 1", () -> rows(page).size() == 20);
        RefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor("page 2", () -> {
            // The looper is advanced inside the condition, so each poll also gives the load-more
            // request time to complete.
            pass(300);
            return rows(page).size() == 24;
        });
        assertEquals("英语六年级下册（外研版）", rows(page).get(23));
        // The footer must close before load-more is triggered again. The second attempt then has
        // to end with no new rows and the no-more-data footer text.
        pass(1000);  // the footer closes
        refresh.autoLoadMore();
        pass(1500);
        assertEquals(24, rows(page).size());
        assertTrue(visibleTexts(page).toString(), visibleTexts(page).contains("No More Data"));

        // Position 21 lies on page 2 (positions 20 to 23). Only that row changes its label, and
        // the server's bookrack then lists book 122 first.
        row(page, 21).findViewById(R.id.add_book_list_click).performClick();
        waitFor("row 22 to show it is shelved", () -> text(row(page, 21), R.id.add_text).equals("已在书架上"));
        assertEquals("添加到书架", text(row(page, 1), R.id.add_text));
        assertEquals("122", post("/account/bookrack", "userkey", key, "s_type", "0")
                .getJSONObject("data").getJSONArray("lists").getJSONObject(0).getString("book_id"));
        // Position 22's play button starts the player for book "123", from the zone itself.
        row(page, 22).findViewById(R.id.click_player).performClick();
        assertEquals("123", started(zone, VideoPlayerActivity.class).getStringExtra("book_id"));
        // The shelved book also appears on the home screen's bookrack list, which stays alive
        // behind the zone.
        waitFor("the book on the home bookrack", () -> main.findViewById(R.id.recyclerView_book_list)
                .findViewById(R.id.book_name) != null);
        assertEquals("英语六年级下册（人教版）", text(main.findViewById(R.id.recyclerView_book_list), R.id.book_name));
    }

    @Test
    public void gradeAndEditionFiltersCombineAndReplace() {
        // Opens the zone directly with type "1", without going through MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListActivity.class).putExtra("type", "1");
        BookListActivity zone = open(BookListActivity.class, intent);
        View page = showTab(zone, "小学英语");
        waitFor("page 1", () -> rows(page).size() == 20);

        // Grade 三年级 leaves 4 rows. Adding edition 外研版 narrows them to 2, so the two filters
        // combine. Choosing 一年级 then replaces the grade and keeps the edition.
        choose(page, R.id.change_class, "三年级");
        waitFor("grade 3", () -> rows(page).size() == 4);
        assertEquals(asList("英语三年级上册（人教版）", "英语三年级下册（人教版）", "英语三年级上册（外研版）", "英语三年级下册（外研版）"),
                rows(page));
        choose(page, R.id.changecbs, "外研版");
        waitFor("grade 3 外研版", () -> rows(page).size() == 2);
        assertEquals(asList("英语三年级上册（外研版）", "英语三年级下册（外研版）"), rows(page));
        choose(page, R.id.change_class, "一年级");
        // The row count stays 2 across this change, so the wait keys on the first name.
        waitFor("grade 1 外研版", () -> rows(page).get(0).equals("英语一年级上册（外研版）"));
        assertEquals(asList("英语一年级上册（外研版）", "英语一年级下册（外研版）"), rows(page));
        // Both filter labels show the values now in force.
        assertEquals(asList("一年级", "外研版"), asList(text(page, R.id.change_text), text(page, R.id.change_cbs_text)));
    }

    /** Taps the filter button and the named value in the popup it opens. */
    private static void choose(View page, int button, String value) {
        // settle(0) runs pending main-thread work so the popup is showing before it is fetched as
        // the latest popup window.
        page.findViewById(button).performClick();
        settle(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView values = popup.getContentView().findViewById(R.id.recycler_popup);
        // Only children the popup list has laid out are searched, so the value must be among the
        // attached rows. If no row matches, the method throws instead of clicking.
        for (int i = 0; i < values.getChildCount(); i++) {
            if (text(values.getChildAt(i), R.id.change_btm).equals(value)) {
                values.getChildAt(i).findViewById(R.id.change_click_layout).performClick();
                settle(0);
                return;
            }
        }
        throw new AssertionError("no value " + value);
    }

    private static CurriculumFragment catalogue(FragmentActivity activity) {
        // Child fragments are appended to the list while it is walked by index, giving a
        // breadth-first search of the whole fragment tree. The first CurriculumFragment found is
        // returned, and the method throws if none exists.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof CurriculumFragment) {
                return (CurriculumFragment) all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no catalogue");
    }

    private static List<String> tabs(FragmentActivity activity) {
        // Tab texts are returned in display order, which the zone test compares exactly.
        TabLayout tabs = catalogue(activity).getView().findViewById(R.id.tab_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    /** Selects the tab as the user does and gives its page. */
    private static View showTab(FragmentActivity activity, String name) {
        // Waits until the named tab exists, then selects it by its index, as a tap would.
        // settle(0) lets the page fragment be created before page looks for it.
        waitFor("the tabs", () -> tabs(activity).contains(name));
        TabLayout tabs = catalogue(activity).getView().findViewById(R.id.tab_list);
        tabs.getTabAt(tabs(activity).indexOf(name)).select();
        settle(0);
        return page(activity, name);
    }

    private static View page(FragmentActivity activity, String name) {
        for (Fragment f : catalogue(activity).getChildFragmentManager().getFragments()) {
            // Pages are matched by their "name" argument, and only among fragments the catalogue's
            // child manager already holds.
            if (f instanceof curriculumItemFragment && name.equals(f.getArguments().getString("name"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + name);
    }

    private static RecyclerView grid(View page) {
        return page.findViewById(R.id.recyclerView_kt);
    }

    /** Names of the books the page lists, bound or not. */
    private static List<String> rows(View page) {
        List<String> names = new ArrayList<>();
        RecyclerView grid = grid(page);
        // A missing grid or adapter gives an empty list, so polling callers see "not yet" instead
        // of an exception.
        if (grid == null || grid.getAdapter() == null) {
            return names;
        }
        // The loop runs over the adapter's item count, not the attached children, and row forces
        // each position to be bound before its name is read.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(text(row(page, i), R.id.book_name));
        }
        return names;
    }

    /** The row at that position, laid out. */
    private static View row(View page, int position) {
        RecyclerView grid = grid(page);
        // Scrolling, then measuring (exactly 320 wide, at most 10000 high) and laying out makes
        // the view holder for the position exist. Without this, findViewHolderForAdapterPosition
        // returns null for unbound rows.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 320, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pass(long millis) {
        // idleFor moves the main looper clock forward and runs every task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
