/*
 * Maps a row of t_fdbh: one number, fdbh, of the range that docId points to, with a 32-character
 * UUID key made on save. Only fdbh has a getter, and Hibernate fills the other fields directly
 * when it loads a row. Both BaseEntity hooks return the id.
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
 * 罚单编号 of a range (N_DOCID is DocEntity's id); C_USEFLAG 1 marks the one in use.
 */
@Entity
@Table(name="t_fdbh")
public class FdbhEntity extends BaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "ID",length=32)
	private String id;

	/**
	 * Sized at 32 characters to hold the generated id of the range.
	 */
	@Column(length=32,name = "N_DOCID")
	private String docId;

	@Column(length=32,name = "C_FDBH")
	private String fdbh;

	@Column(length=1,name = "C_USEFLAG")
	private String useFlag;

	/**
	 * retrieveFDBH sets "2" on recycled numbers.
	 */
	@Column(length=1,name = "N_FLAG")
	private String flag;

	@Override
	public String getIdOfEntity() {
		return id;
	}

	@Override
	public Serializable getEntityPk() {
		return id;
	}

	public String getFdbh() {
		return fdbh;
	}
}
