/*
 * Gson target holding the one product read from the product key; null when the reply has none.
 */
package com.draralix.draralix.model.api_model;

import com.draralix.draralix.model.Product;

/**
 * Result of getProduct: {"product":{..}}.
 */
public class ProductResult {

    private Product product;

    public Product getProduct() {
        return product;
    }
}
