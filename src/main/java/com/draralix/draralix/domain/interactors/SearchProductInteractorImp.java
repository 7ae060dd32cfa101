/*
 * Runs product searches through the web API and forwards each reply to the caller's callback. Any
 * reply whose request has since been overtaken by a newer execute on the same instance is dropped.
 * The instance therefore holds state: execute stores the latest arguments in fields and bumps a
 * call counter that the reply handlers compare against.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.SearchResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchProductInteractorImp implements SearchProductInteractor {
    private final WebServices webServices;
    private String zip, how_many, from, id_loged_user, filter_brand, order,page_no;
    // Only the latest call's reply is passed on: a page of an earlier search must not land on a newer one.
    private int calls;

    @Inject
    public SearchProductInteractorImp(WebServices webServices) {
        this.webServices = webServices;
    }

    @Override
    public void execute(String zip, final String query, String id_category, String how_many, String from, String id_loged_user, String filter_brand, String order,String page_no, final SearchProductInteractorCallback callback) {
        this.zip = zip;
        this.how_many = how_many;
        this.from = from;
        this.id_loged_user = id_loged_user;
        this.filter_brand = filter_brand;
        this.order = order;
        this.page_no = page_no;
        // Each request captures its own number. For example, if execute runs twice, the first
        // reply sees call 1 against calls 2 and returns without calling back.
        final int call = ++calls;
        webServices.ApiInterface().searchProduct(zip, query, id_category, how_many, from, id_loged_user, filter_brand, order,page_no, new Callback<BaseResult<SearchResult>>() {
            @Override
            public void success(BaseResult<SearchResult> listBaseResult, Response response) {
                // The staleness check comes before the status test, so an overtaken reply is
                // dropped whether it succeeded or not.
                if (call != calls) return;
                if ("true".equals(listBaseResult.getStatus())) {
                    // total is read from the result rather than counted from the returned list.
                    callback.onSearchProduct(listBaseResult.getResult().getProducts(),listBaseResult.getResult().getTotal());
                } else {
                    callback.onSearchProductError(listBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (call != calls) return;
                // Only NETWORK failures map to ERROR_CONNECTION; all other kinds map to
                // ERROR_SEARCH_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onSearchProductError(ERROR_CONNECTION);
                } else {
                    callback.onSearchProductError(ERROR_SEARCH_GENERIC);
                }
            }
        });
    }


    @Override
    public void run() {

    }
}
