/*
 * Serializable record of one listing entry with seven string fields: content, ad id, two URLs, a
 * title description, an image link and a unit price.
 */
package com.norlevio.android.entitiy;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in a Bundle or Intent extra; with no
 * serialVersionUID declared, the runtime derives one from the class shape, so adding or removing
 * members changes it.
 */
public class BuySellContent implements Serializable{
    
    private String content;
    private String ad_id;
    private String object_url;
    private String details_url;
    private String title_desc;
    private String image_link;
    /**
     * Kept as a String, so any arithmetic needs parsing first.
     */
    private String unit_price;
    
    
    
    
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getAd_id() {
        return ad_id;
    }
    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }
    public String getObject_url() {
        return object_url;
    }
    public void setObject_url(String object_url) {
        this.object_url = object_url;
    }
    public String getDetails_url() {
        return details_url;
    }
    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }
    public String getTitle_desc() {
        return title_desc;
    }
    public void setTitle_desc(String title_desc) {
        this.title_desc = title_desc;
    }
    public String getImage_link() {
        return image_link;
    }
    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }
    public String getUnit_price() {
        return unit_price;
    }
    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }
    
    
}
