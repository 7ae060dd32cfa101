/*
 * Loads the buying dashboard and then the selling dashboard, hands both to a view, and keeps the
 * results in a shared BundleDashboard. getData clears the bundle and starts the buying interactor.
 * Its success callback stores the result and starts the selling interactor, whose success callback
 * delivers both results, so a full load is two requests in sequence. Either error callback ends
 * the chain and shows a message. setView must be called before getData or any callback, since view
 * is used without a null check.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.GetBuyingDashboardInteractor;
import com.draralix.draralix.domain.interactors.GetSellingDashboardInteractor;
import com.draralix.draralix.model.api_model.DashboardBuyingResult;
import com.draralix.draralix.model.api_model.DashboardSellingResult;
import com.draralix.draralix.modules.ActivityContext;
import com.draralix.draralix.ui.activities.DashboardActivity;

import javax.inject.Inject;

public class DashboardPresenter implements GetBuyingDashboardInteractor.GetBuyingDashboardInteractorCallback, GetSellingDashboardInteractor.GetSellingDashboardInteractorCallback {
    public interface View {
        void showProgress();

        void hideProgress();

        void showError(String error);

        void onDownloadFinished(DashboardBuyingResult buyingResult, DashboardSellingResult sellingResult);
    }


    private View view;

    private final BundleDashboard bundleDashboard;
    private final GetBuyingDashboardInteractor getBuyingDashboardInteractor;
    private final GetSellingDashboardInteractor getSellingDashboardInteractor;


    private final Context context;

    @Inject
    public DashboardPresenter(@ActivityContext Context context, BundleDashboard bundleDashboard, GetBuyingDashboardInteractor getBuyingDashboardInteractor, GetSellingDashboardInteractor getSellingDashboardInteractor) {
        this.bundleDashboard = bundleDashboard;
        this.getBuyingDashboardInteractor = getBuyingDashboardInteractor;
        this.getSellingDashboardInteractor = getSellingDashboardInteractor;
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void getData() {
        view.showProgress();
        // The refresh flag is cleared before loading, so getDataIfNeeded does not start a second
        // load. Nothing in this class sets it back to true, even after an error.
        bundleDashboard.setNeedsRefresh(false);
        // Clearing both results keeps openDashboard from opening on stale data while the new load
        // runs.
        bundleDashboard.setBuyingData(null);
        bundleDashboard.setSellingData(null);

        getBuyingDashboardInteractor.execute(this);
    }

    public void getDataIfNeeded() {
        if (bundleDashboard.isNeedsRefresh()) {
            getData();
        }
    }

    @Override
    public void onGetBuyingDashboard(DashboardBuyingResult result) {
        // Selling is requested only after buying succeeds, so after a buying error no selling
        // request is made.
        bundleDashboard.setBuyingData(result);
        getSellingDashboardInteractor.execute(this);
    }

    @Override
    public void onGetBuyingDashboardError(String typeError) {
        view.hideProgress();
        // Known codes map to localized messages; any other string, such as a server message, is
        // shown as it is.
        if ("ERROR_CONNECTION".equals(typeError)) {
            view.showError(context.getString(R.string.error_conection));
        } else if ("ERROR_BUYING_GENERIC".equals(typeError)) {
            view.showError(context.getString(R.string.error_dashboard_generic));
        } else {
            view.showError(typeError);
        }
    }

    @Override
    public void onGetSellingDashboard(DashboardSellingResult result) {
        bundleDashboard.setSellingData(result);
        view.hideProgress();
        view.onDownloadFinished(bundleDashboard.getBuyingData(), bundleDashboard.getSellingData());
    }

    @Override
    public void onGetSellingDashboardError(String typeError) {
        view.hideProgress();
        if ("ERROR_CONNECTION".equals(typeError)) {
            view.showError(context.getString(R.string.error_conection));
        } else if ("ERROR_SELLING_GENERIC".equals(typeError)) {
            view.showError(context.getString(R.string.error_dashboard_generic));
        } else {
            view.showError(typeError);
        }
    }

    /**
     * Opens the dashboard only when both results are stored, which happens after
     * onGetSellingDashboard. During a load or after a failed one, the call does nothing.
     */
    public void openDashboard(int position) {
        if (bundleDashboard.getBuyingData() != null && bundleDashboard.getSellingData() != null) {
            context.startActivity(DashboardActivity.getIntent(context, position));
        }
    }
}
