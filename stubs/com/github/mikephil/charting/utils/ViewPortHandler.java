/*
 * Stand-in for MPAndroidChart (not served): written from the app's chart callers. Holds the
 * chart's size, the content rectangle inside the axis labels and offsets, and the zoom/drag state.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    /** Zoom factors (1 = whole data range visible) and the drag offset of the zoomed content. */
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX = 0f;
    private float mTransY = 0f;

    /**
     * Zoom is capped at 50 here, while MPAndroidChart's maximum scale defaults to Float.MAX_VALUE
     * and can be set.
     */
    private static final float MAX_SCALE = 50f;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft();
        float top = offsetTop();
        float right = offsetRight();
        float bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // Clamps the right and bottom edges and re-limits the drag, while MPAndroidChart sets the
        // rectangle straight from the offsets.
        mContentRect.set(offsetLeft, offsetTop,
                Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limitTranslation();
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0f && mChartHeight > 0f;
    }

    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top - 1f && y <= mContentRect.bottom + 1f;
    }

    /** Zooms by the factors around the pixel point (px, py); a factor of 1 leaves that direction. */
    public void zoom(float scaleX, float scaleY, float px, float py) {
        // Changes the scale and drag at once, while MPAndroidChart's zoom only returns a new
        // matrix that the chart must still apply.
        float newScaleX = clamp(mScaleX * scaleX, 1f, MAX_SCALE);
        float newScaleY = clamp(mScaleY * scaleY, 1f, MAX_SCALE);
        // keep the value under (px, py) in place
        float relX = px - mContentRect.left;
        float relY = py - mContentRect.top;
        mTransX = relX - (relX - mTransX) * (newScaleX / mScaleX);
        mTransY = relY - (relY - mTransY) * (newScaleY / mScaleY);
        mScaleX = newScaleX;
        mScaleY = newScaleY;
        limitTranslation();
    }

    public void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        limitTranslation();
    }

    public void resetZoom() {
        mScaleX = 1f;
        mScaleY = 1f;
        mTransX = 0f;
        mTransY = 0f;
    }

    private void limitTranslation() {
        float maxTransX = 0f;
        float minTransX = -(mContentRect.width() * (mScaleX - 1f));
        float maxTransY = 0f;
        float minTransY = -(mContentRect.height() * (mScaleY - 1f));
        mTransX = clamp(mTransX, minTransX, maxTransX);
        mTransY = clamp(mTransY, minTransY, maxTransY);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
