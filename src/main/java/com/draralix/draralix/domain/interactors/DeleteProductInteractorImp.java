/*
 * Deletes one of the signed-in user's products. It sends the stored user id and token with the
 * product id through the injected WebServices API and reports the asynchronous result through a
 * DeleteProductInteractorCallback.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeleteProductInteractorImp implements DeleteProductInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    DeleteProductInteractorImp(WebServices WebServices, UserManagement userManagement){
        this.webServices = WebServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    public void execute(String idProduct, final DeleteProductInteractorCallback callback) {
        // Credentials are read when execute is called. A later sign-out or token change does not
        // alter a request already sent.
        webServices.ApiInterface().deleteProduct(userManagement.getUserId(), userManagement.getToken(), idProduct,
                new Callback<BaseResult<Boolean>>() {
                    @Override
                    public void success(BaseResult<Boolean> booleanBaseResult, Response response) {
                        // The Boolean payload is not read. Only a status of exactly "true" counts
                        // as success; otherwise the server's error text, possibly null, is sent
                        // on.
                        if ("true".equals(booleanBaseResult.getStatus()))
                            callback.onDeleteProductOK();
                        else
                            callback.onDeleteProductError(booleanBaseResult.getError());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network failures give ERROR_CONNECTION. All other failures give the
                        // constant whose value is ERROR_DELETE_GENERIC.
                        if(error.getKind() == RetrofitError.Kind.NETWORK)
                            callback.onDeleteProductError(DeleteProductInteractor.ERROR_CONNECTION);
                        else
                            callback.onDeleteProductError(DeleteProductInteractor.ERROR_DELETE_PRODUCT_GENERIC);
                    }
                });
    }
}
