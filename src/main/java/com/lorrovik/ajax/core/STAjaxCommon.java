package com.lorrovik.ajax.core;

import com.lorrovik.util.PropertieUtils;
import com.lorrovik.util.StringUtil;

/**
 * COMMON
 * 
 * 接口共用配置
 */
public class STAjaxCommon {
	
	/** 配置 */
	private static PropertieUtils prop = new PropertieUtils("jsajax.properties");
	
	/**** Common : 通用 *****/
	/** 输出编码 */
	public static String kCharset = prop.getValues("jsajax.comm.charset", "UTF-8");
	/** 是否使用JSP视图渲染 */
	public static boolean kIsUseJspRender = "true".equals(prop.getValues("jsajax.comm.useJspRender", "false"));
	
	/*** Class: 模块检测规则 ***/
	/** Class文件检测间隔,单位:秒 */
	public static long kClassFileCheckTime = StringUtil.strToInt(prop.getValues("jsajax.class.checkTimeSeconds", "5"));
	
	/***** JavaScript *****/
	/** JavaScript缓冲时间,单位:秒 */
	public static long kJsNullCacheBufferTime = 2;
	/** JavaScript运行失败提示信息 */
	public static String kJsRunErrMessage = prop.getValues("jsajax.js.error", "bad request");
	/** JavaScript中是否包括JSON格式化封装方法 */
	public static boolean kIsJsContainsJSON = "true".equals(prop.getValues("jsajax.js.containsJson", "false"));
	
	/**** URL 配置 ****/
	/** 获取Javascript地址 */
	public static String kUrlGetJavaScript = prop.getValues("jsajax.url.loadScript", "/ajax/js.do");
	/** 默认执行事件地址 */
	public static String kUrlDefaultDoAction = prop.getValues("jsajax.url.runDefault", "/ajax/do.do");
	/** 默认执行事件地址(通过参数指定) */
	public static String kUrlDefaultDoActionByParam = prop.getValues("jsajax.url.runByParam", "/ajax/run.do");
	
	/***** INSTANCE *****/
	/** 数据转换接口 */
	public static String classDataConvert = prop.getValues("jsajax.class.dataConvert", "com.lorrovik.ajax.conv.STAjaxDataConvert");
	/** Javascript脚本生成类接口 */
	public static String classScriptMaker = prop.getValues("jsajax.class.jsMaker", "com.lorrovik.ajax.script.STSimpleJavascriptMaker");
	/** SERVICE获取类 */
	public static String classServiceLoader = prop.getValues("jsajax.class.serviceLoader", "com.lorrovik.ajax.loader.STSpringServiceLoader");
	/** METHOD参数名称获取类 */
	public static String classMethodParamLoader = prop.getValues("jsajax.class.methodParamLoader", "com.lorrovik.ajax.loader.STSimpleMethodParamLoader");

	/***** Spring *****/
	/** Spring配置文件列表,用分号隔开 */
	public static String[] kSpringAppContextFiles = StringUtil.strToArray(prop.getValues("jsajax.spring.contextFiles", "applicationContext.xml"), ";", String.class);

}
