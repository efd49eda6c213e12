/*
 * Builds a map from alternating keys and values.
 */
package com.lorrovik.util;

import java.util.HashMap;
import java.util.Map;

/**
 * MAP工具
 */
public class MapUtil {

	/**
	 * 生成MAP
	 * 
	 * @param datas		格式:key,value,key,value,...
	 * @return 			没有数据时返回null
	 */
	public static Map<String,Object> makeMap(Object... datas) {
		if(datas == null || datas.length == 0) {
			return null;
		}
		Map<String,Object> map = new HashMap<String,Object>();
		for(int i = 0; i < datas.length; i += 2) {
			// Keys pass through String.valueOf, and an odd count maps the last key to null, so
			// ("a",1,"b") gives {a=1, b=null}.
			map.put(String.valueOf(datas[i]), i + 1 < datas.length ? datas[i + 1] : null);
		}
		return map;
	}
}
