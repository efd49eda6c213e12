/*
 * Emits a jQuery-based client script. A shared header defines an error object and a dispatcher
 * function, __mrun. For each model it then writes a global object literal whose method properties
 * call __mrun with the method's type, parameter count, model name and method name. The contextPath
 * must be set before getJsBegin because it forms the start of the POST URL.
 */
package com.lorrovik.ajax.script;

import com.lorrovik.ajax.clazz.STAjaxMethod;

/**
 * ST Ajax : 简单的JS模块方法创建类
 */
public class STSimpleJavascriptMaker implements ISTAjaxScriptMaker {
	
	/***** JS头信息 格式参数分别是: 1错误信息; 2执行地址;  ****/
	private static String _JS_HEAD = "" 
		+ "var __merr_msg = \"%s\";\n"
		+ "var __merr = {stat: false, message: __merr_msg, datas: null};\n"
		+ "var __mrun = function(type,len,model,method,args) {"
		+ "\n\tvar __mname = '['+model+'.'+method+'] ';"
		+ "\n\tif(len>0  &&  (!args  ||  args.length<len)) {"
		+ "\n\t\talert(__mname+'Faild param count('+(!args ? 0 : args.length)+'/'+len+'). Last param must is callback function.');"
		+ "\n\t\treturn;"
		+ "\n\t}"
		+ "\n\tvar params = [];"
		+ "\n\tvar fun = !args ? null : ((args.length>len) ? args[len] : null);"
		+ "\n\tif (fun  &&  typeof(fun)!='function'){"
		+ "\n\t\talert(__mname+'Callback function param type is not \\'function\\'');"
		+ "\n\t\treturn;"
		+ "\n\t};"
		+ "\n\tif (args) {"
		+ "\n\t\tfor(var pn=0; pn<args.length; pn++) {"
		+ "\n\t\t\tif(pn>len-1) break;"
		+ "\n\t\t\tparams.push(args[pn]);"
		+ "\n\t\t}"
		+ "\n\t}"
		+ "\n\t$.ajax({url: '%s', type:'POST', data:'model='+encodeURIComponent(model)+'&method='+encodeURIComponent(method)+'&params='+encodeURIComponent(JSON.stringify(params)), dataType:'html', success:function(html) {"
		+ "\n\t\t if(fun)fun(type==1?eval(\"eval(\"+html+\")\"):html);"
		+ "\n\t}, error:function(e) {"
		+ "\n\t\t if(fun)fun(type==1?__merr:__merr_msg);"
		+ "\n\t}});"
		+ "\n};\n";
	
	/** 根路径 */
	private String contextPath = "";
	
	@Override
	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	@Override
	public String getJsBegin(String runMethodURL, String runErrMessage) {
		// The first placeholder takes the error message, with its double quotes escaped so it
		// stays inside the JS string; the second takes the POST URL. In the generated __mrun, a
		// call needs at least len arguments, the argument at index len is the callback, and only
		// the first len are sent as JSON in the params field. For type 1 the response is evaluated
		// as JavaScript; other types pass the raw text to the callback.
		return String.format(_JS_HEAD, runErrMessage==null ? "" : runErrMessage.replace("\"", "\\\""), contextPath + runMethodURL);
	}
	
	@Override
	public String getJsEnd() {
		return "";
	}
	
	@Override
	public String getModelJsBegin(String modelName, int modelCount, int modelPos) {
		// modelName is used both as a global variable name and as the $n string, so it must be a
		// valid JS identifier that contains no double quotes.
		return String.format(""
			+ "var %s = {"
			+ "\n\t$n:\"%s\",",
			modelName, modelName);
	}

	@Override
	public String getModelJsEnd(String modelName, int modelCount, int modelPos) {
		return "\n};\n";
	}

	@Override
	public String getMethodJs(String modelName, STAjaxMethod method, int methodCount, int methodPos) {
		String ret = "";
		// A comma before every method except the first keeps the object literal valid, which
		// relies on methodPos starting at 1.
		if(methodPos > 1){
			ret += ",";
		}
		// For a method "save" of type 1 with two parameters this writes
		// save:function(){__mrun(1,2,this.$n,'save',arguments);}. A null parameter list counts as
		// 0, which skips the argument-count check in __mrun.
		ret += String.format(""
			+ "\n\t%s:function(){__mrun(%d,%d,this.$n,'%s',arguments);}",
			method.getName(),
			method.getType(),
			(method.getParams()==null ? 0 : method.getParams().size()),
			method.getName()
		);
		return ret;
	}
	
}
