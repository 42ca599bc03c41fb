/*
 * Holds one discount entry: id, content, image, title and URL as Strings plus a release time. The
 * release time getter treats the stored Date's value as seconds and returns a new Date scaled to
 * milliseconds, so reading back does not give the Date that was set.
 */
package com.norlevio.android.entitiy;

import java.util.Date;

public class Discount {
    
    private String discount_id;
    private String discount_content;
    private Date release_time;
    private String discount_image;
    private String discount_title;
    private String discount_url;
    public String getDiscount_id() {
        return discount_id;
    }
    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }
    public String getDiscount_content() {
        return discount_content;
    }
    public void setDiscount_content(String discount_content) {
        this.discount_content = discount_content;
    }
    public Date getRelease_time() {
        // For a stored getTime() of 1500000000 the getter returns a Date at 1500000000000 ms; null
        // is returned unchanged, and each call builds a fresh Date, so changing it leaves the
        // field alone.
        return release_time==null?release_time:new Date(release_time.getTime()*1000L);
    }
    public void setRelease_time(Date release_time) {
        this.release_time = release_time;
    }
    public String getDiscount_image() {
        return discount_image;
    }
    public void setDiscount_image(String discount_image) {
        this.discount_image = discount_image;
    }
    public String getDiscount_title() {
        return discount_title;
    }
    public void setDiscount_title(String discount_title) {
        this.discount_title = discount_title;
    }
    public String getDiscount_url() {
        return discount_url;
    }
    public void setDiscount_url(String discount_url) {
        this.discount_url = discount_url;
    }

}
