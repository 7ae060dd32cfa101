/*
 * Uploads a new product listing with its pictures through the injected WebServices API and reports
 * the outcome to a CreateProductInteractorCallback. execute turns each picture path into a typed
 * file keyed by its position, then sends the files with the signed-in user's id and token and the
 * product fields in one call. The asynchronous Retrofit result becomes either a created-product
 * count or an error string. The request starts from execute; run has no body.
 */
package com.draralix.draralix.domain.interactors;

import android.webkit.MimeTypeMap;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.CreateProduct;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.api_model.BaseResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class CreateProductInteractorImp implements CreateProductInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    CreateProductInteractorImp(WebServices WebServices, UserManagement userManagement) {
        this.webServices = WebServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    public void execute(final Product product, List<String> urisImages, final CreateProductInteractorCallback callback) {
        //Multipart
        Map<String, TypedFile> files = new HashMap<String, TypedFile>();
        String mimeType;
        int m = 0;
        for (String uri : urisImages) {
            mimeType = "image/jpeg";
            // The MIME type comes from the text after the last dot, so "/sdcard/shot.png" gives
            // "png" and then image/png. A path with no dot after index 0, or an extension
            // MimeTypeMap does not know, falls back to image/jpeg.
            int i = uri.lastIndexOf('.');
            if (i > 0) {
                String extension = uri.substring(i+1);
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            if (mimeType == null)
                mimeType = "image/jpeg";
            // Keys run pictures[0], pictures[1] and so on, so every path gets its own entry, even
            // when two paths are equal.
            files.put("pictures[" + m + "]", new TypedFile(mimeType, new File(uri)));
            m++;
        }
        webServices.ApiInterface().createProduct(userManagement.getUserId(), userManagement.getToken(),
                product.getId_category(), product.getTitle(), product.getPrice(), product.getZip(),
                product.getDescription(), product.getDays_left(), files,
                new Callback<BaseResult<CreateProduct>>() {
                    @Override
                    public void success(BaseResult<CreateProduct> booleanBaseResult, Response response) {
                        // Status is a string compared with "true". Any other value, null included,
                        // sends the server's error text on, and that text may itself be null.
                        if ("true".equals(booleanBaseResult.getStatus()))
                            callback.onCreateProductOK(booleanBaseResult.getResult().count);
                        else
                            callback.onCreateProductError(booleanBaseResult.getError());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Only a transport failure becomes ERROR_CONNECTION. HTTP errors,
                        // unreadable bodies and unexpected failures all become
                        // ERROR_REGISTER_GENERIC.
                        if(error.getKind() == RetrofitError.Kind.NETWORK)
                            callback.onCreateProductError("ERROR_CONNECTION");
                        else
                            callback.onCreateProductError("ERROR_REGISTER_GENERIC");
                    }
                });
    }
}
