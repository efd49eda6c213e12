/*
 * Looks up model beans by name in a Spring application context, which is resolved on the first
 * lookup and reused by every later one.
 */
package com.lorrovik.ajax.loader;

import com.lorrovik.ajax.core.STAjaxCommon;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.context.ContextLoader;

/**
 * ST Ajax : SpringMVC Service获取
 */
public class STSpringServiceLoader extends STAjaxCommon implements ISTServiceLoader {
	private static ApplicationContext context = null;

	/**
	 * Synchronized so that concurrent first calls create at most one context. The running web
	 * application's context is preferred, and a standalone context built from the configured XML
	 * files is used only when no web context is bound.
	 */
	private static synchronized ApplicationContext context(){
		if(context == null) {
			context = ContextLoader.getCurrentWebApplicationContext();
		}
		if(context == null) {
			context = new ClassPathXmlApplicationContext(kSpringAppContextFiles);
		}
		return context;
	}
	
	/**
	 * 获取Service
	 * 
	 * @param serviceName
	 * @return
	 */
	@Override
	public <T> T getModel(String serviceName){
		// Unchecked cast: a bean of the wrong type shows up as a ClassCastException where the
		// caller assigns the result.
		return (T)context().getBean(serviceName);
	}
	
}
