/*
 * Fetches a single product by id and reports it through a callback. execute passes the id to
 * getProduct without any user credentials, so only WebServices is needed. A status of "true"
 * unwraps the Product from the ProductResult wrapper, and any other status forwards the server's
 * error. A network failure becomes ERROR_CONNECTION and every other failure becomes
 * ERROR_PRODUCT_GENERIC. run does nothing.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.ProductResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetProductInteractorImp implements GetProductInteractor {


    WebServices webServices;

    @Inject
    public GetProductInteractorImp(WebServices webServices) {
        this.webServices = webServices;
    }


    @Override
    public void run() {

    }

    @Override
    public void execute(String idProduct, final GetProductInteractorCallback callback) {

        webServices.ApiInterface().getProduct(idProduct, new Callback<BaseResult<ProductResult >>() {

            @Override
            public void success(BaseResult<ProductResult> result, Response response) {

                // The comparison is made on the constant, so a null status falls into the error
                // branch.
                if ("true".equals(result.getStatus())) {
                    // Callers receive the inner Product taken from the response wrapper, not the
                    // ProductResult itself.
                    callback.onGetProduct(result.getResult().getProduct());
                } else {
                    callback.onGetProductError(result.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // HTTP, conversion and unexpected failures share ERROR_PRODUCT_GENERIC, so only
                // network problems are told apart.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onGetProductError(ERROR_CONNECTION);
                } else {
                    callback.onGetProductError(ERROR_PRODUCT_GENERIC);
                }

            }
        });
    }
}
