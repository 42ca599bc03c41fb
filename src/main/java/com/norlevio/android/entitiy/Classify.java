/*
 * Holds one goods item as fourteen String fields covering identity, name, description, price,
 * images, attention data, stock, add time, delivery and payment names. Every field, including ones
 * that look numeric or boolean, is a String, so callers must parse them and handle null or
 * malformed text themselves.
 */
package com.norlevio.android.entitiy;

public class Classify {
    
    private String goods_id;
    private String goods_name;
    private String goods_pro_phase;
    /**
     * Price text as received; nothing here parses or formats it.
     */
    private String unit_price;
    private String goods_details;
    private String image_icon_url;
    /**
     * A String rather than a boolean, so checks must compare text.
     */
    private String isBuy;
    private String attention;
    /**
     * Held separately from attention, and nothing here keeps the two in step.
     */
    private String attention_num;
    private String image_link_href;
    /**
     * Kept as raw text; no date format is assumed or checked.
     */
    private String goods_addtime;
    /**
     * Stored as a String, so a stock count must be parsed before comparing it with a quantity.
     */
    private String goods_storage;
    private String delivery_name;
    private String paying_name;
    /**
     * Accessors are plain gets and sets, listed in a different order from the fields.
     */
    public String getPaying_name() {
        return paying_name;
    }
    public void setPaying_name(String paying_name) {
        this.paying_name = paying_name;
    }
    public String getDelivery_name() {
        return delivery_name;
    }
    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }
    public String getGoods_storage() {
        return goods_storage;
    }
    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }
    public String getGoods_addtime() {
        return goods_addtime;
    }
    public void setGoods_addtime(String goods_addtime) {
        this.goods_addtime = goods_addtime;
    }
    public String getIsBuy() {
        return isBuy;
    }
    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }
    public String getGoods_id() {
        return goods_id;
    }
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public String getGoods_name() {
        return goods_name;
    }
    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
    public String getGoods_pro_phase() {
        return goods_pro_phase;
    }
    public void setGoods_pro_phase(String goods_pro_phase) {
        this.goods_pro_phase = goods_pro_phase;
    }
    public String getGoods_details() {
        return goods_details;
    }
    public void setGoods_details(String goods_details) {
        this.goods_details = goods_details;
    }
    public String getUnit_price() {
        return unit_price;
    }
    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }
    public String getImage_icon_url() {
        return image_icon_url;
    }
    public void setImage_icon_url(String image_icon_url) {
        this.image_icon_url = image_icon_url;
    }
    public String getAttention() {
        return attention;
    }
    public void setAttention(String attention) {
        this.attention = attention;
    }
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
