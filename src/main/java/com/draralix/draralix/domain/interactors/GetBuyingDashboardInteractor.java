/*
 * Contract for loading the user's buying dashboard: execute takes only a callback, which receives
 * either a DashboardBuyingResult or an error code such as the two constants.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.api_model.DashboardBuyingResult;

public interface GetBuyingDashboardInteractor extends Interactor {

    static public final String ERROR_CONNECTION = "ERROR_CONNECTION";
    static public final String ERROR_BUYING_GENERIC = "ERROR_BUYING_GENERIC";

    void execute( GetBuyingDashboardInteractorCallback callback);

    interface GetBuyingDashboardInteractorCallback {
        void onGetBuyingDashboard(DashboardBuyingResult dashboardBuyingResult);
        void onGetBuyingDashboardError(String error);
    }
}
