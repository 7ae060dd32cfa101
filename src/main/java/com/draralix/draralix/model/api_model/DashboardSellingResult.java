/*
 * Gson target for the selling dashboard: three product lists by state, a map from a product's id
 * to the offers on it, and badge counts kept as strings.
 */
package com.draralix.draralix.model.api_model;

import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.Product;

import java.util.List;
import java.util.Map;

/**
 * Selling dashboard: the user's products by state, the offers on each active product (keyed by
 * id_product) and the badge counts, which are int strings.
 */
public class DashboardSellingResult {

    private List<Product> products_active;
    private List<Product> products_inactive;
    private List<Product> products_sold;
    /**
     * Keys are id_product strings, so a lookup needs the product id as a string; get returns null
     * for a product with no entry, which callers must treat as no offers.
     */
    private Map<String, List<Offer>> offers_active_per_product;

    public String products_active_alert;
    public String products_sold_alert;
    public String products_no_active_alert;

    public List<Product> getProducts_active() {
        return products_active;
    }

    public List<Product> getProducts_inactive() {
        return products_inactive;
    }

    public List<Product> getProducts_sold() {
        return products_sold;
    }

    public Map<String, List<Offer>> getOffers_active_per_product() {
        return offers_active_per_product;
    }
}
