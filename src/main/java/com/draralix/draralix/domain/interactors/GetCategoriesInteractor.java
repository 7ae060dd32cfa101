/*
 * Contract for loading the category list: execute takes a callback that receives either the
 * categories or an error code such as the two constants.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.Category;

import java.util.List;

public interface GetCategoriesInteractor extends Interactor {

    static public final String ERROR_CONNECTION = "ERROR_CONNECTION";
    static public final String ERROR_CATEGORIES_GENERIC = "ERROR_CATEGORIES_GENERIC";

    void execute(GetCategoriesInteractorCallback callback);

    interface GetCategoriesInteractorCallback {
        void onGetCategories(List<Category> categories);
        void onGetCategoriesError(String error);
    }
}
