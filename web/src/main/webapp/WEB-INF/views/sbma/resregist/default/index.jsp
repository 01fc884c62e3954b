<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>${menu.name}</title></head>
<body>
<h1>${menu.name}</h1>
<form action="query.do" method="post">
  资源名称 <input name="resName"> 状态 <input name="status" type="number">
  <input type="hidden" name="page" value="1"><input type="hidden" name="rows" value="20">
  <button>查询</button>
</form>
<p><a href="toDetail.do?type=3">注册巨龙资源</a> <a href="toDetail.do?type=4">注册交管六合一资源</a></p>
</body></html>
