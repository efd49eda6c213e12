/*
 * Hands parameter-name lookup to Spring's local-variable-table discoverer, which reads the debug
 * information in the class file.
 */
package com.lorrovik.ajax.loader;

import java.lang.reflect.Method;

import org.springframework.core.LocalVariableTableParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;

public class STSpringMethodParamLoader implements ISTMethodParamLoader {
	//获取方法参数名
	private static final ParameterNameDiscoverer parameterNameDiscoverer = new LocalVariableTableParameterNameDiscoverer();

	/**
	 * 获得METHOD参数名列表
	 * 
	 * @param method
	 * @return
	 */
	public static String[] getParameterNames(Method method){
		// Spring returns null when the names cannot be resolved, and this method passes that null
		// on unchanged.
		return parameterNameDiscoverer.getParameterNames(method);
	}

	@Override
	public <T> String[] getMethodParamNames(Class<T> clazz, Method method, int paramCount) {
		// clazz and paramCount are not used here; the method alone decides the result.
		return getParameterNames(method);
	}

}
