/*
 * Counts how many lines a TextView's text would take at a given width, using the view's own paint,
 * line spacing and font padding.
 */
package com.pellemex.helper;

import android.text.StaticLayout;
import android.widget.TextView;

public class TextViewLinesUtil {
    /** TextView 的文字在宽度 width 下的行数 */
    public static int getTextViewLines(TextView textView, int width) {
        int w = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        CharSequence text = textView.getText();
        // The width is clamped to at least 1; for example, width 100 with compound paddings 60 and
        // 60 gives -20, so the text is laid out at 1.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), Math.max(w, 1))
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding()).build();
        return layout.getLineCount();
    }
}
