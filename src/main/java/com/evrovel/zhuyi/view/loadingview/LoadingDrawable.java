/*
 * Draws a loading spinner: a filled circle with a 270-degree arc inside it that turns while
 * started. start posts the frame Runnable on the host view. Each run advances the angle, moves to
 * the next scheme colour after each full turn, invalidates, and posts itself again while running
 * is still true. stop clears the flag and removes any pending post. draw reads the same rotation
 * and colorIndex that the frame loop changes, so those fields are the state shared between
 * animation and drawing.
 */
package com.evrovel.zhuyi.view.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A spinning arc on a filled circle. While running it turns a step every frame, driven by posts
 * on the view that shows it.
 */
public class LoadingDrawable extends Drawable implements Animatable {
    /**
     * Roughly one frame at 60 fps. With 8 degrees a step, a full turn takes 45 steps, about 720
     * ms.
     */
    private static final long FRAME_DELAY = 16;
    private static final float STEP_DEGREES = 8f;

    /**
     * View the frame Runnable is posted to and removed from.
     */
    private final View parent;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Starts with one colour, so the modulo in the frame loop has a non-zero length before a
     * scheme is set.
     */
    private int[] colors = {0xFF000000};
    private int colorIndex;
    /**
     * Last value given to setAlpha. It is put back on each paint after setColor, because setColor
     * also replaces a paint's alpha.
     */
    private int alpha = 255;
    /**
     * Start angle of the arc in degrees, kept in [0, 360) by the frame loop.
     */
    private float rotation;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            rotation += STEP_DEGREES;
            // Each full turn moves on to the next colour of the scheme.
            if (rotation >= 360f) {
                // Subtracting instead of zeroing keeps any remainder. With 8-degree steps from 0
                // the sum reaches exactly 360, so it returns to 0.
                rotation -= 360f;
                colorIndex = (colorIndex + 1) % colors.length;
            }
            invalidateSelf();
            // The flag is checked after invalidating, so a stop that lands while a frame runs
            // still ends the loop.
            if (running) {
                parent.postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public LoadingDrawable(Context context, View parent) {
        this.parent = parent;
        float density = context.getResources().getDisplayMetrics().density;
        // Stroke only, with rounded ends, 2.5 dp thick. The background paint keeps the default
        // fill style.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2.5f * density);
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        // setColor takes alpha from the colour's top byte, so the stored alpha is applied again.
        backgroundPaint.setAlpha(alpha);
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
        colorIndex = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Uses the shorter side, so the circle fits non-square bounds: 100 x 60 gives a radius of
        // 30.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, backgroundPaint);
        // Insets the arc by a quarter radius plus half the stroke, so the whole stroke lies inside
        // the circle: radius 40 with a 5 px stroke gives an inset of 12.5.
        float inset = radius / 4f + arcPaint.getStrokeWidth() / 2f;
        arcBounds.set(bounds);
        arcBounds.inset(inset, inset);
        arcPaint.setColor(colors[colorIndex]);
        arcPaint.setAlpha(alpha);
        // Sweeps 270 degrees from the current angle, leaving a quarter gap that makes the turning
        // visible.
        canvas.drawArc(arcBounds, rotation, 270f, false, arcPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // Only the background paint changes here; the arc picks up the new alpha on its next draw.
        backgroundPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since pixels outside the circle are left uncovered and alpha
        // can be lowered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The guard stops a second start from posting a second loop, which would double the speed.
        if (!running) {
            running = true;
            parent.postDelayed(frame, FRAME_DELAY);
        }
    }

    @Override
    public void stop() {
        running = false;
        // Removing the pending post means no step happens after stop. Rotation and colour keep
        // their values, so the next start resumes from there.
        parent.removeCallbacks(frame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
