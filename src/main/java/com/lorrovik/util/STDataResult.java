/*
 * Holds the status, message and payload of a call. The setters return this so a result can be
 * built in one chained expression, and the getters yield the JSON fields stat, message and datas.
 */
package com.lorrovik.util;

/**
 * ST Ajax : 数据返回结果, 字段与Javascript的__merr一致
 */
public class STDataResult {
	private Boolean stat;
	private String message;
	private Object datas;

	public Boolean getStat() {
		return stat;
	}
	public STDataResult setStat(Boolean stat) {
		this.stat = stat;
		return this;
	}
	public String getMessage() {
		return message;
	}
	public STDataResult setMessage(String message) {
		this.message = message;
		return this;
	}
	public Object getDatas() {
		return datas;
	}
	public STDataResult setDatas(Object datas) {
		this.datas = datas;
		return this;
	}
}
