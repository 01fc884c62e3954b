<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>异地资源详情</title></head>
<body><h1>异地资源详情: ${bean.name}</h1>
<p>资源编号 ${bean.resourceId} 类型 ${bean.typeName} 业务类型 ${bean.businessTypeName} 公开 ${bean.openFlagName}
  行政区划 ${bean.regionalismName} 网络 ${bean.networkCodeName}</p>
<p>创建时间 ${bean.createTimeShow} 更新时间 ${bean.lastUpdateTimeShow} 状态 ${bean.statusName}</p>
<p>${bean.description}</p>
</body></html>
