/*
 * Fetches the seller dashboard for the stored user through the web API and reports the outcome
 * through the caller's callback. The user id and token are read from UserManagement, which
 * LogUserInteractorImp fills at login, so this should run after a successful login. Nothing is
 * returned directly; the callback fires when Retrofit completes the request.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.DashboardSellingResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetSellingDashboardInteractorImp implements GetSellingDashboardInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    public GetSellingDashboardInteractorImp(WebServices webServices, UserManagement userManagement){
        this.webServices = webServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    @Override
    public void execute(final GetSellingDashboardInteractorCallback callback) {
        // User id goes first and token second, the order getSellingDashboard takes.
        // GetUserInteractorImp passes the same two values in the opposite order for getUser.
        webServices.ApiInterface().getSellingDashboard(userManagement.getUserId(), userManagement.getToken(), new Callback<BaseResult<DashboardSellingResult>>() {
            @Override
            public void success(BaseResult<DashboardSellingResult> dashboardBuyingResultBaseResult, Response response) {
                // Status is compared as the text "true", so a null status or any other value sends
                // the server's error message to the callback instead of the result.
                if ("true".equals(dashboardBuyingResultBaseResult.getStatus())) {
                    callback.onGetSellingDashboard(dashboardBuyingResultBaseResult.getResult());
                } else {
                    callback.onGetSellingDashboardError(dashboardBuyingResultBaseResult.getError());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // Only I/O failures map to ERROR_CONNECTION. HTTP error codes, conversion failures
                // and unexpected errors all become ERROR_SELLING_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onGetSellingDashboardError(ERROR_CONNECTION);
                } else {
                    callback.onGetSellingDashboardError(ERROR_SELLING_GENERIC);
                }

            }
        });

    }
}
