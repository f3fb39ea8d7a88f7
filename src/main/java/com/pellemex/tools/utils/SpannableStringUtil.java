/*
 * Turns phone numbers in text into tel: links by spanning each regex match with a URLSpan; null
 * text gives an empty span.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringUtil {
    /** 文本中的电话号码变为可点击拨号的链接 */
    public static SpannableString zhuanHuanTelUrl(Context context, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // The lookarounds stop matches inside longer digit runs. The three alternatives are: 11
        // digits starting with 1, a 0-prefixed area code with an optional dash and 7–8 digits, or
        // three dash-separated groups.
        Matcher m = Pattern.compile("(?<!\\d)(1\\d{10}|0\\d{2,3}-?\\d{7,8}|\\d{3,4}-\\d{3,4}-\\d{4})(?!\\d)").matcher(span);
        while (m.find()) {
            // Taps reach the span only if the TextView uses a movement method such as
            // LinkMovementMethod.
            span.setSpan(new URLSpan("tel:" + m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
