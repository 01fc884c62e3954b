/*
 * Maps one row of T_DOC, a stored range of document numbers bounded by start and end, to an entity
 * with a generated UUID key. Two read-only associations pull in the matching FdbhEntity and the
 * DepInfoEntity whose code equals dwbm, and they never write their join columns. The transient
 * fields are not stored. TrafficPoliceDocServiceImpl.findDoc fills them for display, while saveDoc
 * and abolishDoc read start, end, dwbm and jh to build the individual numbers.
 */
package pams.function.zhengzhou.trafficpolice.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Where;

import pams.function.zhengzhou.common.entity.BaseEntity;

/**
 * 
 * @ClassName: DocEntity  
 * @Description:  证号号段实体
 */
@Entity
@Table(name="T_DOC")
public class DocEntity extends BaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid strategy fills this on save with a 32-character hex string that fits the
	 * column length.
	 */
	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "ID",length=32)
	private String id;
	
	/**
	 * findDoc marks a row as abolished when this value is exactly "7".
	 */
	@Column(length=20,name = "C_CODE")
	private String code;
	
	@Column(length=20,name = "C_TYPE")
	private String type;
	
	/**
	 * Stored as text but parsed with Integer.parseInt by saveDoc and abolishDoc. It must hold a
	 * decimal integer within int range, or those calls throw NumberFormatException.
	 */
	@Column(length=20,name = "C_START")
	private String start;
	
	@Column(length=20,name = "C_END")
	private String end;
	
	/**
	 * Also the join column for dep, and the prefix of every document number built from this range.
	 */
	@Column(length=20,name = "C_DWBM")
	private String dwbm;
	
	/**
	 * saveDoc sets it to "1", and findDoc uses it as the key into the TRAFFIC_NUM_USE code map to
	 * fill flagVal.
	 */
	@Column(length=1,name = "N_FLAG")
	private String flag;
	
	@Column(length=128,name = "C_BY")
	private String by;
	
	@Column(length=128,name = "C_BK")
	private String bk;
	
	/**
	 * saveDoc looks this up as a user code and rejects the range when no person matches. It also
	 * limits which numbers abolishDoc deletes.
	 */
	@Column(length=128,name = "C_JH")
	private String jh;
	
	@Column(length=1,name = "C_USE")
	private String use;
	
	/**
	 * Read-only join from this row's ID to the FdbhEntity whose N_DOCID holds it. When nothing
	 * matches, findDoc sets curFdbh to 尚未使用.
	 */
	@OneToOne(targetEntity=FdbhEntity.class)
	@JoinColumn(name = "ID",referencedColumnName="N_DOCID",nullable=true,insertable=false,updatable=false)
	@Where(clause="C_USEFLAG=1")
	private FdbhEntity fdbh;
	
	/**
	 * 交警单位
	 */
	@ManyToOne(targetEntity=DepInfoEntity.class)
	@JoinColumn(name = "C_DWBM",referencedColumnName="C_CODE",nullable=true,insertable=false,updatable=false)
	private DepInfoEntity dep;
	
	/**
	 * 状态名称
	 */
	@Transient
	private String flagVal;
	
	/**
	 * 当前使用的分段编号
	 */
	@Transient
	private String curFdbh;
	
	/**
	 * 该项记录是否已经被废除
	 */
	@Transient
	private boolean abolished;
	
	/**
	 * 交警单位
	 */
	@Transient
	private String depName;
	
	/**
	 * Both key accessors return the same id, which the services pass to findById.
	 */
	@Override
	public String getIdOfEntity() {
		return id;
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getDwbm() {
		return dwbm;
	}

	public void setDwbm(String dwbm) {
		this.dwbm = dwbm;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getBy() {
		return by;
	}

	public void setBy(String by) {
		this.by = by;
	}

	public String getBk() {
		return bk;
	}

	public void setBk(String bk) {
		this.bk = bk;
	}

	public String getJh() {
		return jh;
	}

	public void setJh(String jh) {
		this.jh = jh;
	}
	public String getUse() {
		return use;
	}

	public void setUse(String use) {
		this.use = use;
	}

	public FdbhEntity getFdbh() {
		return fdbh;
	}

	public void setFdbh(FdbhEntity fdbh) {
		this.fdbh = fdbh;
	}

	public DepInfoEntity getDep() {
		return dep;
	}

	public void setDep(DepInfoEntity dep) {
		this.dep = dep;
	}

	public String getFlagVal() {
		return flagVal;
	}

	public void setFlagVal(String flagVal) {
		this.flagVal = flagVal;
	}

	public String getCurFdbh() {
		return curFdbh;
	}

	public void setCurFdbh(String curFdbh) {
		this.curFdbh = curFdbh;
	}

	public boolean isAbolished() {
		return abolished;
	}

	public void setAbolished(boolean abolished) {
		this.abolished = abolished;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}
}
