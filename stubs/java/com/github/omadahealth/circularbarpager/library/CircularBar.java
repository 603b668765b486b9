// Replacement for the circular bar of the circular bar pager library (not served by any registry
// here), written from the app's calls: an arc of progress hundredths, moved by an animation.
package com.github.omadahealth.circularbarpager.library;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircularBar extends View {
    final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    CircularBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setColor(Color.rgb(33, 150, 243));
    }

    public void animateProgress(int start, int end, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        for (Animator.AnimatorListener listener : listeners) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public void animateProgress(List<Boolean> list, int duration) {
        animateProgress(progress, Collections.frequency(list, true), duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
