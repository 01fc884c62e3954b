<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>发布范围</title></head>
<body><h1>发布范围: ${resourceBean.name}</h1>
<p>${resourceBean.regionalismName} ${resourceBean.networkCodeName}网络 公开标志 ${openFlag}</p>
<p>可选行政区划 ${allRegionalismScope}</p>
<p>可选网络区域 ${allNetworkScope}</p>
<form action="setPublishScope.do" method="post">
  <input type="hidden" name="resourceId" value="${resourceBean.resourceId}">
  行政区划 <input name="regionalismCodes" value="${regionalismCodes}"> 网络区域 <input name="networkCodes" value="${networkCodes}">
  <button>保存</button>
</form></body></html>
