// Stand-in for MPAndroidChart's LineChart: a View that keeps a LineData and draws each data set as a polyline
// over its axes' ranges, with grid, axis lines and labels, the x axis at the bottom. It has no touch gestures, and
// it draws no legend, no value labels and no point circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

public class LineChart extends View {
    /**
     * Kept only for callers to set; its text is never drawn, whereas by default the library draws
     * it in the bottom right corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private float extraBottomOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path(), fill = new Path();
    private final RectF plot = new RectF();
    private final DecimalFormat format = new DecimalFormat("0.##");

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    // There are no gestures here (every caller turns them off), so these four change nothing.
    public void setTouchEnabled(boolean enabled) { }

    public void setDragEnabled(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; invalidate(); }

    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; invalidate(); }

    public void setExtraBottomOffset(float offsetDp) { extraBottomOffset = offsetDp; invalidate(); }

    public void setData(LineData data) { this.data = data; invalidate(); }

    public LineData getData() { return data; }

    public LineData getLineData() { return data; }

    /** Ranges and labels are worked out from the data at each draw, so this only redraws. */
    public void notifyDataSetChanged() { invalidate(); }

    /** Without zoom the whole x range is always on screen, so there is nothing to scroll to. */
    public void moveViewToX(float xValue) { }

    /** {min, max} of an axis: the values set on it, else the extent of the data it shows. */
    private float[] range(AxisBase axis, YAxis.AxisDependency side) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            ILineDataSet s = data.getDataSetByIndex(i);
            if (side != null && s.getAxisDependency() != side) continue;
            for (int j = 0; j < s.getEntryCount(); j++) {
                Entry e = s.getEntryForIndex(j);
                float v = side == null ? e.getX() : e.getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // Unlike the library, y ranges get no 10% space above and below the data, and a flat range
        // is widened only upward, by 1, where the library widens both ends by 1.
        if (axis.customMinimum) min = axis.axisMinimum; else if (min > max) min = 0;
        if (axis.customMaximum) max = axis.axisMaximum; else if (max < min) max = min + 1;
        return new float[]{min, max > min ? max : min + 1};
    }

    private float sx(float v, float[] r) { return plot.left + (v - r[0]) / (r[1] - r[0]) * plot.width(); }

    private float sy(float v, float[] r) { return plot.bottom - (v - r[0]) / (r[1] - r[0]) * plot.height(); }

    private void text(int color, float sizeDp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(sizeDp * getResources().getDisplayMetrics().density);
        paint.setTextAlign(align);
    }

    private void line(int color, float widthPx) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(widthPx);
    }

    private float widest(YAxis axis, float[] values) {
        text(axis.textColor, axis.textSize, Paint.Align.LEFT);
        float w = 0;
        for (float v : values) w = Math.max(w, paint.measureText(format.format(v)));
        return w;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        float dp = getResources().getDisplayMetrics().density, pad = 8 * dp;
        float[] xr = range(xAxis, null), lr = range(axisLeft, YAxis.AxisDependency.LEFT), rr = range(axisRight, YAxis.AxisDependency.RIGHT);
        float[] xs = xAxis.labelValues(xr[0], xr[1]), ls = axisLeft.labelValues(lr[0], lr[1]), rs = axisRight.labelValues(rr[0], rr[1]);
        boolean xl = xAxis.enabled && xAxis.drawLabels, ll = axisLeft.enabled && axisLeft.drawLabels;
        float xh = xl ? (xAxis.textSize + 4) * dp : 0;
        float bottom = getHeight() - pad - extraBottomOffset * dp;
        plot.set(pad + (ll ? widest(axisLeft, ls) + 4 * dp : 0), pad,
                getWidth() - pad, bottom - xh);
        if (plot.width() <= 0 || plot.height() <= 0) return;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            c.drawRect(plot, paint);
        }
        if (xAxis.enabled && xAxis.drawGridLines) {
            line(xAxis.gridColor, dp);
            for (float v : xs) c.drawLine(sx(v, xr), plot.top, sx(v, xr), plot.bottom, paint);
        }
        // The right axis gives only grid and zero lines; its labels and axis line are never drawn
        // and no room is kept for them, while the library draws both for an enabled right axis.
        for (YAxis a : new YAxis[]{axisLeft, axisRight}) {
            if (!a.enabled) continue;
            float[] r = a == axisLeft ? lr : rr;
            if (a.drawGridLines) {
                line(a.gridColor, dp);
                for (float v : a == axisLeft ? ls : rs) c.drawLine(plot.left, sy(v, r), plot.right, sy(v, r), paint);
            }
            if (a.drawZeroLine && r[0] <= 0 && r[1] >= 0) {
                line(a.zeroLineColor, a.zeroLineWidth * dp);
                c.drawLine(plot.left, sy(0, r), plot.right, sy(0, r), paint);
            }
        }
        c.save();
        c.clipRect(plot);
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) drawSet(c, data.getDataSetByIndex(i), xr, dp);
        c.restore();
        if (xAxis.enabled) {
            line(xAxis.axisLineColor, xAxis.axisLineWidth * dp);
            float y = plot.bottom;
            c.drawLine(plot.left, y, plot.right, y, paint);
        }
        if (axisLeft.enabled) {
            line(axisLeft.axisLineColor, axisLeft.axisLineWidth * dp);
            c.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (xl) {
            text(xAxis.textColor, xAxis.textSize, Paint.Align.CENTER);
            float y = plot.bottom + 2 * dp - paint.ascent();
            for (int i = 0; i < xs.length; i++) {
                String s = format.format(xs[i]);
                float x = sx(xs[i], xr), half = paint.measureText(s) / 2;
                if (xAxis.avoidFirstLastClipping && (i == 0 || i == xs.length - 1))
                    x = Math.max(half, Math.min(getWidth() - half, x));
                c.drawText(s, x, y, paint);
            }
        }
        if (ll) yLabels(c, axisLeft, ls, lr, Paint.Align.RIGHT, plot.left - 4 * dp);
    }

    private void yLabels(Canvas c, YAxis a, float[] values, float[] r, Paint.Align align, float x) {
        text(a.textColor, a.textSize, align);
        float shift = -(paint.ascent() + paint.descent()) / 2;
        for (float v : values) c.drawText(format.format(v), x, sy(v, r) + shift, paint);
    }

    private void drawSet(Canvas c, ILineDataSet s, float[] xr, float dp) {
        int n = s.getEntryCount();
        if (n == 0) return;
        float[] yr = range(axisLeft, s.getAxisDependency());
        path.reset();
        for (int j = 0; j < n; j++) {
            Entry e = s.getEntryForIndex(j);
            if (j == 0) path.moveTo(sx(e.getX(), xr), sy(e.getY(), yr));
            else path.lineTo(sx(e.getX(), xr), sy(e.getY(), yr));
        }
        if (s.isDrawFilledEnabled()) {
            // The fill always closes on y = 0; for data that is all at or above zero, the
            // library's default fill goes down to the axis minimum instead.
            float y0 = sy(0, yr);
            fill.set(path);
            fill.lineTo(sx(s.getEntryForIndex(n - 1).getX(), xr), y0);
            fill.lineTo(sx(s.getEntryForIndex(0).getX(), xr), y0);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.getFillColor());
            paint.setAlpha(s.getFillAlpha());
            c.drawPath(fill, paint);
        }
        line(s.getColor(), s.getLineWidth() * dp);
        c.drawPath(path, paint);
    }
}
