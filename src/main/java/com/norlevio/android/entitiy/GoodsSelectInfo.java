/*
 * Carries the choices made when listing a product as eighteen strings. For most option groups
 * (paying, after_sale, freight, units, rank, appearance, confirm and the category) it keeps an id
 * and a display name side by side. Plain getter and setter pairs store and return each reference
 * unchanged. Nothing keeps an id and its name in step, so a caller that changes one must set the
 * other too.
 */
package com.norlevio.android.entitiy;

/**
 * 商品上架选择类型值及信息
 * 
 */
public class GoodsSelectInfo {

	/**
	 * Stands alone with no paired name field, and its values are not constrained here.
	 */
	private String flag;
	private String paying_id;
	private String paying_name;
	private String after_sale_id; // 售后保障
	private String after_sale_name;
	private String freight_id; // 运费
	private String freight_name;
	private String units_id; // 计量单位
	private String units_name;
	private String rank_id; // 质量等级
	private String rank_name;
	private String appearance_id; // 交易门槛
	private String appearance_name;
	private String confirm_id; // 封屏时间
	private String confirm_name;
	/**
	 * A count kept as text, so arithmetic on it needs parsing by the caller. The parse fails if
	 * the string is null or not numeric.
	 */
	private String beans_text; // 销售赚取红池豆数量
	/**
	 * Its name field is gc_name, not jc_gc_name, so unlike the other pairs this one does not share
	 * a prefix.
	 */
	private String jc_gc_id; // 分类ID
	private String gc_name;

	
	
	
	public String getBeans_text() {
		return beans_text;
	}

	public void setBeans_text(String beans_text) {
		this.beans_text = beans_text;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * Accessors are not in field order: beans_text and flag come first, and after_sale comes
	 * before paying.
	 */
	public String getAfter_sale_id() {
		return after_sale_id;
	}

	public void setAfter_sale_id(String after_sale_id) {
		this.after_sale_id = after_sale_id;
	}

	public String getAfter_sale_name() {
		return after_sale_name;
	}

	public void setAfter_sale_name(String after_sale_name) {
		this.after_sale_name = after_sale_name;
	}

	public String getPaying_id() {
		return paying_id;
	}

	public void setPaying_id(String paying_id) {
		this.paying_id = paying_id;
	}

	public String getPaying_name() {
		return paying_name;
	}

	public void setPaying_name(String paying_name) {
		this.paying_name = paying_name;
	}

	public String getFreight_id() {
		return freight_id;
	}

	public void setFreight_id(String freight_id) {
		this.freight_id = freight_id;
	}

	public String getFreight_name() {
		return freight_name;
	}

	public void setFreight_name(String freight_name) {
		this.freight_name = freight_name;
	}

	public String getUnits_id() {
		return units_id;
	}

	public void setUnits_id(String units_id) {
		this.units_id = units_id;
	}

	public String getUnits_name() {
		return units_name;
	}

	public void setUnits_name(String units_name) {
		this.units_name = units_name;
	}

	public String getRank_id() {
		return rank_id;
	}

	public void setRank_id(String rank_id) {
		this.rank_id = rank_id;
	}

	public String getRank_name() {
		return rank_name;
	}

	public void setRank_name(String rank_name) {
		this.rank_name = rank_name;
	}

	public String getAppearance_id() {
		return appearance_id;
	}

	public void setAppearance_id(String appearance_id) {
		this.appearance_id = appearance_id;
	}

	public String getAppearance_name() {
		return appearance_name;
	}

	public void setAppearance_name(String appearance_name) {
		this.appearance_name = appearance_name;
	}

	public String getConfirm_id() {
		return confirm_id;
	}

	public void setConfirm_id(String confirm_id) {
		this.confirm_id = confirm_id;
	}

	public String getConfirm_name() {
		return confirm_name;
	}

	public void setConfirm_name(String confirm_name) {
		this.confirm_name = confirm_name;
	}

	public String getJc_gc_id() {
		return jc_gc_id;
	}

	public void setJc_gc_id(String jc_gc_id) {
		this.jc_gc_id = jc_gc_id;
	}

	public String getGc_name() {
		return gc_name;
	}

	public void setGc_name(String gc_name) {
		this.gc_name = gc_name;
	}

}
