package com.lorrovik.ajax.loader;

import java.lang.reflect.Method;

public interface ISTMethodParamLoader {
	
	/**
	 * 获得METHOD参数名列表
	 * 
	 * @param clazz 		类
	 * @param method 		方法
	 * @param paramCount 	参数个数
	 * @return
	 */
	public <T> String[] getMethodParamNames(Class<T> clazz, Method method, int paramCount);

}
