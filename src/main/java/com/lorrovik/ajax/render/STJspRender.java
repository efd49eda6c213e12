/*
 * Renders a view by including the resource at the path through the servlet container's request
 * dispatcher.
 */
package com.lorrovik.ajax.render;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ST Ajax : JSP视图渲染
 */
public class STJspRender implements ISTViewRender {
	
	@Override
	public void render(String path, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The container resolves the path, and a relative path is taken relative to the current
		// request.
		RequestDispatcher rd = request.getRequestDispatcher(path);
		if (rd == null) {
			throw new ServletException("Could not get RequestDispatcher for ["
					+ path + "]: check that this file exists within your WAR");
		}
		// Include rather than forward keeps any output already written and leaves the response
		// with the caller afterwards.
		rd.include(request, response);
	}
	
}
