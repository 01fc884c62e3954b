/*
 * Maps one row of T_DEPINFO, a unit with its code, name and jwtCode, as a Hibernate entity. The
 * key comes from Hibernate's "uuid" generator when the entity is saved. That key is 32 hex
 * characters, which is why the ID column is 32 long. Both BaseEntity key hooks hand back that same
 * id.
 */
package pams.function.zhengzhou.trafficpolice.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import pams.function.zhengzhou.common.entity.BaseEntity;

/**
 * 交警单位
 */
@Entity
@Table(name="T_DEPINFO")
public class DepInfoEntity extends BaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "ID",length=32)
	private String id;

	/**
	 * 单位编码; DocEntity.dwbm joins on it.
	 */
	@Column(length=20,name = "C_CODE")
	private String code;

	/**
	 * 单位名称
	 */
	@Column(length=128,name = "C_NAME")
	private String name;

	/**
	 * 交管代码, matched by findByJwtCode.
	 */
	@Column(length=20,name = "C_JWTCODE")
	private String jwtCode;

	@Override
	public String getIdOfEntity() {
		return id;
	}

	/**
	 * This gives the same value as getIdOfEntity, because the String id is also the Serializable
	 * primary key. It is null for a new entity until it is saved or setId gives it one.
	 */
	@Override
	public Serializable getEntityPk() {
		return id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getJwtCode() {
		return jwtCode;
	}

	public void setJwtCode(String jwtCode) {
		this.jwtCode = jwtCode;
	}
}
