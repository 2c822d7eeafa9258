package com.dalnoria.integritytraining;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoria.integritytraining.controller.LoginActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.UserUtils;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.ReplacementServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the replacement server in this process on a free port, the app's server setting pointed
 * at it, and a way to wait for replies (they arrive on OkHttp threads and are posted to the main looper).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected static ReplacementServer server;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        // one server a sandbox (native graphics run in another); the setting is the JVM's, so each class sets it again
        System.setProperty("integritytraining.server", "http://127.0.0.1:" + server.getPort());
    }

    @Before
    public void freshStart() throws Exception {
        server.reset();
        controllers.clear();
        // Android creates the manifest's content providers when the process starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // ButterKnife's click guard is static and reopens on the looper: a test that ended right after a click leaves it shut.
        Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.setBoolean(null, true);
        UserUtils.clearData();
        UserUtils.clearUserLogin();
        UserUtils.setNeedRelogin(true);
        UserUtils.infoBean = null;
    }

    /** Lets the replies still in flight arrive in this test, not in the next one. */
    @After
    public void drainReplies() throws Exception {
        Field field = RetrofitManager.class.getDeclaredField("mRetrofit");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(RetrofitManager.getInstance())).callFactory();
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        settle(50);
    }

    /**
     * Runs the main looper, its clock going with the real one, until the condition holds, for ten seconds at most;
     * a NullPointerException or IndexOutOfBoundsException from the condition (views or rows not there yet) counts as not yet.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                try {
                    if (Boolean.TRUE.equals(condition.call())) {
                        return;
                    }
                } catch (NullPointerException | IndexOutOfBoundsException notYet) {
                    // not there yet
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Lets requests in flight finish: the looper and its clock run for the given time. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        return activity;
    }

    /** The controller of an activity that start() made: to destroy or recreate it as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T activity) {
        return (ActivityController<T>) controllers.get(activity);
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return start(type, intent);
    }

    /** Like next(), once an activity has been started (e.g. on a reply). */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Logs in through the login screen with the seeded user and returns the main screen it opens. */
    protected static MainActivity login() {
        return login("demo");
    }

    /** Logs in with a seeded user's name (their password is demo1234). */
    protected static MainActivity login(String name) {
        // the storage permission that the main screen asks for is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_name, name);
        type(login, R.id.et_password, "demo1234");
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = started(login, MainActivity.class);
        settle(300);
        return main;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the looper runs (ButterKnife's click handlers ignore a second tap until it has). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of a view in an activity, a dialog or a view. */
    protected static String text(Object in, int id) {
        return text(in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id));
    }

    /** The server's data (test set-up and read-back; most of it no endpoint serves). */
    protected static JsonObject db() throws Exception {
        Field api = ReplacementServer.class.getDeclaredField("api"), db = Class.forName("server.Store").getDeclaredField("db");
        api.setAccessible(true);
        db.setAccessible(true);
        return (JsonObject) db.get(api.get(server));
    }

    /** From now until the next test, the server answers the route (its path after /api/) with HTTP 404: the app gets no body. */
    protected static void failRoute(String route) throws Exception {
        assertNotNull("no route " + route, routes().remove(route));
    }

    /** The server's endpoints by their path after /api/, until the next test's reset. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Supplier<JsonObject>> routes() throws Exception {
        Field api = ReplacementServer.class.getDeclaredField("api"), routes = Class.forName("server.Api").getDeclaredField("routes");
        api.setAccessible(true);
        routes.setAccessible(true);
        return (Map<String, Supplier<JsonObject>>) routes.get(api.get(server));
    }

    /** The first view under root whose text is the given one, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
