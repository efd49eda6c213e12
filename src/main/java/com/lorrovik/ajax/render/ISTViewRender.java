/*
 * Contract for writing the view at a given path into the servlet response of the current request.
 */
package com.lorrovik.ajax.render;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ST Ajax : 视图渲染接口
 */
public interface ISTViewRender {
	
	public void render(String path, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;
	
}
