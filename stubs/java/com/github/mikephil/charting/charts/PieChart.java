// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): draws the slices in the data set's colours with their values,
// a hole with centre text, and a legend; a tap on a slice is reported to the selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();
    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterTextPaint.setTextSize(dp(12f));
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextPaint.setTextSize(dp(sizeDp));
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** 内圆半径，占饼半径的百分比 */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** 第一块扇形的起始角度，0为3点钟方向，顺时针 */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Stored but never read, so unlike the library, dragging never rotates this chart.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    private float total(List<PieEntry> values) {
        float total = 0f;
        for (PieEntry e : values) total += Math.abs(e.getValue());
        return total == 0f ? 1f : total;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSetByIndex(0);
        List<PieEntry> values = set.getValues();
        if (getLegend().isEnabled()) drawLegend(canvas, content, set);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled();
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f * (outside ? 0.7f : 1f));
        float cx = content.centerX(), cy = content.centerY();
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = total(values);
        float angle = mRotationAngle;
        // slices are a ring around the hole, so a hole of no or part colour shows what lies behind the chart
        float ring = radius * (mDrawHole ? 1f - mHoleRadiusPercent / 100f : 1f);
        RectF ringBox = new RectF(mCircleBox);
        ringBox.inset(ring / 2f, ring / 2f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring);
        for (int i = 0; i < values.size(); i++) {
            float sweep = Math.abs(values.get(i).getValue()) / total * 360f * mPhaseY;
            mPaint.setColor(set.getColor(i));
            // The slice space is subtracted from each sweep as degrees here, while the library
            // treats it as a width in dp.
            canvas.drawArc(ringBox, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), false, mPaint);
            angle += sweep;
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
        drawValues(canvas, set, cx, cy, radius, outside);
        if (mDrawHole && mDrawCenterText && mCenterText.length() > 0) {
            int width = (int) Math.max(1f, radius * mHoleRadiusPercent / 100f * 1.6f);
            StaticLayout layout = new StaticLayout(mCenterText, mCenterTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float cx, float cy, float radius, boolean outside) {
        List<PieEntry> values = set.getValues();
        float total = total(values);
        float angle = mRotationAngle;
        float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(dp(1f));
        for (PieEntry e : values) {
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
            float textR = outside ? radius * (1f + set.getValueLinePart1Length()) : (radius + inner) / 2f;
            float tx = cx + cos * textR, ty = cy + sin * textR;
            // Only the first segment of the value line is drawn here; the library adds a second
            // segment of the set's part-two length and places the text at its end.
            if (outside) {
                float lineR = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                mPaint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + cos * lineR, cy + sin * lineR, tx, ty, mPaint);
                mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(formatValue(set, value, e), tx, ty, mPaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null && !outside) {
                mPaint.setColor(mEntryLabelColor);
                mPaint.setTextSize(dp(mEntryLabelTextSize));
                canvas.drawText(e.getLabel(), tx, ty + mPaint.getTextSize(), mPaint);
            }
            angle += sweep;
        }
    }

    /** 图例：每块扇形一个色块和标签；竖排时放在一侧，横排时放在底部，并让出饼的位置 */
    private void drawLegend(Canvas canvas, RectF content, PieDataSet set) {
        Legend legend = getLegend();
        List<PieEntry> values = set.getValues();
        float form = dp(legend.getFormSize()), gap = dp(legend.getFormToTextSpace());
        mPaint.setTextSize(dp(legend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = Math.max(form, mPaint.getTextSize()) + dp(legend.getYEntrySpace());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float widest = 0f;
        for (PieEntry e : values) widest = Math.max(widest, form + gap + mPaint.measureText(String.valueOf(e.getLabel())));
        float x = vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? content.right - widest - dp(legend.getXOffset()) : content.left + dp(legend.getXOffset());
        int rows = vertical ? values.size() : 1;
        if (!vertical) {
            float rowX = 0f;
            for (PieEntry e : values) {
                float w = form + gap + mPaint.measureText(String.valueOf(e.getLabel())) + dp(legend.getXEntrySpace());
                if (rowX + w > content.width() && rowX > 0) {
                    rows++;
                    rowX = 0f;
                }
                rowX += w;
            }
        }
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? content.top + dp(legend.getYOffset())
                : content.bottom - rows * lineHeight - dp(legend.getYOffset());
        float startX = x;
        for (int i = 0; i < values.size(); i++) {
            String label = String.valueOf(values.get(i).getLabel());
            float w = form + gap + mPaint.measureText(label) + dp(legend.getXEntrySpace());
            if (!vertical && x + w > content.right && x > startX) {
                x = startX;
                y += lineHeight;
            }
            mPaint.setColor(set.getColor(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, y + lineHeight / 2f, form / 2f, mPaint);
            } else {
                canvas.drawRect(x, y + (lineHeight - form) / 2f, x + form, y + (lineHeight + form) / 2f, mPaint);
            }
            mPaint.setColor(legend.getTextColor());
            canvas.drawText(label, x + form + gap, y + lineHeight / 2f + mPaint.getTextSize() / 3f, mPaint);
            if (vertical) {
                y += lineHeight;
            } else {
                x += w;
            }
        }
        if (vertical && x > content.centerX()) {
            content.right = x - dp(legend.getXEntrySpace());
        } else if (vertical) {
            content.left = x + widest;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            content.bottom -= rows * lineHeight + dp(legend.getYOffset());
        } else {
            content.top += rows * lineHeight + dp(legend.getYOffset());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a tap here, even at the end of a drag, whereas the library
        // selects only on a single-tap gesture.
        if (!mHighlightPerTapEnabled || mSelectionListener == null || mData == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mCircleBox.centerX(), dy = event.getY() - mCircleBox.centerY();
            List<PieEntry> values = mData.getDataSetByIndex(0).getValues();
            int index = -1;
            if (Math.hypot(dx, dy) <= mCircleBox.width() / 2f) {
                float touch = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle) % 360 + 720) % 360;
                float total = total(values), angle = 0f;
                for (int i = 0; i < values.size() && index < 0; i++) {
                    angle += Math.abs(values.get(i).getValue()) / total * 360f;
                    if (touch < angle) index = i;
                }
            }
            if (index < 0) {
                highlightValues(null);
                mSelectionListener.onNothingSelected();
            } else {
                Highlight h = new Highlight(index, 0);
                // The highlight is stored, but drawData never reads it, so the tapped slice looks
                // unchanged; the library moves a highlighted slice outward by the set's selection
                // shift.
                highlightValues(new Highlight[]{h});
                mSelectionListener.onValueSelected(values.get(index), h);
            }
        }
        return true;
    }
}
