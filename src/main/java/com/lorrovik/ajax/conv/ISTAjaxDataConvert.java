/*
 * Converts one raw request string into a value of the given parameter type, with request and
 * response available to supply servlet arguments.
 */
package com.lorrovik.ajax.conv;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ISTAjaxDataConvert {

	Object convert(HttpServletRequest request,HttpServletResponse response,Class type, String param);
}
