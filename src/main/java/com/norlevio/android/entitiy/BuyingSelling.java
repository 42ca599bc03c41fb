/*
 * Pairs two BuyAndSelling groupings, one under buy and one under sell, each null until its setter
 * is called.
 */
package com.norlevio.android.entitiy;

public class BuyingSelling {
    
    private BuyAndSelling buy;
    private BuyAndSelling sell;
    public BuyAndSelling getBuy() {
        return buy;
    }
    public void setBuy(BuyAndSelling buy) {
        this.buy = buy;
    }
    public BuyAndSelling getSell() {
        return sell;
    }
    public void setSell(BuyAndSelling sell) {
        this.sell = sell;
    }
    

}
