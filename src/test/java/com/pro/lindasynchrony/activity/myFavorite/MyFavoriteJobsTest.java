/*
 * Adds three lesson favourites through the API, then opens the list from the My tab. It checks a
 * row's book and lesson names, and that tapping the row starts the video player for that row's
 * book. Swiping the row must delete exactly that favourite and reload the list with a new adapter
 * that still has a single swipe decoration.
 */
package com.pro.lindasynchrony.activity.myFavorite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;

import org.junit.Test;


import static org.junit.Assert.assertEquals;

/** My favourites, from the My tab: the rows, open a row's book, swipe a row to remove it. */
public class MyFavoriteJobsTest extends AppTestBase {

    @Test
    public void favouritesListOpenAndSwipeAway() {
        String key = logIn("13800000161");
        // Added as 1011, 1052, 1021. Row 1 is the middle one, 1052, in either order. After the
        // swipe the server returns the rest newest first, 1021 then 1011.
        for (String lesson : new String[]{"1011", "1052", "1021"}) {
            post("/account/add_favorites", "userkey", key, "course_id", lesson, "type", "1");
        }
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle(500);
        main.findViewById(R.id.myfavorite).performClick();
        MyFavoriteActivity favourites = follow(main, MyFavoriteActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        waitFor("the favourites", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        settle(200);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("英语二年级上册（人教版）", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("第2课 Colours", ((TextView) row.findViewById(R.id.video_name)).getText().toString());

        row.findViewById(R.id.click_my_play_video).performClick();
        Intent video = started(favourites, VideoPlayerActivity.class);
        // The intent carries the row's book, 105, not its lesson id 1052.
        assertEquals("105", video.getStringExtra("book_id"));

        // The current adapter is kept so the wait below ends only when a new one replaces it; that
        // change is how the reload shows.
        RecyclerView.Adapter<?> before = list.getAdapter();
        swipe(list, 1);
        waitFor("the reload", () -> list.getAdapter() != before);
        assertEquals(2, list.getAdapter().getItemCount());
        // the reloaded list has one swipe helper, not one more per reply
        assertEquals(1, list.getItemDecorationCount());
        // only the swiped row's favourite is gone
        JSONArray left = post("/account/favorites", "userkey", key, "type", "1").getJSONObject("data").getJSONArray("lists");
        assertEquals(2, left.size());
        assertEquals("1021", left.getJSONObject(0).getString("course_id"));
        assertEquals("1011", left.getJSONObject(1).getString("course_id"));
    }
}
