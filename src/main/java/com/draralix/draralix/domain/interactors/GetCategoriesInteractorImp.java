/*
 * Loads the product categories from the server and hands them to a callback. Unlike the
 * user-specific interactors, it uses no user id or token, so it only needs WebServices. execute
 * makes one asynchronous getCategories call. A status of "true" passes the list on, and any other
 * status passes the server's error text. A transport failure becomes ERROR_CONNECTION or
 * ERROR_CATEGORIES_GENERIC, and run does nothing.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.api_model.BaseResult;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetCategoriesInteractorImp implements GetCategoriesInteractor {


    WebServices webServices;

    @Inject
    public GetCategoriesInteractorImp(WebServices webServices) {
        this.webServices = webServices;
    }


    @Override
    public void run() {

    }

    @Override
    public void execute(final GetCategoriesInteractorCallback callback) {

        webServices.ApiInterface().getCategories(new Callback<BaseResult<List<Category>>>() {
            @Override
            public void success(BaseResult<List<Category>> listBaseResult, Response response) {
                // Only a status of exactly "true" forwards the list from getResult. Null or any
                // other status goes to the error callback.
                if ("true".equals(listBaseResult.getStatus())) {
                    callback.onGetCategories(listBaseResult.getResult());
                } else {
                    callback.onGetCategoriesError(listBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures map to ERROR_CONNECTION, and every other failure kind maps to
                // ERROR_CATEGORIES_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onGetCategoriesError(ERROR_CONNECTION);
                } else {
                    callback.onGetCategoriesError(ERROR_CATEGORIES_GENERIC);
                }

            }
        });
    }
}
