/*
 * Tests STAjaxCore's script generation and method running, and the argument converter, against
 * STTestModel and a model class built at runtime. The script test checks both the content and the
 * caching, in which the same String instance is returned until the model's class file gets a newer
 * timestamp.
 */
package com.lorrovik.ajax;

import static org.junit.Assert.*;

import com.lorrovik.ajax.clazz.STAjaxMethodParam;
import com.lorrovik.ajax.conv.STAjaxDataConvert;
import com.lorrovik.ajax.core.ISTAjaxModel;
import com.lorrovik.ajax.core.STAjaxCore;
import com.lorrovik.ajax.loader.STSpringMethodParamLoader;
import com.lorrovik.util.STDataResult;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javassist.ClassPool;
import javassist.CtClass;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class STAjaxCoreTest {

	private MockHttpServletRequest request = new MockHttpServletRequest();
	private MockHttpServletResponse response = new MockHttpServletResponse();

	private static Date date(String pattern, String text) throws Exception {
		return new SimpleDateFormat(pattern).parse(text);
	}

	/** Bean jarModel: a model whose class comes from a jar with no directory entries */
	public static Object jarModel() throws Exception {
		CtClass model = ClassPool.getDefault().makeClass("jarmodel.STJarModel");
		model.addInterface(ClassPool.getDefault().get(ISTAjaxModel.class.getName()));
		File jar = File.createTempFile("model", ".jar");
		jar.deleteOnExit();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// Only the class entry is written, so the jar has no jarmodel/ directory entry. The
			// last assertion of the script test checks that such a model still gets its script
			// object.
			out.putNextEntry(new JarEntry("jarmodel/STJarModel.class"));
			out.write(model.toBytecode());
		}
		return new URLClassLoader(new URL[] {jar.toURI().toURL()}, STAjaxCoreTest.class.getClassLoader()).loadClass("jarmodel.STJarModel").newInstance();
	}

	@Test
	public void javascriptHoldsEachModelAndMethodAndIsCachedUntilTheClassFileChanges() throws Exception {
		String js = STAjaxCore.getJavascript("testModel,otherModel", "/ctx");
		assertTrue(js.contains("var __mrun = function(type,len,model,method,args)"));
		assertTrue(js.contains("$.ajax({url: '/ctx/ajax/do.do'"));
		assertTrue(js.contains("var testModel = {\n\t$n:\"testModel\","));
		assertTrue(js.contains("var otherModel = {"));
		// Each stub passes __mrun a type, a parameter count and the method name. save, which
		// returns a data result, is type 1 with 3 parameters, show, which returns a view, is type
		// 2 with 1, and fail is type 1 with 0.
		assertTrue(js.contains("save:function(){__mrun(1,3,this.$n,'save',arguments);}"));
		assertTrue(js.contains("show:function(){__mrun(2,1,this.$n,'show',arguments);}"));
		assertTrue(js.contains("fail:function(){__mrun(1,0,this.$n,'fail',arguments);}"));
		// notAjax returns neither a data result nor a view and gets no stub. Object methods such
		// as hashCode are left out too.
		assertFalse(js.contains("notAjax"));
		assertFalse(js.contains("hashCode"));
		// assertSame shows that the second call returns the cached String, not a rebuilt one.
		assertSame(js, STAjaxCore.getJavascript("testModel,otherModel", "/ctx"));

		File classFile = new File(STTestModel.class.getResource("STTestModel.class").toURI());
		// Moving the class file's timestamp forward by two seconds makes the next call rebuild an
		// equal but distinct String.
		assertTrue(classFile.setLastModified(classFile.lastModified() + 2000));
		String rebuilt = STAjaxCore.getJavascript("testModel,otherModel", "/ctx");
		assertNotSame(js, rebuilt);
		assertEquals(js, rebuilt);
		// An unknown model name yields null, not an exception.
		assertNull(STAjaxCore.getJavascript("noModel", "/ctx"));
		assertTrue(STAjaxCore.getJavascript("jarModel", "/ctx").contains("var jarModel = {"));
	}

	@Test
	public void runConvertsTheArgumentsAndUnknownNamesThrow() throws Exception {
		STDataResult result = (STDataResult) STAjaxCore.run(request, response, "testModel", "save",
				new Object[] {"x", new Object[] {"1", null, "3"}, "2026-05-06 10:30"});
		assertEquals("x", result.getMessage());
		Object[] datas = (Object[]) result.getDatas();
		assertArrayEquals(new Long[] {1L, 3L}, (Long[]) datas[0]);
		assertEquals(date("yyyy-MM-dd HH:mm", "2026-05-06 10:30"), datas[1]);

		String names = "";
		for(STAjaxMethodParam param : STAjaxCore.getMethod("testModel", "save").getParams()) {
			names += param.getName() + ",";
		}
		// Parameter names are read from the compiled method, both through getMethod and directly
		// through STSpringMethodParamLoader.
		assertEquals("name,ids,time,", names);
		assertArrayEquals(new String[] {"name", "ids", "time"}, new STSpringMethodParamLoader().getMethodParamNames(STTestModel.class,
				STAjaxCore.getMethod("testModel", "save").getMethod(), 3));
		// An unknown model in run throws, as does a method that is not exposed, such as notAjax.
		assertThrows(Exception.class, () -> STAjaxCore.run(request, response, "noModel", "save", null));
		assertThrows(Exception.class, () -> STAjaxCore.getMethod("testModel", "notAjax"));
	}

	@Test
	public void dataConvertRules() throws Exception {
		STAjaxDataConvert convert = new STAjaxDataConvert();
		assertSame(request, convert.convert(request, response, javax.servlet.http.HttpServletRequest.class, null));
		assertSame(response, convert.convert(request, response, javax.servlet.http.HttpServletResponse.class, "x"));
		assertNull(convert.convert(request, response, Integer.class, null));
		assertEquals(12, convert.convert(request, response, Integer.class, "12"));
		assertEquals(1.5f, convert.convert(request, response, Float.class, "1.5"));
		// "0" converts to false, while an empty string converts to true.
		assertEquals(false, convert.convert(request, response, Boolean.class, "0"));
		assertEquals(true, convert.convert(request, response, Boolean.class, ""));
		assertEquals(date("yyyy-MM-dd HH:mm:ss", "2026-05-06 10:30:15"), convert.convert(request, response, Date.class, "2026-05-06 10:30:15"));
		// Dates are accepted with and without a time part. Any other format, such as dd/MM/yyyy,
		// gives null instead of throwing, unlike a bad Long.
		assertEquals(date("yyyy-MM-dd", "2026-05-06"), convert.convert(request, response, Date.class, "2026-05-06"));
		assertNull(convert.convert(request, response, Date.class, "06/05/2026"));
		assertEquals(7, convert.convert(request, response, int.class, "7"));
		assertThrows(NumberFormatException.class, () -> convert.convert(request, response, Long.class, "x"));
	}
}
