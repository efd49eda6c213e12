/*
 * Resolves a model name to a cached STAjaxClassInfo describing its callable methods. getModel
 * fetches the service object from the factory's service loader, reflects over its public instance
 * methods whose return type fits STDataResult or STAjaxView, and stores the result in a shared
 * synchronized map. A cached entry is trusted for kClassFileCheckTime seconds; after that the
 * .class file's timestamp is compared, and the entry is otherwise dropped and rebuilt.
 */
package com.lorrovik.ajax.clazz;

import com.lorrovik.ajax.core.ISTAjaxModel;
import com.lorrovik.ajax.core.STAjaxCommon;
import com.lorrovik.ajax.core.STAjaxFactory;
import com.lorrovik.ajax.core.STAjaxView;
import com.lorrovik.util.ListUtil;
import com.lorrovik.util.STDataResult;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STAjaxClassLoader extends STAjaxCommon{
	/**
	 * Shared by all callers and keyed by model name; the synchronized wrapper makes each single
	 * get, put or remove atomic.
	 */
	private static final Map<String,STAjaxClassInfo> modelIndex = Collections.synchronizedMap(new HashMap<>());
	
	/**
	 * Returns null when the loader has no bean of that name, when the bean is not an ISTAjaxModel,
	 * or when lookup throws; the exception is only printed.
	 */
	public static Object getModelService(String name) {
		try {
			Object bean = STAjaxFactory.getServiceLoader().getModel(name);
			if(bean == null) {
				return null;
			}
			if(!(bean instanceof ISTAjaxModel)) {
				return null;
			}
			return bean;
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads the timestamp of the .class file beside the model's class. Returns null for a null
	 * model, when the class's folder can not be found, or when that file does not exist.
	 */
	private static Long get_model_class_modified_time(Object model) {
		if(model == null) {
			return null;
		}
		URL dir_url = model.getClass().getResource(""); //无目录项的jar中为null
		if(dir_url == null) {
			return null;
		}
		String dir = dir_url.getPath();
		// For folder /app/classes/com/x/ and class Foo on Unix this gives
		// /app/classes/com/x//Foo.class, which File accepts.
		String path = String.format("%s%s%s.class", dir,File.separator,model.getClass().getSimpleName());
		File f = new File(path);
		if(f.exists()) {
			return f.lastModified();
		}
		return null;
	}
	
	/**
	 * Methods are keyed by name only, so overloads collapse: put overwrites, and whichever
	 * overload getMethods lists last wins.
	 */
	private static Map<String,STAjaxMethod> load_method_index(STAjaxClassInfo modelClassInfo, Object model){
		Map<String,STAjaxMethod> index = new HashMap<>();
		List<STAjaxMethod> list = load_methods(modelClassInfo,model);
		if(ListUtil.isNotEmpty(list)) {
			for(STAjaxMethod am : list) {
				index.put(am.getName(), am);
			}
		}
		return index;
	}

	/**
	 * Asks the factory's parameter-name loader first; if it throws or yields null, positional
	 * names are used, so a two-argument method gets arg0 and arg1. Returns null, not an empty
	 * array, for a method with no parameters.
	 */
	public static String[] getParameterNames(Class<?> clazz, Method method){
		Class[] paramTypes = method.getParameterTypes();
		if(paramTypes == null || paramTypes.length == 0) {
			return null;
		}
		String[] paramNames = null;
		int paramCount = paramTypes.length;
		try {
			paramNames = STAjaxFactory.getMethodParamLoader().getMethodParamNames(clazz, method, paramCount);
		}catch(Exception e) {
			e.printStackTrace();
		}
		if(paramNames == null) {
			paramNames = new String[paramCount];
			for(int i = 0;i < paramCount;i ++) {
				paramNames[i] = String.format("arg%d", i);
			}
		}
		return paramNames;
	}
	
	private static List<STAjaxMethod> load_methods(STAjaxClassInfo modelClassInfo,Object model){
		Class<?> cls = model.getClass();
		List<STAjaxMethod> list = new ArrayList<>();
		// getMethods yields public methods, inherited ones included.
		for(Method candidate : cls.getMethods()) {
			int modifier = candidate.getModifiers();
			if(Modifier.isStatic(modifier)) { //静态方法不解析
				continue;
			}
			if(Modifier.isPrivate(modifier)) { //私有方法不解析
				continue;
			}
			if(Modifier.isAbstract(modifier)) { //抽象方法不解析
				continue;
			}
			Class<?> rtn_type = candidate.getReturnType();
			// isAssignableFrom tests the declared return type against the two result classes, so a
			// method declared to return Object or another supertype of either also passes.
			if(!(rtn_type.isAssignableFrom(STDataResult.class) || rtn_type.isAssignableFrom(STAjaxView.class))) { //只解析约定返回类型的方法
				continue;
			}
			String[] paramNames = getParameterNames(cls,candidate);
			STAjaxMethod am;
			if((am = STAjaxMethod.fromMethod(modelClassInfo,candidate,paramNames)) != null) {
				list.add(am);
			}
		}
		return list;
	}
	
	public static STAjaxClassInfo getModel(String modelName) {
		long now = System.currentTimeMillis();
		Long file_time = now;
		Object model = null;
		STAjaxClassInfo class_info = null;
		// A hit within the window is returned untouched; with a 5-second window, an entry checked
		// at 10000 ms is served until now reaches 15000.
		if((class_info = modelIndex.get(modelName)) != null) {
			long end_time = class_info.getChecktime() + kClassFileCheckTime * 1000L;
			if(end_time > now) { //缓存时间内，直接返回
				return class_info;
			}
			model = getModelService(modelName);
			// After expiry the live .class timestamp is compared with the stored one; an equal
			// time only renews checktime and skips the method scan.
			file_time = get_model_class_modified_time(model);
			if(file_time != null) {
				if(class_info.getFiletime().equals(file_time)) { //文件未修改，缓存时间重置
					return class_info.setChecktime(now);
				}
			}else{
				// An unreadable timestamp counts as a change, so the entry is rebuilt and stamped
				// with the current time.
				file_time = now;
			}
			// The stale entry is dropped before reloading, so if the model can no longer be found
			// the name stays uncached and null is returned.
			class_info = null;
			modelIndex.remove(modelName);
		}
		// model is already set when the expiry path fetched it, avoiding a second lookup.
		if(model == null) {
			model = getModelService(modelName); //需要重读
		}
		if(model != null) {
			if(file_time == null) {
				file_time = get_model_class_modified_time(model);
			}
			if(file_time == null) {
				file_time = now;
			}
			// Name and checktime are set before the scan because each STAjaxMethod keeps this
			// instance as its parent.
			class_info = new STAjaxClassInfo().setName(modelName).setChecktime(now);
			class_info.setFiletime(file_time).setMethods(load_method_index(class_info, model));
			modelIndex.put(modelName, class_info);
		}
		return class_info;
	}
}
