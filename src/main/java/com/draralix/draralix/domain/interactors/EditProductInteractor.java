/*
 * Contract for updating a product. execute takes the edited product, the picture URIs to add and a
 * second list of picture URIs to delete, and reports success or an error string to the callback.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.Product;

import java.util.List;

public interface EditProductInteractor extends Interactor {

    public static final String ERROR_EDIT_GENERIC = "ERROR_EDIT_GENERIC";
    public static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    public interface EditProductInteractorCallback {
        void onEditProductOK();
        void onEditProductError(String error);
    }

    void execute(Product product, List<String> urisImages, List<String> urisImagesToDelete, EditProductInteractorCallback callback);
}
