package com.lorrovik.util;

import java.lang.reflect.Array;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 字符串转整数, 无法转换时返回0
	 * 
	 * @param str
	 * @return
	 */
	public static int strToInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 按分隔符拆分字符串, 每项去掉首尾空格
	 * 
	 * @param text			字符串, 为null时返回null
	 * @param separator		分隔符
	 * @param type			数组元素类型
	 * @return
	 */
	public static <T> T[] strToArray(String text, String separator, Class<T> type) {
		if(text == null) {
			return null;
		}
		String[] items = text.split(Pattern.quote(separator));
		T[] arr = (T[])Array.newInstance(type, items.length);
		for(int i = 0; i < items.length; i++) {
			arr[i] = type.cast(items[i].trim());
		}
		return arr;
	}
}
