package com.lorrovik.ajax.ctrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ST Ajax : 控制类基础方法接口
 */
public interface ISTAjaxCtrl {
	
	/**
	 * AJAX 回调
	 * 
	 * @param modelName					模块名称
	 * @param methodName				方法名称
	 * @param params					方法参数[JSON]
	 * @param request
	 * @param response
	 * @return
	 */
	public String doActionDefault(String modelName, String methodName, String params, HttpServletRequest request, HttpServletResponse response);
	
	/**
	 * AJAX 回调
	 * 
	 * @param params					方法参数[FORM],关键项：model=模块名称&method=方法名称
	 * @param request
	 * @param response
	 * @return
	 */
	public String doActionByParam(String params, HttpServletRequest request, HttpServletResponse response);
	
	/**
	 * 获得指定模块的JS脚本
	 * 
	 * @param modelNames				模块名称, 多个用逗号隔开
	 * @param request
	 * @param response
	 * @return
	 */
	public String loadJavaScript(String modelNames, HttpServletRequest request, HttpServletResponse response);
	
}
