/*
 * Contract for loading the seller dashboard asynchronously. The caller passes a callback that
 * later receives either the dashboard result or an error string, such as one of these two codes.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.api_model.DashboardSellingResult;

public interface GetSellingDashboardInteractor extends Interactor {

    static final String ERROR_SELLING_GENERIC = "ERROR_SELLING_GENERIC";
    static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface GetSellingDashboardInteractorCallback {
        void onGetSellingDashboard(DashboardSellingResult result);
        void onGetSellingDashboardError(String error);
    }

    void execute(GetSellingDashboardInteractorCallback callback);
}
