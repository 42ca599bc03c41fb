/*
 * Holds the result of a freight query as eleven string fields, each read and written only through
 * its own getter and setter, with no checks or conversion. Every field is null until its setter
 * runs. Apart from status, msg and flag, the fields come in pairs, such as baoyou alongside
 * baoyou_name.
 */
package com.norlevio.android.entitiy;

/**
 * 运费查询实体类
 */
public class FreightDisplay {

	/**
	 * Kept as text rather than a number or enum, so callers compare it as a string, and nothing
	 * here limits its values.
	 */
	private String     status;
	private String         msg;
	private String        flag;   
    /**
     * Paired with baoyou_name, but the two are set independently, so one may be null while the
     * other is not.
     */
    private String      baoyou; 
    private String  baoyou_name; 
    private String  baokuaidi; 
    private String  baokuaidi_name; 
  private String  baoshunfeng; 
  private String  baoshunfeng_name; 
    private String  pianyuan; 
  private String  pianyuan_name; 

	
	
	public String getStatus() {
		return status;
	}
	/**
	 * Sits apart from the other pianyuan accessors but behaves like every getter here, returning
	 * the stored reference unchanged.
	 */
	public String getPianyuan_name() {
		return pianyuan_name;
	}

	public void setPianyuan_name(String pianyuan_name) {
		this.pianyuan_name = pianyuan_name;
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
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getBaoyou() {
		return baoyou;
	}
	public void setBaoyou(String baoyou) {
		this.baoyou = baoyou;
	}
	public String getBaoyou_name() {
		return baoyou_name;
	}
	public void setBaoyou_name(String baoyou_name) {
		this.baoyou_name = baoyou_name;
	}
	public String getBaokuaidi() {
		return baokuaidi;
	}
	public void setBaokuaidi(String baokuaidi) {
		this.baokuaidi = baokuaidi;
	}
	public String getBaokuaidi_name() {
		return baokuaidi_name;
	}
	public void setBaokuaidi_name(String baokuaidi_name) {
		this.baokuaidi_name = baokuaidi_name;
	}
	public String getBaoshunfeng() {
		return baoshunfeng;
	}
	public void setBaoshunfeng(String baoshunfeng) {
		this.baoshunfeng = baoshunfeng;
	}
	public String getBaoshunfeng_name() {
		return baoshunfeng_name;
	}
	public void setBaoshunfeng_name(String baoshunfeng_name) {
		this.baoshunfeng_name = baoshunfeng_name;
	}
	public String getPianyuan() {
		return pianyuan;
	}
	public void setPianyuan(String pianyuan) {
		this.pianyuan = pianyuan;
	} 

   
	
}
