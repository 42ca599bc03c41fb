/*
 * One category entry of three strings, a title, an image link and gc_id, each stored and returned
 * as is with no checks.
 */
package com.norlevio.android.entitiy;

public class ClassificationContent {
    
    private String title;
    private String image_link;
    private String gc_id;
    public String getGc_id() {
        return gc_id;
    }
    public String getTitle() {
        return title;
    }
    public String getImage_link() {
        return image_link;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }
    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

}
