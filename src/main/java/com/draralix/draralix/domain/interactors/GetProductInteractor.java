/*
 * Contract for loading one product by id: execute takes the id and a callback that receives either
 * the Product or an error code such as the two constants.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.Product;

public interface GetProductInteractor extends Interactor {

    static public final String ERROR_CONNECTION = "ERROR_CONNECTION";
    static public final String ERROR_PRODUCT_GENERIC = "ERROR_PRODUCT_GENERIC";

    void execute(final String idProduct,  GetProductInteractorCallback callback);

    interface GetProductInteractorCallback {
        void onGetProduct(Product product);
        void onGetProductError(String error);
    }
}
