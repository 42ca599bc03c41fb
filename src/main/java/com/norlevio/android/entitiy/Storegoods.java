/*
 * Holds one goods record as plain strings, each with a getter and a setter, so every value (price,
 * stock, counts, flags and times) goes in and comes out as text with no parsing or checking. The
 * class declares no constructor, so every field stays null until its setter runs. Getters hand
 * back the stored reference unchanged, and nothing links one field to another.
 */
package com.norlevio.android.entitiy;

/**
 * Setters accept null, empty or any other string alike, and the class defines no equals or
 * hashCode, so two records with the same goods_id compare as different objects.
 */
public class Storegoods {

    /**
     * 商品图片
     */
    private String goods_image;

    /**
     * 商品名称
     */
    private String goods_name;

    /**
     * 商品价格
     */
    private String goods_price;

    /**
     * 商品计量单位
     */
    private String units_name;

    /**
     * 店铺名称
     */
    private String delivery_name;

    /**
     * 库存状态
     */
    private String goods_storage;

    /**
     * 商品添加时间
     */
    private String goods_addtime;

    /**
     * 商品id
     */
    private String goods_id;

    /**
     * 关注数
     */
    private String attention_num;

    /**
     * 置顶开始时间
     */
    private String top_start_time;

    /**
     * 物品类别
     */
    private String jc_gc_id;

    /**
     * 物品类型
     */
    private String jc_type_id;

    /**
     * 状态
     */
    private String is_delete;

    /**
     * 物品状态
     */
    private String goods_state;

    /**
     * 是否可购买
     */
    private String is_buy;

    /**
     * 物品置顶
     */
    private String is_top;

    /**
     * 店铺ID
     */
    private String delivery_id;

    /**
     * 商品详情
     */
    private String goods_body;

    /**
     * 商家二维码地址
     */
    private String image_link_href;
    
    /**
     * Returns the detail body exactly as it was set; no length limit or format is applied here.
     */
    public String getGoods_body() {
        return goods_body;
    }

    public void setGoods_body(String goods_body) {
        this.goods_body = goods_body;
    }

    /**
     * The deleted state is kept as a string rather than a boolean, so callers must compare it with
     * whatever text the source sends, and null means it was never set.
     */
    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(String goods_state) {
        this.goods_state = goods_state;
    }

    /**
     * The time is stored as free text; no date format is enforced, so parsing it is left to
     * callers.
     */
    public String getTop_start_time() {
        return top_start_time;
    }

    public void setTop_start_time(String top_start_time) {
        this.top_start_time = top_start_time;
    }

    public String getJc_gc_id() {
        return jc_gc_id;
    }

    public void setJc_gc_id(String jc_gc_id) {
        this.jc_gc_id = jc_gc_id;
    }

    /**
     * Like the other flags in this class, the buyable state is text, not a boolean, and no value
     * is rejected.
     */
    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * The top flag and top_start_time are set independently, so one may be present while the other
     * is null.
     */
    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getJc_type_id() {
        return jc_type_id;
    }

    public void setJc_type_id(String jc_type_id) {
        this.jc_type_id = jc_type_id;
    }

    /**
     * The price is returned as the same text it was set with, so any arithmetic needs the caller
     * to parse it first, and a null or non-numeric value passes through as is.
     */
    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    /**
     * Stock is held as text, so an empty or non-numeric value is kept without complaint.
     */
    public String getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getGoods_addtime() {
        return goods_addtime;
    }

    public void setGoods_addtime(String goods_addtime) {
        this.goods_addtime = goods_addtime;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public String getUnits_name() {
        return units_name;
    }

    public void setUnits_name(String units_name) {
        this.units_name = units_name;
    }

    /**
     * The attention count is a string, not an int, so it is never incremented or range-checked
     * here.
     */
    public String getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(String attention_num) {
        this.attention_num = attention_num;
    }

    public String getImage_link_href() {
        return image_link_href;
    }

    public void setImage_link_href(String image_link_href) {
        this.image_link_href = image_link_href;
    }

}
