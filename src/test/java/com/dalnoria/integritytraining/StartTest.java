/*
 * Boots the app the way a launcher would and saves a picture of the first screen. Before any test,
 * the class-level hooks start a ReplacementServer and point the integritytraining.server system
 * property at its port. Afterwards they stop it and restore the property's earlier value. The test
 * resolves the single launcher activity from the manifest and builds it through Robolectric. It
 * then lays the window out at 720x1280 pixels and renders it into a PNG.
 */
package com.dalnoria.integritytraining;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalnoria.integritytraining.controller.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The README's start command: opens the manifest's launcher activity with the server setting pointing at
 * the replacement server, and writes the screen it shows to target/start.png. Native graphics draw it, in a sandbox of
 * its own, so this class has its own server and gives the setting back when it ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Name of the system property that holds the server address for this class's tests.
     */
    private static final String SETTING = "integritytraining.server";
    private static ReplacementServer server;
    /**
     * Value the property held before this class ran, or null if it was unset; stopServer puts it
     * back.
     */
    private static String before;

    @BeforeClass
    public static void startServer() {
        // The port actually bound is read back through getPort on the next line.
        server = ReplacementServer.start(0);
        // System.setProperty returns the previous value, which is kept here for restoring.
        before = System.setProperty(SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // System.setProperty rejects a null value, so a property that was unset before is cleared
        // instead.
        if (before == null) {
            System.clearProperty(SETTING);
        } else {
            System.setProperty(SETTING, before);
        }
    }

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher activity must match; with more, the pick of index 0 below would be
        // arbitrary.
        assertEquals(1, found.size());
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit for the resolved class, and setup drives the
        // activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(RuntimeEnvironment.getApplication(), type.getName()))
                .setup().get();

        assertNotNull(MyApplication.getInstance());
        assertEquals(LoginActivity.class, activity.getClass());
        View root = activity.getWindow().getDecorView();
        // 720x1280 pixels is the 360x640dp of the @Config qualifiers at xhdpi's factor of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory; if the target directory is missing,
        // FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
