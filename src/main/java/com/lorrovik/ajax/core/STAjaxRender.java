package com.lorrovik.ajax.core;

import com.lorrovik.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ST Ajax : 视图渲染
 */
public class STAjaxRender implements ISTAjaxModel {

	/**
	 * 渲染
	 * 
	 * @param path 		页面名称或路径
	 * @param datas		渲染页面中的变量列表
	 * @return
	 */
	public static STAjaxView render(String path, Map<String, Object> datas) {
		return new STAjaxView(path, datas);
	}
	
	/**
	 * 渲染
	 * 
	 * @param path 				页面名称或路径
	 * @param key				默认变量的KEY
	 * @param value				默认变量的值
	 * @param datas... 			页面渲染时的变量数据,格式:key,value;key,value;...
	 * @return
	 */
	public static STAjaxView render(String path, String key, Object value, Object... datas){
		Map<String,Object> new_datas = MapUtil.makeMap(datas);
		if(key != null) {
			if(new_datas == null) new_datas = new HashMap<String,Object>();
			new_datas.put(key, value);
		}
		return render(path, new_datas);
	}
	
	/**
	 * 返回转向
	 * 
	 * @param url
	 * @return
	 */
	public static STAjaxView redirect(String url){
		return new STAjaxView(String.format("redirect:%s", url), null);
	}
	
}
