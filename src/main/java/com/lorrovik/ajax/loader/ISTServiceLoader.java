package com.lorrovik.ajax.loader;

/**
 * ST Ajax : SERVICE获取接口
 */
public interface ISTServiceLoader {
	
	/**
	 * 获取模块
	 * 
	 * @param serviceName
	 * @return
	 */
	public <T> T getModel(String serviceName);

}
