/*
 * Drives the point-read list screen through the AppTestBase helpers and checks it against the
 * server's replies. A logged-in user has one book on the rack and one package folder in the cache,
 * and sees three rows whose download and rack labels follow from those two facts. The subject and
 * grade popups then narrow the list. The second test walks a row's button through the login gate
 * and the download question to the reader, then checks that a second tap opens the reader without
 * asking again. Rows are read only after row() has laid out the RecyclerView at a fixed size.
 */
package com.pro.lindasynchrony.activity.ClickLearnList;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.ClickLearn.ClickLearnActivity;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.adapter.dianDListAdapter;
import com.pro.lindasynchrony.utils.DownLoadingUtils.SDCardUtils;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The point-read list (subject and grade filters, paging, row states) and downloading a
 * package (unzip it into the cache folder named by the book id, open it; a second open skips the
 * download).
 */
public class ClickLearnListJobsTest extends AppTestBase {

    /**
     * Row names in the order the default English list is expected to come back; the EN_1A_PEP row
     * is the one the first test expects to read 已下载.
     */
    private static final String EN_3A_PEP = "英语点读 三年级上册（人教版）";
    private static final String EN_3A_FLTRP = "英语点读 三年级上册（外研版）";
    private static final String EN_1A_PEP = "英语点读 一年级上册（人教版）";

    @Test
    public void listFiltersBySubjectAndGradeAndShowsRowStates() {
        String key = logIn("13800000101");
        // Puts book 202 on this user's rack, so exactly one row should read 已在书架上 while the others
        // offer 添加到书架.
        post("/account/add_bookrack", "userkey", key, "book_id", "202");
        // A folder named by book id 203 directly under the cache dir is all the row needs to read
        // 已下载; mkdirs returns false if the folder already existed or could not be made, which
        // stops the test before the list opens.
        assertTrue(new File(SDCardUtils.getSDCardCacheDir(RuntimeEnvironment.getApplication()) + "203").mkdirs());
        ClickLearnListActivity list = open(ClickLearnListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills after a request returns, so the row count is polled before any order or
        // label is read.
        waitFor("the English books", () -> names(rows).size() == 3);
        assertEquals("小学课本点读", ((TextView) list.findViewById(R.id.headText)).getText().toString());
        assertEquals(Arrays.asList(EN_3A_PEP, EN_3A_FLTRP, EN_1A_PEP), names(rows));
        assertEquals(Arrays.asList("未下载", "添加到书架"), states(row(rows, 0)));
        assertEquals(Arrays.asList("未下载", "已在书架上"), states(row(rows, 1)));
        assertEquals(Arrays.asList("已下载", "添加到书架"), states(row(rows, 2)));

        // paging: the three books fill one page, so loading more asks for nothing
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // autoLoadMore returns true only when it starts a load; idling the main looper for 3000 ms
        // lets that load finish and the footer reach its end state, with the row count still 3.
        assertTrue(refresh.autoLoadMore());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(visibleTexts(refresh).contains("No More Data"));
        assertEquals(3, names(rows).size());

        // Picking a grade keeps the English subject, so only the two third-grade books remain and
        // the grade button's label takes the picked value.
        pick(list, R.id.changenianji, "三年级");
        waitFor("the third-grade English books", () -> names(rows).size() == 2);
        assertEquals(Arrays.asList(EN_3A_PEP, EN_3A_FLTRP), names(rows));
        assertEquals("三年级", ((TextView) list.findViewById(R.id.change_nj_text)).getText().toString());

        pick(list, R.id.change_kemu, "数学");
        // An empty result still leaves one adapter item, the 暂无数据 row, which has no book_name
        // view, so names() would return an empty list here while getItemCount() is 1.
        waitFor("no third-grade maths book", () -> rows.getAdapter().getItemCount() == 1
                && visibleTexts(row(rows, 0)).contains("暂无数据"));
        // Going back to first grade while maths stays picked shows that the two filters combine
        // rather than reset each other.
        pick(list, R.id.changenianji, "一年级");
        waitFor("the first-grade maths book", () -> names(rows).equals(Arrays.asList("数学点读 一年级上册（人教版）")));

        // a row bound again for a book without a thumbnail shows the placeholder, not the last cover
        ((dianDListAdapter) rows.getAdapter()).setData(0, JSON.parseObject(
                "{\"id\":\"206\",\"name\":\"数学点读 一年级上册（人教版）\",\"is_bookrack\":\"0\",\"has_click\":\"1\",\"click_total\":\"0\"}", ktEntity.DataBean.ListsBean.class));
        // The parsed entity carries no thumbnail field, so after the row is bound again its cover
        // must come from R.drawable.book.
        ImageView cover = rebind(rows, 0, 0, R.id.image_content).findViewById(R.id.image_content);
        assertEquals(R.drawable.book, shadowOf(cover.getDrawable()).getCreatedFromResId());

        // a refresh that cannot reach the server says so and leaves the rows shown
        SharePreferencefHelper.setStringData(list, "base_url", "http://127.0.0.1:1");
        refresh.autoRefresh();
        waitFor("the failure", () -> "接口异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("数学点读 一年级上册（人教版）"), names(rows));
    }

    @Test
    public void downloadNeedsLoginThenUnzipsAndOpensAndASecondOpenSkipsIt() {
        // No logIn yet, so the first tap on the row's button must start LoginActivity instead of a
        // download.
        ClickLearnListActivity list = open(ClickLearnListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the English books", () -> names(rows).size() == 3);
        row(rows, 0).findViewById(R.id.click_player).performClick();
        started(list, LoginActivity.class);

        // After logging in, the same row is tapped again; now the download question dialog
        // appears, which message() polls for.
        logIn("13800000102");
        row(rows, 0).findViewById(R.id.click_player).performClick();
        waitFor("the download question", () -> message(ShadowDialog.getLatestDialog()).equals("点读资源包需要下载"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reader starts only after the download and unzip, so its intent is polled for instead
        // of read at once.
        Intent reader = waitForStart(list, ClickLearnActivity.class);
        assertEquals("201", reader.getStringExtra("book_id"));
        // After the download both labels change: the row now reads 已下载 and 已在书架上.
        assertEquals(Arrays.asList("已下载", "已在书架上"), states(row(rows, 0)));

        // unzipped into <cacheDir>201/ (the zip's top folder), the zip itself removed
        String cache = SDCardUtils.getSDCardCacheDir(list);
        // File.list() returns null for a missing folder, so a package unzipped anywhere else fails
        // here before containsAll runs.
        List<String> files = Arrays.asList(new File(cache + "201").list());
        assertTrue(files.containsAll(Arrays.asList("book.json", "p1.png", "p6.png", "a1.wav", "a13.wav")));
        // File.list() on a missing folder returns null, so this also requires the downloadZip
        // folder to exist while holding no files.
        assertEquals(0, new File(cache + "downloadZip").list().length);
        ClickLearnActivity book = open(ClickLearnActivity.class, reader);
        TextView pageNumber = book.findViewById(R.id.page_number);
        // The page counter reads 1/6, in line with the page images p1 to p6 checked above.
        waitFor("the first page", () -> pageNumber.getText().toString().equals("1/6"));

        // Keeps the download question dialog, the latest one shown so far, for the identity check
        // after the second tap.
        Dialog asked = ShadowDialog.getLatestDialog();
        row(rows, 0).findViewById(R.id.click_player).performClick();
        assertEquals("201", waitForStart(list, ClickLearnActivity.class).getStringExtra("book_id"));
        // Reference equality: any dialog made after the second tap, even one with the same
        // message, is a different object and fails this.
        assertTrue(asked == ShadowDialog.getLatestDialog());
    }

    /** Opens a filter popup and picks the value. */
    private void pick(ClickLearnListActivity list, int button, String value) {
        list.findViewById(button).performClick();
        // Lets the popup show and its adapter bind before its content view is searched.
        settle(300);
        try {
            // The popup is reached through the private changePopup field; a renamed field or a
            // popup of another type makes the lookup fail and the test stop with an
            // AssertionError.
            Field field = ClickLearnListActivity.class.getDeclaredField("changePopup");
            field.setAccessible(true);
            RecyclerView options = ((com.pro.lindasynchrony.Fragment.Curriculum.changePopup) field.get(list))
                    .getContentView().findViewById(R.id.recycler_popup);
            // The options are measured and laid out at 480 by 2000 by hand so view holders exist;
            // without a layout findViewHolderForAdapterPosition returns null.
            options.measure(0, 0);
            options.layout(0, 0, 480, 2000);
            for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
                View option = options.findViewHolderForAdapterPosition(i).itemView;
                if (visibleTexts(option).contains(value)) {
                    option.performClick();
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached only when no option's visible texts include the value.
        throw new AssertionError("no option " + value);
    }

    /**
     * Polls the activity's started intents until one targets cls and returns it. Each poll takes
     * the next started intent off the queue, so intents for other activities started in between
     * are dropped. The match is kept in a one-element array because the lambda cannot assign a
     * local.
     */
    private Intent waitForStart(ClickLearnListActivity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * Returns the message of a showing AlertDialog, or an empty string for null, any other dialog,
     * a hidden one or one without a message view, so it can be polled before the dialog exists.
     */
    private static String message(Dialog dialog) {
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return "";
        }
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Measures and lays the list out at 480 by 4000 before each lookup so holders exist even if
     * nothing has drawn it; returns null when position i has no holder.
     */
    static View row(RecyclerView rows, int i) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Book names of all rows in adapter order, skipping rows without a book_name view such as the
     * 暂无数据 row. The adapter is checked for null on every pass so this can be polled before the
     * list is set up.
     */
    static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            View name = row(rows, i).findViewById(R.id.book_name);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    /** Download state, then bookrack state, as the row shows them. */
    private static List<String> states(View row) {
        List<String> texts = visibleTexts(row);
        List<String> states = new ArrayList<>();
        // This list fixes the order of the result whatever the layout, so the download label
        // always comes first; labels the row doesn't show are left out, and a row with none gives
        // an empty list.
        for (String s : Arrays.asList("已下载", "未下载", "添加到书架", "已在书架上")) {
            if (texts.contains(s)) {
                states.add(s);
            }
        }
        return states;
    }
}
