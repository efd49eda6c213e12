/*
 * Drives STAjaxCtrl through a standalone MockMvc setup. The JSP-render case flips the shared
 * static kIsUseJspRender and resets it in finally, so that later tests see the default.
 */
package com.lorrovik.ajax;

import static org.hamcrest.CoreMatchers.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.lorrovik.ajax.core.STAjaxCommon;
import com.lorrovik.ajax.ctrl.STAjaxCtrl;

import org.junit.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

public class STAjaxCtrlTest {

	private MockMvc mvc = MockMvcBuilders.standaloneSetup(new STAjaxCtrl()).build();

	@Test
	public void loadJavaScriptWithAndWithoutJson() throws Exception {
		// With no flag, the script starts with its own __merr_msg code rather than json2.js, and
		// the run address includes the request's context path.
		mvc.perform(get("/ctx/ajax/js.do").contextPath("/ctx").param("model", "testModel"))
				.andExpect(status().isOk())
				.andExpect(content().contentType("application/javascript;charset=UTF-8"))
				.andExpect(content().string(startsWith("var __merr_msg")))
				.andExpect(content().string(containsString("'/ctx/ajax/do.do'")));
		mvc.perform(get("/ajax/js.do").param("model", "testModel").param("_ajax_append_json_js", "true"))
				.andExpect(content().string(allOf(startsWith("/*\n    json2.js"), containsString("var testModel = {"))));
	}

	@Test
	public void doActionDefaultTakesAJsonArray() throws Exception {
		// There is one element per parameter. The string "1" and the number 3 both become Longs,
		// and the null element is dropped.
		mvc.perform(post("/ajax/do.do").param("model", "testModel").param("method", "save")
				.param("params", "[\"x\", [\"1\", null, 3], \"2026-05-06\"]"))
				.andExpect(status().isOk())
				.andExpect(content().contentType("application/json;charset=UTF-8"))
				.andExpect(content().string(startsWith("{\"stat\":true,\"message\":\"x\",\"datas\":[[1,3],")));
	}

	@Test
	public void doActionByParamTakesTheParameterNamesAndAnswersViews() throws Exception {
		// Parameters are matched by name regardless of order, and the absent time parameter
		// becomes null, which gives [[4,5],null].
		mvc.perform(post("/ajax/run.do").param("model", "testModel").param("method", "save")
				.param("ids", "4", "5").param("name", "y"))
				.andExpect(content().string("{\"stat\":true,\"message\":\"y\",\"datas\":[[4,5],null]}"));
		// With the JSP renderer off, a view result returns its path as the view name and copies
		// name and size into request attributes.
		mvc.perform(get("/ajax/run.do").param("model", "testModel").param("method", "show").param("name", "z"))
				.andExpect(view().name("show"))
				.andExpect(request().attribute("name", "z"))
				.andExpect(request().attribute("size", 2));
		mvc.perform(get("/ajax/run.do").param("model", "testModel").param("method", "back").param("url", "/next"))
				.andExpect(redirectedUrl("/next"));
		STAjaxCommon.kIsUseJspRender = true;
		try {
			// With the renderer on, the page is included rather than returned as a view name,
			// while redirects still go through Spring.
			mvc.perform(get("/ajax/run.do").param("model", "testModel").param("method", "show").param("name", "z"))
					.andExpect(result -> org.junit.Assert.assertEquals("show", result.getResponse().getIncludedUrl()))
					.andExpect(request().attribute("name", "z"));
			mvc.perform(get("/ajax/run.do").param("model", "testModel").param("method", "back").param("url", "/next"))
					.andExpect(redirectedUrl("/next"));
		} finally {
			STAjaxCommon.kIsUseJspRender = false;
		}
	}

	@Test
	public void unknownModelOrMethodOrAThrowingCallAnswersAnError() throws Exception {
		mvc.perform(post("/ajax/do.do").param("model", "noModel").param("method", "save"))
				.andExpect(status().isInternalServerError());
		// noMethod fails while the arguments are being built by parameter name, which is still
		// inside answer.
		mvc.perform(post("/ajax/run.do").param("model", "testModel").param("method", "noMethod"))
				.andExpect(status().isInternalServerError());
		mvc.perform(post("/ajax/do.do").param("model", "testModel").param("method", "fail").param("params", "[]"))
				.andExpect(status().isInternalServerError());
	}
}
