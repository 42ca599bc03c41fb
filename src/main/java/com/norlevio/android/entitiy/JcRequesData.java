package com.norlevio.android.entitiy;

/**
 * The reply of a write call: status "1" means done, msg is the text to show and info_pre the
 * profile completeness the server now counts.
 */
public class JcRequesData {

	private String status;
	private String msg;
	private Integer info_pre;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Integer getInfo_pre() {
		return info_pre;
	}

	public void setInfo_pre(Integer info_pre) {
		this.info_pre = info_pre;
	}
}
