<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>${menu.name}</title></head>
<body>
<h1>${menu.name}</h1>
<form action="queryList.do" method="post">
  资源名称 <input name="name"> 状态 <input name="status" type="number">
  <input type="hidden" name="page" value="1"><input type="hidden" name="rows" value="20">
  <button>查询</button>
</form>
</body></html>
