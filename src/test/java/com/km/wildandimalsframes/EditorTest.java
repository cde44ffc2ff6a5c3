/*
 * Drives ProfileActivity under Robolectric with four generated pictures passed as intent extras,
 * then checks the effect lists, template downloads, the layered canvas, touch dragging, saving and
 * the pro upsell. Each test calls open(), which builds the activity and waits until the adapter
 * exists and the canvas holds one layer. Later steps click a card, which refills rv, and tap rows
 * fetched through item(). The helpers share the fields act, canvas, rv and network, and offline()
 * must capture the real network info before it first swaps it for null. Colour checks go through
 * assertNear, which allows a small difference per channel.
 */
package com.km.wildandimalsframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.km.aicut.utils.PreferenceUtil;
import com.km.inapppurchase.InAppPurchaseOptionsActivity;
import com.km.wildandimalsframes.customviews.ImageObject;
import com.km.wildandimalsframes.customviews.StickerViewEditCollage;
import com.km.wildandimalsframes.models.EffectType;
import com.km.wildandimalsframes.utils.ConstantsV11;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The profile editor (ProfileActivity) as the AI cut hands it the four pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Fill colours for the four generated pictures; the tests compare rendered pixels against them
     * with assertNear rather than exact equality.
     */
    private static final int PHOTO = 0xff64a028, CARTOON = 0xff50b4a0, SUBJECT = 0xff8c28c8, FACE = 0xfff0dc14;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * act, canvas and rv are set by open(), so every helper that reads them needs open() to have
     * run first.
     */
    private ProfileActivity act;
    private StickerViewEditCollage canvas;
    private RecyclerView rv;
    /**
     * The network info seen when offline() first ran, kept so that going back online restores that
     * same object; null until then.
     */
    private NetworkInfo network;

    @Test
    public void listsComeFromAssetsAndCatalogues_keptInPreferences_emptyOffline() throws Exception {
        // The three arrays are parallel: index i pairs an effect type, its card, and the catalogue
        // file whose text the preference should hold after an online open.
        EffectType[] types = {EffectType.HOT, EffectType.PROFILE, EffectType.FLAG, EffectType.CUTOUT};
        int[] cards = {R.id.card_hot, R.id.card_profile, R.id.card_flag, R.id.card_cutout};
        String[] files = {"TrendingDatav2.json", "ProfileMeme/ProfileMeme.json", "Flag/Flag.json", "Cartoon/CartoonData.json"};
        // Opening offline first shows that only the avatar list, read from assets, has entries,
        // while every downloaded list is empty.
        offline(true);
        open();
        assertEquals(4, count(R.id.card_avatar)); // assets/CartoonData.json
        for (int card : cards) {
            assertEquals(0, count(card));
        }
        // Going online and reopening makes the activity fetch each catalogue; the loop then
        // compares the stored preference text and the row count against each file.
        offline(false);
        open();
        for (int i = 0; i < 4; i++) {
            // readAllLines drops line terminators, so the equality holds only if the stored
            // catalogue equals the file with its line breaks removed.
            String body = String.join("", Files.readAllLines(Paths.get("stubs/cdn/pp", files[i])));
            assertEquals(body, PreferenceUtil.getCatalogFile(app, types[i]));
            assertEquals(new JSONArray(body).length(), count(cards[i]));
        }
        offline(true); // within the day the kept catalogue answers
        open();
        assertEquals(new JSONArray(PreferenceUtil.getCatalogFile(app, EffectType.PROFILE)).length(), count(R.id.card_profile));
    }

    @Test
    public void avatarStyleCallsTheServiceOnceAndShowsItsResult() throws Exception {
        open();
        click(R.id.card_avatar);
        // Style "0" writes its result as photo.jpg in that style's effect directory taken from
        // ConstantsV11.
        File zero = new File(ConstantsV11.getInstance(app).getEffectDir("0"), "photo.jpg");
        tapAndShow(0, zero);
        // style "0" posterizes to two levels per channel: (100,160,40) -> (0,255,0)
        assertNear(0xff00ff00, BitmapFactory.decodeFile(zero.getPath()).getPixel(50, 50));
        // Setting an old modification time marks the file; a second service call would rewrite it
        // and change the time, so the final equality proves the later tap reused the cached
        // result.
        assertTrue(zero.setLastModified(1_000_000_000L));
        // Tapping position 1 in between, whose output lands in directory "2", switches the canvas
        // away so that returning to position 0 is a real reselection.
        tapAndShow(1, new File(ConstantsV11.getInstance(app).getEffectDir("2"), "photo.jpg"));
        tapAndShow(0, zero);
        assertEquals(1_000_000_000L, zero.lastModified());
    }

    @Test
    public void templateDownloadsOnce_marksEveryList_composesThreeLayers_offlineToast() throws Exception {
        open();
        // With no network, tapping the flag row must only show the toast and leave its download
        // icon visible.
        offline(true);
        click(R.id.card_flag);
        View flag = item(0);
        flag.performClick();
        assertEquals(app.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, flag.findViewById(R.id.iv_download).getVisibility());
        offline(false);
        click(R.id.card_profile); // profile1, also in the Hot list
        View row = item(0);
        row.performClick();
        // Right after the tap the row shows the progress bar and hides the download icon, before
        // the download finishes.
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_download).getVisibility());
        // Three layers appear once the template is unpacked: background, subject and frame.
        Screens.runUntil(() -> layers().size() == 3, 30000);
        File folder = new File(app.getExternalCacheDir(), "effect_templates/Profile/profile1");
        // Layers 0 and 2 come from files in the unpacked template folder and are locked; layer 1
        // is the subject, unlocked and with no file path.
        assertLayer(0, true, new File(folder, "bg.png"));
        assertLayer(1, false, null);
        assertLayer(2, true, new File(folder, "frame.png"));
        // The Hot list also holds profile1, so its row must show as already downloaded there,
        // while the flag row that was never downloaded keeps its icon and has no folder.
        click(R.id.card_hot);
        assertEquals(View.GONE, item(0).findViewById(R.id.iv_download).getVisibility());
        click(R.id.card_flag);
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.iv_download).getVisibility());
        assertFalse(new File(app.getExternalCacheDir(), "effect_templates/Flag/flag1").exists());
    }

    @Test
    public void downloadsStartedTogetherFetchTheirOwnZips() throws Exception {
        open();
        click(R.id.card_profile);
        click(R.id.card_hot); // profile1, flag2 (pro), cutout1; nothing selected
        // overrideExecutor diverts AsyncTask work into queued, so both taps register before either
        // download runs; runQueued then runs them in order.
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        item(0).performClick();
        item(2).performClick();
        runQueued(queued);
        // Four layers mean the later tap, cutout1, is what the canvas ends up showing.
        Screens.runUntil(() -> layers().size() == 4, 30000); // cutout1 is shown
        File templates = new File(app.getExternalCacheDir(), "effect_templates");
        // profile1's zip was unpacked under Profile while no cutout1 folder appeared there, so
        // each task wrote into its own category.
        assertTrue(new File(templates, "Profile/profile1/bg.png").exists());
        assertFalse(new File(templates, "Profile/cutout1").exists());
    }

    @Test
    public void failedDownloadShowsItsIconAgainAfterItsRowWasReused() throws Exception {
        open();
        click(R.id.card_profile);
        // The holder is kept so it can be rebound to another position, imitating a recycled row
        // while the download is still queued.
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(item(0));
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        item(0).performClick();
        rv.getAdapter().bindViewHolder(holder, 1); // scrolled away: the row now shows profile2
        // A directory standing at the zip's path makes writing the zip fail.
        assertTrue(new File(app.getExternalCacheDir(), "effect_templates/Profile/profile1.zip").mkdirs()); // the zip cannot be written
        runQueued(queued);
        // Although the holder was rebound, position 0 must show its download icon again and hide
        // its progress bar after the failure.
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, item(0).findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void templateTappedWhileAnotherLoadsReplacesIt() throws Exception {
        open();
        click(R.id.card_profile);
        item(0).performClick();
        Screens.runUntil(() -> layers().size() == 3, 30000);
        click(R.id.card_cutout);
        item(0).performClick();
        Screens.runUntil(() -> layers().size() == 4, 30000);
        // busy occupies AsyncTask's default executor with a task that blocks until countDown, so
        // the profile and cutout loads tapped next have to wait behind it.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.execute(() -> { // an earlier load still running
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        click(R.id.card_profile);
        item(0).performClick();
        click(R.id.card_cutout);
        item(0).performClick();
        busy.countDown();
        // loaded is queued after those loads, so once it counts down they have run; the canvas
        // must then hold cutout1's four layers with its background, the last tap winning.
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.execute(loaded::countDown);
        Screens.runUntil(() -> loaded.getCount() == 0, 30000);
        assertEquals(4, layers().size());
        assertLayer(0, true, new File(app.getExternalCacheDir(), "effect_templates/Cutout/cutout1/bg.png"));
    }

    @Test
    public void proItemWhileUnpaidShowsBadgeAndOpensUpgrade() throws Exception {
        open();
        click(R.id.card_profile);
        View pro = item(1); // profile2 is for pro users
        assertEquals(View.VISIBLE, pro.findViewById(R.id.iv_pro).getVisibility());
        pro.performClick();
        // A pro row tapped while unpaid starts the upgrade screen for a result instead of
        // downloading, so its download icon stays visible.
        Intent next = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(InAppPurchaseOptionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void cutoutPlacesFaceAtHeadPositionWithCap() throws Exception {
        open();
        click(R.id.card_cutout);
        item(0).performClick(); // cutout1: head [105,50,90,110], cap [100,25,100,50] on a 300 px bg
        Screens.runUntil(() -> layers().size() == 4, 30000);
        File folder = new File(app.getExternalCacheDir(), "effect_templates/Cutout/cutout1");
        assertLayer(0, true, new File(folder, "bg.png"));
        assertLayer(1, true, new File(folder, "body.png"));
        RectF frame = canvas.getFrameRect();
        // The template background is 300 px wide, so scale maps template pixels to canvas pixels;
        // with a 600 px frame the head's x of 105 becomes frame.left + 210.
        float scale = frame.width() / 300f;
        assertBounds(layers().get(2), frame, scale, 105, 50, 90, 110);
        // Pixel (45,55) lies inside the face oval of the face layer's bitmap, so it must show
        // FACE.
        assertNear(FACE, layers().get(2).getBitmap().getPixel(45, 55));
        assertBounds(layers().get(3), frame, scale, 100, 25, 100, 50);
        assertNear(0xffe61e1e, layers().get(3).getBitmap().getPixel(50, 25));
    }

    @Test
    public void animalMaskLiesOverThePersonOnAnimalBg() throws Exception {
        open();
        click(R.id.card_animal);
        // The animal card lists 14 entries and shows a mask without any tap; the wait ends once
        // the single layer is unlocked.
        assertEquals(14, rv.getAdapter().getItemCount());
        Screens.runUntil(() -> layers().size() == 1 && !layers().get(0).isLocked(), 30000);
        Bitmap face = BitmapFactory.decodeResource(app.getResources(), R.drawable.face1);
        ImageObject mask = layers().get(0);
        assertEquals(face.getWidth(), mask.getBitmap().getWidth());
        // The mask keeps face1's full width, copies its left half and is transparent on the right,
        // so alpha at (190,120) is 0.
        assertNear(face.getPixel(50, 120), mask.getBitmap().getPixel(50, 120)); // left half kept
        assertEquals(0, Color.alpha(mask.getBitmap().getPixel(190, 120))); // right half cut out
        Bitmap shown = canvas.getFinalBitmap();
        int w = shown.getWidth();
        assertNear(0xff2e7d32, shown.getPixel(w - 3, 3)); // animal_bg
        // The trimmed picture's rectangle covers everything below its top quarter, so a point 60%
        // down and 72% across shows the subject.
        assertNear(SUBJECT, shown.getPixel(w * 72 / 100, w * 60 / 100)); // the person, right of the mask
    }

    @Test
    public void dragMovesTheSubjectNotTheLockedLayers_finalBitmapIsTheFrame() throws Exception {
        open();
        click(R.id.card_profile);
        item(0).performClick();
        Screens.runUntil(() -> layers().size() == 3, 30000);
        ImageObject bg = layers().get(0), subject = layers().get(1), frame = layers().get(2);
        // Centres are read before dragging so each move can be measured; the 0.5 tolerance allows
        // float rounding.
        float bgX = bg.getCenterX(), frameX = frame.getCenterX(), sx = subject.getCenterX(), sy = subject.getCenterY();
        drag(sx, sy, 30, -20);
        assertEquals(sx + 30, subject.getCenterX(), 0.5f);
        assertEquals(sy - 20, subject.getCenterY(), 0.5f);
        // A drag starting 3 px inside the frame's corner hits only locked layers, so bg and frame
        // must not move at all and the subject keeps its earlier offset.
        drag(canvas.getFrameRect().left + 3, canvas.getFrameRect().top + 3, 40, 40); // only locked layers there
        assertEquals(bgX, bg.getCenterX(), 0f);
        assertEquals(frameX, frame.getCenterX(), 0f);
        assertEquals(sx + 30, subject.getCenterX(), 0.5f);
        Bitmap shown = canvas.getFinalBitmap();
        // getFinalBitmap is as wide as the frame rect, so canvas coordinates are shifted by the
        // frame's left and top before indexing it.
        assertEquals(Math.round(canvas.getFrameRect().width()), shown.getWidth());
        assertNear(0xfffad228, shown.getPixel(1, 1)); // frame.png's border on top
        assertNear(SUBJECT, shown.getPixel((int) (sx + 30 - canvas.getFrameRect().left), (int) (sy - 20 - canvas.getFrameRect().top)));
        // Drawing a bordered copy onto the final bitmap only checks that border drawing runs
        // without throwing; nothing is asserted afterwards.
        ImageObject copy = new ImageObject(subject);
        copy.setBorder(true);
        copy.draw(new Canvas(shown)); // a bordered copy reads its margin from the resources
    }

    @Test
    public void saveWritesWatermarkedCreationAndOpensShare() throws Exception {
        open();
        act.findViewById(R.id.btn_save).performClick();
        // Saving starts ShareActivity; the creation file lies in VIEW_CREATION and has the same
        // name as outputPath.
        Intent share = Screens.nextStarted(act, 30000);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File creation = new File(share.getStringExtra("creationPath"));
        assertEquals(new File(ConstantsV11.getInstance(app).VIEW_CREATION), creation.getParentFile());
        assertEquals(new File(share.getStringExtra("outputPath")).getName(), creation.getName());
        Bitmap saved = BitmapFactory.decodeFile(creation.getPath());
        int w = saved.getWidth(), h = saved.getHeight();
        // The centre pixel shows the cartoon colour, so the saved image is built on the
        // cartoonized picture.
        assertNear(CARTOON, saved.getPixel(w / 2, h / 2));
        Bitmap mark = BitmapFactory.decodeResource(app.getResources(), R.drawable.watermark_1_x);
        // The expected pixel is the watermark's centre drawn over CARTOON on a 1x1 bitmap.
        Bitmap expected = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        expected.eraseColor(CARTOON);
        new Canvas(expected).drawBitmap(mark, -mark.getWidth() / 2f, -mark.getHeight() / 2f, new Paint());
        // The mark is expected at a quarter of the width with its aspect kept, inset 20 px from
        // right and bottom; for w = 800, mw = 200 and the sampled x is 800 - 20 - 100 = 680.
        float mw = w / 4f, mh = mw * mark.getHeight() / mark.getWidth();
        assertNear(expected.getPixel(0, 0), saved.getPixel((int) (w - 20 - mw / 2), (int) (h - 20 - mh / 2)));
        assertTrue(act.isFinishing());
    }

    // ---- helpers ----

    private void open() throws IOException {
        // Photo and cartoon are plain fills, trimmed is transparent with a SUBJECT rectangle below
        // its top quarter, and face is a FACE oval on transparency.
        Intent intent = new Intent(app, ProfileActivity.class)
                .putExtra("originalPath", picture("photo.jpg", 400, 400, PHOTO, 0, false))
                .putExtra("cartoonizedPath", picture("cartoon.jpg", 400, 400, CARTOON, 0, false))
                .putExtra("trimmedPath", picture("trimmed.png", 400, 400, 0, SUBJECT, false))
                .putExtra("faceCutPath", picture("face.png", 100, 120, 0, FACE, true));
        act = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        canvas = act.findViewById(R.id.sticker_view);
        rv = act.findViewById(R.id.rv_effects);
        // The activity counts as ready once its adapter is set and the canvas holds its first
        // layer.
        Screens.runUntil(() -> rv.getAdapter() != null && layers().size() == 1, 30000);
    }

    /** A picture filled with back, with an opaque fore oval, or a rectangle below its top quarter. */
    private String picture(String name, int w, int h, int back, int fore, boolean oval) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(back);
        Paint paint = new Paint();
        paint.setColor(fore);
        // With oval the ellipse fills the whole picture; otherwise the rectangle starts at h/4,
        // e.g. y 100 for h 400, and a zero fore skips it, leaving a plain fill.
        RectF r = oval ? new RectF(0, 0, w, h) : new RectF(0, h / 4f, w, h);
        if (oval) new Canvas(b).drawOval(r, paint);
        else if (fore != 0) new Canvas(b).drawRect(r, paint);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The name's extension picks PNG, which keeps transparency, or otherwise JPEG at
            // quality 100.
            b.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    private void offline(boolean off) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // network is captured only on the first call, before any call can set null, so later calls
        // restore the original.
        if (network == null) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(off ? null : network);
    }

    private List<ImageObject> layers() {
        return canvas.getImageList();
    }

    private void click(int card) {
        act.findViewById(card).performClick();
    }

    private int count(int card) {
        // Clicking the card switches the list, so the count is that list's size.
        click(card);
        return rv.getAdapter().getItemCount();
    }

    private View item(int position) {
        // findViewHolderForAdapterPosition returns null until RecyclerView has laid out that row,
        // so this waits for the layout first.
        Screens.runUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an avatar style and waits until the canvas shows that style's file. */
    private void tapAndShow(int position, File file) {
        item(position).performClick();
        // The wait matches the exact file path on the single layer, so it ends only once the
        // canvas shows this style.
        Screens.runUntil(() -> layers().size() == 1 && file.getPath().equals(layers().get(0).getImageUrl()), 30000);
        assertTrue(file.exists());
    }

    /** Runs the downloads held back by overrideExecutor, then their results on the main thread. */
    private static void runQueued(List<Runnable> queued) throws InterruptedException {
        // The queued tasks run in order on one thread off the main thread; join waits for all,
        // then idling the main looper delivers their results.
        Thread worker = new Thread(() -> queued.forEach(Runnable::run));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Three events share one down time and form one gesture; the move carries the whole offset
        // and the up ends at the same spot.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private void assertLayer(int index, boolean locked, File file) {
        ImageObject layer = layers().get(index);
        assertEquals(locked, layer.isLocked());
        if (file == null) assertNull(layer.getImageUrl());
        else assertEquals(file.getPath(), layer.getImageUrl());
    }

    /** The layer lies at the template's x, y, w, h scaled to the canvas frame. */
    private static void assertBounds(ImageObject layer, RectF frame, float scale, int x, int y, int w, int h) {
        // Each edge of the layer may differ from the scaled template edge by up to 1 px.
        assertEquals(frame.left + x * scale, layer.getMinX(), 1f);
        assertEquals(frame.top + y * scale, layer.getMinY(), 1f);
        assertEquals(frame.left + (x + w) * scale, layer.getMaxX(), 1f);
        assertEquals(frame.top + (y + h) * scale, layer.getMaxY(), 1f);
    }

    private static void assertNear(int expected, int actual) {
        // Compares the four 8-bit channels, alpha included, allowing a difference up to 12 in
        // each; e.g. 0x64 against 0x6f passes with 11.
        for (int shift = 0; shift < 32; shift += 8) {
            int e = (expected >>> shift) & 255, a = (actual >>> shift) & 255;
            assertTrue(String.format("expected %08x, was %08x", expected, actual), Math.abs(e - a) <= 12);
        }
    }
}
