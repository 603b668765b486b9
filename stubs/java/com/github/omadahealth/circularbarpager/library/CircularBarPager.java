// Replacement for the circular bar pager library (not served by any registry here), written from
// the app's calls: a CircularBar drawn around a ViewPager.
package com.github.omadahealth.circularbarpager.library;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CircularBarPager extends FrameLayout {
    private final CircularBar circularBar;
    private final ViewPager viewPager;

    public CircularBarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        circularBar = new CircularBar(context);
        addView(viewPager);
        addView(circularBar);
    }

    public CircularBar getCircularBar() {
        return circularBar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void addListener(Animator.AnimatorListener listener) {
        circularBar.listeners.add(listener);
    }
}
