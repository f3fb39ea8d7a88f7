/*
 * Draws a rounded-rectangle outline with a short label inside it at the top left, then body text
 * that wraps over up to maxLine lines. The first body line starts to the right of the box and
 * holds only what fits in the remaining width. Each later line starts at x 0 and holds a fixed
 * character count based on the average character width that setTextView measured. getHeightByLine
 * repeats the same line-breaking arithmetic to give a height, so callers set the label, body text
 * and sizes before calling it or drawing. Sizes given in dp are scaled by the display density that
 * init reads.
 */
package com.pellemex.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.pellemex.R;

public class RoundedRectangleView extends View {
	private Paint mPaint;
	private Context mContext;
	/**
	 * Usable text width in px: the display width minus 90, set once in init.
	 */
	private int mMWidth;
	/**
	 * Baseline step in px. The first body line sits at this y, and later line i sits at this value
	 * times (1 + i).
	 */
	private int mHeightPacing = 60;
	/**
	 * 省略号的字体颜色
	 */
	private int ellipsoidTextColor = R.color.color_999999;
	/**
	 * 正文字体颜色
	 */
	private int TextColor = R.color.color_777777;
	/**
	 * 线的颜色
	 */
	private int linColr = R.color.color_eb5902;

	/**
	 * Average body character width, set by setTextView. The usable width divided by it gives the
	 * character count for each line after the first.
	 */
	private float mMeasureTextWidth;
	/**
	 * Label width plus 50 px. This is both the right edge of the box and the x offset of the first
	 * body line, which is pushed 10 px further.
	 */
	private float mMeasureTextSclyWidth;
	private float mDenstity;
	/**
	 * 正文的左边距
	 */
	private int paddings = 0;
	/**
	 * 圆角矩形距离上方的距离
	 */
	private int top = 20;
	/**
	 * 圆角矩形距离左边的距离
	 */
	private int left = 20;
	/**
	 * 圆角矩形的底边位置
	 */
	private int mBottom = 80;
	/**
	 * 圆角矩形内的省略号的左边距离
	 */
	private int mclcryLeft = 25;
	/**
	 * 圆角矩形内的省略号的上面距离
	 */
	private int mclcryTop = 65;
	/**
	 * 最大行数
	 */
	public int maxLine = 2;

	String eliposidformatText = "";
	String NoFormattext = " ";

	/**
	 * 正文字体大小
	 */
	private float textSize = 13;
	/**
	 * 圆角矩形内字体大小
	 */
	private float textRectSize = 13;

	private int mTotalLine;
	/**
	 * End index of the characters used so far. getHeightByLine and onDraw each reset it before
	 * walking the lines.
	 */
	private int numberCurrentEnd;

	public RoundedRectangleView(Context context) {
		super(context);
		init(context);
	}

	public RoundedRectangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The context must be an Activity, because the width and the density come from its window
	 * manager.
	 */
	public void init(Context context) {
		this.mContext = context;
		DisplayMetrics dm = new DisplayMetrics();
		mMWidth = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth() - 90;
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		mDenstity = dm.density;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		this.paddings = (int) (paddings * mDenstity);
		this.textSize = textSize * mDenstity;
		// Copies the body size after it has been scaled, so both sizes start at 13 dp.
		this.textRectSize = textSize;
		mPaint.setTextSize(textSize);
		mPaint.setColor(context.getResources().getColor(R.color.color_999999));
	}

	/**
	 * Each character width is rounded up before summing, so the total is never below the true
	 * width. For example, widths 5.2 and 6.1 give 6 + 7 = 13. Null or empty input gives 0.
	 */
	public static int getTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}

	/**
	 * 测量多少个字 不能超过maxWidth的宽度
	 * 
	 * @param paint
	 *            --- 画笔
	 * @param str
	 *            ---- 文本字符串
	 * @param maxWidth
	 *            --- 最大宽度
	 * @return 不超过最大宽度的字数
	 */
	public static int geWidthtByTextSize(Paint paint, String str, int maxWidth) {
		// Returns the index of the first character at which the running width reaches maxWidth, so
		// that character is left out. With widths of 10 and maxWidth 25, the total hits 30 at j =
		// 2, so characters 0 and 1 fit. If everything fits, the whole length is returned.
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			float value = 0.0f;
			for (int j = 0; j < len; j++) {
				value += widths[j];
				if (value >= maxWidth) {
					return j;
				}
			}
		}
		return str.length();
	}

	public void setHehightSpacing(int mHeightPacing) {
		// Taken as raw px, without density scaling.
		this.mHeightPacing = mHeightPacing;
	}

	/**
	 * 设置省略号
	 * 
	 * @param text
	 */
	public void setEllipsoidTextView(String text) {
		eliposidformatText = text;
		// Measured with mPaint's current text size, so the result depends on which size was set
		// last.
		mMeasureTextSclyWidth = getTextWidth(mPaint, text);
		mMeasureTextSclyWidth += 50;
	}

	/**
	 * 设置省略号的字体颜色
	 * 
	 * @param ellipsoidTextColor
	 *            色值 例如：R.color.color_999999
	 */

	public void setEllipsoidTextColor(int ellipsoidTextColor) {
		// Stores a color resource id, which is resolved only when onDraw runs.
		this.ellipsoidTextColor = ellipsoidTextColor;
	}

	/**
	 * 设置正文字体颜色
	 * 
	 * @param TextColor
	 *            色值 例如：R.color.color_777777
	 */
	public void setTextColor(int TextColor) {
		this.TextColor = TextColor;
	}

	public void setTextView(String text) {
		if (text == null || text.length() == 0) {
			text = " ";
		}
		NoFormattext = text;

		// A null or empty text becomes " " so the length is not zero here. The result is a
		// truncated average width per character, measured with mPaint's
		// current size: 100 px over 3 chars gives 33.
		mMeasureTextWidth = getTextWidth(mPaint, NoFormattext) / text.length();

	}

	/** 设置textiew的左边距，单位是dp */
	public void setPadding(int paddings) {
		this.paddings = (int) (paddings * mDenstity);
	}

	/** 最左的边框颜色 例如：R.color.color_eb5902 */
	public void setTextLineColor(int linColr) {
		this.linColr = linColr;
	}

	public boolean iseliipsize;

	public void setEllipsize(boolean iseliipsize) {
		this.iseliipsize = iseliipsize;
	}

	public void setTextsize(int textSize) {
		// Scales dp to px for the next draw. It does not re-measure mMeasureTextWidth; only
		// setTextView does that.
		this.textSize = textSize * mDenstity;
	}

	public void setRectTextsize(int textSize) {
		this.textRectSize = textSize * mDenstity;
	}

	/**
	 * 设置最大行数
	 * 
	 * @param maxLine
	 *            行数
	 */
	public void setMaxLine(int maxLine) {
		this.maxLine = maxLine;
	}

	public int getHeightByLine() {
		// The first line gets only the width left after the label box.
		int maxWidth = (int) (mMWidth - mMeasureTextSclyWidth);
		int numberOfChars = geWidthtByTextSize(mPaint, NoFormattext, maxWidth);
		float f1 = numberOfChars;
		if (Math.round(f1) <= numberOfChars) {
			numberOfChars = Math.round(f1);
		}
		numberCurrentEnd = numberOfChars;
		/** 测出后续每行可显示的字数 */
		int numberOfCharsNext = (int) ((mMWidth - this.paddings - 10 - 11 * mDenstity) / mMeasureTextWidth);
		// For example, with mMWidth 990, no padding and density 2, the width is 990 - 10 - 22 =
		// 958 px. At 20 px per character, that gives 47 characters per later line.
		int numberEnd = numberCurrentEnd + numberOfCharsNext;
		if (numberEnd >= NoFormattext.length()) {
			numberEnd = NoFormattext.length();
		}
		if (numberEnd > 0) {
			if (numberCurrentEnd < NoFormattext.length()) {
				// The height covers one line spacing for each line that holds text, up to
				// maxLine lines.
				int lines = 1;
				long end = numberCurrentEnd;
				while (lines < maxLine && end < NoFormattext.length()) {
					end += numberOfCharsNext;
					lines++;
				}
				return mHeightPacing * lines + getFontHeight(textSize) - 10;
			}
		}
		// Used when the whole text fits on the first line. With a spacing of 60 and a font height
		// of 40, the result is 60 + 40 - 10 = 90.
		return mHeightPacing * 1 + getFontHeight(textSize) - 10;
	}

	// 计算指定字号的字体高度
	public int getFontHeight(float fontSize) {
		// Uses a fresh Paint with the default typeface. Because fm.top is negative, descent minus
		// top is the full glyph height.
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Math.ceil()返回的大于参数的最小整数,即对浮点数向上取整。
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true); // 消除锯齿
		paint.setColor(mContext.getResources().getColor(linColr));
		// Fills the view with white before the outline and text are drawn over it.
		canvas.drawColor(Color.WHITE);
		paint.setStrokeWidth(1f); // 线宽
		paint.setStyle(Paint.Style.STROKE);// 空心效果
		RectF oval = new RectF();// 设置个新的长方形

		// The box spans x from 2 to the label width plus 50, and y from 20 to 80, in unscaled px.
		oval.left = 2;
		oval.top = top;
		oval.right = mMeasureTextSclyWidth;
		oval.bottom = mBottom;

		canvas.drawRoundRect(oval, 10, 10, paint);

		// 画圆角矩形内的省略号文字
		mPaint.setColor(mContext.getResources()
				.getColor(ellipsoidTextColor));
		// mPaint is shared by the label and the body, so the size and color are set again before
		// each is drawn.
		mPaint.setTextSize(textRectSize);

		// The label baseline is fixed at (25, 65) px, with no density scaling.
		canvas.drawText(eliposidformatText, mclcryLeft, mclcryTop, mPaint);

		// 画正文
		mPaint.setColor(mContext.getResources().getColor(TextColor));
		mPaint.setTextSize(textSize);
		// Same per-line count as in getHeightByLine, so the drawn line breaks match the reported
		// height.
		int numberOfCharsNext = (int) ((mMWidth - this.paddings - 10 - 11 * mDenstity) / mMeasureTextWidth);
		int maxWidth = (int) (mMWidth - mMeasureTextSclyWidth);
		int numberOfChars = geWidthtByTextSize(mPaint, NoFormattext, maxWidth);
		float f1 = numberOfChars;
		if (Math.round(f1) <= numberOfChars) {
			numberOfChars = Math.round(f1);
		}
		int firstLineEnd = numberOfChars;
		if (firstLineEnd >= NoFormattext.length()) {
			firstLineEnd = NoFormattext.length();
		}
		if (firstLineEnd > 0) {
			// 首行要比后面各行短些，
			canvas.drawText(NoFormattext.substring(0, firstLineEnd),
					mMeasureTextSclyWidth + 10, mHeightPacing, mPaint);
			numberCurrentEnd = numberOfChars;// 首行末尾
			for (int i = 1; i < maxLine; i++) {
				int numberEnd = numberCurrentEnd + numberOfCharsNext;// 行末位置
				if (numberEnd >= NoFormattext.length()) {
					numberEnd = NoFormattext.length();
				}
				if (numberEnd > 0) {
					if (NoFormattext.length() > numberOfChars) {
						String printString = NoFormattext.substring(
								numberCurrentEnd, numberEnd);
						numberCurrentEnd = numberEnd;
						// On the last allowed line, when the line is full, its final character is
						// swapped for "...". For example, "abcdef" becomes "abcde...".
						if (iseliipsize) {
							if (i == maxLine - 1
									&& printString.length() >= numberOfCharsNext) {
								printString = printString.substring(0,
										printString.length() - 1)
										+ "...";
							}
						}
						// Records the index of the last later line drawn.
						mTotalLine = i;
						canvas.drawText(printString, 0, mHeightPacing * (1 + i),
								mPaint);
					}
				}
			}
		}
	}
}
