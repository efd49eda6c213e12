/*
 * Builds the loader, converter and script-maker objects by reflection from the class names in the
 * inherited STAjaxCommon fields. Each getter creates a new instance on every call, and nothing is
 * cached here.
 */
package com.lorrovik.ajax.core;

import com.lorrovik.ajax.conv.ISTAjaxDataConvert;
import com.lorrovik.ajax.loader.ISTMethodParamLoader;
import com.lorrovik.ajax.loader.ISTServiceLoader;
import com.lorrovik.ajax.script.ISTAjaxScriptMaker;

/**
 * ST Ajax : 实例工厂, 按STAjaxCommon中配置的类名创建实例
 */
public class STAjaxFactory extends STAjaxCommon {

	private static <T> T instance(String className) {
		try {
			// The class needs a public no-argument constructor. Any failure, including a class
			// that cannot be found, is rethrown as IllegalStateException naming the class.
			return (T)Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(String.format("Can not create [%s]", className), e);
		}
	}

	public static ISTServiceLoader getServiceLoader() {
		return instance(classServiceLoader);
	}

	public static ISTMethodParamLoader getMethodParamLoader() {
		return instance(classMethodParamLoader);
	}

	public static ISTAjaxDataConvert getDataConvert() {
		return instance(classDataConvert);
	}

	public static ISTAjaxScriptMaker getScriptMaker() {
		return instance(classScriptMaker);
	}
}
