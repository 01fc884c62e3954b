<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>错误</title></head>
<body><h1>错误</h1><p>${errMsg}</p></body></html>
