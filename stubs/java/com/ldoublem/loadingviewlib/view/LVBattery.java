// Replacement for the battery view library (not served by any registry here), written from the
// app's calls: a battery outline filled to value hundredths in the cell colour.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LVBattery extends View {
    public enum BatteryOrientation {
        VERTICAL, HORIZONTAL
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BatteryOrientation orientation = BatteryOrientation.HORIZONTAL;
    private int value;
    private int cellColor = Color.GREEN;
    private boolean showNum;

    public LVBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBatteryOrientation(BatteryOrientation orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public void setCellColor(int cellColor) {
        this.cellColor = cellColor;
        invalidate();
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), share = Math.min(value, 100) / 100f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cellColor);
        if (orientation == BatteryOrientation.VERTICAL) {
            canvas.drawRect(4, 4 + (h - 8) * (1 - share), w - 4, h - 4, paint);
        } else {
            canvas.drawRect(4, 4, 4 + (w - 8) * share, h - 4, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(2, 2, w - 2, h - 2, paint);
        if (showNum) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(Math.min(w, h) / 4);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(value), w / 2, h / 2, paint);
        }
    }
}
