/*
 * Maps one publish scope row in T_SBMA_RESOURCE_SCOPE, tying a resourceId to one regionalism code
 * and one network code. Its status decides visibility: ResourceScopeDaoImpl returns only rows with
 * status 1, in createTime order, and changes go through update or add.
 */
package pams.function.sbma.resmanager.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 资源的发布范围: 一个行政区划和网络, 状态1有效, 0失效
 */
@Entity
@Table(name = "T_SBMA_RESOURCE_SCOPE")
public class SbmaResourceScope implements Serializable {
    /**
     * Hibernate's "uuid" strategy fills this with a 32-character hex string when the row is saved,
     * so callers leave it null.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid")
    @GeneratedValue(generator = "idGenerator")
    private String id;
    /**
     * The one column the scope query filters on, together with status.
     */
    private String resourceId;
    private String publishRegionalismCode;
    private String publishNetworkCode;
    /**
     * Boxed, so it may be null; only the value 1 is returned by the scope query, and null or any
     * other value hides the row.
     */
    private Integer status;
    /**
     * Primitive, so unset is 0. The scope query orders by it ascending, putting unset rows first.
     */
    private long createTime;
    private long lastUpdateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getPublishRegionalismCode() {
        return publishRegionalismCode;
    }

    public void setPublishRegionalismCode(String publishRegionalismCode) {
        this.publishRegionalismCode = publishRegionalismCode;
    }

    public String getPublishNetworkCode() {
        return publishNetworkCode;
    }

    public void setPublishNetworkCode(String publishNetworkCode) {
        this.publishNetworkCode = publishNetworkCode;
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

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
