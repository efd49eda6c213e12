/*
 * Builds the client JavaScript for a comma-separated list of model names and caches it. The names
 * are split and a current cache block is returned if one exists. Otherwise each model that can be
 * found is fed to the configured script maker in a fixed sequence: a script header, then for each
 * model an opening, one fragment per method and a closing, and finally a footer. The result is
 * stored through STAjaxScriptCache.
 */
package com.lorrovik.ajax.script;

import com.lorrovik.ajax.clazz.STAjaxClassInfo;
import com.lorrovik.ajax.clazz.STAjaxClassLoader;
import com.lorrovik.ajax.clazz.STAjaxMethod;
import com.lorrovik.ajax.core.STAjaxCommon;
import com.lorrovik.ajax.core.STAjaxFactory;
import com.lorrovik.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ST Ajax: JAVASCRIPT脚本生成类
 * 
 * 使用说明:
 * 1. 提供JS脚本生成接口
 */
public class STAjaxScriptCore extends STAjaxCommon {

	/**
	 * 获得JavaScript模块脚本
	 * 
	 * @param modelNames							模块名称
	 * @param contextPath							地址相对路径
	 * @return
	 */
	public static String getJavascript(String modelNames, String contextPath){
		STAjaxScriptCacheBlock cache = loadJavascript(modelNames, contextPath);
		if(cache == null) {
			// Null when the name list is empty or when none of the names resolves to a model.
			return null;
		}
		return cache.getCache();
	}
	
	/**
	 * 单行缓存 
	 * 
	 * @param modelNames							模块名称
	 * @param contextPath							地址相对路径
	 * @return
	 */
	public static STAjaxScriptCacheBlock loadJavascript(String modelNames, String contextPath){
		String[] model_names = StringUtil.strToArray(modelNames, ",", String.class);
		if(model_names == null) return null;
		// The key is built from every requested name, including names that do not resolve to a
		// model.
		STAjaxScriptCacheBlock cache = STAjaxScriptCache.getCacheData(STAjaxScriptCache.key(model_names));
		if(cache != null) {
			return cache;
		}
		List<STAjaxClassInfo> models = new ArrayList<STAjaxClassInfo>();
		STAjaxClassInfo model = null;
		for(String name : model_names){
			model = STAjaxClassLoader.getModel(name);
			if(model != null) {
				models.add(model);
			}
		}
		// Unknown names are skipped. When every name is unknown nothing is cached, so each such
		// request repeats the lookup.
		if(models==null || models.size()==0){
			return null;
		}
		int model_count = models.size();
		int method_pos = 0;
		Map<String,STAjaxMethod> methods_index;	//当前MODEL的方法列表
		StringBuffer sb = new StringBuffer();

		//获取脚本生成对象
		ISTAjaxScriptMaker jsm = STAjaxFactory.getScriptMaker();
		// The context path has to be set before getJsBegin, because the maker puts it in front of
		// the run URL.
		jsm.setContextPath(contextPath == null ? "" : contextPath);
		
		//START
		sb.append(jsm.getJsBegin(kUrlDefaultDoAction, kJsRunErrMessage));
		
		//MODELs
		for(int i = 0; i<model_count; i++){
			model = models.get(i);
			// Model positions passed to the maker start at 1.
			sb.append(jsm.getModelJsBegin(model.getName(), model_count, i + 1));
			
			//METHODs
			methods_index = model.getMethods();
			if(methods_index != null && methods_index.size()>0){
				// Method positions restart at 1 for each model and follow the iteration order of
				// the map returned by getMethods.
				method_pos = 0;
				Set<Map.Entry<String, STAjaxMethod>> sets = methods_index.entrySet();
				for(Map.Entry<String, STAjaxMethod> en : sets){
					method_pos++;
					sb.append(jsm.getMethodJs(model.getName(), en.getValue(), sets.size(), method_pos));
				}
			}
			sb.append(jsm.getModelJsEnd(model.getName(), model_count, i + 1));
		}
		
		//END
		sb.append(jsm.getJsEnd());
		String javascript = sb.toString();
		sb.delete(0, sb.length());
		sb = null;
		// If a current block is already cached under this key, that block is returned and this
		// newly built script is dropped.
		return STAjaxScriptCache.setCache(model_names, javascript);
	}
	
}
