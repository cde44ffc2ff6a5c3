package com.km.wildandimalsframes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The start command (see README): Robolectric is the app's host here. Starts the activity that the
 * manifest names as launcher, lets its handlers and tasks run, follows each activity it starts and
 * writes a PNG of every screen reached under target/screens/. Run with the stand-ins up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        while (next != null) {
            Activity activity = Screens.start(next);
            String name = activity.getClass().getSimpleName();
            System.out.println("Reached " + name + ": " + Screens.capture(activity, name));
            try {
                next = Screens.nextStarted(activity, 15000);
            } catch (AssertionError stayed) {
                System.out.println(name + " waits for the user");
                next = null;
            }
        }
    }
}
