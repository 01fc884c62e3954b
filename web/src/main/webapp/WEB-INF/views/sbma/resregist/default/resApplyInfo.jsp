<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><title>数据资源注册</title></head>
<body>
<h1>数据资源注册: ${typeName}</h1>
<p>行政区划 ${regionalism}</p>
<form id="apply">
  <input type="hidden" name="resourceApplyId" value="${id}"><input type="hidden" name="resourceId" value="${resourceId}">
  <input type="hidden" name="type" value="${type}">
  资源名称 <input name="name"> 业务类型 <input name="businessType"> 网络 <input name="networkCode">
  资源分类 <input name="resourceType"> 公开 <input name="openFlag" type="number"> 数据源名称 <input name="dsName">
  描述 <input name="description">
  <button>保存</button>
</form>
<p id="result"></p>
<script>
var form = document.getElementById('apply');
if (form.resourceApplyId.value) {
  fetch('getDetailSync.do?id=' + form.resourceApplyId.value).then(function (r) { return r.json(); }).then(function (reply) {
    for (var key in reply.res || {}) { if (form[key]) form[key].value = reply.res[key]; }
    form.dsName.value = JSON.parse(reply.res.content || '{}').dataSource.dsName;
  });
}
form.onsubmit = function () {
  var apply = {};
  for (var i = 0; i < form.elements.length; i++) { if (form.elements[i].name) apply[form.elements[i].name] = form.elements[i].value; }
  apply.content = JSON.stringify({dataSource: {dsName: apply.dsName}});
  delete apply.dsName;
  fetch('add_edit.do', {method: 'POST', headers: {'Content-Type': 'application/json'}, body: JSON.stringify(apply)})
    .then(function (r) { return r.text(); }).then(function (text) { document.getElementById('result').textContent = text; });
  return false;
};
</script>
</body></html>
