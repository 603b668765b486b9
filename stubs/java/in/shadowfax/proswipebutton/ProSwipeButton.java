// Replacement for the swipe button library (not served by any registry here), written from the
// app's calls: a swipe to the right of at least swipeDistance times the width confirms it.
package in.shadowfax.proswipebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

public class ProSwipeButton extends TextView {
    private OnSwipeListener onSwipeListener;
    private float swipeDistance = 0.85f;
    private float downX;

    public ProSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(getResources().getColor(R.color.proswipebtn_red));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moved = event.getX() - downX;
            if (moved > 0 && moved >= swipeDistance * getWidth()) {
                performOnSwipe();
            }
        }
        return true;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setSwipeDistance(float swipeDistance) {
        this.swipeDistance = swipeDistance;
    }

    /**
     * Shows progress and the result as text (an ellipsis, then a check or cross mark) where the
     * library shows a spinner and an icon, so tests read them with getText.
     */
    public void performOnSwipe() {
        setText("\u2026");
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeConfirm();
        }
    }

    public void showResultIcon(boolean isSuccess) {
        setText(isSuccess ? "\u2713" : "\u2717");
    }

    public interface OnSwipeListener {
        void onSwipeConfirm();
    }
}
