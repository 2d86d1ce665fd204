/*
 * Puts the packages of books 201 and 204 on the device with putOnDevice and checks that the
 * downloaded-books screen lists exactly those two, each with 已下载 and 点读. Opening a row passes the
 * same login gate as the point-read list and then starts the reader for that book. Then
 * refreshData and showStatus are driven by hand with the replies for categories 3, 9 and 5, and
 * the two books must still be listed afterwards.
 */
package com.pro.lindasynchrony.activity.bookListDd;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.ClickLearn.ClickLearnActivity;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.adapter.dianDListAdapter1;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pro.lindasynchrony.activity.ClickLearn.ClickLearnJobsTest.putOnDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The downloaded point-read books (of the three subjects) are those whose package is on the
 * device, and they open in the reader.
 */
public class bookListDdJobsTest extends AppTestBase {

    @Test
    public void listsOnlyBooksOnTheDeviceAndOpensThem() {
        putOnDevice("201");
        putOnDevice("204");
        bookListDdActivity list = open(bookListDdActivity.class);
        assertEquals("已经下载点读课本", ((TextView) list.findViewById(R.id.headText)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // rowTexts clears and refills names on every poll, so after the wait it holds the names of
        // the final rows.
        waitFor("two downloaded books", () -> rowTexts(rows, names) == 2);
        // The row order is not fixed, so the names are sorted before the comparison.
        names.sort(null);
        assertEquals(Arrays.asList("英语点读 三年级上册（人教版）", "语文点读 一年级上册（人教版）"), names);

        // Finds the row of book 204 by its visible name, since either row can come first.
        int chinese = visibleTexts(row(rows, 0)).contains("语文点读 一年级上册（人教版）") ? 0 : 1;
        row(rows, chinese).findViewById(R.id.click_player).performClick();
        started(list, LoginActivity.class);
        logIn("13800000301");
        row(rows, chinese).findViewById(R.id.click_player).performClick();
        Intent reader = started(list, ClickLearnActivity.class);
        assertEquals("204", reader.getStringExtra("book_id"));
        ClickLearnActivity book = open(ClickLearnActivity.class, reader);
        TextView page = book.findViewById(R.id.page_number);
        waitFor("the first page", () -> page.getText().toString().equals("1/6"));

        // a refresh whose replies bring books, then none, then books lists the books of both
        SharePreferencefHelper.setStringData(list, "base_url", "http://127.0.0.1:1");
        // refreshData starts against the unreachable base URL, and after 500 ms the three category
        // replies, fetched from the server with post, are fed straight into showStatus.
        list.refreshData();
        settle(500);
        for (String category : new String[]{"3", "9", "5"}) {
            list.showStatus(post("/book/get_lists", "category_id", category, "s_type", "2", "page", "1", "limit", "20")
                    .toJavaObject(ktEntity.class));
        }
        // Still two rows after all three replies: the empty reply between them cleared neither the
        // first reply's books nor stopped the last one's.
        assertEquals(2, rowTexts(rows, names));

        // a row bound again for a book without a thumbnail shows the placeholder, not the last cover
        ((dianDListAdapter1) rows.getAdapter()).setData(0, JSON.parseObject(
                "{\"id\":\"204\",\"name\":\"语文点读 一年级上册（人教版）\",\"is_bookrack\":\"0\",\"has_click\":\"1\",\"click_total\":\"0\"}", ktEntity.DataBean.ListsBean.class));
        // The parsed entity carries no thumbnail field, so after the row is bound again its cover
        // must come from R.drawable.book.
        ImageView cover = rebind(rows, 0, 0, R.id.image_content).findViewById(R.id.image_content);
        assertEquals(R.drawable.book, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    /** Collects the names of the rows; each must show the downloaded state and its 点读 button. */
    private static int rowTexts(RecyclerView rows, List<String> names) {
        names.clear();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            List<String> texts = visibleTexts(row(rows, i));
            // Only rows with a book_name view are counted; each of them must show both labels, or
            // the assertion fails with the row's texts as its message.
            if (row(rows, i).findViewById(R.id.book_name) != null) {
                assertTrue(texts.toString(), texts.containsAll(Arrays.asList("已下载", "点读")));
                // The first visible text of the row is taken as the book name.
                names.add(texts.get(0));
            }
        }
        return names.size();
    }

    /**
     * Lays the list out 480 by 2000 before the lookup; unlike the helper in the point-read list
     * test, it reads the holder directly, so a position without one fails the test.
     */
    private static View row(RecyclerView rows, int i) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }
}
