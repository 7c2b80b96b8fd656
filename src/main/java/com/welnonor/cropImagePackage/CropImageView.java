/*
 * Fits a bitmap into the view, keeps a crop window inside the fitted image, and maps that window
 * back to bitmap pixels. layoutImage computes imageRect and resets cropRect whenever the bitmap,
 * the ratio or the view size changes. onTouchEvent picks dragMode on the down event, then moves or
 * resizes cropRect on each move. onDraw dims everything outside the window. Both rectangles are in
 * view pixels, and getCroppedImage divides by the fit scale to reach bitmap pixels.
 */
package com.welnonor.cropImagePackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted into the view with a crop window over it. Dragging inside the window
 * moves it, dragging near a corner resizes it (keeping the aspect ratio when one is fixed), and
 * getCroppedImage cuts the window's part out of the original bitmap.
 */
public class CropImageView extends View {

    /**
     * When the 3x3 guide lines inside the crop window are drawn.
     */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /**
     * Smallest width or height a resize leaves the window at, and also half the side of the square
     * touch zone around each corner.
     */
    private static final float MIN_SIZE = 48f;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectX, aspectY;
    /**
     * Where the fitted bitmap is drawn, in view pixels; stays empty until layoutImage runs with a
     * bitmap.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous touch point, used to turn absolute positions into per-event deltas when moving.
     */
    private float lastX, lastY;
    /** -1 no drag, 0 move, 1..4 corners: top-left, top-right, bottom-right, bottom-left. */
    private int dragMode = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 140 of 255 darkens the area outside the window while leaving it visible.
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Re-layout also resets the window to its starting size and position.
        layoutImage();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines == null ? Guidelines.ON_TOUCH : guidelines;
        invalidate();
    }

    /**
     * Fixes the window's width:height ratio; 0 for either value leaves it free.
     */
    public void setFixedAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on each size change, so resizing the view also discards the current window.
        layoutImage();
    }

    private boolean fixedRatio() {
        return aspectX > 0 && aspectY > 0;
    }

    private void layoutImage() {
        if (bitmap == null) {
            return;
        }
        // Before layout the view has zero size, so the bitmap's own size stands in and the window
        // is fitted at scale 1, then redone in onSizeChanged.
        int w = getWidth() > 0 ? getWidth() : bitmap.getWidth();
        int h = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        // The smaller scale fits the whole bitmap inside the view. Example: a 1000x500 bitmap in a
        // 400x400 view gives min(0.4, 0.8) = 0.4, an image of 400x200 with its top at 100.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
        imageRect.set((w - iw) / 2f, (h - ih) / 2f, (w + iw) / 2f, (h + ih) / 2f);
        // The window starts centred, covering 80% of the image (or the largest fitting ratio box).
        float cw = iw * 0.8f, ch = ih * 0.8f;
        if (fixedRatio()) {
            float ratio = (float) aspectX / aspectY;
            // A box wider than the ratio shrinks in width, otherwise in height, so it stays inside
            // the 80% box. Example: 320x160 at ratio 1 gives 160x160.
            if (cw / ch > ratio) {
                cw = ch * ratio;
            } else {
                ch = cw / ratio;
            }
        }
        cropRect.set(imageRect.centerX() - cw / 2f, imageRect.centerY() - ch / 2f,
                imageRect.centerX() + cw / 2f, imageRect.centerY() + ch / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Full-width bands above and below, then side bands only between the window's top and
        // bottom, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, linePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragMode >= 0)) {
            float dx = cropRect.width() / 3f, dy = cropRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + dx * i, cropRect.top, cropRect.left + dx * i, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, cropRect.top + dy * i, cropRect.right, cropRect.top + dy * i, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false lets the touch go elsewhere, and this view gets no more events of
            // that gesture.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested first, so a press near a corner resizes even though it also
                // lies inside the window.
                dragMode = corner(x, y);
                if (dragMode < 0 && cropRect.contains(x, y)) {
                    dragMode = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    // The delta is clamped so every edge stays within imageRect. Example: 10 px of
                    // room on the left and a drag of -25 moves only -10.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(x - lastX, imageRect.right - cropRect.right));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(y - lastY, imageRect.bottom - cropRect.bottom));
                    cropRect.offset(dx, dy);
                } else if (dragMode > 0) {
                    resize(x, y);
                }
                break;
            default:
                dragMode = -1;
                break;
        }
        // Stored on every event, including down, so the first move is measured from the press
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private int corner(float x, float y) {
        float touch = MIN_SIZE;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < 4; i++) {
            // The first corner within MIN_SIZE on both axes wins, which decides overlapping zones
            // on a small window.
            if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) {
                return i + 1;
            }
        }
        return -1;
    }

    private void resize(float x, float y) {
        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
        // The corner opposite the dragged one stays put.
        float ax = (dragMode == 1 || dragMode == 4) ? cropRect.right : cropRect.left;
        float ay = (dragMode == 1 || dragMode == 2) ? cropRect.bottom : cropRect.top;
        // Sizes come from the distance to the fixed corner, so dragging past it does not flip the
        // window to its other side.
        float w = Math.max(MIN_SIZE, Math.abs(x - ax));
        float h = Math.max(MIN_SIZE, Math.abs(y - ay));
        if (fixedRatio()) {
            // With a fixed ratio the height follows the width alone. Example: 4:3 and w 200 gives
            // h 150.
            h = w * aspectY / aspectX;
        }
        float left = (dragMode == 1 || dragMode == 4) ? ax - w : ax;
        float top = (dragMode == 1 || dragMode == 2) ? ay - h : ay;
        // A size that would cross the image's edge is rejected whole, leaving the window unchanged
        // for this move.
        if (left < imageRect.left || top < imageRect.top || left + w > imageRect.right || top + h > imageRect.bottom) {
            return;
        }
        cropRect.set(left, top, left + w, top + h);
    }

    /**
     * The part of the original bitmap under the crop window, at the bitmap's own resolution.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (imageRect.isEmpty()) {
            layoutImage();
        }
        // Bitmap pixels per view pixel, one factor for both axes since the fit is uniform.
        // Example: fit 0.4 gives 2.5, so a window 40 px from the image's left starts at column
        // 100.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        // The region is clipped to what remains of the bitmap and kept at least 1 pixel, because
        // createBitmap rejects regions outside the source or of zero size.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
