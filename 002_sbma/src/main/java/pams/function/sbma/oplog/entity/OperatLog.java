/*
 * JPA entity for one audit record in T_SBMA_OPERAT_LOG. OperatLogUtil.createLog builds it and
 * OperatLogService.addOptLog persists it. The builder leaves the id null, and Hibernate's uuid
 * generator fills it when the row is saved. Names are stored beside the ids for the operator,
 * business object and app as plain copies, and nothing ties them to the source records afterwards.
 */
package pams.function.sbma.oplog.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 安全审计日志: 操作人、业务对象(资源)、应用、地域和操作类型
 */
@Entity
@Table(name = "T_SBMA_OPERAT_LOG")
public class OperatLog implements Serializable {
    /**
     * Hibernate's uuid strategy fills this String id on save, so a new log needs no id before
     * create.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid")
    @GeneratedValue(generator = "idGenerator")
    private String id;
    /**
     * type is a free string, and nothing here limits its values.
     */
    private String type;
    private String operatorId;
    private String operatorName;
    private String businessObjectId;
    private String businessObjectName;
    private String appId;
    private String appName;
    /**
     * appRegionalismCode is the app's region. regionalismCode is a separate region that the caller
     * of createLog sets independently.
     */
    private String appRegionalismCode;
    private String regionalismCode;
    /**
     * Set from System.currentTimeMillis in createLog, so it holds milliseconds since the epoch. As
     * a primitive it defaults to 0 if it is never set.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getBusinessObjectId() {
        return businessObjectId;
    }

    public void setBusinessObjectId(String businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public String getBusinessObjectName() {
        return businessObjectName;
    }

    public void setBusinessObjectName(String businessObjectName) {
        this.businessObjectName = businessObjectName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppRegionalismCode() {
        return appRegionalismCode;
    }

    public void setAppRegionalismCode(String appRegionalismCode) {
        this.appRegionalismCode = appRegionalismCode;
    }

    public String getRegionalismCode() {
        return regionalismCode;
    }

    public void setRegionalismCode(String regionalismCode) {
        this.regionalismCode = regionalismCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
