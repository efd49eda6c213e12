/*
 * Recovers a method's declared parameter names from the local-variable table in its bytecode,
 * using Javassist. The reflected parameter types are mapped to Javassist classes to find the
 * matching declared method, and its local-variable entries are then read in order. The result is
 * null when the method has no local-variable table or when Javassist cannot find the class or a
 * parameter type.
 */
package com.lorrovik.ajax.loader;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;
import javassist.bytecode.CodeAttribute;
import javassist.bytecode.LocalVariableAttribute;
import javassist.bytecode.MethodInfo;

/**
 * ST Ajax : METHOD参数名称获取类
 */
public class STSimpleMethodParamLoader implements ISTMethodParamLoader {
	
	@Override
	public <T> String[] getMethodParamNames(Class<T> clazz, Method method, int paramCount){
		// Adding a class path built from clazz lets the shared default pool find classes that only
		// clazz's own class loader can see.
		ClassPool pool = ClassPool.getDefault();
		ClassClassPath cls_path = new ClassClassPath(clazz);
		pool.appendClassPath(cls_path);
		CtClass cc = null;
		CtMethod cm = null;

		try {
			cc = pool.get(clazz.getName());
			Class<?>[] types = method.getParameterTypes();
			// Only the first paramCount parameter types are used, so paramCount must not be larger
			// than the method's real parameter count.
			String[] typeNames = new String[paramCount];
			for (int j = 0; j < paramCount; j++) {
				typeNames[j] = types[j].getName();
			}
			CtClass[] paramTypes = pool.get(typeNames);
			cm = cc.getDeclaredMethod(method.getName(), paramTypes);
			MethodInfo methodInfo = cm.getMethodInfo();
			CodeAttribute codeAttribute = methodInfo.getCodeAttribute();
			LocalVariableAttribute attr = (LocalVariableAttribute) codeAttribute.getAttribute(LocalVariableAttribute.tag);
			if (attr == null) {
				return null;
			}
			String[] paramNames = new String[paramCount];
			// An instance method keeps this at position 0, so its first parameter starts at 1.
			int slot = Modifier.isStatic(method.getModifiers()) ? 0 : 1; //实例方法的0号为this
			for (int j = 0; j < paramNames.length; j++) {
				paramNames[j] = attr.variableNameByIndex(slot);
				// Long and double take two positions. For an instance method with (long a, int b),
				// index 1 is read for a and index 3 for b.
				slot += paramTypes[j] == CtClass.longType || paramTypes[j] == CtClass.doubleType ? 2 : 1;
			}
			return paramNames;
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
