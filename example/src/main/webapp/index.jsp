<%@ page contentType="text/html;charset=UTF-8" import="com.lorrovik.ajax.core.STAjaxCore" %>
<%@ taglib prefix="ajax" uri="/jsajax" %>
<!DOCTYPE html>
<html>
<head>
<title>jsajax example</title>
<script src="${pageContext.request.contextPath}/webjars/jquery/3.7.1/jquery.min.js"></script>
<ajax:script value="demoModel" json="true"/>
</head>
<body>
<input id="name" value="World"/>
<button id="data" onclick="demoModel.hello($('#name').val(), [1, 2, 3], function(result) { $('#out').text(JSON.stringify(result)); })">Data</button>
<button id="view" onclick="demoModel.card($('#name').val(), function(html) { $('#out').html(html); })">View</button>
<a id="form" href="<%= request.getContextPath() + STAjaxCore.getDoActionURL("card", "model=demoModel&name=Form") %>">Form call</a>
<a id="home" href="<%= request.getContextPath() + STAjaxCore.getDoActionURL("home", "model=demoModel") %>">Redirect</a>
<div id="out"></div>
</body>
</html>
