/*
 * JPA entity mapped to T_SBMA_BUSINESS_TYPE and keyed by its code. Its fields carry no column
 * annotations, so their column names follow the provider's default naming.
 */
package pams.function.sbma.common.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 业务类型, 由sod同步
 */
@Entity
@Table(name = "T_SBMA_BUSINESS_TYPE")
public class BusinessType implements Serializable {
    @Id
    private String code;
    private String name;
    /**
     * Primitive long, so an unset value is 0 rather than null.
     * BusinessTypeDaoImpl.getMaxLastUpdateTime reads the maximum of this field.
     */
    private long lastUpdateTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
