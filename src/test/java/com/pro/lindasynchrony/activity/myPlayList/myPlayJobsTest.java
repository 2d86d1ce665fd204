/*
 * Builds play history by opening the player for books 106 and then 107, waiting after each until
 * the server's my_play list grows. It then opens the history list from the My tab and checks the
 * newest row's names and play count. Tapping that row must reopen the player for its book and
 * count a second play. Swiping the row must delete only that lesson's history, and
 * showStatus(null) must leave the list alone.
 */
package com.pro.lindasynchrony.activity.myPlayList;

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
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;

/** Play history, from the My tab: lessons played show up, open one, swipe one away. */
public class myPlayJobsTest extends AppTestBase {

    @Test
    public void playedLessonsShowUpOpenAndSwipeAway() {
        String key = logIn("13800000171");
        String[] books = {"106", "107"};
        for (int i = 0; i < books.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
            intent.putExtra("book_id", books[i]);
            open(VideoPlayerActivity.class, intent);
            // played is an effectively final copy so the lambda can use it. Waiting after each
            // book keeps the two plays in order, so book 107 ends up newest.
            int played = i + 1;
            waitFor("the play of book " + books[i], () -> plays(key).size() == played);
        }
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle(500);
        main.findViewById(R.id.myplay).performClick();
        myPlayActivity history = follow(main, myPlayActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitFor("the history", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        settle(200);
        // Position 0 is book 107's lesson, the one played last.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("英语二年级上册（外研版）", ((TextView) newest.findViewById(R.id.name)).getText().toString());
        assertEquals("第1课 Hello", ((TextView) newest.findViewById(R.id.video_name)).getText().toString());
        // The count of 1 comes from the single play of book 107 in the loop.
        assertEquals("播放量: 1", ((TextView) newest.findViewById(R.id.player_size)).getText().toString());

        newest.findViewById(R.id.click_my_play_video).performClick();
        VideoPlayerActivity player = follow(history, VideoPlayerActivity.class);
        assertEquals("107", player.getIntent().getStringExtra("book_id"));
        assertEquals("英语二年级上册（外研版）", ((TextView) player.findViewById(R.id.headText)).getText().toString());
        // the player's own play of the lesson lands before the swipe, so it cannot bring the row back
        waitFor("the replay", () -> "2".equals(plays(key).getJSONObject(0).getString("click_total")));

        RecyclerView.Adapter<?> before = list.getAdapter();
        swipe(list, 0);
        waitFor("the reload", () -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getItemCount());
        // the reloaded list has one swipe helper, not one more per reply
        assertEquals(1, list.getItemDecorationCount());
        JSONArray left = plays(key);
        assertEquals(1, left.size());
        // Only the entry from book 106's play is left; the swiped row was book 107's.
        assertEquals("1061", left.getJSONObject(0).getString("course_id"));
        // a reply without an entity leaves the list as it is
        history.showStatus(null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Page 1 with limit 20 holds every entry these two plays make, so size() counts all type 1
     * plays.
     */
    private static JSONArray plays(String key) {
        return post("/course/my_play", "userkey", key, "type", "1", "page", "1", "limit", "20").getJSONArray("data");
    }
}
