/*
 * Checks the start screen's two paths, chosen by the isOpenStart preference. With it unset, the
 * guide pager shows, and clicking on its last page sets the preference and opens the main screen;
 * with it set, the splash image shows until the activity finishes by itself. The main screen is
 * then toured through the bottom bar, checking which child fragment of MainFragment is visible and
 * printing each screen's visible texts. A last test checks that two back presses leave.
 */
package com.pro.lindasynchrony.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Fragment.CurriculumFragment;
import com.pro.lindasynchrony.Fragment.HomeFragment;
import com.pro.lindasynchrony.Fragment.MainFragment;
import com.pro.lindasynchrony.Fragment.MyFragment;
import com.pro.lindasynchrony.Fragment.VipFragment;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (guide on a first start, splash later) and the four tabs. It also is the
 * README's way to run the app: it prints the visible texts of every screen it reaches.
 */
public class StartTourTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideAndItsLastPageOpensMain() {
        StartActivity start = open(StartActivity.class);
        View guide = start.findViewById(R.id.guide_CustomView);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.startImage).getVisibility());
        print("StartActivity (guide)", visibleTexts(start));

        // The pager is the guide view's first child; jumping to index 3 without smooth scrolling
        // reaches the last of its four pages.
        ViewPager pager = (ViewPager) ((ViewGroup) guide).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        // Runs pending main-looper work so the pager has attached the last page's views before
        // they are searched.
        settle(0);
        // The pager keeps neighbouring pages attached, so every child with a click listener is
        // clicked; the two asserts below show this set isOpenStart and finished the activity.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertTrue(SharePreferencefHelper.getBooleanData(start, "isOpenStart", false));
        assertTrue(start.isFinishing());
        tour(follow(start, MainActivity.class));
    }

    @Test
    public void laterStartShowsSplashThenMain() {
        // Set before the activity is created, so onCreate takes the splash path.
        SharePreferencefHelper.setBooleanData(RuntimeEnvironment.getApplication(), "isOpenStart", true);
        StartActivity start = open(StartActivity.class);
        assertEquals(View.GONE, start.findViewById(R.id.guide_CustomView).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.startImage).getVisibility());
        print("StartActivity (splash)", visibleTexts(start));
        // No click is made; the splash finishes the activity by itself after some time, so
        // isFinishing is polled.
        waitFor("the splash to open MainActivity", start::isFinishing);
        follow(start, MainActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = open(MainActivity.class);
        // The first press only shows the toast and keeps the activity; a second press right after
        // finishes it.
        main.onBackPressed();
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Picks each tab in turn: only its fragment is shown. */
    private void tour(MainActivity main) {
        // Each tab's fragment is tagged with its class name in MainFragment's child fragment
        // manager, so it is looked up there rather than in the activity's manager.
        FragmentManager children = main.getSupportFragmentManager()
                .findFragmentByTag(MainFragment.class.getName()).getChildFragmentManager();
        Class<?>[] tabs = {HomeFragment.class, CurriculumFragment.class, VipFragment.class, MyFragment.class};
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        for (int i = 0; i < tabs.length; i++) {
            bar.selectTab(i);
            // 1500 ms lets the tab switch and the new fragment's loading run before visibility is
            // checked.
            settle(1500);
            for (int j = 0; j < tabs.length; j++) {
                Fragment fragment = children.findFragmentByTag(tabs[j].getName());
                // Exactly one fragment, the selected tab's, may be not hidden; all four must
                // already exist under their tags.
                assertEquals(tabs[j].getSimpleName() + " shown", i == j, !fragment.isHidden());
            }
            print("MainActivity, tab " + (i + 1) + " (" + tabs[i].getSimpleName() + ")", visibleTexts(main));
        }
        // tapping another tab, then the same one again, puts no load-failed view over the screen
        View tab = findText(bar, "课堂");
        // findText gives the label view, while the click listener sits on an ancestor, so the walk
        // climbs until it reaches one.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        // The tour ended on the last tab, so the first click changes tab and the second repeats
        // the same tab.
        tab.performClick();
        tab.performClick();
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            assertNotEquals("GlobalLoadingStatusView1", content.getChildAt(i).getClass().getSimpleName());
        }
    }

    /**
     * Prints a header line, then the texts joined by " | ", to standard output.
     */
    private static void print(String screen, java.util.List<String> texts) {
        System.out.println("== " + screen + " ==");
        System.out.println(String.join(" | ", texts));
    }
}
