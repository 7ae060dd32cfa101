/*
 * Loads product categories and a page of recommended products for the home screen and passes them
 * to a view. getCategories and getRecommendationsItems each start an interactor with this
 * presenter as the callback. The success callbacks forward the lists, and a search error is turned
 * into a localized message using the injected activity Context. setView must be called before
 * results arrive, since view is used without a check.
 */
package com.draralix.draralix.ui.presenters;

import android.content.Context;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.GetCategoriesInteractor;
import com.draralix.draralix.domain.interactors.SearchProductInteractor;
import com.draralix.draralix.domain.storage.DraralixPreferences;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.modules.ActivityContext;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter implements GetCategoriesInteractor.GetCategoriesInteractorCallback,
        SearchProductInteractor.SearchProductInteractorCallback {


    public interface View {
        void onError(String error);

        void onCategoriesReceived(List<Category> categoryList);

        void onProductsReceived(List<Product> productList, long totalLines);
    }

    private View view;
    private final GetCategoriesInteractor getCategoriesInteractor;
    private final SearchProductInteractor searchProductInteractor;
    private final DraralixPreferences preferences;
    Context context;

    @Inject
    public HomePresenter(@ActivityContext Context context,
                         GetCategoriesInteractor getCategoriesInteractor,SearchProductInteractor searchProductInteractor,
                         DraralixPreferences preferences) {
        this.getCategoriesInteractor = getCategoriesInteractor;
        this.searchProductInteractor=searchProductInteractor;
        this.preferences = preferences;
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void getCategories() {
        getCategoriesInteractor.execute(this);
    }

    public void getRecommendationsItems(String zip,String page_no){
        // Only the zip code and page number are sent; the seven nulls leave all the other search
        // parameters unset.
        searchProductInteractor.execute(zip,null,null,null,null,null,null,null,page_no, this);
    }

    @Override
    public void onGetCategories(List<Category> categoryList) {
        view.onCategoriesReceived(categoryList);
    }

    @Override
    public void onGetCategoriesError(String error) {

    }

    @Override
    public void onSearchProduct(List<Product> productList, long totalLines) {
        // totalLines is passed through unchanged, together with the page of products.
        view.onProductsReceived(productList,totalLines);
    }

    @Override
    public void onSearchProductError(String error) {
        // Only a connection error gets its own message. Any other error, including null, shows the
        // generic products message.
        if ("ERROR_CONNECTION".equals(error)) {
            view.onError(context.getString(R.string.error_conection));
        } else {
            view.onError(context.getString(R.string.error_products));
        }
    }
}
