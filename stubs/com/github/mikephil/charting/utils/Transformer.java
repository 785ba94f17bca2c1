/*
 * Stand-in for MPAndroidChart (not served): written from the app's chart callers. Maps chart
 * values (x, y) to pixels of the content rectangle and back, taking the zoom/drag state into account.
 */
package com.github.mikephil.charting.utils;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;

    private float mXChartMin = 0f;
    private float mDeltaX = 1f;
    private float mYChartMin = 0f;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown by the whole (unzoomed) content rectangle. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    public float getPixelX(float x) {
        ViewPortHandler h = mViewPortHandler;
        float unzoomed = (x - mXChartMin) / mDeltaX * h.contentWidth();
        return h.contentLeft() + unzoomed * h.getScaleX() + h.getTransX();
    }

    public float getPixelY(float y) {
        ViewPortHandler h = mViewPortHandler;
        float unzoomed = (1f - (y - mYChartMin) / mDeltaY) * h.contentHeight();
        return h.contentTop() + unzoomed * h.getScaleY() + h.getTransY();
    }

    /** Converts the (x, y) value pairs of the array to pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = getPixelX(pts[i]);
            pts[i + 1] = getPixelY(pts[i + 1]);
        }
    }

    public float getValueX(float pixelX) {
        ViewPortHandler h = mViewPortHandler;
        float width = h.contentWidth() * h.getScaleX();
        if (width <= 0f) return mXChartMin;
        return mXChartMin + (pixelX - h.contentLeft() - h.getTransX()) / width * mDeltaX;
    }

    public float getValueY(float pixelY) {
        ViewPortHandler h = mViewPortHandler;
        float height = h.contentHeight() * h.getScaleY();
        if (height <= 0f) return mYChartMin;
        return mYChartMin + (1f - (pixelY - h.contentTop() - h.getTransY()) / height) * mDeltaY;
    }
}
