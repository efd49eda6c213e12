/*
 * One cached script, the model names it was built from, and the newest class file time among those
 * models when it was built. A block is judged stale by recomputing that newest time and comparing
 * it with the stored one.
 */
package com.lorrovik.ajax.script;

import com.lorrovik.ajax.clazz.STAjaxClassInfo;
import com.lorrovik.ajax.clazz.STAjaxClassLoader;

/**
 * ST Ajax : Javascript单行缓存
 */
public class STAjaxScriptCacheBlock {

	/** 基础信息 */
	private String[] modelsNames;
	/**
	 * Null means no time has been recorded yet, and isUpdated then treats the block as stale.
	 */
	private Long modelsFileTime = null;
	private String cache;
	
	/** GET/SET */
	public String[] getModelsNames() {
		return modelsNames;
	}
	public STAjaxScriptCacheBlock setModelsNames(String[] modelsNames){
		this.modelsNames = modelsNames;
		return this;
	}
	
	public Long getModelsFileTime(){
		// Reading this before any time is recorded stores the current clock time, and isUpdated
		// later compares model file times against that value.
		if(modelsFileTime==null){
			modelsFileTime = System.currentTimeMillis();
		}
		return modelsFileTime;
	}
	public STAjaxScriptCacheBlock setModelsFileTime(Long modelsFileTime) {
		this.modelsFileTime = modelsFileTime;
		return this;
	}
	public String getCache(){
		return this.cache;
	}
	public STAjaxScriptCacheBlock setCache(String cache){
		this.cache = cache;
		return this;
	}
	
	/**
	 * 重新提取模块文件时间,比较是否更新
	 * true:已更新 false:未更新
	 * 
	 * @return
	 */
	public boolean isUpdated(){
		if(modelsFileTime==null) return true;
		Long time = regetModelsFileTime();
		if(time==null) return true;
		// A stored time of 1000 with models now reporting 1200 returns true, so the cache rebuilds
		// the script.
		return !time.equals(modelsFileTime);
	}
	
	/**
	 * 重新加载文件日期
	 * 
	 * @return
	 */
	public Long reloadModelsFileTime(){
		Long time = regetModelsFileTime();
		// With no model names there is no file time, so the current clock time is stored instead.
		if(time==null){
			Long now = System.currentTimeMillis();
			setModelsFileTime(now);
			return now;
		}
		setModelsFileTime(time);
		return time;
	}
	
	/**
	 * 获取所有模块当中最后一次修改的日期
	 * 
	 * @return
	 */
	public Long regetModelsFileTime(){
		if(modelsNames != null  &&  modelsNames.length!=0) {
			// Starting from 0 means models that cannot be found are skipped; if none are found the
			// result is 0, not null.
			Long time = 0L;
			for(String name:modelsNames) {
				STAjaxClassInfo model = STAjaxClassLoader.getModel(name);
				if(model != null  &&  model.getFiletime()>time) {
					time = model.getFiletime();
				}
			}
			return time;
		}
		return null;
	}
	
}
