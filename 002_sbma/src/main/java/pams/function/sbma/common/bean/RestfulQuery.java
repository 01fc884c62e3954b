/*
 * Request envelope holding a message id, a version and a string-to-string parameter map.
 * setParameter stores the map by reference, so later changes to it show through getParameter.
 */
package pams.function.sbma.common.bean;

import java.util.Map;

/**
 * 发往sod的请求: 消息编号、版本和查询参数
 */
public class RestfulQuery {
    private String messageId;
    private String version;
    private Map<String, String> parameter;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, String> getParameter() {
        return parameter;
    }

    public void setParameter(Map<String, String> parameter) {
        this.parameter = parameter;
    }
}
