/*
 * Maps one document number row of T_DOC_NUMBER, recording issuing and receiving departments,
 * handler and officer, and the times it was received and used. The class is write-only apart from
 * its id: it has setters, and the two BaseEntity methods both answer the generated id.
 * DocNumberDaoImpl's bulk delete picks rows by lymj, wszt and wsbh.
 */
package pams.function.zhengzhou.illegalinfo.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import pams.function.zhengzhou.common.entity.BaseEntity;

/**
 * 文书编号: one number of a ticket range; wszt "0" until it is used.
 */
@Entity
@Table(name="T_DOC_NUMBER")
public class DocNumber extends BaseEntity {

	/**
	 * The 32-character column matches the 32-character hex key that the "uuid" strategy produces
	 * when the row is first saved.
	 */
	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "ID",length=32)
	private String id;

	/** 文书编号 */
	@Column(length=32,name = "C_WSBH")
	private String wsbh;

	/** 文书类别 */
	@Column(length=2,name = "C_WSLB")
	private String wslb;

	/** 文书状态 */
	@Column(length=1,name = "C_WSZT")
	private String wszt;

	/** 发放部门 */
	@Column(length=32,name = "C_FFBM")
	private String ffbm;

	/** 经办人 */
	@Column(length=128,name = "C_JBR")
	private String jbr;

	/** 领用标记 */
	@Column(length=1,name = "C_LYBJ")
	private String lybj;

	/** 领用部门 */
	@Column(length=32,name = "C_LYBM")
	private String lybm;

	/** 领用民警 */
	@Column(length=128,name = "C_LYMJ")
	private String lymj;

	/** 领用时间 */
	@Column(length=20,name = "C_LYSJ")
	private String lysj;

	/** 使用时间 */
	@Column(length=20,name = "C_SYSJ")
	private String sysj;

	/** 应用编码 */
	@Column(length=64,name = "C_YYBM")
	private String yybm;

	@Override
	public String getIdOfEntity() {
		return id;
	}

	@Override
	public Serializable getEntityPk() {
		return id;
	}

	public void setWsbh(String wsbh) {
		this.wsbh = wsbh;
	}

	public void setWslb(String wslb) {
		this.wslb = wslb;
	}

	public void setWszt(String wszt) {
		this.wszt = wszt;
	}

	public void setFfbm(String ffbm) {
		this.ffbm = ffbm;
	}

	public void setJbr(String jbr) {
		this.jbr = jbr;
	}

	public void setLybj(String lybj) {
		this.lybj = lybj;
	}

	public void setLybm(String lybm) {
		this.lybm = lybm;
	}

	public void setLymj(String lymj) {
		this.lymj = lymj;
	}

	public void setLysj(String lysj) {
		this.lysj = lysj;
	}

	public void setSysj(String sysj) {
		this.sysj = sysj;
	}

	public void setYybm(String yybm) {
		this.yybm = yybm;
	}
}
