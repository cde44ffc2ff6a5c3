/*
 * An image placed on a canvas. It holds a bitmap and its placement: center, per-axis scale, a
 * rotation angle in radians, and unrotated bounds measured against the display size read from
 * Resources. A load overload must run first to fill width, height and the bounds, either randomly,
 * from a target RectF, or at the mPosition offset. After that, setPos(PositionAndScale) applies
 * gesture updates and rejects any box lying wholly off-screen. draw renders the rotated bitmap,
 * optional border and corner icons, and rebuilds mMatrix; the icon hit tests read that matrix, so
 * they match the most recent draw.
 */
package com.km.wildandimalsframes.customviews;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.km.wildandimalsframes.R;

public class ImageObject {
    /**
     * Zero, so the off-screen checks and the center clamps compare against the exact display
     * edges.
     */
    private static final float SCREEN_MARGIN = 0.0f;
    /**
     * mUIMode is a bit mask, but only the UI_MODE_ANISOTROPIC_SCALE bit is tested; the default
     * UI_MODE_ROTATE leads to uniform scaling in setPos(PositionAndScale).
     */
    private static final int UI_MODE_ROTATE = 1;
    private static final int UI_MODE_ANISOTROPIC_SCALE = 2;
    private Bitmap bitmap;
    private Path mPath;
    private boolean firstLoad;
    private String imageUrl;
    /**
     * Offset read in the first-load branch of the five-argument setPos, with index 0 for x and
     * index 1 for y; load(Resources, int[]) sets it.
     */
    int mPosition[];
    private int width;
    private int height;
    private int displayWidth;
    private int displayHeight;
    private float centerX;
    private float centerY;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    /**
     * Radians; draw converts it to degrees for Canvas.rotate.
     */
    private float angle;
    /**
     * minX..maxX and minY..maxY form the unrotated box that draw fills and that containsPoint
     * tests.
     */
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    private int position;
    private int mUIMode = UI_MODE_ROTATE;
    private Matrix mMatrix = new Matrix();
    /**
     * Stays -1 until setTemplateObjectId assigns a value.
     */
    private int templateObjectId = -1;
    private Resources resources;
    private boolean background;
    private boolean editable;
    private boolean locked;
    private boolean isAddedImage;
    private boolean isSwapPhoto;
    private boolean sticker;
    private float iconSize;

    /**
     * Range 0 to 255, applied to both the bitmap paint and the border paint in draw.
     */
    private int alpha = 255;
    private int borderColor;
    private int borderSize;
    private Paint paint = new Paint();
    private boolean hasBorder;
    /**
     * Shape 0 strokes a rectangle border and draws the icons; any other value strokes an empty
     * Path.
     */
    private int shape;

    private Drawable mDeleteIcon;
    private Drawable mDoneIcon;
    /**
     * Reset at the start of each border draw, so settings from an earlier frame never carry over.
     */
    private final Paint paintBorder = new Paint();

    /**
     * Display metrics are read right away, while the placement fields stay zero until a load call.
     */
    public ImageObject(Bitmap b, Resources resources) {
        borderColor = Color.WHITE;
        borderSize = 3;
        shape = 0;
        bitmap = b;
        firstLoad = true;
        this.resources = resources;
        getMetrics(resources);
    }

    /**
     * The bitmap is deep-copied as mutable, but the mPosition array and resources are shared with
     * the source. Icons, paint, lock, editable, background, template id and icon size are not
     * copied and keep their defaults, while the display size is carried over without re-reading
     * metrics.
     */
    public ImageObject(ImageObject imageObject) {
        Bitmap b = imageObject.bitmap;
        bitmap = b.copy(b.getConfig(), true);
        firstLoad = imageObject.isFirstLoad();
        imageUrl = imageObject.getImageUrl();
        mPosition = imageObject.mPosition;
        width = imageObject.getWidth();
        height = imageObject.getHeight();
        displayWidth = imageObject.displayWidth;
        displayHeight = imageObject.displayHeight;
        centerX = imageObject.getCenterX();
        centerY = imageObject.getCenterY();
        scaleX = imageObject.scaleX;
        scaleY = imageObject.scaleY;
        angle = imageObject.getAngle();
        minX = imageObject.getMinX();
        minY = imageObject.getMinY();
        maxX = imageObject.getMaxX();
        maxY = imageObject.getMaxY();
        position = imageObject.getPosition();
        borderSize = imageObject.borderSize;
        borderColor = imageObject.borderColor;
        alpha = imageObject.alpha;
        hasBorder = imageObject.hasBorder;
        shape = imageObject.shape;
        sticker = imageObject.sticker;
        isAddedImage = imageObject.isAddedImage();
        isSwapPhoto = imageObject.isSwapPhoto();
        resources = imageObject.resources;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isBackground() {
        return background;
    }

    /**
     * Orders the display sides by orientation, whatever the raw metrics report: 1080x2340 metrics
     * give width 1080 and height 2340 in portrait, but 2340 by 1080 in landscape.
     */
    private void getMetrics(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        displayWidth = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(metrics.widthPixels, metrics.heightPixels) : Math.min(metrics.widthPixels, metrics.heightPixels);
        displayHeight = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * On a first load, a random center and scale are computed. firstLoad is left true, though, so
     * the five-argument setPos then replaces them with the bitmap at natural size placed at
     * mPosition. On later loads the current center and scale are kept.
     */
    public void load(Resources resources, int mPosition[]) {
        getMetrics(resources);
        this.mPosition = mPosition;
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        // center
        float x;
        float y;
        float scaleX;
        float scaleY;

        if (firstLoad) {
            // The center x is uniform in [0, displayWidth) because the margin is zero.
            x = (float) (SCREEN_MARGIN + Math.random() * (this.displayWidth - 2 * SCREEN_MARGIN));
            y = (float) (SCREEN_MARGIN + Math.random() * (this.displayHeight - 2 * SCREEN_MARGIN));
            // The arithmetic is in double, so there is no integer division. For a 1080x2340
            // display and a 1000x500 bitmap, the scale is 0.2 + 0.3·r·2340/1000, which falls in
            // [0.2, 0.902).
            scaleX = scaleY = (float) (0.2 + 0.3 * Math.random() * Math.max(this.displayWidth, this.displayHeight) / Math.max(width, height));
        } else {
            x = this.centerX;
            y = this.centerY;
            scaleX = this.scaleX;
            scaleY = this.scaleY;
            // The previous bounds decide the clamp: a box wholly left of the screen moves its
            // center to x 0, and one wholly right moves it to displayWidth. The y axis works the
            // same way.
            if (maxX < 0) x = SCREEN_MARGIN;
            else if (minX > this.displayWidth - SCREEN_MARGIN) x = this.displayWidth - SCREEN_MARGIN;
            if (maxY < 0) y = SCREEN_MARGIN;
            else if (minY > this.displayHeight - SCREEN_MARGIN) y = this.displayHeight - SCREEN_MARGIN;
        }
        setPos(x, y, scaleX, scaleY, 0);
    }

    public void load(Resources resources, RectF rect) {
        load(resources, rect, 0);
    }

    /**
     * The scales are chosen so the bitmap fills the rect: a 400x300 rect over an 800x600 bitmap
     * gives 0.5 on both axes. The rect edges are passed as explicit bounds, so after an accepted
     * call the bounds equal the rect.
     */
    public void load(Resources resources, RectF rect, float angle) {
        float maxX, maxY, minX, minY;
        minX = rect.left;
        minY = rect.top;
        maxX = rect.right;
        maxY = rect.bottom;
        float x;
        float y;
        float scaleX;
        float scaleY;
        x = rect.centerX();
        y = rect.centerY();

        getMetrics(resources);
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        scaleX = this.scaleX = rect.width() / width;
        scaleY = this.scaleY = rect.height() / height;

        // On later loads the clamp moves only the stored center; the bounds still come from the
        // rect.
        if (firstLoad) {
            firstLoad = false;
        } else {
            if (this.maxX < 0) x = SCREEN_MARGIN;
            else if (this.minX > this.displayWidth - SCREEN_MARGIN) x = this.displayWidth - SCREEN_MARGIN;
            if (this.maxY < 0) y = SCREEN_MARGIN;
            else if (this.minY > this.displayHeight - SCREEN_MARGIN) y = this.displayHeight - SCREEN_MARGIN;
        }
        setPos(x, y, scaleX, scaleY, angle, minX, maxX, minY, maxY);
    }

    /**
     * The bounds keep the bitmap's natural size centered on the rect. Because scale 0 is passed,
     * an accepted call leaves getScaleX and getScaleY at 0.
     */
    public void load(Resources resources, RectF rect, Path mPath) {
        this.mPath = mPath;
        float minX, minY, maxX, maxY;
        // Integer halving: an odd width such as 101 gives 50 on each side, so the box is 100 wide.
        minX = rect.centerX() - bitmap.getWidth() / 2;
        minY = rect.centerY() - bitmap.getHeight() / 2;
        maxX = rect.centerX() + bitmap.getWidth() / 2;
        maxY = rect.centerY() + bitmap.getHeight() / 2;
        float x;
        float y;
        x = rect.centerX();
        y = rect.centerY();

        getMetrics(resources);
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        if (firstLoad) {
            firstLoad = false;
        } else {
            if (this.maxX < 0) x = SCREEN_MARGIN;
            else if (this.minX > this.displayWidth - SCREEN_MARGIN) x = this.displayWidth - SCREEN_MARGIN;
            if (this.maxY < 0) y = SCREEN_MARGIN;
            else if (this.minY > this.displayHeight - SCREEN_MARGIN) y = this.displayHeight - SCREEN_MARGIN;
        }
        setPos(x, y, 0, 0, 0, minX, maxX, minY, maxY);
    }

    /**
     * When all four bounds are zero, they are derived from the center and scale; otherwise the
     * given bounds are used as they are. Returns false and stores nothing when the box lies wholly
     * outside the display.
     */
    private boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle, float minX, float maxX, float minY, float maxY) {
        float ws = (bitmap.getWidth() / 2) * scaleX;
        float hs = (bitmap.getHeight() / 2) * scaleY;

        // Without explicit bounds, derive them from the center and scale
        if (minX == 0 && maxX == 0 && minY == 0 && maxY == 0) {
            minX = centerX - ws;
            minY = centerY - hs;
            maxX = centerX + ws;
            maxY = centerY + hs;
        }
        // Only a box wholly past one edge is rejected; partial overlap is accepted. With
        // displayWidth 1080, minX 1100 is refused and minX 1000 is kept.
        if (minX > (this.displayWidth - SCREEN_MARGIN) || maxX < SCREEN_MARGIN
                || minY > (this.displayHeight - SCREEN_MARGIN) || maxY < SCREEN_MARGIN)
            return false;

        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.angle = angle;

        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        return true;
    }
    /**
     * Works like the int[] variant, but firstLoad is cleared before setPos, so the random center
     * and scale are kept and mPosition is never read.
     */
    public void load(Resources resources) {
        getMetrics(resources);
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        // center
        float x;
        float y;
        float scaleX;
        float scaleY;

        if (firstLoad) {
            x = (float) (SCREEN_MARGIN + Math.random() * (this.displayWidth - 2 * SCREEN_MARGIN));
            y = (float) (SCREEN_MARGIN + Math.random() * (this.displayHeight - 2 * SCREEN_MARGIN));
            scaleX = scaleY = (float) (0.2 + 0.3 * Math.random() * Math.max(this.displayWidth, this.displayHeight) / Math.max(width, height));
            firstLoad = false;
        } else {
            x = this.centerX;
            y = this.centerY;
            scaleX = this.scaleX;
            scaleY = this.scaleY;
            if (maxX < 0) x = SCREEN_MARGIN;
            else if (minX > this.displayWidth - SCREEN_MARGIN) x = this.displayWidth - SCREEN_MARGIN;
            if (maxY < 0) y = SCREEN_MARGIN;
            else if (minY > this.displayHeight - SCREEN_MARGIN) y = this.displayHeight - SCREEN_MARGIN;
        }
        setPos(x, y, scaleX, scaleY, 0);
    }

    /**
     * Drops the reference without recycling, so draw then takes its null-bitmap branch. clear()
     * recycles instead.
     */
    public void unload() {
        bitmap = null;
    }

    /**
     * Uses per-axis or uniform scale depending on the mode bit. The PositionAndScale getters
     * return 1, or angle 0, when their update flag is off. Returns whether the move was accepted.
     */
    public boolean setPos(PositionAndScale pos) {
        float x, y, sx, sy;
        if ((mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0) {
            sx = pos.getScaleX();
            sy = pos.getScaleY();
        } else {
            sx = sy = pos.getScale();
        }
        x = pos.getXOff();
        y = pos.getYOff();
        return setPos(x, y, sx, sy, pos.getAngle());
    }

    /**
     * Half-sizes come from the width and height fields, so a load must run first; otherwise the
     * box collapses onto the center. Example: width 800, height 600, scale 0.5, center (540, 1000)
     * gives bounds 340..740 and 850..1150.
     */
    private boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle) {
        float ws = (width / 2) * scaleX;
        float hs = (height / 2) * scaleY;

        float minX = centerX - ws;
        float minY = centerY - hs;
        float maxX = centerX + ws;
        float maxY = centerY + hs;

        if (minX > (displayWidth - SCREEN_MARGIN) || maxX < SCREEN_MARGIN
                || minY > (displayHeight - SCREEN_MARGIN) || maxY < SCREEN_MARGIN)
            return false;

        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.angle = angle;

        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        // On first load, place the bitmap unscaled at the given position
        if (firstLoad) {
            this.minX = 0;
            this.minY = 0;
            this.maxX = bitmap.getWidth();
            this.maxY = bitmap.getHeight();
            this.minX += this.mPosition[0];
            this.minY += this.mPosition[1];
            this.maxX += this.minX;
            this.maxY += this.minY;
            this.centerX = (this.minX + (this.maxX - this.minX) / 2);
            this.centerY = (this.minY + (this.maxY - this.minY) / 2);
            this.scaleX = this.scaleY = 1;
        }
        // Only the first accepted call takes the branch above; a rejected call returns before this
        // line and leaves the flag set.
        firstLoad = false;
        return true;
    }

    /**
     * Holds a requested placement. A zero scale is stored as 1, so a zero value can never shrink
     * the image to nothing.
     */
    public static class PositionAndScale {
        boolean updateScale;
        float scale;
        boolean updateScaleXY;
        float scaleX;
        float scaleY;
        float xOff;
        float yOff;
        boolean updateAngle;
        float angle;

        /**
         * The public setter records the update flags. The protected setter below leaves them as
         * they were, so flags from an earlier call still decide what the getters return.
         */
        public void set(float x, float y, boolean sizeEnabled, float scale, boolean diffScale,
                        float scaleXv, float scaleYv, boolean angleEnabled, float angle) {
            xOff = x;
            yOff = y;
            updateScale = sizeEnabled;
            this.scale = scale == 0 ? 1 : scale;
            updateScaleXY = diffScale;
            this.scaleX = scaleXv == 0 ? 1 : scaleXv;
            this.scaleY = scaleYv == 0 ? 1 : scaleYv;
            updateAngle = angleEnabled;
            this.angle = angle;
        }

        protected void set(float x, float y, float s, float scaleX, float scaleY, float a) {
            xOff = x;
            yOff = y;
            scale = s == 0 ? 1 : s;
            this.scaleX = scaleX == 0 ? 1 : scaleX;
            this.scaleY = scaleY == 0 ? 1 : scaleY;
            angle = a;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        /**
         * Returns 1 unless uniform scaling is enabled.
         */
        public float getScale() {
            return !updateScale ? 1 : scale;
        }

        public float getScaleX() {
            return !updateScaleXY ? 1 : scaleX;
        }

        public float getScaleY() {
            return !updateScaleXY ? 1 : scaleY;
        }

        public float getAngle() {
            // Returns 0 unless rotation is enabled, so the angle stays unchanged only when the
            // caller enables it.
            return !updateAngle ? 0f : angle;
        }
    }

    /**
     * The test ignores rotation and includes the edges: parts of a rotated image outside its
     * unrotated box miss.
     */
    public boolean containsPoint(float x, float y) {
        return x >= this.minX
                && x <= this.maxX
                && y >= this.minY
                && y <= this.maxY;
    }

    public void addBorder() {
        setBorder(true);
    }

    /**
     * The rotation pivot is the middle of the bounds, not the centerX field; the two can differ
     * after a clamped rect load.
     */
    public void draw(Canvas canvas) {
        paint.setAlpha(alpha);
        canvas.save();
        float centerX = (maxX + minX) / 2;
        float centerY = (maxY + minY) / 2;
        if (bitmap == null) {
            // No bitmap to draw, so the canvas is retargeted to a new 240x320 ARGB_8888 bitmap
            // instead.
            canvas.setBitmap(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
        } else {
            // The casts truncate, so a box edge at 10.7 is drawn at 10.
            Rect rect = new Rect((int) minX, (int) minY, (int) maxX, (int) maxY);
            canvas.translate(centerX, centerY);
            // Radians to degrees: an angle of π/2 rotates by 90.
            canvas.rotate(angle * 180 / (float) Math.PI);
            canvas.translate(-centerX, -centerY);
            // The pre-operations compose the same pivot rotation as the canvas calls above, so
            // mapRect in the hit tests sees the icon where it was drawn.
            mMatrix.reset();
            mMatrix.preTranslate(centerX, centerY);
            mMatrix.preRotate(angle * 180 / (float) Math.PI);
            mMatrix.preTranslate(-centerX, -centerY);
            canvas.drawBitmap(bitmap, null, rect, paint);
            if (isBorder()) {

                paintBorder.reset();
                paintBorder.setColor(borderColor);
                paintBorder.setStyle(Paint.Style.STROKE);
                paintBorder.setStrokeWidth(borderSize);
                paintBorder.setAlpha(alpha);
                Path path = new Path();
                if (shape == 0) {
                    RectF borderRect = new RectF((int) minX, (int) minY, (int) maxX, (int) maxY);
                    canvas.drawRect(borderRect, paintBorder);
                    // The same paint is reused as a light fill for the circles behind the icons.
                    paintBorder.reset();
                    paintBorder.setColor(Color.parseColor("#F5F5F5"));
                    paintBorder.setStyle(Paint.Style.FILL);
                    paintBorder.setAntiAlias(true);
                    Rect bounds;
                    // Added to the icon width to widen each circle beyond its icon.
                    float widthDiff = resources.getDimension(R.dimen.margin_small);

                    if (mDeleteIcon != null) {
                        // An iconSize of 0 selects the default dimension. The icon square is
                        // centered on the top-right corner: size 48 at corner (900, 50) gives
                        // 876..924 and 26..74.
                        float defaultIconSize = iconSize == 0 ? resources.getDimension(R.dimen.icon_size_vector_default) : iconSize;
                        float dX = defaultIconSize / 2;
                        bounds = new Rect((int) (borderRect.right - dX), (int) (borderRect.top - dX), (int) (borderRect.right + dX), (int) (borderRect.top + dX));
                        mDeleteIcon.setBounds(bounds);
                        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.width() + widthDiff) / 2, paintBorder);
                        mDeleteIcon.draw(canvas);
                    }

                    if (mDoneIcon != null) {
                        float defaultIconSize = iconSize == 0 ? resources.getDimension(R.dimen.icon_size_vector_default) : iconSize;
                        float dX = defaultIconSize / 2;
                        // The done icon uses the same sizing rule but is centered on the
                        // bottom-right corner.
                        bounds = new Rect((int) (borderRect.right - dX), (int) (borderRect.bottom - dX), (int) (borderRect.right + dX), (int) (borderRect.bottom + dX));
                        mDoneIcon.setBounds(bounds);
                        canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.width() + widthDiff) / 2, paintBorder);
                        mDoneIcon.draw(canvas);
                    }
                }

                if (shape != 0) {
                    canvas.drawPath(path, paintBorder);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Uses the same rotation as draw but draws only the bitmap: no border or icons, and mMatrix is
     * left untouched.
     */
    public void drawForSave(Canvas canvas) {
        paint.setAlpha(alpha);
        canvas.save();
        float centerX = (maxX + minX) / 2;
        float centerY = (maxY + minY) / 2;
        if (bitmap == null) {
            canvas.setBitmap(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
        } else {
            Rect rect = new Rect((int) minX, (int) minY, (int) maxX, (int) maxY);
            canvas.translate(centerX, centerY);
            canvas.rotate(angle * 180 / (float) Math.PI);
            canvas.translate(-centerX, -centerY);

            canvas.drawBitmap(bitmap, null, rect, paint);
            canvas.restore();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getAngle() {
        return angle;
    }

    public float getMinX() {
        return minX;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public void setLocked(boolean lock) {
        locked = lock;
    }
    public boolean isLocked() {
        return locked;
    }

    public boolean isAddedImage() {
        return isAddedImage;
    }

    public void setAddedImage(boolean addedImage) {
        isAddedImage = addedImage;
    }

    public boolean isSwapPhoto() {
        return isSwapPhoto;
    }

    public void setSwapPhoto(boolean swapPhoto) {
        isSwapPhoto = swapPhoto;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderSize() {
        return borderSize;
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
    }

    public boolean isBorder() {
        return hasBorder;
    }

    public void setBorder(boolean border) {
        hasBorder = border;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public boolean isSticker() {
        return sticker;
    }

    public void setSticker(boolean sticker) {
        this.sticker = sticker;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * firstLoad is cleared before setPos, so the mPosition branch is skipped. Both axes take
     * scaleY, which keeps the aspect ratio and sizes by rect height: a 200x100 rect with a 400x400
     * bitmap gives 0.25, a 100x100 box centered in the rect.
     */
    public void load(Resources resources, RectF rect, boolean isSticker) {
        float x;
        float y;
        x = rect.centerX();
        y = rect.centerY();

        getMetrics(resources);
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        scaleX = rect.width() / width;
        scaleY = rect.height() / height;

        if (firstLoad) {
            firstLoad = false;
        } else {
            if (this.maxX < 0) x = SCREEN_MARGIN;
            else if (this.minX > this.displayWidth - SCREEN_MARGIN) x = this.displayWidth - SCREEN_MARGIN;
            if (this.maxY < 0) y = SCREEN_MARGIN;
            else if (this.minY > this.displayHeight - SCREEN_MARGIN) y = this.displayHeight - SCREEN_MARGIN;
        }
        firstLoad = false;
        setPos(x, y, scaleY, scaleY, 0f);
    }

    /**
     * These values hold until the next load, which reads the metrics again and overwrites them.
     */
    public void updateDisplay(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /**
     * Recycles the bitmap if there is one that is not yet recycled; unlike unload, the reference
     * is kept.
     */
    public void clear() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void setDeleteIcon(Drawable icon) {
        mDeleteIcon = icon;
    }

    public void setDoneIcon(Drawable icon) {
        mDoneIcon = icon;
    }

    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
    }

    /**
     * Maps the icon bounds through the matrix from the last draw, giving the axis-aligned box
     * around the rotated icon. Hits count only while the border is on, since the icons are drawn
     * only then. The point is truncated to int before the test.
     */
    public boolean isDeleteButtonClicked(float x, float y) {
        boolean ret = false;
        if (mDeleteIcon == null) {
            return false;
        }
        RectF iconRect = new RectF(mDeleteIcon.getBounds());
        mMatrix.mapRect(iconRect);
        if (hasBorder) {
            if (iconRect.contains((int) x, (int) y))
                ret = true;
        }
        return ret;
    }

    /**
     * Same test as the delete icon, applied to the bottom-right done icon.
     */
    public boolean isDoneButtonClicked(float x, float y) {
        boolean ret = false;
        if (mDoneIcon == null) {
            return false;
        }
        RectF iconRect = new RectF(mDoneIcon.getBounds());
        mMatrix.mapRect(iconRect);
        if (hasBorder) {
            if (iconRect.contains((int) x, (int) y))
                ret = true;
        }
        return ret;
    }

    public int getTemplateObjectId() {
        return templateObjectId;
    }

    public void setTemplateObjectId(int templateObjectId) {
        this.templateObjectId = templateObjectId;
    }
}
