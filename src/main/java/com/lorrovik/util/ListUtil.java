package com.lorrovik.util;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtil {

	public static boolean isNotEmpty(List<?> list) {
		return list != null && !list.isEmpty();
	}

	/**
	 * 列表转数组
	 * 
	 * @param list
	 * @param type		数组元素类型
	 * @return
	 */
	public static <T> T[] toArray(List<?> list, Class<T> type) {
		return list.toArray((T[])Array.newInstance(type, list.size()));
	}
}
