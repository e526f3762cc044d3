// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by the registry), a chart
// renderer: a plain replacement that keeps what the app sets and draws it simply.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** The bars of one data set as value rectangles: left, top, right, bottom per bar (or stack part). */
public class BarBuffer {
    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected final int mDataSetCount;
    protected final boolean mContainsStacks;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) { mDataSetIndex = index; }
    public void setInverted(boolean inverted) { mInverted = inverted; }
    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }
    public int size() { return buffer.length; }
    public void reset() { index = 0; }

    protected void addBar(float left, float top, float right, float bottom) {
        // A bar that no longer fits is dropped without error, while MPAndroidChart's BarBuffer
        // writes without this check and throws ArrayIndexOutOfBoundsException on overflow.
        if (index + 4 > buffer.length) return;
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    private void addPart(float left, float right, float from, float to) {
        float top = Math.max(from, to) * phaseY;
        float bottom = Math.min(from, to) * phaseY;
        if (mInverted) addBar(left, bottom, right, top);
        else addBar(left, top, right, bottom);
    }

    public void feed(IBarDataSet data) {
        float size = data.getEntryCount() * phaseX;
        float half = mBarWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) continue;
            float left = e.getX() - half;
            float right = e.getX() + half;
            float[] vals = e.getYVals();
            if (!mContainsStacks || vals == null) {
                addPart(left, right, 0f, e.getY());
            } else {
                float pos = 0f;
                float neg = 0f;
                for (float value : vals) {
                    if (value >= 0f) {
                        addPart(left, right, pos, pos + value);
                        pos += value;
                    } else {
                        addPart(left, right, neg, neg + value);
                        neg += value;
                    }
                }
            }
        }
        reset();
    }
}
