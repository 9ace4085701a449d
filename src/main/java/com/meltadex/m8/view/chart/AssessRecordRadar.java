/*
 * Draws a four-axis radar chart with five nested diamond rings, two axis lines, a filled polygon
 * for scores, and a filled, outlined polygon with white corner dots for compareScores. Each axis
 * end also gets a label with its compare score beneath or above it. Axis i is left, top, right and
 * bottom for i = 0 to 3, and values run from the center (0) to the outer ring (100). onMeasure
 * caches the size and padding that addVertex and onDraw use. onDraw reuses one Path and restyles
 * shared paints in a fixed order each frame.
 */
package com.meltadex.m8.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AssessRecordRadar extends View {
    public Paint ringPaint, gridPaint, valuePaint, fillPaint;
    public TextPaint textPaint;
    public Path path;
    public float width = 0;
    public float height = 0;
    public float padding;

    public Context context;

    /**
     * Each list is drawn only when it holds exactly four entries, one per axis in left, top,
     * right, bottom order. Drawing the labels also reads four entries of compareScores.
     */
    public List<String> labels = new ArrayList<>();
    public List<Integer> scores = new ArrayList<>();
    public List<Integer> compareScores = new ArrayList<>();

    public AssessRecordRadar(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public AssessRecordRadar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public AssessRecordRadar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    /**
     * Paint colors come from app color resources. The alpha values set here for ringPaint and
     * valuePaint are overwritten in onDraw on every frame.
     */
    public final void initPaints() {
        path = new Path();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setPathEffect(null);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(context.getResources().getColor(2131099930));
        fillPaint.setAlpha(255);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setPathEffect(null);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(AppUtils.dpToPxWithContext(context, 1));
        gridPaint.setColor(context.getResources().getColor(2131099679));

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setPathEffect(null);
        ringPaint.setStrokeWidth(AppUtils.dpToPxWithContext(context, 1));
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setColor(context.getResources().getColor(2131099677));
        ringPaint.setAlpha(128);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setPathEffect(null);
        valuePaint.setStrokeWidth(AppUtils.dpToPxWithContext(context, 2));
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        valuePaint.setColor(context.getResources().getColor(2131099678));
        valuePaint.setAlpha(51);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setPathEffect(null);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Builds the polygon one corner per call and must be called with positions 0 to 4 in order: 0
     * resets the path and moves to the left corner, 1 to 3 go top, right and bottom, and 4 returns
     * left to close the shape. Offsets from the center are (width / 2 − padding) × distance / 100
     * on both axes, so the shape stays a square diamond whatever the height. With width 400 and
     * padding 100, distance 50 puts the left corner at x = 150. Values above 100 go past the outer
     * ring, and negative values cross to the opposite side.
     */
    public final void addVertex(Path path, int position, float distance) {
        float x = 0;
        float y = 0;

        switch (position) {
            case 0:
                path.reset();
                x = (width / 2) - (width / 2 - padding) * distance / 100;
                y = height / 2;
                path.moveTo(x, y);
                break;
            case 1:
                x = width / 2;
                y = (height / 2) - (width / 2 - padding) * distance / 100;
                path.lineTo(x, y);
                break;
            case 2:
                x = (width / 2 ) + (width / 2 - padding) * distance / 100;
                y = height / 2;
                path.lineTo(x, y);
                break;
            case 3:
                x = width / 2;
                y = (height / 2) + (width / 2 - padding) * distance / 100;
                path.lineTo(x, y);
                break;
            case 4:
                x = (width / 2) - (width / 2 - padding) * distance / 100;
                y = height / 2;
                path.lineTo(x, y);
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The 45 dp padding is the gap between the outer ring and the view edge. It also places
        // the labels, which are centered at half that padding.
        padding = AppUtils.dpToPxWithContext(context, 45);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (labels.size() == 4) {
            float textBlockWidth = (float) AppUtils.dpToPx(32) / 2;
            float textBlockHeight = (float) AppUtils.dpToPx(14) / 2;

            for (int i = 0; i < 4; i++) {
                float textX = 0;
                float textY = 0;
                switch (i) {
                    case 0:
                        textX = padding / 2;
                        textY = height / 2;
                        break;
                    case 1:
                        textX = width / 2;
                        textY = padding / 2;
                        break;
                    case 2:
                        textX = width - padding / 2;
                        textY = height / 2;
                        break;
                    case 3:
                        textX = width / 2;
                        textY = height - padding / 2;
                        break;
                }

                // move top and bottom
                float translate = (i == 1 ? -1 : 1) * AppUtils.dpToPx(8);

                // draw title background
                textPaint.setTextSize(AppUtils.dpToPxWithContext(context, 12));
                textPaint.setColor(Color.BLACK);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Baseline shift that vertically centers text on the given y: half the font's
                // top-to-bottom height minus its bottom, truncated to whole pixels.
                float baseLineUp = (int) ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom);
                canvas.drawText(labels.get(i), textX, textY - translate + baseLineUp, textPaint);
                // A 32 × 14 dp rounded box centered at the score position, drawn before the score
                // so the white text lands on top of it.
                canvas.drawRoundRect(
                        textX - textBlockWidth,
                        textY - textBlockHeight + translate,
                        textX + textBlockWidth,
                        textY + textBlockHeight + translate,
                        AppUtils.dpToPxWithContext(context, 2),
                        AppUtils.dpToPxWithContext(context, 2),
                        fillPaint
                );

                textPaint.setTextSize(AppUtils.dpToPxWithContext(context, 10));
                textPaint.setColor(Color.WHITE);
                fontMetrics = textPaint.getFontMetrics();
                baseLineUp = (int) ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom);
                canvas.drawText(String.valueOf(compareScores.get(i)), textX, textY + translate + baseLineUp, textPaint);
            }
        }

        // draw ring
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAlpha(255);
        // Five rings at 20, 40, 60, 80 and 100 reuse ringPaint as an opaque stroke. It is switched
        // back to a half-transparent fill below for the scores polygon, so this order matters.
        for (int currentRing = 0; currentRing < 5; currentRing++) {
            int radius = (currentRing + 1) * 20;
            for (int i = 0; i < 5; i++) {
                addVertex(path, i, radius);
            }
            canvas.drawPath(path, ringPaint);
        }
        path.reset();

        // draw split line
        canvas.drawLine(padding, height / 2, width - padding, height / 2, gridPaint);
        // The vertical axis spans padding to height − padding, while ring size depends on width
        // alone.
        canvas.drawLine(width / 2, padding, width / 2, height - padding, gridPaint);

        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setAlpha(128);
        if (scores.size() == 4) {
            // fill target scores
            for (int i = 0; i < 5; i++) {
                // i % 4 maps the closing position 4 back to the first score.
                addVertex(path, i, scores.get(i % 4));
            }
            canvas.drawPath(path, ringPaint);
        }

        // fill scores
        if (compareScores.size() == 4) {
            // fill compare scores
            valuePaint.setColor(context.getResources().getColor(2131099678));
            // Color, style and alpha are restored on every frame because the outline pass below
            // leaves valuePaint as an opaque stroke in another color.
            valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            valuePaint.setAlpha(51);
            for (int i = 0; i < 5; i++) {
                addVertex(path, i, compareScores.get(i % 4));
            }
            canvas.drawPath(path, valuePaint);

            // render edge
            valuePaint.setColor(context.getResources().getColor(2131099930));
            valuePaint.setStyle(Paint.Style.STROKE);
            valuePaint.setAlpha(255);
            for (int i = 0; i < 5; i++) {
                addVertex(path, i, compareScores.get(i % 4));
            }
            canvas.drawPath(path, valuePaint);

            // draw vertex
            for (int i = 0; i < 4; i++) {
                float x = 0;
                float y = 0;
                // Uses the same offset formula as addVertex, so the dots line up with the corners
                // it produced.
                float targetDistance = compareScores.get(i);
                float distance = (width / 2 - padding) * targetDistance / 100;

                switch (i) {
                    case 0:
                        x = (width / 2) - distance;
                        y = height / 2;
                        break;
                    case 1:
                        x = width / 2;
                        y = (height / 2) - distance;
                        break;
                    case 2:
                        x = (width / 2) + distance;
                        y = height / 2;
                        break;
                    case 3:
                        x = width / 2;
                        y = (height / 2) + distance;
                        break;
                }

                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                // A white dot on each corner of the outline.
                canvas.drawCircle(x, y, AppUtils.dpToPx(2.5f), paint);
            }
        }
    }
}
