/*
 * Maps a row of T_DOC_TEXT, keyed by a 32-character UUID that Hibernate makes on save. dwbm has no
 * accessor, so only Hibernate fills it, when it loads a row. Both BaseEntity hooks return the id.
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
 * 文书内容 of a unit (dwbm).
 */
@Entity
@Table(name="T_DOC_TEXT")
public class DocTextEntity extends BaseEntity {

	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "ID",length=32)
	private String id;

	@Column(length=20,name = "C_DWBM")
	private String dwbm;

	@Override
	public String getIdOfEntity() {
		return id;
	}

	@Override
	public Serializable getEntityPk() {
		return id;
	}
}
