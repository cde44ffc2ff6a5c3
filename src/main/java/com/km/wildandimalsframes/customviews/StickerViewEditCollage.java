package com.km.wildandimalsframes.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Canvas of the profile editor. Layers are drawn in list order, so the last one is on top. In mask
 * mode (cartoon mode off) the base bitmap is drawn under them, stretched to the frame rect.
 */
public class StickerViewEditCollage extends View {

    // Layers are added from background threads while onDraw may be iterating.
    private final List<ImageObject> imageList = new CopyOnWriteArrayList<>();
    private final ImageObject.PositionAndScale positionAndScale = new ImageObject.PositionAndScale();
    private RectF frameRect = new RectF();
    private boolean cartoonMode;
    private Bitmap bitmap;
    // The layer given by the last init or initMask, which loadImages places.
    private ImageObject currentObject;

    private ImageObject selectedObject;
    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startObjectAngle;

    public StickerViewEditCollage(Context context) {
        super(context);
    }

    public StickerViewEditCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<ImageObject> getImageList() {
        return imageList;
    }

    public void init(ImageObject imageObject) {
        currentObject = imageObject;
        imageList.add(imageObject);
    }

    /**
     * The mask face replaces every layer, so it is always at index 0.
     */
    public void initMask(ImageObject imageObject) {
        currentObject = imageObject;
        imageList.clear();
        imageList.add(imageObject);
    }

    public void loadImages(Context context, RectF rect, float angle) {
        currentObject.load(context.getResources(), rect, angle);
    }

    /**
     * With firstLoad set, the layer is placed unscaled with its top-left at positions.
     */
    public void loadImages(Context context, boolean firstLoad, int[] positions) {
        currentObject.setFirstLoad(firstLoad);
        currentObject.load(context.getResources(), positions);
    }

    public void setFrameRect(RectF frameRect) {
        this.frameRect = frameRect;
    }

    public RectF getFrameRect() {
        return frameRect;
    }

    public void setCartoonMode(boolean cartoonMode) {
        this.cartoonMode = cartoonMode;
    }

    public void setbitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cartoonMode && bitmap != null) {
            canvas.drawBitmap(bitmap, null, frameRect, null);
        }
        for (ImageObject imageObject : imageList) {
            imageObject.draw(canvas);
        }
    }

    /**
     * The frame's content at view scale, with the frame's top-left at 0,0. Parts of layers outside
     * the frame are cut off.
     */
    public Bitmap getFinalBitmap() {
        Bitmap result = Bitmap.createBitmap(Math.round(frameRect.width()), Math.round(frameRect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-frameRect.left, -frameRect.top);
        if (!cartoonMode && bitmap != null) {
            canvas.drawBitmap(bitmap, null, frameRect, null);
        }
        for (ImageObject imageObject : imageList) {
            imageObject.drawForSave(canvas);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectedObject = findObjectAt(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selectedObject != null && event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = selectedObject.getScaleX();
                    startObjectAngle = selectedObject.getAngle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedObject == null) {
                    break;
                }
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        float scale = startScale * distance(event) / startDistance;
                        float angle = startObjectAngle + angle(event) - startAngle;
                        moveSelected(selectedObject.getCenterX(), selectedObject.getCenterY(), scale, angle);
                    }
                } else {
                    moveSelected(selectedObject.getCenterX() + event.getX() - lastX,
                            selectedObject.getCenterY() + event.getY() - lastY,
                            selectedObject.getScaleX(), selectedObject.getAngle());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on with the finger that stays down, without a jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                startDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedObject = null;
                startDistance = 0;
                break;
        }
        return true;
    }

    // The topmost layer under the point that is not locked, or null. The list is walked forwards
    // over its snapshot, so the last match is the topmost.
    private ImageObject findObjectAt(float x, float y) {
        ImageObject found = null;
        for (ImageObject imageObject : imageList) {
            if (!imageObject.isLocked() && imageObject.containsPoint(x, y)) {
                found = imageObject;
            }
        }
        return found;
    }

    /**
     * ImageObject keeps a uniform scale, so the layer's x scale stands for both axes.
     */
    private void moveSelected(float centerX, float centerY, float scale, float angle) {
        positionAndScale.set(centerX, centerY, true, scale, false, scale, scale, true, angle);
        if (selectedObject.setPos(positionAndScale)) {
            invalidate();
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    // In radians, as ImageObject stores its angle
    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
