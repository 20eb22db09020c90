/*
 * Starts whichever activity the package manager resolves for this app's launcher intent, and lets
 * the main looper run for a while so network replies can arrive. It then draws the decor view into
 * a bitmap and writes the image and the visible texts to files. A server is started here only when
 * the base URL property is unset. Only in that case does the finally block clear the property and
 * stop the server, so a server named from outside is left running.
 */
package com.priralor.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

import localserver.LocalApiServer;
import unnamed.ApiModule;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way the launcher does, against the local API server (the
 * one -Dkpay.baseUrl names, else one started here with the demo user), and writes what the
 * launcher activity shows to target/start/: screen.png and screen.txt (the visible texts).
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalApiServer server = null;
        if (System.getProperty(ApiModule.BASE_URL_PROPERTY) == null) {
            server = LocalApiServer.start();
            // Seeds a demo user with one credit transaction, so the started screens have an
            // account and history to show.
            server.addUser("08030000001", "1234", "Ada", "Obi", "ada.obi@example.com");
            server.addTransaction("08030000001", "credit", 25000, "Opening deposit");
            System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
        }
        try {
            TestAnalytics.reset();
            ActivityJobsTest.installPlayServices(); // the host as a device with Google Play services
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

            // setPackage limits the query to this app's own launcher activities; found.get(0)
            // takes the first and throws when there is none.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Class<? extends Activity> activityClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
            // 200 rounds of idling with a 10 ms sleep give about two seconds of real time for
            // background replies to post back to the main thread.
            for (int i = 0; i < 200; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }

            View root = activity.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size. With the xhdpi qualifier, each dp
            // is two pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory. mkdirs also succeeds in effect when
            // the directory already exists, and its result is not checked.
            File dir = new File("target/start");
            dir.mkdirs();
            try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            // The first line names the started activity; each further line is one visible,
            // non-empty text.
            StringBuilder texts = new StringBuilder(activityClass.getName()).append('\n');
            collectTexts(root, texts);
            try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
                out.print(texts);
            }
            System.out.println(texts);
        } finally {
            if (server != null) {
                System.clearProperty(ApiModule.BASE_URL_PROPERTY);
                server.shutdown();
            }
        }
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE prunes its whole subtree, since the
     * children of a hidden parent are not shown. Views clipped or lying off screen are still
     * collected.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
