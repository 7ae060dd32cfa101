/*
 * Drives the screen for creating, editing and deleting a product. The activity passes input
 * through the public methods; the presenter validates it, builds a Product and hands it to the
 * matching interactor, and the interactor reports back through the callback methods, which update
 * the View. Categories are requested as soon as the presenter is built, while the four durations
 * are fixed in the constructor. The chosen category and duration are kept as indexes into those
 * lists, with -1 meaning nothing is chosen. setView must come before any call that reaches the
 * view, and setProduct must come before editProduct and deleteProduct, which read the loaded
 * product's id.
 */
package com.draralix.draralix.ui.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.CreateProductInteractor;
import com.draralix.draralix.domain.interactors.DeleteProductInteractor;
import com.draralix.draralix.domain.interactors.EditProductInteractor;
import com.draralix.draralix.domain.interactors.GetCategoriesInteractor;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.Duration;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.modules.ActivityContext;
import com.draralix.draralix.ui.activities.DraralixBaseActivity;
import com.draralix.draralix.ui.activities.ZipCodeActivity;
import com.draralix.draralix.ui.fragments.ChooseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateProductPresenter implements
        GetCategoriesInteractor.GetCategoriesInteractorCallback,
        CreateProductInteractor.CreateProductInteractorCallback,
        EditProductInteractor.EditProductInteractorCallback,
        DeleteProductInteractor.DeleteProductInteractorCallback {


    private final Context context;
    private final GetCategoriesInteractor getCategoriesInteractor;
    private final CreateProductInteractor createProductInteractor;
    private final EditProductInteractor editProductInteractor;
    private final DeleteProductInteractor deleteProductInteractor;

    /**
     * Filled by onGetCategories and null until that callback runs, which openCategories checks
     * before opening the chooser.
     */
    List<Category> categories;
    List<Duration> durations;

    /**
     * Index into categories or durations for the current choice. It stays -1 until the user picks
     * a value or one is matched from the loaded product, and checkData rejects -1.
     */
    int categoryPos = -1;
    int durationPos = -1;
    private View view;
    /**
     * Product being edited, set by setProduct; null while a new product is being created.
     */
    private Product product;

    @Inject
    public CreateProductPresenter(@ActivityContext Context context, GetCategoriesInteractor getCategoriesInteractor, CreateProductInteractor createProductInteractor, EditProductInteractor editProductInteractor, DeleteProductInteractor deleteProductInteractor) {
        this.context = context;
        this.getCategoriesInteractor = getCategoriesInteractor;
        this.createProductInteractor = createProductInteractor;
        this.editProductInteractor = editProductInteractor;
        this.deleteProductInteractor = deleteProductInteractor;
        // Durations are fixed at 3, 7, 15 and 30, and their order defines the durationPos indexes.
        durations = new ArrayList<>();
        durations.add(new Duration(3));
        durations.add(new Duration(7));
        durations.add(new Duration(15));
        durations.add(new Duration(30));
        // The request starts before setView can be called, so its callback may arrive at any point
        // afterwards.
        getCategories();
    }

    public void setView(View view) {
        this.view = view;
    }

    private void getCategories() {
        getCategoriesInteractor.execute(this);
    }

    public void openCategories() {
        // Does nothing while categories are still loading. The chooser is added over
        // R.id.container and put on the back stack so that Back closes it, and it is given the
        // current index. The context must be a DraralixBaseActivity, or the cast fails.
        if (categories != null)
            ((DraralixBaseActivity)context).getSupportFragmentManager().beginTransaction().add(R.id.container, ChooseFragment.newInstance(categoryPos, categories)).addToBackStack(null).commit();
    }

    public void openDuration() {
        ((DraralixBaseActivity)context).getSupportFragmentManager().beginTransaction().add(R.id.container, ChooseFragment.newInstance(durationPos, durations)).addToBackStack(null).commit();
    }

    public void createProduct(String title, String description, String price, String zip, List<String> urisImages) {
        // checkData returns true when it finds an error, so the product is built only on a false
        // result. Both indexes are valid at this point because checkData rejects -1.
        if (!checkData(title, description, urisImages)) {
            view.showProgress();
            Product product = new Product();
            product.setTitle(title);
            product.setDescription(description);
            product.setPrice(price);
            product.setId_category(categories.get(categoryPos).getId());
            // days_left takes the chosen Duration's id, the same value setProduct matches against
            // days_left when it loads a product.
            product.setDays_left(durations.get(durationPos).getId());
            product.setZip(zip);
            createProductInteractor.execute(product, urisImages, this);
        }
    }

    public void editProduct(String title, String description, String price, String zip, List<String> urisImages, List<String> urlsToDelete) {
        if (!checkData(title, description, urisImages)) {
            view.showProgress();
            Product product = new Product();
            // Only the id is taken from the loaded product; every other field is rebuilt from the
            // form, so setProduct must have been called first.
            product.setId_product(this.product.getId_product());
            product.setTitle(title);
            product.setDescription(description);
            product.setPrice(price);
            product.setId_category(categories.get(categoryPos).getId());
            product.setDays_left(durations.get(durationPos).getId());
            product.setZip(zip);
            editProductInteractor.execute(product, urisImages, urlsToDelete, this);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: with no images and a
     * blank title, only the picture error is shown. The method returns true when there is an
     * error.
     */
    private boolean checkData(String title, String description, List<String> urisImages) {
        boolean hasError = true;
        if (urisImages.size() == 0) {
            view.onError(context.getString(R.string.error_one_pic_at_least));

        } else if (TextUtils.isEmpty(title.trim())) {
            view.onError(context.getString(R.string.error_title));
        } else if (categoryPos == -1) {
            view.onError(context.getString(R.string.error_select_ccategory));
        } else if (durationPos == -1) {
            view.onError(context.getString(R.string.error_select_duration));
        } else {
            hasError = false;
        }
        return hasError;
    }

    @Override
    public void onGetCategories(List<Category> categoryList) {
        // Drops the last entry of the received list before storing it, which also changes the
        // caller's list, so every index into categories refers to the shortened list.
        categoryList.remove(categoryList.size() - 1);
        categories = categoryList;
        // When a product is being edited, its category id is matched against the list. If several
        // entries match, the last one wins, and with no match categoryPos keeps its old value. The
        // match happens only if setProduct ran before this callback.
        if (product != null) {
            int pos = 0;
            for (Category cat : categoryList) {
                if (cat.getId().equals(product.getId_category()))
                    categoryPos = pos;
                pos++;
            }
            if (categoryPos != -1) {
                view.setCategoryText(categoryList.get(categoryPos).getText(context));
            }
        }
    }

    @Override
    public void onGetCategoriesError(String error) {
        // The ERROR_CONNECTION code is turned into the localized message; any other text is shown
        // as received.
        view.onError("ERROR_CONNECTION".equals(error) ? context.getString(R.string.error_conection) : error);
    }

    public void setCategory(Category category) {
        // indexOf relies on Category equality. A category that is not in the list yields -1, which
        // checkData then treats as no choice.
        categoryPos = categories.indexOf(category);
        view.setCategoryText(category.getText(context));
    }

    public void setDuration(Duration duration) {
        durationPos = durations.indexOf(duration);
        view.setDurationText(duration.getText(context));
    }

    @Override
    public void onCreateProductOK(String count) {
        view.hideProgress();
        view.showCreated(count);
    }

    @Override
    public void onCreateProductError(String error) {
        view.hideProgress();
        // Known error codes are mapped to localized messages; any other value is shown directly as
        // the message.
        switch (error) {
            case "ERROR_CONNECTION":
                view.onError(context.getString(R.string.error_conection));
                break;
            case "ERROR_REGISTER_GENERIC":
                view.onError(context.getString(R.string.error_create_product_generic));
                break;
            default:
                view.onError(error);
                break;
        }
    }

    /**
     * Request code 100 must match the check in onActivityResult. The context must be an Activity
     * for the cast to succeed.
     */
    public void openLocation() {
        ((Activity) context).startActivityForResult(new Intent(context, ZipCodeActivity.class), 100);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the zip-code request are handled; a cancelled pick leaves the zip text
        // unchanged.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                view.setZipCodeText(data.getStringExtra(ZipCodeActivity.RESULT_ZIP_CODE));
            }
        }
    }

    public void setProduct(Product product) {
        this.product = product;
        // The category text comes straight from the product, since the categories list may not
        // have loaded yet.
        if (product.getCategory() != null)
            view.setCategoryText(product.getCategory().getText(context));
        // Finds the duration whose id equals days_left: for days_left 7, durationPos becomes 1. If
        // nothing matches, the text is cleared and durationPos keeps its previous value.
        for (int i = 0; i < durations.size(); i++) {
            if (durations.get(i).getId().equals(product.getDays_left()))
                durationPos = i;
        }
        view.setDurationText(durationPos == -1 ? "" : durations.get(durationPos).getText(context));
        view.setZipCodeText(product.getZip());
    }

    @Override
    public void onEditProductOK() {
        view.hideProgress();
        view.showEdited();
    }

    @Override
    public void onEditProductError(String error) {
        view.hideProgress();
        switch (error) {
            case "ERROR_CONNECTION":
                view.onError(context.getString(R.string.error_conection));
                break;
            default:
                view.onError(error);
                break;
        }
    }

    @Override
    public void onDeleteProductOK() {
        view.hideProgress();
        view.deletedProduct();
    }

    @Override
    public void onDeleteProductError(String error) {
        view.hideProgress();
        view.onError(error);
    }

    public void deleteProduct() {
        view.showProgress();
        // Requires setProduct to have been called, since the loaded product is deleted by its id.
        deleteProductInteractor.execute(product.getId_product(), this);
    }

    /**
     * Contract the screen implements; every callback and validation step reports through it.
     */
    public interface View {
        void showProgress();

        void hideProgress();

        void onError(String error);

        void showCreated(String message);

        void setCategoryText(String categotyText);

        void setDurationText(String durationText);

        void setZipCodeText(String zipCodeText);

        void showEdited();

        void deletedProduct();
    }
}
