/*
 * Contract for a paged product search: execute passes every filter and paging value as a string,
 * and the callback gets either one page of products with an overall count or an error string.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.Product;

import java.util.List;

public interface SearchProductInteractor  extends Interactor{
    interface SearchProductInteractorCallback {
        void onSearchProduct(List<Product> list, long total);

        void onSearchProductError(String error);
    }
    String ERROR_CONNECTION = "ERROR_CONNECTION";
    String ERROR_SEARCH_GENERIC = "ERROR_SEARCH_GENERIC";
    void execute(String zip, String query, String id_category, String how_many, String from, String id_loged_user, String filter_brand, String order,String page_no,SearchProductInteractorCallback callback);
}
