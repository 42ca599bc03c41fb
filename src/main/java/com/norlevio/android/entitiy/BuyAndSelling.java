/*
 * Groups listing entries into four lists, recommend, stamp, money and other; BuyingSelling holds
 * one instance for buying and one for selling.
 */
package com.norlevio.android.entitiy;

import java.util.List;

public class BuyAndSelling {
    
    private List<BuySellContent> recommend;
    private List<BuySellContent> stamp;
    private List<BuySellContent> money;
    /**
     * Getters hand back the stored list itself, null until its setter runs, and setters keep the
     * passed reference without copying.
     */
    public List<BuySellContent> getRecommend() {
        return recommend;
    }
    public void setRecommend(List<BuySellContent> recommend) {
        this.recommend = recommend;
    }
    public List<BuySellContent> getStamp() {
        return stamp;
    }
    public void setStamp(List<BuySellContent> stamp) {
        this.stamp = stamp;
    }
    public List<BuySellContent> getMoney() {
        return money;
    }
    public void setMoney(List<BuySellContent> money) {
        this.money = money;
    }
    public List<BuySellContent> getOther() {
        return other;
    }
    public void setOther(List<BuySellContent> other) {
        this.other = other;
    }
    private List<BuySellContent> other;
    
    

}
