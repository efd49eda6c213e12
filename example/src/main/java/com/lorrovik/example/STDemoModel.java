/*
 * Each method returns a different result kind that the controller handles: a data result written
 * as JSON, a view named card with one variable, and a redirect to the index page.
 */
package com.lorrovik.example;

import com.lorrovik.ajax.core.ISTAjaxModel;
import com.lorrovik.ajax.core.STAjaxRender;
import com.lorrovik.ajax.core.STAjaxView;
import com.lorrovik.util.STDataResult;

/**
 * 示例Model: 数据, 视图及转向
 */
public class STDemoModel implements ISTAjaxModel {

	/**
	 * 数据: 问候及数字之和
	 */
	public STDataResult hello(String name, Integer[] numbers) {
		// A null array leaves the sum at 0, and [1, 2, 3] gives datas 6.
		int sum = 0;
		if(numbers != null) {
			for(Integer n : numbers) {
				sum += n;
			}
		}
		return new STDataResult().setStat(true).setMessage("Hello, " + name).setDatas(sum);
	}

	/**
	 * 视图: WEB-INF/jsp/card.jsp
	 */
	public STAjaxView card(String name) {
		return STAjaxRender.render("card", "name", name);
	}

	/**
	 * 转向首页
	 */
	public STAjaxView home() {
		return STAjaxRender.redirect("/index.jsp");
	}
}
