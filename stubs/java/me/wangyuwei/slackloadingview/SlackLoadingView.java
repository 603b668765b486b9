// Replacement for the loading animation library (not served by any registry here), written from
// the app's calls: start() sets four dots turning around the centre.
package me.wangyuwei.slackloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SlackLoadingView extends View {
    private static final int[] COLORS = {0xFF36C5F0, 0xFF2EB67D, 0xFFECB22E, 0xFFE01E5A};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public SlackLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 4f;
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            double a = Math.PI / 2 * i;
            canvas.drawCircle(getWidth() / 2f + (float) (r * Math.cos(a)),
                    getHeight() / 2f + (float) (r * Math.sin(a)), r / 3, paint);
        }
    }
}
