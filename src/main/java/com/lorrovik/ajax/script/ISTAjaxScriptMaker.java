package com.lorrovik.ajax.script;

import com.lorrovik.ajax.clazz.STAjaxMethod;

/**
 * ST Ajax : Javascript脚本生成接口
 */
public interface ISTAjaxScriptMaker {
	
	/**
	 * 设置前缀
	 * 
	 * @param contextPath
	 */
	public void setContextPath(String contextPath) ;
	
	/**
	 * 生成Javascript前缀
	 * 
	 * @param 	runMethodURL	默认执行方法相对于contextPath的位置
	 * @param 	runErrMessage	默认错误提示信息
	 * @return
	 */
	public String getJsBegin(String runMethodURL, String runErrMessage);
	
	/**
	 * 生成Javascript后缀
	 * 
	 * @return
	 */
	public String getJsEnd();
	
	/**
	 * 生成MODEL的JS前缀
	 * 
	 * @param 	modelName		模块名称
	 * @param  	modelCount		同一JS内的模块数量
	 * @param  	modelPos		当前模块的位置(1-modelCount)
	 * @return
	 */
	public String getModelJsBegin(String modelName, int modelCount, int modelPos);
	
	/**
	 * 生成MODEL的JS后缀
	 * 
	 * @param 	modelName		模块名称
	 * @param  	modelCount		同一JS内的模块数量
	 * @param  	modelPos		当前模块的位置(1-modelCount)
	 * @return
	 */
	public String getModelJsEnd(String modelName, int modelCount, int modelPos);

	/**
	 * 生成METHOD的JS
	 * 
	 * @param 	modelName		模块名称
	 * @param 	method			Method装饰类
	 * @param 	methodCount		同一Model内的方法数量
	 * @param  	methodPos		当前方法的位置(1-methodCount)
	 * @return
	 */
	public String getMethodJs(String modelName, STAjaxMethod method, int methodCount, int methodPos);
	
}
