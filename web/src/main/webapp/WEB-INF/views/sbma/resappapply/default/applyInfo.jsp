<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>应用资源授权申请</title></head>
<body><h1>应用资源授权申请 ${param.applyId}</h1></body></html>
