/*
 * The parameter types of the methods cover conversion to String, Long array and Date. The tests
 * expect each return type to yield its own stub call type.
 */
package com.lorrovik.ajax;

import com.lorrovik.ajax.core.ISTAjaxModel;
import com.lorrovik.ajax.core.STAjaxRender;
import com.lorrovik.ajax.core.STAjaxView;
import com.lorrovik.util.STDataResult;

import java.util.Date;

/**
 * Test model: a data method, a view, a redirect and a method that throws
 */
public class STTestModel implements ISTAjaxModel {

	public STDataResult save(String name, Long[] ids, Date time) {
		// The converted ids and time are echoed back in datas so the tests can inspect the
		// conversion.
		return new STDataResult().setStat(true).setMessage(name).setDatas(new Object[] {ids, time});
	}

	public STAjaxView show(String name) {
		return STAjaxRender.render("show", "name", name, "size", 2);
	}

	public STAjaxView back(String url) {
		return STAjaxRender.redirect(url);
	}

	public STDataResult fail() {
		throw new IllegalStateException("fail");
	}

	public String notAjax() {
		return "";
	}
}
