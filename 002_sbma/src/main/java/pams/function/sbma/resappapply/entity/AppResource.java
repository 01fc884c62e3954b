/*
 * JPA entity for T_SBMA_APP_RESOURCE, one row per formal link between an app and a resource. Each
 * side is placed by its id, region code and network code. AppResourceDaoImpl finds a row by all
 * six of those values. It cancels a row by setting status to
 * AppResourceApplyService.RESOURCE_STATUS_DELETE, so cancelled rows remain in the table.
 */
package pams.function.sbma.resappapply.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 应用和资源的正式授权关系, 状态1正式, 0已取消
 */
@Entity
@Table(name = "T_SBMA_APP_RESOURCE")
public class AppResource implements Serializable {
    /**
     * Hibernate's uuid generator fills the id on save, so applyToFormal needs no id set
     * beforehand.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid")
    @GeneratedValue(generator = "idGenerator")
    private String id;
    /**
     * The six identifying fields are matched with plain equality, so a null in any of them makes
     * the row unreachable through getAppResource.
     */
    private String appId;
    private String appRegionalismCode;
    private String appNetworkCode;
    private String resourceId;
    private String resourceRegionalismCode;
    private String resourceNetworkCode;
    /**
     * Boxed Integer, so status may be null. Cancellation writes RESOURCE_STATUS_DELETE here.
     */
    private Integer status;
    /**
     * Primitive long, so an unset value is 0. No code here sets it, including applyToFormal.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppRegionalismCode() {
        return appRegionalismCode;
    }

    public void setAppRegionalismCode(String appRegionalismCode) {
        this.appRegionalismCode = appRegionalismCode;
    }

    public String getAppNetworkCode() {
        return appNetworkCode;
    }

    public void setAppNetworkCode(String appNetworkCode) {
        this.appNetworkCode = appNetworkCode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceRegionalismCode() {
        return resourceRegionalismCode;
    }

    public void setResourceRegionalismCode(String resourceRegionalismCode) {
        this.resourceRegionalismCode = resourceRegionalismCode;
    }

    public String getResourceNetworkCode() {
        return resourceNetworkCode;
    }

    public void setResourceNetworkCode(String resourceNetworkCode) {
        this.resourceNetworkCode = resourceNetworkCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
