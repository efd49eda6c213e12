package com.lorrovik.ajax.core;

import com.lorrovik.ajax.clazz.STAjaxClassInfo;
import com.lorrovik.ajax.clazz.STAjaxClassLoader;
import com.lorrovik.ajax.clazz.STAjaxMethod;
import com.lorrovik.ajax.script.STAjaxScriptCore;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ST Ajax: 后台执行及Javascript生成中心
 * 
 * 使用说明:
 * 1. 将一个或多个Model(已实现ISTAjaxModel接口),生成Javascript脚本,客户端可直接引用,调用来操作后台处理事件,JS生成方法有getJavascript(...)
 * 2. 本类解析JS请求,执行Model方法
 * 3. run(...)方法实现具体后台方法的执行操作
 */
public class STAjaxCore extends STAjaxScriptCore {
	
	/** 
	 * 执行方法
	 *
	 * @param request						请求对象
	 * @param response						返回对象
	 * @param modelName 					模块名称
	 * @param methodName					方法名称
	 * @param params						参数列表
	 * @return
	 * @throws IllegalArgumentException 	不合法的参数
	 * @throws IllegalAccessException 		拒绝访问
	 * @throws InvocationTargetException	调用目标异常
	 * @throws Exception
	 */
	public static Object run(HttpServletRequest request, HttpServletResponse response, String modelName, String methodName, Object[] params) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, Exception{
		STAjaxClassInfo model = STAjaxClassLoader.getModel(modelName);
		if(model == null) {
			throw new Exception("模块不存在");
		}
		STAjaxMethod method = model.getMethod(methodName);
		if(method==null) {
			throw new Exception("方法未找到");
		}
		return method.getMethod().invoke(
			model.getModel(), 
			method.convertParamsFromForm(request, response, params)
		);
	}
	
	/**
	 * 获取指定的函数信息
	 * 
	 * @param modelName						模块名称
	 * @param methodName					方法名称
	 * @return
	 * @throws Exception
	 */
	public static STAjaxMethod getMethod(String modelName, String methodName) throws Exception {
		STAjaxClassInfo model = STAjaxClassLoader.getModel(modelName);
		if(model == null) {
			throw new Exception("模块不存在");
		}
		STAjaxMethod method = model.getMethod(methodName);
		if(method==null) {
			throw new Exception("方法未找到");
		}
		return method;
	}
	
	/**
	 * 获得执行Action地址
	 * 
	 * @param method 执行方法
	 * @param params 附加的变量, 例如:id=1&age=12
	 * @return
	 */
	public static String getDoActionURL(String method, String params){
		return String.format("%s?method=%s%s",
				kUrlDefaultDoActionByParam,
				method,
				(params==null || params.equals("") ? "" : "&"+params)
		);
	}
	
}
