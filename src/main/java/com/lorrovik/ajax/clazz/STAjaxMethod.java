/*
 * Describes one callable model method and turns incoming form values into its arguments.
 * fromMethod builds the descriptor from a reflected Method, pairing each parameter type with the
 * name at the same position and classifying the method by return type. convertParamsFromForm later
 * maps positional raw values through the factory's data converter into an Object[] of converted
 * arguments.
 */
package com.lorrovik.ajax.clazz;

import com.lorrovik.ajax.conv.ISTAjaxDataConvert;
import com.lorrovik.ajax.core.STAjaxCommon;
import com.lorrovik.ajax.core.STAjaxFactory;
import com.lorrovik.ajax.core.STAjaxView;
import com.lorrovik.util.ListUtil;
import com.lorrovik.util.STDataResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class STAjaxMethod extends STAjaxCommon{
	/* 方法类型
	 * 1-返回STDataResult
	 * 2-返回STAjaxView
	 */
	private Integer type;
	private Method method;
	private String name;
	private List<STAjaxMethodParam> params;
	private STAjaxClassInfo parentModel;
	
	public Method getMethod() {
		return method;
	}
	public STAjaxMethod setMethod(Method method) {
		this.method = method;
		return this;
	}
	public Integer getType() {
		return type;
	}
	public STAjaxMethod setType(Integer type) {
		this.type = type;
		return this;
	}
	public String getName() {
		return name;
	}
	public STAjaxMethod setName(String name) {
		this.name = name;
		return this;
	}
	public List<STAjaxMethodParam> getParams() {
		return params;
	}
	public STAjaxMethod setParams(List<STAjaxMethodParam> params) {
		this.params = params;
		return this;
	}
	public STAjaxClassInfo getParentModel() {
		return parentModel;
	}
	public STAjaxMethod setParentModel(STAjaxClassInfo parentModel) {
		this.parentModel = parentModel;
		return this;
	}
	
	/**
	 * Returns null for a missing list or an out-of-range position, which convertParamsFromForm
	 * treats as an undeclared parameter.
	 */
	private STAjaxMethodParam get_param(int pos) {
		if(params == null) {
			return null;
		}
		if(pos < 0 || pos >= params.size()) {
			return null;
		}
		return params.get(pos);
	}
	
	/**
	 * Returns null when formParams is null; otherwise the result has one slot per form value, and
	 * a value beyond the declared parameters becomes null instead of failing.
	 */
	public Object[] convertParamsFromForm(HttpServletRequest request,HttpServletResponse response,Object[] formParams) {
		if(formParams == null) {
			return null;
		}
		int pos = 0;
		List<Object> list = new ArrayList<>();
		ISTAjaxDataConvert dataConvert = STAjaxFactory.getDataConvert();
		for(Object obj : formParams) {
			Object val = null;
			STAjaxMethodParam mp = get_param(pos);
			if(mp != null) {
				Class t = mp.getType();
				if(mp.getArray()) {
					List<Object> val_list = null;
					List<Object> paramList = null;
					// Array parameters accept an Object array or a List; any other value, a lone
					// string included, leaves paramList null and the argument null.
					if(obj != null && obj.getClass().isArray()) {
						paramList = new ArrayList<>();
						for(Object p : (Object[])obj) {
							paramList.add(p);
						}
					}
					if(obj instanceof List) {
						paramList = (List)obj;
					}
					if(paramList != null && paramList.size() > 0) {
						val_list = new ArrayList<>();
						for(Object item : paramList) {
							// Null inputs and null conversions are both dropped, so ["1", null,
							// "3"] leaves two elements before ListUtil.toArray builds the typed
							// array.
							val = item == null ? null : dataConvert.convert(request,response,t, item.toString());
							if(val != null) {
								val_list.add(val);
							}
						}
					}
					val = val_list == null ? null : ListUtil.toArray(val_list, t);
				}else {
					// A null scalar reaches the converter as null, letting it still supply request
					// or response types.
					val = dataConvert.convert(request,response,t, obj == null ? null : obj.toString());
				}
			}
			list.add(val);
			pos ++;
		}
		return ListUtil.toArray(list, Object.class);
	}
	
	
	/**
	 * paramNames needs an entry for each parameter; for a no-argument method it may be null
	 * because the loop never reads it.
	 */
	public static STAjaxMethod fromMethod(STAjaxClassInfo modelClassInfo,Method method,String[] paramNames) {
		Class<?> cls_rtn = method.getReturnType();
		STAjaxMethod am = new STAjaxMethod();
		Class[] params_types = method.getParameterTypes();
		Integer method_type = 1;
		List<STAjaxMethodParam> params = new ArrayList<>();
		if(params != null) {
			int nameIndex = 0;
			Boolean is_array;
			for(Class type : params_types) {
				Class type_src = type;
				if(is_array = type.isArray()) {
					type_src = type.getComponentType();
				}
				// Array parameters store their component type, so String[] is recorded as String
				// with array set to true.
				params.add(new STAjaxMethodParam().setArray(is_array).setType(type_src).setName(paramNames[nameIndex]));
				nameIndex ++;
			}
		}
		// A return type fitting neither class keeps type 1.
		if(cls_rtn.isAssignableFrom(STDataResult.class)) {
			method_type = 1;
		}else if(cls_rtn.isAssignableFrom(STAjaxView.class)) {
			method_type = 2;
		}
		return am.setParams(params).setName(method.getName()).setMethod(method).setType(method_type).setParentModel(modelClassInfo);
	}
	
	
}
