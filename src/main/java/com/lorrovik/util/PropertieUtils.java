/*
 * Loads a properties file from the classpath once, at construction, and answers each lookup with a
 * fallback default.
 */
package com.lorrovik.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件读取: 从CLASSPATH加载properties文件
 */
public class PropertieUtils {
	private Properties properties = new Properties();

	/**
	 * @param fileName		CLASSPATH下的文件名, 不存在时所有配置取默认值
	 */
	public PropertieUtils(String fileName) {
		// The stream is closed by try-with-resources, and an IOException is logged rather than
		// rethrown.
		try (InputStream in = PropertieUtils.class.getClassLoader().getResourceAsStream(fileName)) {
			if(in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取配置值
	 * 
	 * @param key
	 * @param defaultValue	KEY不存在时的默认值
	 * @return
	 */
	public String getValues(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}
}
