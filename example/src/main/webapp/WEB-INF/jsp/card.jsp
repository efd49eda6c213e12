<%@ page contentType="text/html;charset=UTF-8" %>
<div class="card">Card of <b>${name}</b>, rendered by card.jsp</div>
