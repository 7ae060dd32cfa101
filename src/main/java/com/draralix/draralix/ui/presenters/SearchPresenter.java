/*
 * Loads categories and runs paged product searches, pushing the results to the View. The presenter
 * is the callback for both interactors. setView must be called before getCategories or getItems.
 */
package com.draralix.draralix.ui.presenters;

import com.draralix.draralix.domain.interactors.GetCategoriesInteractor;
import com.draralix.draralix.domain.interactors.SearchProductInteractor;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.Product;

import java.util.List;

import javax.inject.Inject;

public class SearchPresenter implements
        GetCategoriesInteractor.GetCategoriesInteractorCallback,
        SearchProductInteractor.SearchProductInteractorCallback
{


    private final GetCategoriesInteractor getCategoriesInteractor;
    private View view;
    private final SearchProductInteractor searchItemInteractor;

    @Inject
    public SearchPresenter(SearchProductInteractor searchProductInteractor,GetCategoriesInteractor getCategoriesInteractor){
        this.searchItemInteractor = searchProductInteractor;
        this.getCategoriesInteractor = getCategoriesInteractor;
    }

    public void getCategories() {
        getCategoriesInteractor.execute(this);
    }

    @Override
    public void onGetCategories(List<Category> categoryList) {
        view.onCategoriesReceived(categoryList);
    }

    @Override
    public void onGetCategoriesError(String error) {

    }

    public void setView(View view) {
        this.view=view;
    }

    public void getItems(String zip,String term,String idCategories,String page_no){
        // Only zip, term, category ids and page number are forwarded. The five arguments between
        // them are passed as null.
        searchItemInteractor.execute(zip,term,idCategories,null,null,null,null,null,page_no,this);
    }

    @Override
    public void onSearchProduct(List<Product> productList,long total) {
        view.onProductsReceived(productList,total);

    }

    @Override
    public void onSearchProductError(String error) {
        // The message is wrapped in an Error and also passed as the raw string, so the view can
        // use either.
        view.onError(new Error(error),error);
    }

    public interface View{

        void onProductsReceived(List<Product> productList, long total);

        void onCategoriesReceived(List<Category> categories);

        void onError(Error error,String errorParam);
    }
}
