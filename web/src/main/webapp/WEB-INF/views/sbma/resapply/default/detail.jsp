<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>资源申请详情</title></head>
<body><h1>资源申请详情: ${apply.name}</h1>
<p>资源编号 ${apply.resourceId} 类型 ${apply.typeName} 业务类型 ${apply.businessTypeName} 公开 ${apply.openFlagName}
  行政区划 ${apply.regionalismName} 网络 ${apply.networkCodeName} 资源分类 ${apply.resourceTypeName}</p>
<p>申请人 ${apply.creatorName} 申请时间 ${apply.createTimeShow} 更新时间 ${apply.lastUpdateTimeShow} 状态 ${apply.statusName}
  DRS ${apply.drsName}</p>
<p>${apply.description}</p>
<p>${apply.content}</p>
</body></html>
