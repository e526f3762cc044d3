// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by the registry), a chart
// renderer: a plain replacement that keeps what the app sets and draws it simply.
package com.github.mikephil.charting.animation;

/** The drawing phases. The stand-in does not animate: both phases stay 1 (fully drawn). */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }

    public float getPhaseY() { return mPhaseY; }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 1f;
        mPhaseY = 1f;
    }
}
