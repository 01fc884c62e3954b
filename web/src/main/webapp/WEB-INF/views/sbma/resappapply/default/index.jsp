<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>${menu.name}</title></head>
<body>
<h1>${menu.name}</h1>
<form action="queryList.do" method="post">
  申请日期 <input name="applyTimeStartString" placeholder="yyyy-MM-dd"> 至 <input name="applyTimeEndString" placeholder="yyyy-MM-dd">
  <input type="hidden" name="page" value="1"><input type="hidden" name="rows" value="20">
  <button>查询</button>
</form>
</body></html>
