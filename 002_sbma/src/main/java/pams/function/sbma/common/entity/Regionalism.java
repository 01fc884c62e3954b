/*
 * JPA entity for T_SBMA_REGIONALISM, with every column named explicitly. Each row links to its
 * parent through parentCode. lastUpdateTime is the field whose maximum RegionalismDao exposes.
 */
package pams.function.sbma.common.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 行政区划, 由sod同步
 */
@Entity
@Table(name = "T_SBMA_REGIONALISM")
public class Regionalism implements Serializable {
    @Id
    @Column(name = "CODE")
    private String code;
    /**
     * Holds the code of another Regionalism row, linking this region to its parent. Nothing here
     * checks that the parent exists.
     */
    @Column(name = "PARENT_CODE")
    private String parentCode;
    @Column(name = "NAME")
    private String name;
    /**
     * Boxed Integer, so status may be null. lastUpdateTime, by contrast, is a primitive long that
     * defaults to 0.
     */
    @Column(name = "STATUS")
    private Integer status;
    @Column(name = "LAST_UPDATE_TIME")
    private long lastUpdateTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
