// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by the registry), a chart
// renderer: a plain replacement that keeps what the app sets and draws it simply.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The chart's size, the content rectangle inside its offsets, and the touch (zoom/drag) matrix. */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private float mMinScaleX = 1f;
    private float mDragOffsetX = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        // Right and bottom are kept no less than left and top here, while the library sets them
        // unclamped.
        mContentRect.set(left, top, Math.max(left, mChartWidth - right), Math.max(top, mChartHeight - bottom));
    }

    public float offsetLeft() { return mOffsetLeft; }
    public float offsetTop() { return mOffsetTop; }
    public float offsetRight() { return mOffsetRight; }
    public float offsetBottom() { return mOffsetBottom; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentTop() { return mContentRect.top; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public RectF getContentRect() { return mContentRect; }
    public float getChartWidth() { return mChartWidth; }
    public float getChartHeight() { return mChartHeight; }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    /**
     * The library also applies the new limit to the touch matrix at once; here it takes effect
     * only at the next refresh.
     */
    public void setMinimumScaleX(float scale) { mMinScaleX = Math.max(1f, scale); }

    /**
     * The value is taken as pixels here, while the library converts it from dp.
     */
    public void setDragOffsetX(float px) { mDragOffsetX = px; }

    /** Takes the new touch matrix, kept within the zoom limit and the content bounds. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        float[] v = new float[9];
        mMatrixTouch.getValues(v);
        float scaleX = Math.max(v[Matrix.MSCALE_X], mMinScaleX);
        float maxTrans = mDragOffsetX;
        float minTrans = -contentWidth() * (scaleX - 1f) - mDragOffsetX;
        v[Matrix.MSCALE_X] = scaleX;
        v[Matrix.MTRANS_X] = Math.min(maxTrans, Math.max(minTrans, v[Matrix.MTRANS_X]));
        mMatrixTouch.setValues(v);
        if (invalidate) chart.invalidate();
        return mMatrixTouch;
    }

    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1f; }
    public boolean isInBoundsRight(float x) { return mContentRect.right >= x - 1f; }
    public boolean isInBoundsX(float x) { return isInBoundsLeft(x) && isInBoundsRight(x); }
}
