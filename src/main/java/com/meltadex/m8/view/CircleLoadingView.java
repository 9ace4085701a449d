/*
 * Draws a spinner of twelve spokes around the view's center, each spoke fainter than the one
 * before it, and rotates it by stepping the start angle. The constructor reads styled attributes
 * and builds the per-spoke colors. While the view is attached, a Runnable on the main looper
 * reposts itself every 50 ms, and onDraw lays out the spokes from the current angle.
 */
package com.meltadex.m8.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meltadex.m8.R;

public class CircleLoadingView extends View {

    public Paint paint;
    public int color = Color.argb(255, 0, 0, 0);
    public int startAngle = 0;
    public float strokeWidth = 0;

    /**
     * One color per spoke; the array's length sets both the number of spokes and the size of the
     * alpha step.
     */
    public int[] segmentColors = new int[12];

    public Handler handler;
    public Runnable rotateTask;
    public boolean animating = true;

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handler = new Handler(Looper.getMainLooper());

        // Advancing 30 degrees matches the spacing between spokes, so each tick shifts the fade
        // pattern by one spoke. The task keeps reposting until its callbacks are removed on
        // detach.
        rotateTask = new Runnable() {
            @Override
            public void run() {
                startAngle += 30;
                invalidate();

                // schedule the next rotation
                handler.postDelayed(rotateTask, 50);
            }
        };

        // Indices 0 to 3 pick attributes from R.styleable.CircleLoadingView. Unset attributes keep
        // opaque black, angle 0, stroke 0 and animation on.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingView, defStyleAttr, 0);
        color = typedArray.getColor(1, color);
        startAngle = typedArray.getInt(2, startAngle);
        strokeWidth = typedArray.getDimension(3, strokeWidth);
        animating = typedArray.getBoolean(0, true);
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int startA = Color.alpha(color);
        int endA = 0;
        int deltaA = Math.abs(endA + startA);
        int startR = Color.red(color);
        int startG = Color.green(color);
        int startB = Color.blue(color);

        // Alpha falls by a whole-number step of startA / 12 per spoke. For alpha 255 the step is
        // 21, giving 255, 234 and so on down to 24 on the last spoke.
        int segmentA = deltaA / segmentColors.length;
        for (int i = 0; i < segmentColors.length; i++) {
            segmentColors[i] = Color.argb(startA - segmentA * i, startR, startG, startB);
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rotation loop only starts here, so with animating false the spokes stay at their
        // initial angle.
        if (animating)
            handler.post(rotateTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(rotateTask);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = 0.5f * Math.min(viewWidth, viewHeight);

        // On first draw, a zero stroke width is replaced by cos(15°) × radius / 4, about 24 px for
        // a 100 px radius. That value is then kept, so later size changes do not update it.
        if (strokeWidth == 0)
            strokeWidth = pointX(15, radius / 2) / 2;

        paint.setStrokeWidth(strokeWidth);

        for (int position = 0; position < segmentColors.length; position++) {
            paint.setColor(segmentColors[position]);
            // Spoke i points at startAngle − 30·i degrees and runs from half the radius out to
            // radius − strokeWidth / 2, which keeps the round cap inside the radius.
            canvas.drawLine(
                    centerX + pointX(startAngle + position * -30, radius / 2),
                    centerY + pointY(startAngle + position * -30, radius / 2),
                    centerX + pointX(startAngle + position * -30, radius - strokeWidth / 2),
                    centerY + pointY(startAngle + position * -30, radius - strokeWidth / 2),
                    paint
            );
        }
    }

    public void setColor(int color) {
        this.color = color;
        // The spokes fade from the new color as the constructor's do from the attribute color.
        for (int i = 0; i < segmentColors.length; i++) {
            segmentColors[i] = Color.argb(Color.alpha(color) - Color.alpha(color) / segmentColors.length * i,
                    Color.red(color), Color.green(color), Color.blue(color));
        }
        invalidate();
    }

    /**
     * Neither this setter nor setStrokeWidth invalidates, so a new value shows on the next draw. A
     * stroke width of 0 is recomputed there.
     */
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Converts an angle in degrees and a length to an x offset; pointY gives the matching y
     * offset, which grows downward on the canvas.
     */
    public final float pointX(int angle, float radius) {
        return (float)(Math.cos(angle * Math.PI / 180) * radius);
    }

    public final float pointY(int angle, float radius) {
        return (float)(Math.sin(angle * Math.PI / 180) * radius);
    }
}
