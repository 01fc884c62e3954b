<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>位置补偿</title></head>
<body><h1>位置补偿</h1>
<form action="add.do" method="post">
  起点 <input name="id1"> 终点 <input name="id2"> 数量 <input name="num" type="number"> <button>补偿</button>
</form></body></html>
