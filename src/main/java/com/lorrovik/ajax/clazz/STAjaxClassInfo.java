/*
 * Holds one cached model entry for the loader: the model name, its callable methods keyed by
 * method name, and two timestamps that decide when the entry is re-checked. Setters return this so
 * construction chains, and getModel fetches the model object by name on every call instead of
 * storing it.
 */
package com.lorrovik.ajax.clazz;

import java.util.Map;

public class STAjaxClassInfo{
	private String name;
	private Map<String,STAjaxMethod> methods;
	private Long checktime = null;
	private Long filetime = null;
	public String getName() {
		return name;
	}
	public STAjaxClassInfo setName(String name) {
		this.name = name;
		return this;
	}
	public Map<String,STAjaxMethod> getMethods() {
		return methods;
	}
	public STAjaxClassInfo setMethods(Map<String,STAjaxMethod> methods) {
		this.methods = methods;
		return this;
	}
	public Long getChecktime() {
		return checktime;
	}
	public STAjaxClassInfo setChecktime(Long checktime) {
		this.checktime = checktime;
		return this;
	}
	public Long getFiletime() {
		return filetime;
	}
	public STAjaxClassInfo setFiletime(Long filetime) {
		this.filetime = filetime;
		return this;
	}
	
	/**
	 * Returns null both when no method map has been set and when the name is absent.
	 */
	public STAjaxMethod getMethod(String methodName) {
		if(methods == null) {
			return null;
		}
		if(methods.containsKey(methodName)) {
			return methods.get(methodName);
		}
		return null;
	}
	
	public Object getModel() {
		return STAjaxClassLoader.getModelService(name);
	}
	
	
}
