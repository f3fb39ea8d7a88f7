package wheelview;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 判断日期是否有效,包括闰年的情况
 */
public class JudgeDate {

	/**
	 * 判断当前输入的日期是否有效
	 * 
	 * @param str_input
	 *            年月日
	 * @param rDateFormat
	 *            指定的日期格式如：yyyyMMdd
	 * @return true 有效的日期格式字符串 false 无效的日期格式字符串
	 */
	public static boolean isDate(String str_input, String rDateFormat) {
		if (!isNull(str_input)) {
			// A null or malformed pattern throws from here, outside the try.
			SimpleDateFormat formatter = new SimpleDateFormat(rDateFormat);
			// Strict mode rejects out-of-range fields like month 13 or February 30 rather than
			// rolling them over.
			formatter.setLenient(false);
			try {
				Date d = formatter.parse(str_input);
				String s = formatter.format(d);
				return s.equals(str_input);
			} catch (Exception e) {
				return false;// 解析失败，说明格式不对
			}
		}
		return false;
	}

	/**
	 * 是否是空对象
	 */
	public static boolean isNull(String str_input) {
		return str_input == null;
	}

}
