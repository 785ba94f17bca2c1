/*
 * Stand-in for MPAndroidChart (not served): written from the app's chart callers, which replace the
 * chart's x-axis renderer with a subclass drawing the top row of labels with its own formatter.
 * Draws the x axis: its line, grid lines and labels above and/or below the content.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;

    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();

    /** Gap between the content and the labels, in pixels. */
    protected final float mLabelOffset = Utils.convertDpToPixel(4f);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public Paint getPaintAxisLabels() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        return mAxisLabelPaint;
    }

    /** Computes the label positions for the visible value range [min, max]. */
    public void computeAxis(float min, float max) {
        mXAxis.computeEntries(min, max);
    }

    /** Height the labels of one row need, in pixels (0 when labels are off). */
    public float getLabelRowHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return 0f;
        return Utils.getLineHeight(getPaintAxisLabels()) + mLabelOffset;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentTop() - mLabelOffset, mXAxis.getValueFormatter(), true);
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentBottom() + mLabelOffset, mXAxis.getValueFormatter(), false);
        }
    }

    /**
     * Draws one row of labels at the y pixel pos: above it (the row over the content) or below it.
     * Each label is centred on its x position and kept inside the chart's width; a label that would
     * overlap the previous one is skipped.
     */
    protected void drawLabels(Canvas c, float pos, ValueFormatter formatter, boolean above) {
        Paint paint = getPaintAxisLabels();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = above ? pos - metrics.descent : pos - metrics.ascent;
        float gap = paint.measureText(" ");
        float lastRight = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float value = mXAxis.mEntries[i];
            float x = mTrans.getPixelX(value);
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = formatter.getAxisLabel(value, mXAxis);
            if (label == null || label.isEmpty()) continue;
            float half = paint.measureText(label) / 2f;
            if (x - half < 0f) x = half;
            if (x + half > mViewPortHandler.getChartWidth()) x = mViewPortHandler.getChartWidth() - half;
            // A label that would run into the one before it is left out.
            if (x - half < lastRight + gap) continue;
            c.drawText(label, x, baseline, paint);
            lastRight = x + half;
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        mGridPaint.setColor(mXAxis.getGridColor());
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.getPixelX(mXAxis.mEntries[i]);
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }
}
