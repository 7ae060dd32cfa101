/*
 * Gson target holding the single product read from the reply's product key; null when the key is
 * absent.
 */
package com.draralix.draralix.model.api_model;

import com.draralix.draralix.model.Product;

/**
 * Result of getProductString: {"product":{..}}.
 */
public class BaseProduct {

    private Product product;

    public Product getProduct() {
        return product;
    }
}
