/*
 * One declared parameter of a model method: its name, its type (the component type when it is an
 * array), and an array flag that starts false.
 */
package com.lorrovik.ajax.clazz;

public class STAjaxMethodParam {
	private String name;
	private Class type;
	private Boolean array = false;
	
	public String getName() {
		return name;
	}
	public STAjaxMethodParam setName(String name) {
		this.name = name;
		return this;
	}
	public Class getType() {
		return type;
	}
	public STAjaxMethodParam setType(Class type) {
		this.type = type;
		return this;
	}
	public Boolean getArray() {
		return array;
	}
	public STAjaxMethodParam setArray(Boolean array) {
		this.array = array;
		return this;
	}
}
