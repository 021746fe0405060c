/*
 * Shared set-up for the job tests: each test starts the replacement server on a free port and
 * points the app at it with xycloud.server, as a user's run would. Helpers drive the real screens:
 * the main looper is idled until what the server's answer changes has happened.
 */
package com.project.xycloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.xycloud.ui.LoginActivity;
import com.project.xycloud.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.XyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected XyServer server;
    private final List<com.sun.net.httpserver.HttpServer> answering = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The permissions the screens ask for are granted, as a user would at the prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.REQUEST_INSTALL_PACKAGES",
                "android.permission.ACCESS_FINE_LOCATION");
        server = new XyServer(0);
        server.start();
        System.setProperty("xycloud.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("xycloud.server");
        server.stop();
        for (com.sun.net.httpserver.HttpServer other : answering) {
            other.stop(0);
        }
    }

    /** Once the app's earlier requests are answered, points it at a server that gives the given JSON to every request. */
    protected void answerAll(String json) throws java.io.IOException {
        waitForAnswers();
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        answering.add(http);
        System.setProperty("xycloud.server", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    /** Once the app's earlier requests are answered, points it at an address where nothing answers, as when the network is down. */
    protected static void networkDown() throws java.io.IOException {
        waitForAnswers();
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("xycloud.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    /** Points the app at the replacement server again. */
    protected void networkBack() {
        System.setProperty("xycloud.server", server.url());
    }

    /** Idles the main looper until the condition holds, or fails after a few seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
        }
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View view) {
        assertTrue("clickable " + view, view.performClick());
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until the app's requests are answered and shown, then for the toast: an earlier toast
     * with the same text, or one from another answer, does not end the wait before its step is done.
     */
    protected static void waitForToast(String expected) {
        waitForAnswers();
        waitFor("toast " + expected, () -> expected.equals(toast()));
    }

    /** The activity that the given one started last, created and shown as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the given activity starts another one, then opens that one. */
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /**
     * Pulls the list down as a user does, waits for the server's answer and lets the spinner run.
     * Before the answer comes the list is laid out again, as a change of its size does: the rows
     * it shows must still match what its adapter holds.
     */
    protected static void pullToRefresh(View refreshLayout, android.widget.AbsListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        drag(refreshLayout, 100, 900);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
        waitForAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /**
     * Waits until every request the app has sent is answered and the answers are shown, so that
     * no answer lands during a later step.
     */
    protected static void waitForAnswers() {
        waitFor("the server's answers", () -> {
            if (requests() > 0) {
                return false;
            }
            // Showing the answers may send the next request, as a list scrolled to its end does.
            shadowOf(Looper.getMainLooper()).idle();
            return requests() == 0;
        });
    }

    /** The app's requests that are queued or not yet answered, as its HTTP client counts them. */
    private static int requests() {
        try {
            java.lang.reflect.Field client = com.project.xycloud.utils.OkHttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its end and pulls up, as a user does to see the next page. */
    protected static void loadMore(View refreshLayout, android.widget.AbsListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        drag(refreshLayout, 900, 100);
        // Lets the list's fling after the pull come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitForAnswers();
    }

    private static void drag(View view, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Calls the server as the logged-in user, for data a test needs beforehand. */
    protected static org.json.JSONObject post(String path, String json) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("xycloud.server") + "/wisdomlearn/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("accessToken", com.project.xycloud.utils.SharedPreUtils.getInstance().getString("accessToken", ""));
        connection.setRequestProperty("userId", com.project.xycloud.utils.SharedPreUtils.getInstance().getString("userId", ""));
        connection.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = connection.getInputStream()) {
            return new org.json.JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** The fragment of the given type that the activity holds. */
    protected static <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** All texts shown under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Logs the seeded user in through the login screen and returns the main screen. */
    protected MainActivity login() {
        return login("13800000000", "123456");
    }

    protected MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_person_et, phone);
        type(login, R.id.login_password_et, password);
        click(login, R.id.login_agreement_linear);
        click(login, R.id.login_btn);
        return waitForNext(login, MainActivity.class);
    }
}
