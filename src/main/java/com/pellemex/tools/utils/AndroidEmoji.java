/*
 * Wraps selected characters of a string in a span that draws and measures them with a typeface
 * loaded from the app's assets, but only when the device runs an Android level below
 * JELLY_BEAN_MR1. ensure walks the string one UTF-16 char at a time, rebuilds each supplementary
 * code point from its surrogate pair, and asks isEmoji whether the code point is in a fixed list.
 * Each match gets a CustomTypefaceSpan holding the one Typeface owned by the lazily created
 * FontProvider. That typeface is loaded on the first match and then reused by every later span. On
 * newer levels, or for null input, the input comes back untouched.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 4.2版以下的android不能正确显示emoji的补丁
 */
public class AndroidEmoji {
    /**
     * 使低于4.2版本的android也可以正确显示emoji
     * @param src 需要过滤的字符串
     * @return 过滤后的字串
     */
    public static CharSequence ensure(String src, Context context) {
        // 仅针对android 4.2 以下的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Returning the original String with no spans is why the return type is CharSequence:
            // callers get either a plain String or a SpannableStringBuilder and should pass the
            // result to a text view as it is, not cast it.
            return src;
        }
        // 判空
        if (null == src) {
            // A null input yields null without touching the Context or loading the font, so on old
            // levels a null goes back to the caller just as it does on newer ones.
            return src;
        }
        // The char array is only read, for the surrogate tests and code points, while the spans go
        // on the builder; their indexes line up one to one because both come from the same string.
        char[] charArray = src.toCharArray();
        SpannableStringBuilder textWithStyles = new SpannableStringBuilder(src);

        // Each index is visited once, and a supplementary code point is handled when the loop
        // reaches its second (low) char, so its span reaches back to the index before. Example:
        // for "ab" followed by one surrogate pair at indexes 2 and 3, index 2 is skipped, then at
        // index 3 the code point is built and, if listed, spanned over [2, 4).
        for (int cursor = 0; cursor < charArray.length; cursor++) {
            // A high surrogate is deferred to the next index; if it is the last char or is not
            // followed by a low surrogate, it is never tested and gets no span.
            if (Character.isHighSurrogate(charArray[cursor])) {
                continue;
            }

            // Code point under test and the index of its first char; both branches below set them
            // before use.
            int unicode;
            int start;
            if (Character.isLowSurrogate(charArray[cursor])) {
                // A low surrogate at index 0 has no char before it, and reading cursor - 1 would
                // go out of bounds, so it is skipped.
                if (cursor <= 0) {
                    continue;
                }
                // A low surrogate whose preceding char is not a high surrogate is unpaired, so it
                // is skipped rather than tested on its own.
                if (!Character.isSurrogatePair(charArray[cursor - 1], charArray[cursor])) {
                    continue;
                }

                // toCodePoint gives a value of 65536 or more, so only list entries above 65535 can
                // match here, while single chars from the else branch can only match entries up to
                // 65535.
                unicode = Character.toCodePoint(charArray[cursor - 1], charArray[cursor]);
                start = cursor - 1;
            } else {
                // A char that is not a surrogate is already a whole code point, so its span is
                // just [cursor, cursor + 1).
                unicode = charArray[cursor];
                start = cursor;
            }

            if (AndroidEmoji.isEmoji(unicode)) {
                // The end is cursor + 1 in both branches, one past the last char of the code
                // point. SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end take
                // the span, while text inserted at its start does not. getInstance runs for each
                // match, but after the first call it returns the same provider and Typeface.
                textWithStyles.setSpan(
                        new CustomTypefaceSpan(FontProvider.getInstance(context).getFontEmoji()),
                        start, cursor + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // The builder is returned even when nothing matched, so on old levels the result is always
        // a SpannableStringBuilder, never the input String.
        return textWithStyles;
    }

    /**
     * Returns true only when unicode equals one of the literal values below. It is a flat chain of
     * equality tests joined by ||, so it stops at the first match and makes one comparison per
     * entry on a miss. Changing which characters get the font means editing this chain; values
     * above 65535 are only reached through surrogate pairs in ensure.
     */
    private static boolean isEmoji(int unicode) {
        return 169 == unicode ||
                174 == unicode ||
                8194 == unicode ||
                8195 == unicode ||
                8197 == unicode ||
                8252 == unicode ||
                8265 == unicode ||
                8482 == unicode ||
                8505 == unicode ||
                8596 == unicode ||
                8597 == unicode ||
                8598 == unicode ||
                8599 == unicode ||
                8600 == unicode ||
                8601 == unicode ||
                8617 == unicode ||
                8618 == unicode ||
                8986 == unicode ||
                8987 == unicode ||
                9193 == unicode ||
                9194 == unicode ||
                9195 == unicode ||
                9196 == unicode ||
                9200 == unicode ||
                9203 == unicode ||
                9410 == unicode ||
                9642 == unicode ||
                9643 == unicode ||
                9654 == unicode ||
                9664 == unicode ||
                9723 == unicode ||
                9724 == unicode ||
                9725 == unicode ||
                9726 == unicode ||
                9728 == unicode ||
                9729 == unicode ||
                9742 == unicode ||
                9745 == unicode ||
                9748 == unicode ||
                9749 == unicode ||
                9757 == unicode ||
                9786 == unicode ||
                9800 == unicode ||
                9801 == unicode ||
                9802 == unicode ||
                9803 == unicode ||
                9804 == unicode ||
                9805 == unicode ||
                9806 == unicode ||
                9807 == unicode ||
                9808 == unicode ||
                9809 == unicode ||
                9810 == unicode ||
                9811 == unicode ||
                9824 == unicode ||
                9827 == unicode ||
                9829 == unicode ||
                9830 == unicode ||
                9832 == unicode ||
                9851 == unicode ||
                9855 == unicode ||
                9875 == unicode ||
                9888 == unicode ||
                9889 == unicode ||
                9898 == unicode ||
                9899 == unicode ||
                9917 == unicode ||
                9918 == unicode ||
                9924 == unicode ||
                9925 == unicode ||
                9934 == unicode ||
                9940 == unicode ||
                9962 == unicode ||
                9970 == unicode ||
                9971 == unicode ||
                9973 == unicode ||
                9978 == unicode ||
                9981 == unicode ||
                9986 == unicode ||
                9989 == unicode ||
                9992 == unicode ||
                9993 == unicode ||
                9994 == unicode ||
                9995 == unicode ||
                9996 == unicode ||
                9999 == unicode ||
                10002 == unicode ||
                10004 == unicode ||
                10006 == unicode ||
                10024 == unicode ||
                10035 == unicode ||
                10036 == unicode ||
                10052 == unicode ||
                10055 == unicode ||
                10060 == unicode ||
                10062 == unicode ||
                10067 == unicode ||
                10068 == unicode ||
                10069 == unicode ||
                10071 == unicode ||
                10084 == unicode ||
                10133 == unicode ||
                10134 == unicode ||
                10135 == unicode ||
                10145 == unicode ||
                10160 == unicode ||
                10548 == unicode ||
                10549 == unicode ||
                11013 == unicode ||
                11014 == unicode ||
                11015 == unicode ||
                11035 == unicode ||
                11036 == unicode ||
                11088 == unicode ||
                11093 == unicode ||
                12336 == unicode ||
                12349 == unicode ||
                12951 == unicode ||
                12953 == unicode ||
                126980 == unicode ||
                127183 == unicode ||
                127344 == unicode ||
                127345 == unicode ||
                127358 == unicode ||
                127359 == unicode ||
                127374 == unicode ||
                127377 == unicode ||
                127378 == unicode ||
                127379 == unicode ||
                127380 == unicode ||
                127381 == unicode ||
                127382 == unicode ||
                127383 == unicode ||
                127384 == unicode ||
                127385 == unicode ||
                127386 == unicode ||
                127464 == unicode ||
                127475 == unicode ||
                127465 == unicode ||
                127466 == unicode ||
                127466 == unicode ||
                127480 == unicode ||
                127467 == unicode ||
                127479 == unicode ||
                127468 == unicode ||
                127463 == unicode ||
                127470 == unicode ||
                127481 == unicode ||
                127471 == unicode ||
                127477 == unicode ||
                127472 == unicode ||
                127479 == unicode ||
                127479 == unicode ||
                127482 == unicode ||
                127482 == unicode ||
                127480 == unicode ||
                127489 == unicode ||
                127490 == unicode ||
                127514 == unicode ||
                127535 == unicode ||
                127538 == unicode ||
                127539 == unicode ||
                127540 == unicode ||
                127541 == unicode ||
                127542 == unicode ||
                127543 == unicode ||
                127544 == unicode ||
                127545 == unicode ||
                127546 == unicode ||
                127568 == unicode ||
                127569 == unicode ||
                127744 == unicode ||
                127745 == unicode ||
                127746 == unicode ||
                127747 == unicode ||
                127748 == unicode ||
                127749 == unicode ||
                127750 == unicode ||
                127751 == unicode ||
                127752 == unicode ||
                127753 == unicode ||
                127754 == unicode ||
                127755 == unicode ||
                127756 == unicode ||
                127759 == unicode ||
                127761 == unicode ||
                127763 == unicode ||
                127764 == unicode ||
                127765 == unicode ||
                127769 == unicode ||
                127771 == unicode ||
                127775 == unicode ||
                127776 == unicode ||
                127792 == unicode ||
                127793 == unicode ||
                127796 == unicode ||
                127797 == unicode ||
                127799 == unicode ||
                127800 == unicode ||
                127801 == unicode ||
                127802 == unicode ||
                127803 == unicode ||
                127804 == unicode ||
                127805 == unicode ||
                127806 == unicode ||
                127807 == unicode ||
                127808 == unicode ||
                127809 == unicode ||
                127810 == unicode ||
                127811 == unicode ||
                127812 == unicode ||
                127813 == unicode ||
                127814 == unicode ||
                127815 == unicode ||
                127816 == unicode ||
                127817 == unicode ||
                127818 == unicode ||
                127820 == unicode ||
                127821 == unicode ||
                127822 == unicode ||
                127823 == unicode ||
                127825 == unicode ||
                127826 == unicode ||
                127827 == unicode ||
                127828 == unicode ||
                127829 == unicode ||
                127830 == unicode ||
                127831 == unicode ||
                127832 == unicode ||
                127833 == unicode ||
                127834 == unicode ||
                127835 == unicode ||
                127836 == unicode ||
                127837 == unicode ||
                127838 == unicode ||
                127839 == unicode ||
                127840 == unicode ||
                127841 == unicode ||
                127842 == unicode ||
                127843 == unicode ||
                127844 == unicode ||
                127845 == unicode ||
                127846 == unicode ||
                127847 == unicode ||
                127848 == unicode ||
                127849 == unicode ||
                127850 == unicode ||
                127851 == unicode ||
                127852 == unicode ||
                127853 == unicode ||
                127854 == unicode ||
                127855 == unicode ||
                127856 == unicode ||
                127857 == unicode ||
                127858 == unicode ||
                127859 == unicode ||
                127860 == unicode ||
                127861 == unicode ||
                127862 == unicode ||
                127863 == unicode ||
                127864 == unicode ||
                127865 == unicode ||
                127866 == unicode ||
                127867 == unicode ||
                127872 == unicode ||
                127873 == unicode ||
                127874 == unicode ||
                127875 == unicode ||
                127876 == unicode ||
                127877 == unicode ||
                127878 == unicode ||
                127879 == unicode ||
                127880 == unicode ||
                127881 == unicode ||
                127882 == unicode ||
                127883 == unicode ||
                127884 == unicode ||
                127885 == unicode ||
                127886 == unicode ||
                127887 == unicode ||
                127888 == unicode ||
                127889 == unicode ||
                127890 == unicode ||
                127891 == unicode ||
                127904 == unicode ||
                127905 == unicode ||
                127906 == unicode ||
                127907 == unicode ||
                127908 == unicode ||
                127909 == unicode ||
                127910 == unicode ||
                127911 == unicode ||
                127912 == unicode ||
                127913 == unicode ||
                127914 == unicode ||
                127915 == unicode ||
                127916 == unicode ||
                127917 == unicode ||
                127918 == unicode ||
                127919 == unicode ||
                127920 == unicode ||
                127921 == unicode ||
                127922 == unicode ||
                127923 == unicode ||
                127924 == unicode ||
                127925 == unicode ||
                127926 == unicode ||
                127927 == unicode ||
                127928 == unicode ||
                127929 == unicode ||
                127930 == unicode ||
                127931 == unicode ||
                127932 == unicode ||
                127933 == unicode ||
                127934 == unicode ||
                127935 == unicode ||
                127936 == unicode ||
                127937 == unicode ||
                127938 == unicode ||
                127939 == unicode ||
                127940 == unicode ||
                127942 == unicode ||
                127944 == unicode ||
                127946 == unicode ||
                127968 == unicode ||
                127969 == unicode ||
                127970 == unicode ||
                127971 == unicode ||
                127973 == unicode ||
                127974 == unicode ||
                127975 == unicode ||
                127976 == unicode ||
                127977 == unicode ||
                127978 == unicode ||
                127979 == unicode ||
                127980 == unicode ||
                127981 == unicode ||
                127982 == unicode ||
                127983 == unicode ||
                127984 == unicode ||
                128012 == unicode ||
                128013 == unicode ||
                128014 == unicode ||
                128017 == unicode ||
                128018 == unicode ||
                128020 == unicode ||
                128023 == unicode ||
                128024 == unicode ||
                128025 == unicode ||
                128026 == unicode ||
                128027 == unicode ||
                128028 == unicode ||
                128029 == unicode ||
                128030 == unicode ||
                128031 == unicode ||
                128032 == unicode ||
                128033 == unicode ||
                128034 == unicode ||
                128035 == unicode ||
                128036 == unicode ||
                128037 == unicode ||
                128038 == unicode ||
                128039 == unicode ||
                128040 == unicode ||
                128041 == unicode ||
                128043 == unicode ||
                128044 == unicode ||
                128045 == unicode ||
                128046 == unicode ||
                128047 == unicode ||
                128048 == unicode ||
                128049 == unicode ||
                128050 == unicode ||
                128051 == unicode ||
                128052 == unicode ||
                128053 == unicode ||
                128054 == unicode ||
                128055 == unicode ||
                128056 == unicode ||
                128057 == unicode ||
                128058 == unicode ||
                128059 == unicode ||
                128060 == unicode ||
                128061 == unicode ||
                128062 == unicode ||
                128064 == unicode ||
                128066 == unicode ||
                128067 == unicode ||
                128068 == unicode ||
                128069 == unicode ||
                128070 == unicode ||
                128071 == unicode ||
                128072 == unicode ||
                128073 == unicode ||
                128074 == unicode ||
                128075 == unicode ||
                128076 == unicode ||
                128077 == unicode ||
                128078 == unicode ||
                128079 == unicode ||
                128080 == unicode ||
                128081 == unicode ||
                128082 == unicode ||
                128083 == unicode ||
                128084 == unicode ||
                128085 == unicode ||
                128086 == unicode ||
                128087 == unicode ||
                128088 == unicode ||
                128089 == unicode ||
                128090 == unicode ||
                128091 == unicode ||
                128092 == unicode ||
                128093 == unicode ||
                128094 == unicode ||
                128095 == unicode ||
                128096 == unicode ||
                128097 == unicode ||
                128098 == unicode ||
                128099 == unicode ||
                128100 == unicode ||
                128102 == unicode ||
                128103 == unicode ||
                128104 == unicode ||
                128105 == unicode ||
                128106 == unicode ||
                128107 == unicode ||
                128110 == unicode ||
                128111 == unicode ||
                128112 == unicode ||
                128113 == unicode ||
                128114 == unicode ||
                128115 == unicode ||
                128116 == unicode ||
                128117 == unicode ||
                128118 == unicode ||
                128119 == unicode ||
                128120 == unicode ||
                128121 == unicode ||
                128122 == unicode ||
                128123 == unicode ||
                128124 == unicode ||
                128125 == unicode ||
                128126 == unicode ||
                128127 == unicode ||
                128128 == unicode ||
                128129 == unicode ||
                128130 == unicode ||
                128131 == unicode ||
                128132 == unicode ||
                128133 == unicode ||
                128134 == unicode ||
                128135 == unicode ||
                128136 == unicode ||
                128137 == unicode ||
                128138 == unicode ||
                128139 == unicode ||
                128140 == unicode ||
                128141 == unicode ||
                128142 == unicode ||
                128143 == unicode ||
                128144 == unicode ||
                128145 == unicode ||
                128146 == unicode ||
                128147 == unicode ||
                128148 == unicode ||
                128149 == unicode ||
                128150 == unicode ||
                128151 == unicode ||
                128152 == unicode ||
                128153 == unicode ||
                128154 == unicode ||
                128155 == unicode ||
                128156 == unicode ||
                128157 == unicode ||
                128158 == unicode ||
                128159 == unicode ||
                128160 == unicode ||
                128161 == unicode ||
                128162 == unicode ||
                128163 == unicode ||
                128164 == unicode ||
                128165 == unicode ||
                128166 == unicode ||
                128167 == unicode ||
                128168 == unicode ||
                128169 == unicode ||
                128170 == unicode ||
                128171 == unicode ||
                128172 == unicode ||
                128174 == unicode ||
                128175 == unicode ||
                128176 == unicode ||
                128177 == unicode ||
                128178 == unicode ||
                128179 == unicode ||
                128180 == unicode ||
                128181 == unicode ||
                128184 == unicode ||
                128185 == unicode ||
                128186 == unicode ||
                128187 == unicode ||
                128188 == unicode ||
                128189 == unicode ||
                128190 == unicode ||
                128191 == unicode ||
                128192 == unicode ||
                128193 == unicode ||
                128194 == unicode ||
                128195 == unicode ||
                128196 == unicode ||
                128197 == unicode ||
                128198 == unicode ||
                128199 == unicode ||
                128200 == unicode ||
                128201 == unicode ||
                128202 == unicode ||
                128203 == unicode ||
                128204 == unicode ||
                128205 == unicode ||
                128206 == unicode ||
                128207 == unicode ||
                128208 == unicode ||
                128209 == unicode ||
                128210 == unicode ||
                128211 == unicode ||
                128212 == unicode ||
                128213 == unicode ||
                128214 == unicode ||
                128215 == unicode ||
                128216 == unicode ||
                128217 == unicode ||
                128218 == unicode ||
                128219 == unicode ||
                128220 == unicode ||
                128221 == unicode ||
                128222 == unicode ||
                128223 == unicode ||
                128224 == unicode ||
                128225 == unicode ||
                128226 == unicode ||
                128227 == unicode ||
                128228 == unicode ||
                128229 == unicode ||
                128230 == unicode ||
                128231 == unicode ||
                128232 == unicode ||
                128233 == unicode ||
                128234 == unicode ||
                128235 == unicode ||
                128238 == unicode ||
                128240 == unicode ||
                128241 == unicode ||
                128242 == unicode ||
                128243 == unicode ||
                128244 == unicode ||
                128246 == unicode ||
                128247 == unicode ||
                128249 == unicode ||
                128250 == unicode ||
                128251 == unicode ||
                128252 == unicode ||
                128259 == unicode ||
                128266 == unicode ||
                128267 == unicode ||
                128268 == unicode ||
                128269 == unicode ||
                128270 == unicode ||
                128271 == unicode ||
                128272 == unicode ||
                128273 == unicode ||
                128274 == unicode ||
                128275 == unicode ||
                128276 == unicode ||
                128278 == unicode ||
                128279 == unicode ||
                128280 == unicode ||
                128281 == unicode ||
                128282 == unicode ||
                128283 == unicode ||
                128284 == unicode ||
                128285 == unicode ||
                128286 == unicode ||
                128287 == unicode ||
                128288 == unicode ||
                128289 == unicode ||
                128290 == unicode ||
                128291 == unicode ||
                128292 == unicode ||
                128293 == unicode ||
                128294 == unicode ||
                128295 == unicode ||
                128296 == unicode ||
                128297 == unicode ||
                128298 == unicode ||
                128299 == unicode ||
                128302 == unicode ||
                128303 == unicode ||
                128304 == unicode ||
                128305 == unicode ||
                128306 == unicode ||
                128307 == unicode ||
                128308 == unicode ||
                128309 == unicode ||
                128310 == unicode ||
                128311 == unicode ||
                128312 == unicode ||
                128313 == unicode ||
                128314 == unicode ||
                128315 == unicode ||
                128316 == unicode ||
                128317 == unicode ||
                128336 == unicode ||
                128337 == unicode ||
                128338 == unicode ||
                128339 == unicode ||
                128340 == unicode ||
                128341 == unicode ||
                128342 == unicode ||
                128343 == unicode ||
                128344 == unicode ||
                128345 == unicode ||
                128346 == unicode ||
                128347 == unicode ||
                128507 == unicode ||
                128508 == unicode ||
                128509 == unicode ||
                128510 == unicode ||
                128511 == unicode ||
                128513 == unicode ||
                128514 == unicode ||
                128515 == unicode ||
                128516 == unicode ||
                128517 == unicode ||
                128518 == unicode ||
                128521 == unicode ||
                128522 == unicode ||
                128523 == unicode ||
                128524 == unicode ||
                128525 == unicode ||
                128527 == unicode ||
                128530 == unicode ||
                128531 == unicode ||
                128532 == unicode ||
                128534 == unicode ||
                128536 == unicode ||
                128538 == unicode ||
                128540 == unicode ||
                128541 == unicode ||
                128542 == unicode ||
                128544 == unicode ||
                128545 == unicode ||
                128546 == unicode ||
                128547 == unicode ||
                128548 == unicode ||
                128549 == unicode ||
                128552 == unicode ||
                128553 == unicode ||
                128554 == unicode ||
                128555 == unicode ||
                128557 == unicode ||
                128560 == unicode ||
                128561 == unicode ||
                128562 == unicode ||
                128563 == unicode ||
                128565 == unicode ||
                128567 == unicode ||
                128568 == unicode ||
                128569 == unicode ||
                128570 == unicode ||
                128571 == unicode ||
                128572 == unicode ||
                128573 == unicode ||
                128574 == unicode ||
                128575 == unicode ||
                128576 == unicode ||
                128581 == unicode ||
                128582 == unicode ||
                128583 == unicode ||
                128584 == unicode ||
                128585 == unicode ||
                128586 == unicode ||
                128587 == unicode ||
                128588 == unicode ||
                128589 == unicode ||
                128590 == unicode ||
                128591 == unicode ||
                128640 == unicode ||
                128643 == unicode ||
                128644 == unicode ||
                128645 == unicode ||
                128647 == unicode ||
                128649 == unicode ||
                128652 == unicode ||
                128655 == unicode ||
                128657 == unicode ||
                128658 == unicode ||
                128659 == unicode ||
                128661 == unicode ||
                128663 == unicode ||
                128665 == unicode ||
                128666 == unicode ||
                128674 == unicode ||
                128676 == unicode ||
                128677 == unicode ||
                128679 == unicode ||
                128680 == unicode ||
                128681 == unicode ||
                128682 == unicode ||
                128683 == unicode ||
                128684 == unicode ||
                128685 == unicode ||
                128690 == unicode ||
                128694 == unicode ||
                128697 == unicode ||
                128698 == unicode ||
                128699 == unicode ||
                128700 == unicode ||
                128701 == unicode ||
                128702 == unicode ||
                128704 == unicode;
    }

    /**
     * Span that swaps the paint's typeface for a fixed one, both when text is drawn and when it is
     * measured, and fakes any bold or italic that the old typeface had but the new one lacks.
     */
    private static class CustomTypefaceSpan extends MetricAffectingSpan {
        /**
         * Typeface put on the paint for every char under this span; ensure passes the
         * FontProvider's shared instance, so all spans hold the same object.
         */
        private final Typeface mTypeface;

        public CustomTypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        /**
         * Called before the spanned chars are drawn; it must make the same change as
         * updateMeasureState so the glyphs fit the width measured for them.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            apply(ds);
        }

        /**
         * Because the class extends MetricAffectingSpan, layout calls this while measuring, so
         * line widths and heights are computed with the swapped typeface rather than the paint's
         * own.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        /**
         * Shared by drawing and measuring, so both see the same typeface and the same faked
         * styles.
         */
        private void apply(Paint paint) {
            Typeface oldTypeface = paint.getTypeface();
            // A paint with no typeface counts as style 0 (normal), so nothing is faked for it.
            int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
            // Keeps only the style bits the old typeface has and the new one lacks. Example: an
            // old BOLD_ITALIC (3) with a NORMAL (0) new typeface gives 3 & ~0 = 3, faking both;
            // with a BOLD (1) new typeface it gives 3 & ~1 = 2, faking italic only.
            int fakeStyle = oldStyle & ~mTypeface.getStyle();

            // Bold is simulated with the paint's fake-bold flag because the new typeface does not
            // carry that style.
            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            // Italic is simulated by skewing the glyphs horizontally by -0.25, which slants them
            // to the right.
            if ((fakeStyle & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            // The fake-bold and skew settings made above stay on the paint; this line only
            // replaces the typeface.
            paint.setTypeface(mTypeface);
        }
    }

    /**
     * Holder for the typeface read from the app's assets. The first getInstance call builds it and
     * every later call returns the same object.
     */
    private static class FontProvider {
        /**
         * Path relative to the assets folder; the font file has to be packaged there for the
         * constructor to load it.
         */
        private static final String PATH_EMOJI = "fonts/AndroidEmoji.ttf";
        /**
         * Static, so the provider and its typeface are kept for as long as the class stays loaded,
         * and they are shared by every call to ensure.
         */
        private static FontProvider mInstance;

        /**
         * The context matters only on the first call; later calls ignore it. The constructor gets
         * the application context, so creation does not depend on which activity or view the
         * caller passed.
         */
        public static FontProvider getInstance(Context context) {
            if (null == mInstance) {
                // Built only while mInstance is null, so the asset is read once and not on every
                // matched char.
                mInstance = new FontProvider(context.getApplicationContext());
            }
            return mInstance;
        }

        /**
         * Built once in the constructor and handed to every CustomTypefaceSpan; nothing replaces
         * it afterwards.
         */
        private Typeface mFontEmoji;

        /**
         * Uses the context only to reach the asset manager and does not store it.
         */
        private FontProvider(Context context) {
            mFontEmoji = Typeface.createFromAsset(context.getAssets(), PATH_EMOJI);
        }

        /**
         * Returns the same Typeface object on every call.
         */
        public Typeface getFontEmoji() {
            return mFontEmoji;
        }
    }
}
