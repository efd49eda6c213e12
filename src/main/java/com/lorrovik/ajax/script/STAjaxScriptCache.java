/*
 * Holds the generated JavaScript for each set of model names in a synchronized map shared across
 * the process. Keys are the names joined in the given order, and an entry is dropped when it is
 * read after any of its models' class file times have changed.
 */
package com.lorrovik.ajax.script;

import com.lorrovik.ajax.core.STAjaxCommon;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * ST Ajax : Javascript缓存
 */
public class STAjaxScriptCache extends STAjaxCommon {
	/** Javascript缓存 */
	private static Map<String,STAjaxScriptCacheBlock> _JS_CACHE = Collections.synchronizedMap(new HashMap<String,STAjaxScriptCacheBlock>());

	/**
	 * 生成KEY
	 * 
	 * @param modelsName
	 * @return
	 */
	static String key(String[] modelsName){
		// For {"user","order"} the key is "user-order"; a different order gives a different key,
		// so the same models can be cached twice.
		if(modelsName==null || modelsName.length==0) return null;
		String key = null;
		for(String name : modelsName){
			if(key == null){
				key = "";
			}else{
				key += "-";
			}
			key += name;
		}
		return key;
	}
	
	/**
	 * 获取javascript缓存数据
	 * 
	 * @param key
	 * @return
	 */
	public static STAjaxScriptCacheBlock getCacheData(String key){
		if(key==null) return null;
		STAjaxScriptCacheBlock cache = _JS_CACHE.get(key);
		if(cache != null){
			if(!cache.isUpdated()){
				return cache;
			}
			// The stale block is removed so that the next setCache builds a new one.
			_JS_CACHE.remove(key);
		}
		return null;
	}
	
	/**
	 * 获取javascript
	 * 
	 * @param modelsName
	 * @return
	 */
	public static String getCache(String[] modelsName){
		STAjaxScriptCacheBlock cache = getCacheData(key(modelsName));
		return cache == null ? null : cache.getCache();
	}
	
	/**
	 * 设置Javascript缓存
	 * 
	 * @param modelsName
	 * @param javascript
	 * @return
	 */
	public static STAjaxScriptCacheBlock setCache(String[] modelsName, String javascript){
		String key = key(modelsName);
		STAjaxScriptCacheBlock cache = null;
		// If a current block already exists under this key, it is kept and the javascript passed
		// in is discarded.
		if((cache = getCacheData(key)) == null){
			cache = new STAjaxScriptCacheBlock().setCache(javascript).setModelsNames(modelsName);
			cache.reloadModelsFileTime();	//记录模块更新时间
		}
		// The removal in getCacheData and this put are separate map calls, so concurrent callers
		// can both rebuild, and the last put wins.
		_JS_CACHE.put(key, cache);
		return cache;
	}
	
}
