package com.xy.ldzjjs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: Robolectric is the app's host. Starts the backend stand-in, then the app from its
 * manifest (the Application, then the MAIN/LAUNCHER activity, or the activity named by
 * -Dapp.screen) and prints the view tree; -Dapp.png=FILE also draws it. Not a test (surefire
 * skips the name). Run: mvn -q test-compile exec:exec@run-app [-Dapp.screen=CLASS] [-Dapp.png=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Runs this class through JUnitCore so that RobolectricTestRunner builds the Android
     * environment the app needs.
     */
    public static void main(String[] args) {
        // Retrofit hands replies to the main thread on Dalvik, as on a device (a -D flag is overridden by the JVM)
        System.setProperty("java.vm.name", "Dalvik");
        // The backend is started before the app, so the app's first calls reach it. Prints what
        // start returns.
        System.out.println("Backend stand-in: " + BackendServer.start());
        String png = System.getProperty("app.png", "");
        // Picks launch when no PNG is asked for. Otherwise it picks launchAndRender, which needs
        // native graphics.
        Request request = Request.method(AppLauncher.class, png.isEmpty() ? "launch" : "launchAndRender");
        Result result = new JUnitCore().run(request);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exits with 0 only if the run succeeded. System.exit also ends threads still running, so
        // the JVM stops.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        printTree(start().get().getWindow().getDecorView(), "");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchAndRender() throws IOException {
        View root = start().get().getWindow().getDecorView();
        printTree(root, "");
        // createBitmap rejects a width or height of 0, so the root must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("app.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG written: " + System.getProperty("app.png"));
    }

    private static ActivityController<? extends Activity> start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String screen = System.getProperty("app.screen", "");
        // Without -Dapp.screen, uses the manifest's launcher activity. If there is none, this is
        // null and the next line throws.
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        System.out.println("Activity: " + intent.getComponent().getClassName());
        try {
            // -Dapp.screen must be a fully qualified Activity class. Any other class fails here
            // with ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            // Runs the work posted during setup, so the printed tree shows the first screen as it
            // settles.
            shadowOf(Looper.getMainLooper()).idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTree(View v, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids that are not in the resource table throw NotFoundException. Those ids are
            // printed in hex instead.
            try {
                Resources r = v.getResources();
                line.append(" #").append(r.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Appends "[left,top widthxheight]" with left and top relative to the parent. For example:
        // TextView #title "Hi" [0,48 1080x120].
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTree(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
