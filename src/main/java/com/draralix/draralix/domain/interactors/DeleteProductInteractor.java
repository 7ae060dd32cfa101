/*
 * Contract for deleting a product by id. ERROR_DELETE_PRODUCT_GENERIC holds the string
 * "ERROR_DELETE_GENERIC", and that value is what callers must match.
 */
package com.draralix.draralix.domain.interactors;

public interface DeleteProductInteractor extends Runnable {

    public static final String ERROR_CONNECTION = "ERROR_CONNECTION";
    public static final String ERROR_DELETE_PRODUCT_GENERIC = "ERROR_DELETE_GENERIC";

    public interface DeleteProductInteractorCallback {
        void onDeleteProductOK();
        void onDeleteProductError(String error);
    }

    void execute(String idProduct, DeleteProductInteractorCallback callback);
}
