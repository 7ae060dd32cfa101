/*
 * Retrieves the list of zip codes from the web API and passes it to the callback. Unlike the other
 * interactors here, the request carries no user id or token. Any successful HTTP response is
 * forwarded without checking the result's status.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.ZipCodesResult;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetZipCodesImp implements GetZipCodesInteractor{

    WebServices webServices;
    UserManagement userManagement;

    @Inject
    public GetZipCodesImp(WebServices webservices, UserManagement userManagement) {
        this.webServices = webservices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    @Override
    public void execute(final GetZipsInteractorCallback callback) {
        webServices.ApiInterface().getZip_codes( new Callback<BaseResult<List<ZipCodesResult>>>() {

            @Override
            public void success(BaseResult<List<ZipCodesResult>> zipCodesResultBaseResult, Response response) {
                callback.onGetZipsOK(zipCodesResultBaseResult.getResult());
                // Prints the raw Retrofit Response to standard output, after the callback has
                // already run.
                System.out.println(response);

            }

            @Override
            public void failure(RetrofitError error) {
                // Network I/O failures report ERROR_CONNECTION. All other failure kinds report the
                // fixed string below.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onGetZipsError(ERROR_CONNECTION);
                } else {
                    callback.onGetZipsError("ERROR_CATEGORIES_GENERIC");
                }

            }

        });
    }

}
