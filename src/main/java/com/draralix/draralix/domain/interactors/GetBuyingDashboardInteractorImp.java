/*
 * Fetches the buying dashboard for the stored user and hands it to a callback. execute reads the
 * user id and token from UserManagement and issues one asynchronous getBuyingDashboard call. On a
 * parsed response it passes the result when the status string is "true", and the server's error
 * otherwise. Transport failures become ERROR_CONNECTION for network problems and
 * ERROR_BUYING_GENERIC for everything else. run does nothing.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.DashboardBuyingResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetBuyingDashboardInteractorImp implements GetBuyingDashboardInteractor {


    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    public GetBuyingDashboardInteractorImp(WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }


    @Override
    public void run() {

    }

    @Override
    public void execute(final GetBuyingDashboardInteractorCallback callback) {

        webServices.ApiInterface().getBuyingDashboard(userManagement.getUserId(), userManagement.getToken(), new Callback<BaseResult<DashboardBuyingResult>>() {
            @Override
            public void success(BaseResult<DashboardBuyingResult> dashboardBuyingResult, Response response) {
                // A status other than exactly "true", including null, takes the error branch. On
                // success the payload from getResult is forwarded unchanged.
                if ("true".equals(dashboardBuyingResult.getStatus())) {
                    callback.onGetBuyingDashboard(dashboardBuyingResult.getResult());
                } else {
                    callback.onGetBuyingDashboardError(dashboardBuyingResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // HTTP, conversion and unexpected failures all collapse into ERROR_BUYING_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onGetBuyingDashboardError(ERROR_CONNECTION);
                } else {
                    callback.onGetBuyingDashboardError(ERROR_BUYING_GENERIC);
                }

            }
        });
    }
}
