/*
 * Runs the script tag against a mock page context whose context path is /ctx, and returns what the
 * tag wrote.
 */
package com.lorrovik.ajax;

import static org.junit.Assert.*;

import com.lorrovik.ajax.tag.STAjaxTagScript;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class STAjaxTagScriptTest {

	private String write(String value, Boolean json) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setContextPath("/ctx");
		MockHttpServletResponse response = new MockHttpServletResponse();
		STAjaxTagScript tag = new STAjaxTagScript();
		tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
		tag.setValue(value);
		tag.setJson(json);
		tag.doStartTag();
		return response.getContentAsString();
	}

	@Test
	public void writesTheScriptElementOrNothing() throws Exception {
		// The tag points at the default script address and appends the json flag only when it is
		// set, as true or false. A blank model list writes nothing.
		assertEquals("<script src=\"/ctx/ajax/js.do?model=a,b\"></script>", write("a,b", null));
		assertEquals("<script src=\"/ctx/ajax/js.do?model=a&_ajax_append_json_js=true\"></script>", write("a", true));
		assertEquals("<script src=\"/ctx/ajax/js.do?model=a&_ajax_append_json_js=false\"></script>", write("a", false));
		assertEquals("", write(" ", true));
	}
}
