/*
 * Stand-in for MPAndroidChart (not served): written from the app's chart callers (TD black-box chart,
 * TH diagram). A plain line chart view: left/right y axes, an x axis with labels above and/or below,
 * grid, the lines of the data sets with their point labels, a legend for labelled sets, the no-data
 * text, an x/y entry animation, and pinch zoom, drag and double-tap zoom.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Extends View here, whereas MPAndroidChart's LineChart descends through BarLineChartBase and
 * Chart from ViewGroup, so this chart holds no child views and has only the members written in
 * this class.
 */
public class LineChart extends View {

    /** Point labels are drawn only while at most this many points are visible. */
    private static final int MAX_VISIBLE_VALUE_COUNT = 100;

    private LineData mData;
    private String mNoDataText = "No chart data available.";

    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);

    /** Extra room around the content, in dp. */
    private float mExtraLeftOffset = 0f;
    private float mExtraTopOffset = 0f;
    private float mExtraRightOffset = 0f;
    private float mExtraBottomOffset = 0f;
    /**
     * A fixed 5 dp with no setter; MPAndroidChart's default minimum offset is 15 dp, and
     * setMinOffset can change it there.
     */
    private final float mMinOffset = Utils.convertDpToPixel(5f);
    private final float mLabelOffset = Utils.convertDpToPixel(4f);

    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    /** Animation phases: the share of the points drawn (x) and the scale of their values (y). */
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public LineChart(Context context) {
        super(context);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLegendPaint.setTextSize(Utils.convertDpToPixel(10f));
        mLegendPaint.setColor(Color.BLACK);
        // The right axis starts with its grid lines off in this stub. In MPAndroidChart both y
        // axes draw grid lines by default until setDrawGridLines(false) is called.
        mAxisRight.setDrawGridLines(false);

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                mViewPortHandler.zoom(mScaleXEnabled ? factor : 1f, mScaleYEnabled ? factor : 1f,
                        detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mViewPortHandler.translate(-distanceX, -distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mDoubleTapToZoomEnabled) return false;
                mViewPortHandler.zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                invalidate();
                return true;
            }
        });
    }

    // ---- data ----

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mViewPortHandler.resetZoom();
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the axis ranges from the current data; call after the data changed. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    // ---- components and settings ----

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public XAxisRenderer getXAxisRenderer() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Extra offsets in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    // ---- animation ----

    /** Draws the points in from left to right over durationMillisX and grows the values over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (durationMillisX > 0) {
            ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
            animatorX.setDuration(durationMillisX);
            animatorX.addUpdateListener(animation -> {
                mPhaseX = (float) animation.getAnimatedValue();
                postInvalidate();
            });
            mPhaseX = 0f;
            animatorX.start();
        }
        if (durationMillisY > 0) {
            ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
            animatorY.setDuration(durationMillisY);
            animatorY.addUpdateListener(animation -> {
                mPhaseY = (float) animation.getAnimatedValue();
                postInvalidate();
            });
            mPhaseY = 0f;
            animatorY.start();
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch only pinch-zooms, drags and double-tap-zooms here. It has no highlight of a tapped
        // value, no fling deceleration after a drag, and no setTouchEnabled or setDragEnabled
        // switch, all of which MPAndroidChart's touch handling has.
        if (!hasData()) return super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) mGestureDetector.onTouchEvent(event);
        if (getParent() != null && (mViewPortHandler.getScaleX() > 1f || mViewPortHandler.getScaleY() > 1f)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }

        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calculateOffsets();
        prepareTransformers();
        computeVisibleAxes();

        mXAxisRenderer.renderGridLines(canvas);
        drawYGridLines(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYGridLines(canvas, mAxisRight, mRightAxisTransformer);

        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (LineDataSet set : mData.getDataSets()) drawDataSet(canvas, set);
        canvas.restoreToCount(clip);

        mXAxisRenderer.renderAxisLine(canvas);
        drawYAxisLine(canvas, mAxisLeft);
        drawYAxisLine(canvas, mAxisRight);

        drawValues(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYLabels(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYLabels(canvas, mAxisRight, mRightAxisTransformer);
        drawLegend(canvas);
    }

    private void calculateOffsets() {
        // label widths depend on the label values: compute them for the whole range first
        mAxisLeft.computeEntries(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeEntries(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        float left = Utils.convertDpToPixel(mExtraLeftOffset) + mMinOffset + yAxisWidth(mAxisLeft);
        float right = Utils.convertDpToPixel(mExtraRightOffset) + mMinOffset + yAxisWidth(mAxisRight);
        float top = Utils.convertDpToPixel(mExtraTopOffset) + mMinOffset;
        float bottom = Utils.convertDpToPixel(mExtraBottomOffset) + mMinOffset + legendHeight();

        float xLabels = mXAxisRenderer.getLabelRowHeight();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) top += xLabels;
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) bottom += xLabels;

        // y labels are centred on their lines: leave half a line above and below
        float halfLine = Utils.getLineHeight(yLabelPaint(mAxisLeft)) / 2f;
        top = Math.max(top, halfLine);
        bottom = Math.max(bottom, halfLine);

        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    /** Label positions follow the part of the data that is visible at the current zoom. */
    private void computeVisibleAxes() {
        float xMin = mLeftAxisTransformer.getValueX(mViewPortHandler.contentLeft());
        float xMax = mLeftAxisTransformer.getValueX(mViewPortHandler.contentRight());
        mXAxisRenderer.computeAxis(xMin, xMax);
        mAxisLeft.computeEntries(mLeftAxisTransformer.getValueY(mViewPortHandler.contentBottom()),
                mLeftAxisTransformer.getValueY(mViewPortHandler.contentTop()));
        mAxisRight.computeEntries(mRightAxisTransformer.getValueY(mViewPortHandler.contentBottom()),
                mRightAxisTransformer.getValueY(mViewPortHandler.contentTop()));
    }

    private Paint yLabelPaint(YAxis axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        return mAxisLabelPaint;
    }

    private float yAxisWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        return yLabelPaint(axis).measureText(axis.getLongestLabel()) + mLabelOffset;
    }

    private float legendHeight() {
        return legendSets() ? Utils.getLineHeight(mLegendPaint) + mLabelOffset : 0f;
    }

    private boolean legendSets() {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty() && set.getFormSize() > 0f) return true;
        }
        return false;
    }

    private void drawYGridLines(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        mGridPaint.setColor(axis.getGridColor());
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = trans.getPixelY(axis.mEntries[i]);
            if (!mViewPortHandler.isInBoundsY(y)) continue;
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    private void drawYAxisLine(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) return;
        mGridPaint.setColor(axis.getAxisLineColor());
        float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        Paint paint = yLabelPaint(axis);
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mViewPortHandler.contentLeft() - mLabelOffset : mViewPortHandler.contentRight() + mLabelOffset;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float centre = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = trans.getPixelY(axis.mEntries[i]);
            if (!mViewPortHandler.isInBoundsY(y)) continue;
            canvas.drawText(axis.getFormattedLabel(i), x, y + centre, paint);
        }
    }

    /** Index of the last entry drawn at the current x animation phase. */
    private int lastDrawnIndex(LineDataSet set) {
        return (int) Math.floor((set.getEntryCount() - 1) * mPhaseX);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) return;
        Transformer trans = getTransformer(set.getAxisDependency());
        int last = lastDrawnIndex(set);

        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        mLinePath.reset();
        for (int i = 0; i <= last; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = trans.getPixelX(e.getX());
            float y = trans.getPixelY(e.getY() * mPhaseY);
            if (i == 0) mLinePath.moveTo(x, y);
            else mLinePath.lineTo(x, y);
        }
        if (last > 0) canvas.drawPath(mLinePath, mLinePaint);

        if (set.isDrawCirclesEnabled() || last == 0) {
            float radius = set.getCircleRadius();
            for (int i = 0; i <= last; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.getPixelX(e.getX());
                float y = trans.getPixelY(e.getY() * mPhaseY);
                mCirclePaint.setColor(set.getColor());
                canvas.drawCircle(x, y, radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled() && set.isDrawCirclesEnabled()) {
                    mCirclePaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mCirclePaint);
                }
            }
        }
    }

    private void drawValues(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            int last = lastDrawnIndex(set);
            int visible = 0;
            for (int i = 0; i <= last; i++) {
                if (mViewPortHandler.isInBoundsX(trans.getPixelX(set.getEntryForIndex(i).getX()))) visible++;
            }
            // Point labels are hidden per set when more than 100 of its drawn points lie inside
            // the content area horizontally. MPAndroidChart instead compares the data's total
            // entry count with the settable max visible count times the current x scale.
            if (visible > MAX_VISIBLE_VALUE_COUNT) continue;
            ValueFormatter formatter = set.getValueFormatter();
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + mLabelOffset;
            for (int i = 0; i <= last; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.getPixelX(e.getX());
                float y = trans.getPixelY(e.getY() * mPhaseY);
                if (!mViewPortHandler.isInBoundsX(x) || !mViewPortHandler.isInBoundsY(y)) continue;
                String label = formatter.getPointLabel(e);
                if (label != null && !label.isEmpty()) canvas.drawText(label, x, y - lift, mValuePaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legendSets()) return;
        float x = mViewPortHandler.contentLeft();
        Paint.FontMetrics metrics = mLegendPaint.getFontMetrics();
        float baseline = getHeight() - mMinOffset - metrics.descent;
        List<LineDataSet> sets = mData.getDataSets();
        for (LineDataSet set : sets) {
            String label = set.getLabel();
            if (label == null || label.isEmpty() || set.getFormSize() <= 0f) continue;
            float form = Utils.convertDpToPixel(set.getFormSize());
            float formTop = baseline + (metrics.ascent + metrics.descent) / 2f - form / 2f;
            mCirclePaint.setColor(set.getColor());
            canvas.drawRect(x, formTop, x + form, formTop + form, mCirclePaint);
            x += form + mLabelOffset;
            canvas.drawText(label, x, baseline, mLegendPaint);
            x += mLegendPaint.measureText(label) + 2 * mLabelOffset;
        }
    }
}
