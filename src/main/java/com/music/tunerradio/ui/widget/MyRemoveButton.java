/*
 * Drag position lives in the translation values, leaving layout position untouched. ACTION_DOWN
 * records the raw touch point and the current translation. ACTION_MOVE adds the finger's offset
 * and clamps the result to the parent. ACTION_UP clicks only when no move went past the touch
 * slop. Consuming every down, move and up keeps the gesture here, so the base click handling never
 * runs for it.
 */
package com.music.tunerradio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image button that the user can drag anywhere inside its parent; a touch that does
 * not move is a click. Its content description is written on it, as its placeholder art has no word.
 */
public class MyRemoveButton extends AppCompatImageView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRemoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop in pixels; movement within it still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        label.setColor(Color.BLACK);
        label.setTextAlign(Paint.Align.CENTER);
        // 10 sp, so the label follows the user's font size setting.
        label.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // Centres the text vertically: ascent is negative, so with height 100, ascent -9 and
            // descent 3 the baseline is (100 + 9 - 3) / 2 = 53.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - label.ascent() - label.descent()) / 2f, label);
        }
    }

    public void setSelectImage(int resId) {
        setImageResource(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the view itself moves during the drag and
                // view-relative positions would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once past the slop it stays a drag until the next down, even if the finger comes
                // back.
                dragging = dragging || Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    View parent = (View) getParent();
                    // Example: left 100, right 200, parent 600 wide, so translation X is held
                    // between -100 and 400 and the button stays inside the parent.
                    setTranslationX(Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), startX + dx)));
                    setTranslationY(Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
