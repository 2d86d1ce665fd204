/*
 * Base class for Robolectric tests that drive real screens against an in-process stub server. One
 * server serves all the tests of a class. Before each test the preference is reset to the server's
 * address; after each test every screen opened through open is paused, stopped and destroyed, and
 * the EventBus default instance is cleared, so tests do not see each other's screens or
 * subscribers. Server replies arrive on other threads, so waitFor and settle keep running the main
 * looper while they poll. Other helpers post to the server directly, log a user in, and read or
 * drive views.
 */
package com.pro.lindasynchrony;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server, started in-process on a free port for
 * each test class; the app is pointed at it through its "base_url" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    /**
     * Every screen opened through open is recorded here so closeScreens can tear it down; screens
     * built any other way are not tracked.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system choose a free port; getBaseUrl then reports the one that was
        // chosen.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // Runs before every test because Robolectric gives each test a fresh application, and with
        // it empty preferences.
        SharePreferencefHelper.setStringData(RuntimeEnvironment.getApplication(), "base_url", server.getBaseUrl());
    }

    @Before
    public void restartAnimationClock() {
        // The main thread's animation clock never runs back, and it outlives the test, while the
        // system clock starts again at each test: read it once now, or scrolls and animations
        // stand still until this test's clock passes the last test's.
        AnimationUtils.currentAnimationTimeMillis();
    }

    @After
    public void closeScreens() throws Exception {
        // ButterKnife re-enables clicks from a main-looper post: run it, or later tests' clicks are dead.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            // Screens the test has already destroyed are left alone.
            if (!controller.get().isDestroyed()) {
                // Runs the remaining lifecycle steps in device order, so each screen's onPause,
                // onStop and onDestroy code runs.
                controller.pause().stop().destroy();
            }
        }
        // The bus is a process-wide singleton: drop what this test's screens left on it.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Creates, starts and resumes the screen, as the system does when it is opened. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start, post-create, resume and visible, so its
        // views are attached before the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        // An explicit intent with no extras.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the next screen of the expected class that the given one started. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Opens the screen with the intent that was actually started, so any extras it carries
        // reach the new screen.
        return open(expected, started(from, expected));
    }

    /** The next intent the screen started for the expected class; others (e.g. permission requests) are skipped. */
    protected static Intent started(Activity from, Class<?> expected) {
        Intent next;
        // Each call takes intents from the shadow's queue, so any intent checked here, whether
        // matched or skipped, is gone for later calls.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                return next;
            }
        }
        // fail throws, so the return below is only there for the compiler.
        fail("expected " + expected.getSimpleName() + " to be started");
        return null;
    }

    /** Runs the main looper until the condition holds: replies arrive on network threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A 15-second limit, checked after each pass; the condition is tested at least once even
        // if the time has already run out.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs everything already posted to the main looper, such as callbacks posted
            // by network threads when a reply arrived, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The real sleep gives the network threads time to deliver their replies between
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that replies that are not awaited have arrived. */
    protected static void settle(long millis) {
        // With 0 the loop is skipped and only the final idle runs; tests use settle(0) to flush
        // work posted by a click.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle after the deadline, so anything posted during the final sleep still runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form to the stub server, as a second device would. */
    protected static JSONObject post(String path, String... keyValues) {
        // keyValues is read in pairs, key then value; an odd count throws on the last key, because
        // there is no value after it.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        // Uses a fresh OkHttpClient on the test thread, separate from the app, and waits for the
        // reply.
        Request request = new Request.Builder().url(server.getBaseUrl() + path).post(form.build()).build();
        try {
            return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers the phone on the server and stores the session as the app does after logging in. */
    protected static String logIn(String phone) {
        // Requests a code first so the server has one for getSmsCode to return.
        post("/phone/get_code", "phone", phone);
        JSONObject reply = post("/account/register", "phone", phone, "passwd", "secret1", "code", server.getSmsCode(phone));
        // Any reply code other than 200, for example for a phone already registered on this
        // class's server, falls back to a password login with the same password.
        if (reply.getIntValue("code") != 200) {
            reply = post("/account/login", "type", "1", "phone", phone, "passwd", "secret1");
        }
        String key = reply.getJSONObject("data").getString("userkey");
        // Stores the full reply JSON under "usersMsg" and only the key under "token".
        SharePreferencefHelper.setStringData(RuntimeEnvironment.getApplication(), "usersMsg", reply.toJSONString());
        SharePreferencefHelper.setStringData(RuntimeEnvironment.getApplication(), "token", key);
        return key;
    }

    /** Drags the row at this position to the right across the list, as a finger does. */
    protected static void swipe(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The vertical middle of the row, in list coordinates, so the whole drag stays on that
        // row.
        float y = row.getTop() + row.getHeight() / 2f;
        // All events share one down time, which marks them as a single gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight moves, 60px and 10ms apart: x goes 65, 125 … 485, about 480px in 80ms, far
            // beyond the touch slop, so the list treats it as a drag.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + i * 60, y, 0));
        }
        // The up event lands at the last move's x, 485, at 90ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 5 + 8 * 60, y, 0));
        // Advances the looper clock by one second so the swipe's animation and any work it posted
        // can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Binds the holder of the row at holderPosition again for the item at itemPosition, as a
     * recycled row is, after its picture was set to another one; returns the row.
     */
    @SuppressWarnings("unchecked")
    protected static View rebind(RecyclerView rows, int holderPosition, int itemPosition, int imageId) {
        // The row must be on screen: findViewHolderForAdapterPosition returns null otherwise, and
        // the next line then throws. The red drawable marks the old picture, so after the rebind a
        // test can see whether binding replaced it.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(holderPosition);
        ((ImageView) holder.itemView.findViewById(imageId)).setImageDrawable(new ColorDrawable(Color.RED));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).onBindViewHolder(holder, itemPosition);
        return holder.itemView;
    }

    /** The first text view under root that shows exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // Compares the whole text, so "翻译" does not match "翻译中"; unlike visibleTexts, hidden views
        // are searched too.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The loop condition also checks instanceof, so for a view that is not a group the loop
        // ends at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views under root, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its children too, so the whole branch is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed, and texts that end up empty are left out.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    protected static List<String> visibleTexts(Activity activity) {
        // Starts from the decor view, so everything in the activity's window is included; dialogs
        // have their own windows and are not.
        return visibleTexts(activity.getWindow().getDecorView());
    }
}
