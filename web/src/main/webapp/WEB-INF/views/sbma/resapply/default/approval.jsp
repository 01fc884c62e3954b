<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>资源审批</title></head>
<body><h1>资源审批: ${apply.name}</h1>
<p>${apply.typeName} ${apply.businessTypeName} ${apply.openFlagName} ${apply.regionalismName} ${apply.networkCodeName}网络
  ${apply.resourceTypeName} 申请人 ${apply.creatorName} 申请时间 ${apply.createTimeShow} 状态 ${apply.statusName}</p>
<p>${apply.description}</p>
<form action="approval.do" method="post">
  <input type="hidden" name="resourceApplyId" value="${apply.resourceApplyId}">
  状态 <input name="status" type="number" value="${apply.status}"> DRS编号 <input name="drsId" value="${apply.drsId}">
  DRS名称 <input name="drsName" value="${apply.drsName}"> <button>审批</button>
</form></body></html>
