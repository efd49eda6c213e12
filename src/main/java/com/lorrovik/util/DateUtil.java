package com.lorrovik.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 按格式解析日期, 字符串须整体符合格式
	 * 
	 * @param pattern		日期格式, 例如:yyyy-MM-dd
	 * @param text			日期字符串
	 * @return 				不符合格式时返回null
	 */
	public static Date getDateByString(String pattern, String text) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = format.parse(text, pos);
		return pos.getIndex() == text.length() ? date : null;
	}
}
