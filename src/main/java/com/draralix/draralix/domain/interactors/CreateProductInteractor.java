package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.Product;

import java.util.List;

/**
 * Creates a product from its definition and image list. The success callback receives the count
 * string.
 */
public interface CreateProductInteractor extends Interactor {

    String ERROR_REGISTER_GENERIC = "ERROR_REGISTER_GENERIC";
    String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface CreateProductInteractorCallback {
        void onCreateProductOK(String count);
        void onCreateProductError(String error);
    }

    void execute(Product productDefinition,List<String>images, CreateProductInteractorCallback callback);
}
