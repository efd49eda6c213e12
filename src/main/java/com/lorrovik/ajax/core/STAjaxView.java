package com.lorrovik.ajax.core;

import java.util.Map;

/**
 * ST Ajax : 视图, 由STAjaxRender生成
 */
public class STAjaxView {
	private String path;
	private Map<String,Object> datas;

	/**
	 * @param path 		页面名称或路径
	 * @param datas		渲染页面中的变量列表
	 */
	public STAjaxView(String path, Map<String,Object> datas) {
		this.path = path;
		this.datas = datas;
	}
	public String getPath() {
		return path;
	}
	public Map<String,Object> getDatas() {
		return datas;
	}
}
