/*
 * Spring MVC controller with two endpoints that run a model method and one that serves the
 * generated JavaScript. The two run endpoints differ only in how they build the argument array,
 * which is passed as a Callable so that lookup and parsing errors fall into answer's catch and
 * become status 500. answer sends a view to Spring or to the JSP renderer, with its variables as
 * request attributes, and writes any other result as JSON.
 */
package com.lorrovik.ajax.ctrl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorrovik.ajax.clazz.STAjaxMethodParam;
import com.lorrovik.ajax.core.STAjaxCommon;
import com.lorrovik.ajax.core.STAjaxCore;
import com.lorrovik.ajax.core.STAjaxView;
import com.lorrovik.ajax.render.ISTViewRender;
import com.lorrovik.ajax.render.STJspRender;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Controller;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ST Ajax : SpringMVC控制类, 地址取自jsajax.properties(须注册为PropertySource), 否则为默认地址
 */
@Controller
public class STAjaxCtrl extends STAjaxCommon implements ISTAjaxCtrl {
	/** JSON格式化封装方法 */
	private static final String _JSON_JS = "META-INF/resources/webjars/json2/20140204/json2.js";
	/** json2.js的内容, 首次使用时读取 */
	private static String jsonJs = null;
	/**
	 * One shared Jackson mapper both parses the incoming params array and serializes results.
	 */
	private static final ObjectMapper mapper = new ObjectMapper();
	private static final ISTViewRender jspRender = new STJspRender();

	@Override
	@RequestMapping("${jsajax.url.runDefault:/ajax/do.do}")
	public String doActionDefault(@RequestParam("model") String modelName, @RequestParam("method") String methodName,
			@RequestParam(value = "params", required = false) String params, HttpServletRequest request, HttpServletResponse response) {
		// params is a JSON array such as ["x", [1, 3]], and each element becomes one positional
		// argument. A missing params passes null.
		return answer(modelName, methodName, () -> params == null ? null : mapper.readValue(params, Object[].class), request, response);
	}

	/**
	 * 参数取自请求: model, method, 及与方法参数同名的项(数组参数取全部值)
	 */
	@Override
	@RequestMapping("${jsajax.url.runByParam:/ajax/run.do}")
	public String doActionByParam(@RequestParam(value = "params", required = false) String params, HttpServletRequest request, HttpServletResponse response) {
		String modelName = request.getParameter("model");
		String methodName = request.getParameter("method");
		return answer(modelName, methodName, () -> {
			// Argument names come from the method's parameter list, so an unknown model or method
			// throws here, inside the Callable, and the call is answered with status 500.
			List<STAjaxMethodParam> methodParams = STAjaxCore.getMethod(modelName, methodName).getParams();
			Object[] args = new Object[methodParams.size()];
			for(int i = 0; i < args.length; i++) {
				STAjaxMethodParam mp = methodParams.get(i);
				// Array parameters take every value of a repeated request parameter, so
				// ids=4&ids=5 gives {"4","5"}. Other parameters take the first value, or null when
				// the parameter is absent.
				args[i] = mp.getArray() ? request.getParameterValues(mp.getName()) : request.getParameter(mp.getName());
			}
			return args;
		}, request, response);
	}

	@Override
	@RequestMapping("${jsajax.url.loadScript:/ajax/js.do}")
	public String loadJavaScript(@RequestParam("model") String modelNames, HttpServletRequest request, HttpServletResponse response) {
		String flag = request.getParameter("_ajax_append_json_js");
		String javascript = STAjaxCore.getJavascript(modelNames, request.getContextPath());
		try {
			// Without the flag, kIsJsContainsJSON decides whether json2.js is prepended. With the
			// flag, only the exact text "true" prepends it.
			String json = (flag == null ? kIsJsContainsJSON : "true".equals(flag)) ? json_js() : "";
			write(response, "application/javascript", json + (javascript == null ? "" : javascript));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 执行并返回结果: STAjaxView为视图, 其变量写入request; 其他结果输出为JSON; 失败时返回错误状态
	 */
	private String answer(String modelName, String methodName, Callable<Object[]> params, HttpServletRequest request, HttpServletResponse response) {
		try {
			Object result = STAjaxCore.run(request, response, modelName, methodName, params.call());
			if(result instanceof STAjaxView) {
				STAjaxView view = (STAjaxView)result;
				if(view.getDatas() != null) {
					for(Map.Entry<String,Object> en : view.getDatas().entrySet()) {
						request.setAttribute(en.getKey(), en.getValue());
					}
				}
				// Redirects, and every view when the JSP renderer is off, are returned to Spring
				// as the view name. Otherwise STJspRender renders the path here.
				if(!kIsUseJspRender || view.getPath().startsWith("redirect:")) {
					return view.getPath();
				}
				jspRender.render(view.getPath(), request, response);
				return null;
			}
			write(response, "application/json", mapper.writeValueAsString(result));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in building arguments, running the method or writing the output is
			// logged and answered with status 500.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		return null;
	}

	private static String json_js() throws IOException {
		// The file is read on first use and kept in a static field. The trailing newline separates
		// it from the generated script.
		if(jsonJs == null) {
			jsonJs = new String(FileCopyUtils.copyToByteArray(new ClassPathResource(_JSON_JS).getInputStream()), StandardCharsets.UTF_8) + "\n";
		}
		return jsonJs;
	}

	private void write(HttpServletResponse response, String contentType, String text) throws IOException {
		// The charset comes from kCharset, which gives application/json;charset=UTF-8 in the
		// tests.
		response.setContentType(String.format("%s;charset=%s", contentType, kCharset));
		response.getWriter().write(text);
	}
}
