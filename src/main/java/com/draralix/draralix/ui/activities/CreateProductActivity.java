/*
 * Builds and submits a product listing. onCreate binds the views, fills four photo slots and, when
 * an INTENT_PRODUCT extra is present, loads that product's fields and pictures; taps on category,
 * duration and zip go to the presenter, which reports the choices back through the set...Text
 * callbacks and onObjectSelected. Photos come back from CameraActivity into paths by slot, and
 * publish hands the non-empty paths to createProduct, or to editProduct together with
 * urlsToDelete. The presenter's replies end in a toast and a jump to the selling dashboard.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.Duration;
import com.draralix.draralix.model.Picture;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.fragments.ChooseFragment;
import com.draralix.draralix.ui.fragments.dialogs.ChooseFragmentDialog;
import com.draralix.draralix.ui.presenters.CreateProductPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.ItemImage;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sell screen: photos, title, description, price, category, duration and zip. With a product extra
 * it edits (or relists) that product, and offers to delete it.
 */
public class CreateProductActivity extends DraralixBaseActivity implements CreateProductPresenter.View,
        ChooseFragment.Callback, ChooseFragmentDialog.Callback {

    /**
     * Key of the Serializable product extra; its presence switches the screen into edit mode.
     */
    public static final String INTENT_PRODUCT = "INTENT_PRODUCT";
    /**
     * Only changes the toolbar title; saving still goes through the same edit call.
     */
    public static final String INTENT_RELIST = "INTENT_RELIST";
    /**
     * 100 is taken by the presenter's zip code request.
     */
    static final int REQUEST_PHOTO = 200;
    /**
     * Number of photo slots; edit mode keeps only the first four server images, e.g. a main image
     * plus five pictures loses the last two.
     */
    static final int PHOTO_SLOTS = 4;

    @Inject
    CreateProductPresenter presenter;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.action_bar_title)
    TypefacedTextView actionBarTitle;
    @InjectView(R.id.create_product_images)
    LinearLayout imagesLayout;
    @InjectView(R.id.create_product_title)
    EditText titleEt;
    @InjectView(R.id.create_product_description)
    EditText descriptionEt;
    @InjectView(R.id.create_product_price)
    EditText priceEt;
    @InjectView(R.id.create_product_category)
    TypefacedTextView categoryTv;
    @InjectView(R.id.create_product_duration)
    TypefacedTextView durationTv;
    @InjectView(R.id.create_product_zip)
    TypefacedTextView zipTv;
    @InjectView(R.id.create_product_publish)
    Button publishBtn;
    @InjectView(R.id.create_product_delete)
    Button deleteBtn;

    /**
     * Null when creating; publish uses this null check to choose between create and edit.
     */
    Product product;
    /**
     * One entry per slot: a local file path, a server url (editing), or null for an empty slot.
     */
    String[] paths = new String[PHOTO_SLOTS];
    /**
     * Server urls of pictures removed from slots, passed to editProduct; stays empty when
     * creating, since a new product holds only local paths.
     */
    List<String> urlsToDelete = new ArrayList<>();
    /**
     * Remembers which slot launched the camera, because onActivityResult gets only the request
     * code back.
     */
    int photoSlot;
    private Tracker tracker;

    public static Intent getIntent(Context context) {
        return new Intent(context, CreateProductActivity.class);
    }

    public static Intent getIntent(Context context, Product product) {
        Intent intent = new Intent(context, CreateProductActivity.class);
        intent.putExtra(INTENT_PRODUCT, product);
        return intent;
    }

    public static Intent getIntent(Context context, Product product, boolean relist) {
        // Builds on the product intent, so a relist intent also carries INTENT_PRODUCT and opens
        // in edit mode.
        Intent intent = getIntent(context, product);
        intent.putExtra(INTENT_RELIST, relist);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super builds the graph and injects presenter, which the lines below rely on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_product);

        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("CreateProduct Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // Views are bound before the title is set, since actionBarTitle is used right after.
        ButterKnife.inject(this);
        product = (Product) getIntent().getSerializableExtra(INTENT_PRODUCT);

        // Relisting is an edit of the same product; only the title tells them apart.
        if (product == null)
            actionBarTitle.setText("SELL");
        else if (getIntent().getBooleanExtra(INTENT_RELIST, false))
            actionBarTitle.setText("RELIST");
        else
            actionBarTitle.setText("EDIT");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Each slot is inserted at index i, so child i of imagesLayout is always slot i; newSlot
        // and onActivityResult both rely on that.
        for (int i = 0; i < PHOTO_SLOTS; i++) {
            imagesLayout.addView(newSlot(i), i);
        }

        // The view is handed over before any other presenter call, so later callbacks have a
        // target.
        presenter.setView(this);
        if (product != null) {
            presenter.setProduct(product);
            titleEt.setText(product.getTitle());
            descriptionEt.setText(product.getDescription());
            priceEt.setText(product.getPrice());
            // The main image goes first and the extra pictures after it, so the main image lands
            // in slot 0, the slot marked by setFirstItem.
            List<String> urls = new ArrayList<>();
            if (product.getImage() != null)
                urls.add(product.getImage());
            if (product.getPictures() != null) {
                for (Picture pic : product.getPictures()) {
                    urls.add(pic.getImage());
                }
            }
            // Stops at the shorter of the url list and the slot count; server urls are stored
            // unchanged, so their http prefix later tells them apart from local files.
            for (int i = 0; i < urls.size() && i < PHOTO_SLOTS; i++) {
                paths[i] = urls.get(i);
                ((ItemImage) imagesLayout.getChildAt(i)).setImage(urls.get(i));
            }
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            // A new listing has nothing to delete.
            deleteBtn.setVisibility(View.GONE);
        }

        categoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCategories();
            }
        });
        durationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openDuration();
            }
        });
        zipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLocation();
            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for the dialog; choosePositiveClick runs the actual delete.
                ChooseFragmentDialog.newInstance("Delete", "Delete this listing?", "DELETE")
                        .show(getSupportFragmentManager(), ChooseFragmentDialog.TAG);
            }
        });
    }

    /**
     * An ItemImage cannot go back to "adding", so an emptied slot is replaced by a new one.
     */
    private ItemImage newSlot(final int slot) {
        final ItemImage item = new ItemImage(this);
        // Zero width with weight 1 shares the row equally among the four slots.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // 4 dp converted to pixels, e.g. 8 px at density 2.0, and 5 px at 1.3 because the cast
        // drops the fraction.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);
        if (slot == 0)
            item.setFirstItem();
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filled slots ignore taps; only an empty slot opens the camera.
                if (item.isAdding()) {
                    // slot is captured per item, so the value stored is the index this item was
                    // created for.
                    photoSlot = slot;
                    startActivityForResult(CameraActivity.getIntent(CreateProductActivity.this), REQUEST_PHOTO);
                }
            }
        });
        item.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Server pictures are removed on save; local ones are simply dropped.
                if (paths[slot] != null && paths[slot].startsWith("http"))
                    urlsToDelete.add(paths[slot]);
                // The index stays fixed: clearing leaves a null gap that publish skips, rather
                // than shifting later photos forward.
                paths[slot] = null;
                // Removing and re-adding at the same index keeps the child order aligned with
                // paths.
                imagesLayout.removeViewAt(slot);
                imagesLayout.addView(newSlot(slot), slot);
            }
        });
        return item;
    }

    private void publish() {
        // Keeps slot order and skips empty slots, e.g. paths [a, null, b, null] gives [a, b];
        // local paths and server urls share this one list.
        List<String> images = new ArrayList<>();
        for (String path : paths) {
            if (path != null)
                images.add(path);
        }
        String title = titleEt.getText().toString();
        String description = descriptionEt.getText().toString();
        String price = priceEt.getText().toString();
        // The zip is read back from the text view, so it is whatever setZipCodeText last showed,
        // or the layout's initial text.
        String zip = zipTv.getText().toString();
        if (product == null)
            presenter.createProduct(title, description, price, zip, images);
        else
            presenter.editProduct(title, description, price, zip, images, urlsToDelete);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so a slot is never filled with nothing.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = CameraActivity.getAbsolutePathFromUri(this, data.getData());
            if (path != null) {
                paths[photoSlot] = path;
                ((ItemImage) imagesLayout.getChildAt(photoSlot)).setImage("file://" + path);
            }
        }
        // Every result is forwarded as well, so the presenter can pick up its own zip code
        // request.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes an open chooser first, like back does.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }

    @Override
    public void onObjectSelected(int pos, Object object) {
        // The chooser may return either type; anything else is ignored.
        if (object instanceof Category)
            presenter.setCategory((Category) object);
        else if (object instanceof Duration)
            presenter.setDuration((Duration) object);
    }

    @Override
    public void choosePositiveClick() {
        // Only reachable in edit mode, since the delete button is hidden when creating.
        presenter.deleteProduct();
    }

    /**
     * The bound create interactor answers from its own worker thread, so the views it reaches are
     * touched on the UI thread.
     */
    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CreateProductActivity.super.hideProgress();
            }
        });
    }

    @Override
    public void onError(final String error) {
        // Posted to the UI thread like hideProgress, because the error can arrive on the worker
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.show(error);
            }
        });
    }

    @Override
    public void showCreated(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message argument is not used; the toast text is fixed.
                CustomToast.showRight("Your product is published", R.drawable.check_mark_white);
                // Opens the selling dashboard on its active tab and finishes, so back does not
                // return to the filled form.
                startActivity(DraralixMainActivity.getIntentDashboards(CreateProductActivity.this, DashboardActivity.DASHBOARD_SELLING_ACTIVE));
                finish();
            }
        });
    }

    @Override
    public void setCategoryText(String categotyText) {
        categoryTv.setText(categotyText);
    }

    @Override
    public void setDurationText(String durationText) {
        durationTv.setText(durationText);
    }

    @Override
    public void setZipCodeText(String zipCodeText) {
        zipTv.setText(zipCodeText);
    }

    @Override
    public void showEdited() {
        // Unlike showCreated this runs on the calling thread, so it has to be called on the UI
        // thread.
        CustomToast.showRight("Your product is updated", R.drawable.check_mark_white);
        startActivity(DraralixMainActivity.getIntentDashboards(this, DashboardActivity.DASHBOARD_SELLING_ACTIVE));
        finish();
    }

    @Override
    public void deletedProduct() {
        // Same exit as the other two replies: toast, selling dashboard on its active tab, then
        // finish.
        CustomToast.showRight("Your product is deleted", R.drawable.check_mark_white);
        startActivity(DraralixMainActivity.getIntentDashboards(this, DashboardActivity.DASHBOARD_SELLING_ACTIVE));
        finish();
    }
}
