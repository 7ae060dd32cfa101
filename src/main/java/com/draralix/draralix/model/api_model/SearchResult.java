/*
 * Gson target for one search page: its products plus total, which counts all matches and so
 * exceeds products.size() while more pages remain.
 */
package com.draralix.draralix.model.api_model;

import com.draralix.draralix.model.Product;

import java.util.List;

/**
 * One page of a search: {"products":[..],"total":123}, total counting every match.
 */
public class SearchResult {

    private List<Product> products;
    private long total;

    public List<Product> getProducts() {
        return products;
    }

    public long getTotal() {
        return total;
    }
}
