<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>位置详情</title></head>
<body><h1>位置详情</h1>
<form action="query.do" method="post">
  开始日期 <input name="startTimestampStr"> 结束日期 <input name="endTimestampStr"> <button>查询</button>
</form></body></html>
