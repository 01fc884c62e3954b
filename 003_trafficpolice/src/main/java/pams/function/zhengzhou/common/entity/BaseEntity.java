package pams.function.zhengzhou.common.entity;

import java.io.Serializable;

/**
 * Base of the Zhengzhou entities: each names its id.
 */
public abstract class BaseEntity {

	public abstract String getIdOfEntity();

	public abstract Serializable getEntityPk();
}
