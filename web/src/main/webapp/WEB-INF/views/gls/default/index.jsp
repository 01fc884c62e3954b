<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>${menu.name}</title></head>
<body>
<h1>${menu.name}</h1>
<form action="query.do" method="post">
  开始日期 <input name="startTimestampStr" placeholder="yyyy-MM-dd"> 结束日期 <input name="endTimestampStr" placeholder="yyyy-MM-dd">
  <input type="hidden" name="page" value="1"><input type="hidden" name="rows" value="20">
  <button>查询</button>
</form>
<p><a href="detail.do?type=detail">详情</a> <a href="detail.do">位置补偿</a></p>
</body></html>
