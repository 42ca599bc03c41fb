/*
 * Holds category entry lists under eight keys, from stamp and money through jevelry, each an
 * ArrayList of ClassificationContent with a getter and setter.
 */
package com.norlevio.android.entitiy;

import java.util.ArrayList;

public class Classification {
    
    /**
     * A category that is never set stays null rather than empty, so callers must check before
     * iterating.
     */
    private ArrayList<ClassificationContent> stamp;
    private ArrayList<ClassificationContent> money;
    private ArrayList<ClassificationContent> sundry;
    private ArrayList<ClassificationContent> scriptsandpaintings;
    private ArrayList<ClassificationContent> crafts;
    private ArrayList<ClassificationContent> china;
    private ArrayList<ClassificationContent> plaything;
    private ArrayList<ClassificationContent> jevelry;
    
    /**
     * Each getter returns the stored ArrayList itself, so edits made through it change this
     * object.
     */
    public ArrayList<ClassificationContent> getStamp() {
        return stamp;
    }
    /**
     * Each setter keeps the passed reference, so later changes to the caller's list show up here
     * too.
     */
    public void setStamp(ArrayList<ClassificationContent> stamp) {
        this.stamp = stamp;
    }
    public ArrayList<ClassificationContent> getMoney() {
        return money;
    }
    public void setMoney(ArrayList<ClassificationContent> money) {
        this.money = money;
    }
    public ArrayList<ClassificationContent> getSundry() {
        return sundry;
    }
    public void setSundry(ArrayList<ClassificationContent> sundry) {
        this.sundry = sundry;
    }
    public ArrayList<ClassificationContent> getScriptsandpaintings() {
        return scriptsandpaintings;
    }
    /**
     * The same holds for every other list; none of the setters copy or check for null.
     */
    public void setScriptsandpaintings(
            ArrayList<ClassificationContent> scriptsandpaintings) {
        this.scriptsandpaintings = scriptsandpaintings;
    }
    public ArrayList<ClassificationContent> getCrafts() {
        return crafts;
    }
    public void setCrafts(ArrayList<ClassificationContent> crafts) {
        this.crafts = crafts;
    }
    public ArrayList<ClassificationContent> getChina() {
        return china;
    }
    public void setChina(ArrayList<ClassificationContent> china) {
        this.china = china;
    }
    public ArrayList<ClassificationContent> getPlaything() {
        return plaything;
    }
    public void setPlaything(ArrayList<ClassificationContent> plaything) {
        this.plaything = plaything;
    }
    public ArrayList<ClassificationContent> getJevelry() {
        return jevelry;
    }
    public void setJevelry(ArrayList<ClassificationContent> jevelry) {
        this.jevelry = jevelry;
    }

}
