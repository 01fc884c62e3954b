/*
 * Maps a row of T_DOC_BACK. Unlike the other entities here, it has no BaseEntity parent and no id
 * generator, and it has setters only. Its mapping annotations sit on the fields, so Hibernate
 * reads and writes the fields directly and a row can be saved and loaded without getters.
 */
package pams.function.zhengzhou.trafficpolice.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 废除的证号号段: the stored columns of T_DOC, with the id of the abolished range.
 */
@Entity
@Table(name="T_DOC_BACK")
public class DocBackEntity {

	/**
	 * No generator is declared, so setId must be called before saving. Hibernate refuses to save
	 * this entity while its id is null.
	 */
	@Id
	@Column(name = "ID",length=32)
	private String id;

	@Column(length=20,name = "C_CODE")
	private String code;

	@Column(length=20,name = "C_TYPE")
	private String type;

	@Column(length=20,name = "C_START")
	private String start;

	@Column(length=20,name = "C_END")
	private String end;

	@Column(length=20,name = "C_DWBM")
	private String dwbm;

	@Column(length=1,name = "N_FLAG")
	private String flag;

	@Column(length=128,name = "C_BY")
	private String by;

	@Column(length=128,name = "C_BK")
	private String bk;

	@Column(length=128,name = "C_JH")
	private String jh;

	@Column(length=1,name = "C_USE")
	private String use;

	public void setId(String id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setDwbm(String dwbm) {
		this.dwbm = dwbm;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setBy(String by) {
		this.by = by;
	}

	public void setBk(String bk) {
		this.bk = bk;
	}

	public void setJh(String jh) {
		this.jh = jh;
	}

	public void setUse(String use) {
		this.use = use;
	}
}
