/*
 * JSP tag that writes a script element loading generated JavaScript for the model named in value;
 * the container sets value and json before doStartTag builds the URL.
 */
package com.lorrovik.ajax.tag;

import com.lorrovik.ajax.core.STAjaxCommon;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class STAjaxTagScript extends TagSupport {

	private static final long serialVersionUID = 8959541576326753834L;

	private String value = null;
	private Boolean json = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getJson() {
		return json;
	}

	public void setJson(Boolean json) {
		this.json = json;
	}

	@Override
	public int doStartTag() throws JspException {

		// A null or whitespace-only value writes nothing, e.g. value "user" under context "/app"
		// yields "/app" plus kUrlGetJavaScript plus "?model=user".
		if (this.value != null && !this.value.trim().isEmpty()) {
			// json flag is only appended to the url when it was set on the tag
			String script = String.format(
					"<script src=\"%s%s?model=%s%s\"></script>",
					((HttpServletRequest) pageContext.getRequest())
							.getContextPath(), STAjaxCommon.kUrlGetJavaScript, value,
					(this.json == null) ? "" : ((this.json) ? "&_ajax_append_json_js=true"
							: "&_ajax_append_json_js=false"));

			// A write failure is only printed, so the page still renders.
			try {
				pageContext.getOut().write(script);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// TagSupport returns SKIP_BODY, so any body is ignored.
		return super.doStartTag();
	}
}
