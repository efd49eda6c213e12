/*
 * Default converter from raw request strings to parameter values: servlet request and response
 * types are injected directly, and other types are parsed from the string by their wrapper class.
 */
package com.lorrovik.ajax.conv;

import com.lorrovik.util.DateUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.ClassUtils;

public class STAjaxDataConvert implements ISTAjaxDataConvert {
	@Override
	public Object convert(HttpServletRequest request, HttpServletResponse response, Class type, String param) {
		// Servlet types are matched before the null check, so they are injected even when no form
		// value was sent.
		if(type.isAssignableFrom(HttpServletRequest.class)) {
			return request;
		}
		if(type.isAssignableFrom(HttpServletResponse.class)) {
			return response;
		}
		if(param == null) {
			return null;
		}
		type = ClassUtils.resolvePrimitiveIfNecessary(type); //int等基本类型按其包装类转换
		Object val;
		// Checks run in order with isAssignableFrom, so a parameter declared as Object or
		// CharSequence takes this branch and receives the raw string.
		if(type.isAssignableFrom(String.class)) {
			val = param;
		}else if(type.isAssignableFrom(Long.class)) {
			// valueOf throws NumberFormatException on malformed numbers, and nothing here catches
			// it.
			val = Long.valueOf(param);
		}else if(type.isAssignableFrom(Integer.class)) {
			val = Integer.valueOf(param);
		}else if(type.isAssignableFrom(Double.class)) {
			val = Double.valueOf(param);
		}else if(type.isAssignableFrom(Float.class)) {
			val = Float.valueOf(param);
		}else if(type.isAssignableFrom(Boolean.class)) {
			// Only "false" and "0" give false; "1", "yes" or an empty string all give true.
			if(param.equals("true")) {
				val = true;
			}else if(param.equals("false") || param.equals("0")) {
				val = false;
			}else {
				val = true;
			}
		}else if(type.isAssignableFrom(Short.class)) {
			val = Short.valueOf(param);
		}else if(type.isAssignableFrom(Date.class)) {
			// Full time, date only, then minutes are tried in order; if all three return null,
			// null is returned.
			val = DateUtil.getDateByString("yyyy-MM-dd HH:mm:ss", param);
			if(val == null) {
				val = DateUtil.getDateByString("yyyy-MM-dd", param);
			}
			if(val == null) {
				val = DateUtil.getDateByString("yyyy-MM-dd HH:mm", param);
			}
		}else {
			// Any other type receives the raw string.
			val = param;
		}
		return val;
	}
}
