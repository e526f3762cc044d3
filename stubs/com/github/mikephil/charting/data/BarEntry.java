// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by the registry), a chart
// renderer: a plain replacement that keeps what the app sets and draws it simply.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A bar; a stacked bar holds several values, its y being their sum. */
public class BarEntry extends Entry {
    private float[] mYVals;
    private Range[] mRanges;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        float neg = 0f, pos = 0f;
        mRanges = new Range[vals.length];
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            if (v < 0f) {
                mRanges[i] = new Range(neg + v, neg);
                neg += v;
            } else {
                mRanges[i] = new Range(pos, pos + v);
                pos += v;
            }
        }
        mNegativeSum = -neg;
        mPositiveSum = pos;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return mYVals; }
    public boolean isStacked() { return mYVals != null; }
    public Range[] getRanges() { return mRanges; }
    public float getNegativeSum() { return mNegativeSum; }
    public float getPositiveSum() { return mPositiveSum; }
}
