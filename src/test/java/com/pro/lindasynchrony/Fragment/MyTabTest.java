/*
 * Drives the My tab and the screens it opens through a stub server, checking the server's state,
 * the stored preferences and what the views show. Each test logs in a fresh phone number and opens
 * MainActivity, then reaches the My tab's view through myTab. Actions go through click, which
 * settles pending work at once; anything that waits on a server reply is awaited with waitFor.
 * Server state is checked with post and user, and the local login is checked through the token and
 * usersMsg preferences. Dialogs are always taken as ShadowDialog's latest one, so each step reads
 * the dialog the step before it opened.
 */
package com.pro.lindasynchrony.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.AboutOurActivity;
import com.pro.lindasynchrony.activity.MainActivity;
import com.pro.lindasynchrony.activity.SettingActivity;
import com.pro.lindasynchrony.activity.TakePhotoTTXActivity;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;
import com.pro.lindasynchrony.utils.Utility;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens of the My tab: settings and log out, the card and the forced log-out,
 * profile editing, grade change, about.
 */
public class MyTabTest extends AppTestBase {

    @Test
    public void logOutInSettingsShowsTheLoggedOutCard() throws Exception {
        // The key returned here is used later to ask the server directly whether the session is
        // still valid.
        String key = logIn("13900000001");
        MainActivity main = open(MainActivity.class);
        View my = myTab(main);
        // When logged in, the no_login card is hidden and the name line shows the phone, because
        // no nickname has been set.
        assertEquals(View.GONE, my.findViewById(R.id.no_login).getVisibility());
        assertEquals("13900000001", text(my, R.id.shi_ming_show));

        click(my.findViewById(R.id.setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting.findViewById(R.id.log_out));
        // The settings screen finishing marks the end of the log-out, so the checks below run only
        // after it has cleared everything.
        waitFor("the log-out", setting::isFinishing);
        // Both preferences read as empty strings when unset, so the joined string is "" only when
        // the token and the stored user are both gone.
        assertEquals("", pref("token") + pref("usersMsg"));
        // A 401 for the old key shows that the server ended the session too, not just the app.
        assertEquals(401, post("/account/info", "userkey", key).getIntValue("code"));
        assertLoggedOutCard(my);
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity setting = open(SettingActivity.class);
        click(setting.findViewById(R.id.about_our));
        AboutOurActivity about = follow(setting, AboutOurActivity.class);
        // Both views belong to the activity's decor view, so text() can search from that root.
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.headText));
        assertEquals("当前版本 V1.0.0", text(about.getWindow().getDecorView(), R.id.tv_version));
    }

    @Test
    public void cardShowsTheStoredUser() {
        String key = logIn("13900000002");
        // A paid order gives the account a membership, and change_info gives it a nickname and
        // grade, so the card has every field to show.
        post("/order/add", "userkey", key, "type", "1", "payment_code", "alipay_app",
                "products", "[{\"id\":\"1\",\"number\":\"1\"}]");
        assertTrue(server.markPaid(server.latestOrderNo("13900000002")));
        post("/account/change_info", "userkey", key, "nick_name", "小明", "grade", "三年级");
        JSONObject user = post("/account/info", "userkey", key);
        // The info reply is written to usersMsg before MainActivity opens, so the card is drawn
        // from this stored user and not from a reply it must wait for.
        SharePreferencefHelper.setStringData(RuntimeEnvironment.getApplication(), "usersMsg", user.toJSONString());

        View my = myTab(open(MainActivity.class));
        assertEquals(View.GONE, my.findViewById(R.id.no_login).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.userMsglayout).getVisibility());
        assertEquals("小明", text(my, R.id.shi_ming_show));
        // date_end comes in seconds and timeStamp2DateDay takes milliseconds; a value of
        // 1700000000 becomes 1700000000000.
        long end = user.getJSONObject("data").getLongValue("date_end") * 1000;
        assertEquals("VIP会员至 " + Utility.timeStamp2DateDay(end), text(my, R.id.member_class));
        // getCreatedFromResId shows which resource the VIP badge was loaded from.
        assertEquals(R.drawable.vip1, shadowOf(((android.widget.ImageView) my.findViewById(R.id.vip_image))
                .getDrawable()).getCreatedFromResId());
        assertEquals("三年级", text(my, R.id.change_this_class));
    }

    /** Another device logs in with the same phone: the next request with the old key logs this one out. */
    @Test
    public void replyAccountUsedElsewhereLogsOut() {
        logIn("13900000003");
        MainActivity main = open(MainActivity.class);
        // Waiting for the home tab's first replies here keeps their requests from being the ones
        // that run into the stale key.
        waitFor("the home tab's requests", () -> !recommended(main).isEmpty());
        View my = myTab(main);
        // A second password login for the same phone makes the key this device holds stale on the
        // server.
        assertEquals(200, post("/account/login", "type", "1", "phone", "13900000003", "passwd", "secret1")
                .getIntValue("code"));
        // The grade change and its confirmation send the first request with the stale key, and its
        // reply makes the app log out.
        chooseGrade(my, "二年级");
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // The log-out is seen through no_login becoming visible, since it follows a server reply.
        waitFor("the forced log-out", () -> my.findViewById(R.id.no_login).getVisibility() == View.VISIBLE);
        assertEquals("", pref("token") + pref("usersMsg"));
        assertLoggedOutCard(my);
    }

    @Test
    public void changeGradeAndHomeFollows() {
        String key = logIn("13900000004");
        MainActivity main = open(MainActivity.class);
        // The account starts on first grade, so a first-grade book must appear in the home grid
        // before the change.
        waitFor("first-grade recommendations", () -> recommended(main).contains("英语一年级上册（人教版）"));
        View my = myTab(main);
        chooseGrade(my, "三年级");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the old grade and the new one.
        assertEquals("切换年级/一年级到三年级", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        waitFor("the new grade", () -> text(my, R.id.change_this_class).equals("三年级"));
        // The server stores the new grade, not only the label on the card.
        assertEquals("三年级", post("/account/info", "userkey", key).getJSONObject("data").getString("grade"));

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(0);
        // Going back to the home tab makes it reload its grid; every name in it must then mention
        // third grade.
        waitFor("third-grade recommendations", () -> recommended(main).contains("英语三年级上册（人教版）"));
        for (String name : recommended(main)) {
            assertTrue(name, name.contains("三年级"));
        }
    }

    @Test
    public void editAvatarNicknameAndSex() throws Exception {
        String key = logIn("13900000005");
        MainActivity main = open(MainActivity.class);
        View my = myTab(main);
        click(my.findViewById(R.id.headIcon));
        TakePhotoTTXActivity profile = follow(main, TakePhotoTTXActivity.class);
        View screen = profile.getWindow().getDecorView();
        assertEquals("13900000005", text(screen, R.id.name));

        // The picker lists the pictures in the app's Pictures folder; the user taps the new one.
        File png = new File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        // mkdirs covers a Pictures folder that does not exist yet in a fresh test environment.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 2×2 bitmap keeps the file small, and its bytes are compared later with what the
            // server returns.
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.RED}, 2, 2,
                    Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen.findViewById(R.id.take_photo));
        Intent toPicker = started(profile, PhotoSelectorActivity.class);
        // started() takes the intent the profile screen launched, and the picker is opened with it
        // so it gets the same extras.
        PhotoSelectorActivity picker = open(PhotoSelectorActivity.class, toPicker);
        ListView photos = find(picker.getWindow().getDecorView(), ListView.class);
        // Row 0 is the only picture in the folder, and getView builds it with the adapter's
        // binding, so the item click picks me.png.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the profile screen by hand through the shadow, so
        // the screen goes on to upload the picture.
        shadowOf(profile).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the avatar saved", MyTabTest::saved);
        String image = user(key).getString("image");
        assertTrue(image, image.endsWith(".png"));
        // The stored image URL must serve exactly the bytes that were picked.
        assertArrayEquals(Files.readAllBytes(png.toPath()), new URL(image).openStream().readAllBytes());

        click(screen.findViewById(R.id.nameClick));
        // The nickname dialog is the latest one; its single EditText takes the new name.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(input, EditText.class).setText("小红");
        click(findText(input, "确定"));
        waitFor("the nickname saved", MyTabTest::saved);
        assertEquals("小红", user(key).getString("nick_name"));
        assertEquals("小红", text(screen, R.id.name));
        // The My tab redraws its card from the server.
        waitFor("the card", () -> text(my, R.id.shi_ming_show).equals("小红"));

        click(screen.findViewById(R.id.sexClick));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女"));
        waitFor("the sex saved", MyTabTest::saved);
        // Choosing 女 is stored on the server as sex "2", while the screen shows the label.
        assertEquals("2", user(key).getString("sex"));
        assertEquals("女", text(screen, R.id.sex));
    }

    /**
     * Selects tab 3 and reaches MyFragment through MainFragment's child fragment manager, where
     * both are tagged with their class names. The 500 ms settle lets the switch and the fragment's
     * view creation finish, so the view returned is not null.
     */
    private static View myTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle(500);
        return main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(MyFragment.class.getName()).getView();
    }

    /** Taps 我的年级 and, in the list it opens, the given grade. */
    private static void chooseGrade(View my, String grade) {
        click(my.findViewById(R.id.change_nj));
        // The grade list is searched from the window's root view, so the first ListView found
        // there is taken as the list the tap opened.
        View root = my.getRootView();
        ListView list = find(root, ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A new row from getView carries the same binding and listeners as the row on screen,
            // so clicking it acts like tapping the row that is shown.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.change_btm).equals(grade)) {
                click(row.findViewById(R.id.change_click_layout));
                return;
            }
        }
        // Failing here names the grade that was missing instead of timing out in a later wait.
        throw new AssertionError("no row " + grade);
    }

    /**
     * Clicks a button of the latest dialog, which must be an AlertDialog; pass
     * AlertDialog.BUTTON_POSITIVE for the confirm button.
     */
    private static void dialogButton(int which) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** The names in the home tab's recommendation grid. */
    private static List<String> recommended(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.recyclerView_tj);
        // The grid is null until the home tab's view exists, and an empty list lets callers keep
        // waiting instead of failing.
        if (grid == null) {
            return Arrays.asList();
        }
        // A fixed 1080×4000 measure and layout make the RecyclerView bind its rows off screen, so
        // visibleTexts can read them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return visibleTexts(grid);
    }

    private static void assertLoggedOutCard(View my) {
        assertEquals(View.VISIBLE, my.findViewById(R.id.no_login).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.userMsglayout).getVisibility());
        // When logged out, the grade label goes back to the 选择年级 prompt.
        assertEquals("选择年级", text(my, R.id.change_this_class));
    }

    /** The latest dialog is the tip that /account/change_info succeeded (it closes itself soon). */
    private static boolean saved() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The null check covers the time before any dialog has been shown; the tip text marks that
        // the save request succeeded.
        return latest != null && visibleTexts(latest.getWindow().getDecorView()).contains("修改成功");
    }

    private static JSONObject user(String key) {
        return post("/account/info", "userkey", key).getJSONObject("data");
    }

    private static void click(View view) {
        // settle(0) runs work that is already queued, so effects of the click that need no server
        // reply are visible when it returns.
        view.performClick();
        settle(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        return SharePreferencefHelper.getStringData(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * Depth-first search from root, root included; it returns the first view of the type in child
     * order, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T hit = find(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
