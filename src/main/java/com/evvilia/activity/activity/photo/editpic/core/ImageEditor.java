package com.evvilia.activity.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bitmap fitted to the view and edits it: doodle strokes in the pen colour, mosaic strokes
 * (blocks or blur), and clipping. Strokes are kept in image pixels, each kind undoable on its own.
 * Entering CLIP flattens the strokes into a working copy that can be rotated and framed;
 * finishClip makes the framed part the new image (its strokes baked in), cancelClip drops it.
 */
public class ImageEditor extends View {

    /**
     * Told whether the mosaic strokes (onMskBackChanged) and the doodle strokes (onCancelChanged)
     * can be undone, each time that changes.
     */
    public interface DoodleMaskListener {
        void onMskBackChanged(boolean canCancel);

        void onCancelChanged(boolean canCancel);
    }

    /**
     * One doodle or mosaic stroke, in image pixels.
     */
    static final class Stroke {
        final Path path = new Path();
        final int color;
        final float width;
        final MskStyleMode style;
        boolean moved;

        Stroke(int color, float width, MskStyleMode style) {
            this.color = color;
            this.width = width;
            this.style = style;
        }
    }

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    public Bitmap image;
    public IMGMode mode = IMGMode.NONE;
    public int penColor = Color.WHITE;
    public MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    public DoodleMaskListener listener;
    /**
     * A clip has been applied to the image.
     */
    public boolean clipped;

    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private Bitmap blockSource;
    private Bitmap blurSource;
    private Stroke current;

    /**
     * The flattened, possibly rotated copy being framed; null outside a clip.
     */
    private Bitmap clipImage;
    private final RectF clipRect = new RectF();
    private int dragEdges;

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private float scale = 1f;
    private float lastX, lastY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageEditor(Context context) {
        this(context, null);
    }

    public ImageEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    public void setDoodleMaskListener(DoodleMaskListener listener) {
        this.listener = listener;
    }

    /**
     * Starts over on a new image: strokes, clip and mode state are dropped.
     */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        doodles.clear();
        mosaics.clear();
        blockSource = null;
        blurSource = null;
        clipImage = null;
        clipped = false;
        notifyUndoState();
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public IMGMode getMode() {
        return mode;
    }

    /**
     * Entering CLIP opens a clip on the whole image; leaving it without finishClip drops the clip.
     */
    public void setMode(IMGMode mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        clipImage = null;
        if (mode == IMGMode.CLIP && image != null) {
            startClip(flatten());
        }
        invalidate();
    }

    /**
     * Sets the style of the strokes drawn from now on in the given mode; only MOSAIC has styles.
     */
    public void setMosaicStyle(IMGMode mode, MskStyleMode style) {
        if (mode == IMGMode.MOSAIC) {
            mosaicStyle = style;
        }
    }

    public void undoDoodle() {
        undo(doodles);
    }

    public void undoMosaic() {
        undo(mosaics);
    }

    private void undo(List<Stroke> strokes) {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            notifyUndoState();
            invalidate();
        }
    }

    /**
     * Drops the open clip, leaving the image as it was.
     */
    public void cancelClip() {
        clipImage = null;
        invalidate();
    }

    /**
     * Makes the framed part of the working copy the image. Its strokes are baked in, so they can no
     * longer be undone.
     */
    public void finishClip() {
        if (clipImage == null) {
            return;
        }
        int left = Math.max(0, Math.round(clipRect.left));
        int top = Math.max(0, Math.round(clipRect.top));
        int width = Math.max(1, Math.min(clipImage.getWidth() - left, Math.round(clipRect.width())));
        int height = Math.max(1, Math.min(clipImage.getHeight() - top, Math.round(clipRect.height())));
        Bitmap clippedImage = Bitmap.createBitmap(clipImage, left, top, width, height);
        clipImage = null;
        setImageBitmap(clippedImage);
        clipped = true;
    }

    /**
     * Puts the open clip back to the whole image, unrotated.
     */
    public void resetImage() {
        if (clipImage != null && image != null) {
            startClip(flatten());
            invalidate();
        }
    }

    /**
     * Turns the open clip's working copy a quarter turn clockwise; the frame becomes the whole
     * copy.
     */
    public void rotate() {
        if (clipImage == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.setRotate(90);
        startClip(Bitmap.createBitmap(clipImage, 0, 0, clipImage.getWidth(), clipImage.getHeight(), rotation, true));
        invalidate();
    }

    /**
     * Whether the image differs from the one set: strokes drawn or a clip applied.
     */
    public boolean isEdited() {
        return clipped || !doodles.isEmpty() || !mosaics.isEmpty();
    }

    /**
     * The image with its strokes, at image size; null when there is no image.
     */
    public Bitmap getResultBitmap() {
        return image == null ? null : flatten();
    }

    private void startClip(Bitmap bitmap) {
        clipImage = bitmap;
        clipRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    private Bitmap flatten() {
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawEdits(new Canvas(result));
        return result;
    }

    private void notifyUndoState() {
        if (listener != null) {
            listener.onMskBackChanged(!mosaics.isEmpty());
            listener.onCancelChanged(!doodles.isEmpty());
        }
    }

    /**
     * Draws the image, then each mosaic stroke as a window onto the mosaic copy of its style, then
     * the doodles, all in image pixels.
     */
    private void drawEdits(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        for (Stroke stroke : mosaics) {
            int layer = canvas.saveLayer(0, 0, image.getWidth(), image.getHeight(), null);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, strokePaint);
            canvas.drawBitmap(mosaicSource(stroke.style), 0, 0, maskPaint);
            canvas.restoreToCount(layer);
        }
        for (Stroke stroke : doodles) {
            strokePaint.setColor(stroke.color);
            strokePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, strokePaint);
        }
    }

    /**
     * The image scaled down and back up: without filtering for blocks, with it for blur.
     */
    private Bitmap mosaicSource(MskStyleMode style) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (style == MskStyleMode.BLUR) {
            if (blurSource == null) {
                Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, width / 16), Math.max(1, height / 16), true);
                blurSource = Bitmap.createScaledBitmap(small, width, height, true);
            }
            return blurSource;
        }
        if (blockSource == null) {
            int block = Math.max(1, Math.max(width, height) / 48);
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, width / block), Math.max(1, height / block), false);
            blockSource = Bitmap.createScaledBitmap(small, width, height, false);
        }
        return blockSource;
    }

    /**
     * Fits the shown bitmap into the view, centred; the clip copy keeps a margin for the frame.
     */
    private Bitmap updateMatrix() {
        Bitmap shown = clipImage != null ? clipImage : image;
        if (shown == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        float margin = clipImage != null ? dp(24) : 0;
        scale = Math.min((getWidth() - 2 * margin) / shown.getWidth(), (getHeight() - 2 * margin) / shown.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - shown.getWidth() * scale) / 2, (getHeight() - shown.getHeight() * scale) / 2);
        matrix.invert(inverse);
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap shown = updateMatrix();
        if (shown == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        if (shown == clipImage) {
            canvas.drawBitmap(clipImage, 0, 0, bitmapPaint);
            canvas.save();
            canvas.clipOutRect(clipRect);
            canvas.drawColor(0x99000000);
            canvas.restore();
            framePaint.setStrokeWidth(dp(2) / scale);
            canvas.drawRect(clipRect, framePaint);
        } else {
            drawEdits(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || updateMatrix() == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (mode == IMGMode.DOODLE || mode == IMGMode.MOSAIC) {
            return onStrokeTouch(event.getActionMasked(), point[0], point[1]);
        }
        if (mode == IMGMode.CLIP && clipImage != null) {
            return onClipTouch(event.getActionMasked(), point[0], point[1]);
        }
        return false;
    }

    private boolean onStrokeTouch(int action, float x, float y) {
        List<Stroke> strokes = mode == IMGMode.DOODLE ? doodles : mosaics;
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            current = mode == IMGMode.DOODLE
                    ? new Stroke(penColor, dp(4) / scale, null)
                    : new Stroke(0, dp(24) / scale, mosaicStyle);
            current.path.moveTo(x, y);
            strokes.add(current);
        } else if (current == null) {
            return false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            current.moved = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (!current.moved) {
                // A tap leaves a dot.
                current.path.lineTo(x + 0.1f, y + 0.1f);
            }
            current = null;
            notifyUndoState();
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * Dragging near an edge or corner moves it, inside the frame moves the frame; the frame stays on
     * the copy and no smaller than 48dp.
     */
    private boolean onClipTouch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            float slop = dp(24) / scale;
            boolean inY = y > clipRect.top - slop && y < clipRect.bottom + slop;
            boolean inX = x > clipRect.left - slop && x < clipRect.right + slop;
            dragEdges = 0;
            if (inY && Math.abs(x - clipRect.left) < slop) dragEdges |= LEFT;
            if (inY && Math.abs(x - clipRect.right) < slop) dragEdges |= RIGHT;
            if (inX && Math.abs(y - clipRect.top) < slop) dragEdges |= TOP;
            if (inX && Math.abs(y - clipRect.bottom) < slop) dragEdges |= BOTTOM;
            if (dragEdges == 0 && clipRect.contains(x, y)) dragEdges = MOVE;
        } else if (action == MotionEvent.ACTION_MOVE && dragEdges != 0) {
            float dx = x - lastX;
            float dy = y - lastY;
            float width = clipImage.getWidth();
            float height = clipImage.getHeight();
            float min = Math.min(dp(48) / scale, Math.min(width, height));
            if (dragEdges == MOVE) {
                dx = Math.max(-clipRect.left, Math.min(width - clipRect.right, dx));
                dy = Math.max(-clipRect.top, Math.min(height - clipRect.bottom, dy));
                clipRect.offset(dx, dy);
            } else {
                if ((dragEdges & LEFT) != 0) clipRect.left = clamp(clipRect.left + dx, 0, clipRect.right - min);
                if ((dragEdges & RIGHT) != 0) clipRect.right = clamp(clipRect.right + dx, clipRect.left + min, width);
                if ((dragEdges & TOP) != 0) clipRect.top = clamp(clipRect.top + dy, 0, clipRect.bottom - min);
                if ((dragEdges & BOTTOM) != 0) clipRect.bottom = clamp(clipRect.bottom + dy, clipRect.top + min, height);
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragEdges = 0;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
