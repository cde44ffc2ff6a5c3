/*
 * Robolectric tests with native graphics that drive AICutScreen end to end and call its two server
 * tasks directly. start opens the screen on a file Uri with EXTRA_RESULT_RETURN set, so tests read
 * the outcome from the shadow's result code and intent. The work is asynchronous, so tests poll
 * with Screens.runUntil, for up to 30 seconds, until the screen finishes or a toast or callback
 * count is reached. The last test checks catalogue expiry from preference timestamps alone: saved
 * 23 hours ago is fresh, saved 25 hours ago has expired.
 */
package com.km.wildandimalsframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.km.aicut.AICutScreen;
import com.km.aicut.servercalls.CartooniseAsyncTask;
import com.km.aicut.servercalls.MLAsyncTask;
import com.km.aicut.utils.PreferenceUtil;
import com.km.wildandimalsframes.models.EffectType;
import com.km.wildandimalsframes.utils.ConstantsV11;
import com.km.wildandimalsframes.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** AICutScreen's round trip through the image services, and its error paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AICutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup takes the activity through create, start and resume, so the screen has begun its work
     * before the test sees it.
     */
    private Activity start(File picture) {
        Intent intent = new Intent(app, AICutScreen.class).setData(Uri.fromFile(picture))
                .putExtra(AICutScreen.EXTRA_RESULT_RETURN, true);
        return Robolectric.buildActivity(AICutScreen.class, intent).setup().get();
    }

    @Test
    public void returnsTheFourResultsOfTheServices() throws Exception {
        File picture = StartTest.picture(new File(app.getCacheDir(), "in.png"));
        Activity aiCut = start(picture);
        // A click on cancelProcess while the screen is processing must not close it, and the next
        // assertion checks that.
        aiCut.findViewById(R.id.cancelProcess).performClick();
        assertFalse("back closed the screen while processing", aiCut.isFinishing());
        // The screen finishing signals that all the services have answered and the result has been
        // set.
        Screens.runUntil(aiCut::isFinishing, 30000);
        assertEquals(Activity.RESULT_OK, shadowOf(aiCut).getResultCode());
        Intent result = shadowOf(aiCut).getResultIntent();

        // The original path must hold a byte-for-byte copy of the input picture.
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Files.readAllBytes(new File(result.getStringExtra(AICutScreen.EXTRA_RESULT_ORIGINAL_PATH)).toPath()));
        File trimmed = new File(result.getStringExtra(AICutScreen.EXTRA_RESULT_CUT_PATH));
        // The trimmed cut is saved directly in the CUT folder.
        assertEquals(ConstantsV11.getInstance(app).CUT, trimmed.getParent());
        Bitmap cut = BitmapFactory.decodeFile(trimmed.getPath());
        assertEquals(80, cut.getWidth(), 2); // the 80 px disc, its white background cut away
        assertEquals(80, cut.getHeight(), 2);
        // A transparent corner shows that the background was removed, not kept as white.
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        Bitmap cartoon = BitmapFactory.decodeFile(result.getStringExtra(AICutScreen.EXTRA_RESULT_CARTOON_PATH));
        // The cartoon is expected at exactly 200 by 200.
        assertEquals(200, cartoon.getWidth());
        assertEquals(200, cartoon.getHeight());
        Bitmap face = BitmapFactory.decodeFile(result.getStringExtra(AICutScreen.EXTRA_RESULT_FACE_CUT_PATH));
        assertEquals(100, face.getWidth()); // the upper-centre oval of the cartoon
        assertEquals(0, Color.alpha(face.getPixel(1, 1)));
        // The face cut is transparent at its corner and opaque at 50,50, inside the oval.
        assertEquals(255, Color.alpha(face.getPixel(50, 50)));
    }

    @Test
    public void offlineOrFailingServiceEndsWithoutAResult() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The original network info is kept so the second half can restore it. A null active
        // network counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity aiCut = start(StartTest.picture(new File(app.getCacheDir(), "in.png")));
        // Offline, the screen already finishes during setup, before any service is called.
        assertTrue(aiCut.isFinishing());
        assertEquals(app.getString(R.string.txt_network_error1) + app.getString(R.string.txt_network_error2),
                ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(aiCut).getResultCode());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        File notAPicture = new File(app.getCacheDir(), "note.png");
        // A text file with a png name still reaches the services, which cannot turn it into an
        // image.
        Files.write(notAPicture.toPath(), "not an image".getBytes());
        aiCut = start(notAPicture);
        // the stand-in answers both services with an empty body; wait for both answers (one toast each)
        Screens.runUntil(() -> ShadowToast.shownToastCount() == 3, 30000);
        // Three toasts in all: the offline one from the first half, then one for each failing
        // service. The latest one carries the server-busy message.
        assertTrue(aiCut.isFinishing());
        assertEquals(app.getString(R.string.txt_server_error_server_busy), ShadowToast.getTextOfLatestToast());
        assertNotEquals(Activity.RESULT_OK, shadowOf(aiCut).getResultCode());
    }

    @Test
    public void anErrorStatusFromAServiceReachesOnError() throws Exception {
        String picture = StartTest.picture(new File(app.getCacheDir(), "in.png")).getPath();
        // An endpoint that answers 404, so each task has to report an error and not a bitmap.
        String missing = "https://ml.example/mlservices/none"; // the stand-in answers 404
        List<Integer> errors = new ArrayList<>();
        // Both tasks run at the same time and share the errors list. The test passes once two
        // errors have arrived.
        new MLAsyncTask(app, picture, new MLAsyncTask.OnProcessCallback() {
            public void onProcessComplete(Bitmap outputBitmap, String path) {}
            public void onProgressUpdate(int value) {}
            public void onError(int errorCode) { errors.add(errorCode); }
            public void onStart() {}
        }, missing).execute();
        // The extra arguments are an option string, the cache folder as the output folder, and
        // JPEG as the format.
        new CartooniseAsyncTask(picture, "1", new CartooniseAsyncTask.OnProcessCallback() {
            public void onProcessComplete(Bitmap outputBitmap, String path) {}
            public void onProgressUpdate(int value) {}
            public void onError(int errorCode) { errors.add(errorCode); }
            public void onStart() {}
        }, missing, app.getCacheDir().getPath(), Bitmap.CompressFormat.JPEG).execute();
        Screens.runUntil(() -> errors.size() == 2, 30000);
    }

    @Test
    public void catalogueExpiresAfterADay() {
        long hour = 60 * 60 * 1000;
        // Timestamps an hour either side of a day. PROFILE at 23 hours is still fresh and FLAG at
        // 25 hours has expired, each read under its own type's key.
        PreferenceUtil.setCatalogueDownloadTime(app, System.currentTimeMillis() - 23 * hour, EffectType.PROFILE);
        PreferenceUtil.setCatalogueDownloadTime(app, System.currentTimeMillis() - 25 * hour, EffectType.FLAG);
        assertFalse(Util.isEffectTemplateExpired(app, EffectType.PROFILE));
        assertTrue(Util.isEffectTemplateExpired(app, EffectType.FLAG));
    }
}
