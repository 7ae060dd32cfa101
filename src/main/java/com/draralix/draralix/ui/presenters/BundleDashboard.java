/*
 * Holds dashboard data for buying and selling side by side: each side's result object and an int
 * array of alerts, plus a flag saying whether the data should be reloaded. It holds no logic, and
 * the arrays are stored and returned as given rather than copied, so callers share them.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.model.api_model.DashboardBuyingResult;
import com.draralix.draralix.model.api_model.DashboardSellingResult;

public class BundleDashboard {
   private DashboardBuyingResult buyingData;
   private DashboardSellingResult sellingData;
   private int[] alertsBuying;
   private int[] alertsSelling;
   /**
    * Starts false, so a new bundle does not ask for a reload until a caller sets the flag.
    */
   private boolean needsRefresh = false;


    public BundleDashboard(){}

    public DashboardBuyingResult getBuyingData() {
        return buyingData;
    }

    public DashboardSellingResult getSellingData() {
        return sellingData;
    }

    public void setBuyingData(DashboardBuyingResult buyingData) {
        this.buyingData = buyingData;
    }

    public void setBuyingAlerts(int[] alerts) {
        this.alertsBuying = alerts;
    }

    public void setAlertsSelling(int[] alertsSelling) {
        this.alertsSelling = alertsSelling;
    }

    public int[] getAlertsSelling() {
        return alertsSelling;
    }

    public void setSellingData(DashboardSellingResult sellingData) {
        this.sellingData = sellingData;
    }

    public int[] getBuyingAlerts() {
        return alertsBuying;
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
}
