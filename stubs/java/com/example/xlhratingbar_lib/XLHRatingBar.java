// Stand-in for the XLHRatingBar library module (not served by Maven Central): a row of star views;
// tapping star i selects i + 1 stars and reports the count.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Every setter rebuilds all the stars; a tap selects that star's count and calls the listener,
 * while setCountSelected clamps to 0..countNum without calling it.
 */
public class XLHRatingBar extends LinearLayout {
    private int countNum = 5;
    private int countSelected;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        removeAllViews();
        for (int i = 0; i < countNum; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(i < countSelected ? android.R.drawable.star_on : android.R.drawable.star_off);
            final int count = i + 1;
            star.setOnClickListener(v -> {
                setCountSelected(count);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onChange(count);
                }
            });
            addView(star);
        }
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
        initView();
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = Math.max(0, Math.min(countSelected, countNum));
        initView();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
