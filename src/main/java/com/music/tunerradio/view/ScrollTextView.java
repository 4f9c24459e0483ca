/*
 * A TextSwitcher whose factory makes single-line TextViews that are cut with an ellipsis at the
 * end. Each new word slides in from below while the old one leaves upward. setList loads the
 * words, and startScroll schedules the showNext Runnable on the view, which moves the index round
 * the list and posts itself again every INTERVAL_MS. The scrolling flag remembers a start so the
 * loop resumes when the view is attached again, and detaching removes the pending callback.
 */
package com.music.tunerradio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that, once started, rolls upward to the next word of its list every few
 * seconds, such as the hot search words in the search bar.
 */
public class ScrollTextView extends TextSwitcher {
    private static final long INTERVAL_MS = 3000;
    private final List<String> words = new ArrayList<>();
    private int index;
    private boolean scrolling;
    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one word nothing changes, but the runnable still posts itself again, so
            // the loop keeps running.
            if (words.size() > 1) {
                // Wraps around, e.g. with three words the index goes 0, 1, 2, 0.
                index = (index + 1) % words.size();
                setText(words.get(index));
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView text = new TextView(context);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            return text;
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: the in-animation runs from 1 to 0 (from
        // below into place), the out-animation from 0 to -1 (up and out).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    /** Replaces the words and shows the first at once. */
    public void setList(ArrayList<String> list) {
        words.clear();
        words.addAll(list);
        index = 0;
        setCurrentText(words.isEmpty() ? "" : words.get(0));
    }

    public void startScroll() {
        scrolling = true;
        // Removing first keeps repeated starts from queuing a second loop.
        removeCallbacks(showNext);
        postDelayed(showNext, INTERVAL_MS);
    }

    /** The word shown now, or "" when the list is empty. */
    public String getText() {
        return words.isEmpty() ? "" : words.get(index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
