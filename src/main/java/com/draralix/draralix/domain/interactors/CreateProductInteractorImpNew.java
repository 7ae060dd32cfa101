/*
 * Uploads a new product and its pictures as one multipart body, built by hand and sent through the
 * injected WebServices API's createProductMultipart call. execute adds text parts for the user's
 * id and token and the product fields, then one file part per picture path. The asynchronous
 * Retrofit result becomes a created-product count or an error string. The request starts from
 * execute; run has no body.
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
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class CreateProductInteractorImpNew implements CreateProductInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    CreateProductInteractorImpNew(WebServices WebServices, UserManagement userManagement) {
        this.webServices = WebServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    public void execute(final Product product, List<String> urisImages, final CreateProductInteractorCallback callback) {

        //Multipart form fields
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // Parts go in this order: id_user, token, id_category, title, price, zip, description,
        // then duration, which carries days_left. The session values are read at call time.
        multipartTypedOutput.addPart("id_user", new TypedString(userManagement.getUserId()));
        multipartTypedOutput.addPart("token", new TypedString(userManagement.getToken()));
        multipartTypedOutput.addPart("id_category", new TypedString(product.getId_category()));
        multipartTypedOutput.addPart("title", new TypedString(product.getTitle()));
        multipartTypedOutput.addPart("price", new TypedString(product.getPrice()));
        multipartTypedOutput.addPart("zip", new TypedString(product.getZip()));
        multipartTypedOutput.addPart("description", new TypedString(product.getDescription()));
        multipartTypedOutput.addPart("duration", new TypedString(product.getDays_left()));

        //Multipart
        Map<String, TypedFile> files = new HashMap<String, TypedFile>();
        String mimeType;
        int m = 0;
        for (String uri : urisImages) {
            mimeType = "image/jpeg";
            // The MIME type comes from the text after the last dot, so "/sdcard/shot.png" gives
            // image/png. A missing or unknown extension falls back to image/jpeg.
            int i = uri.lastIndexOf('.');
            if (i > 0) {
                String extension = uri.substring(i+1);
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            if (mimeType == null)
                mimeType = "image/jpeg";
            files.put("pictures[" + m + "]", new TypedFile(mimeType, new File(uri)));
            // Each picture becomes its own part under the repeated name pictures[], added after
            // the text fields in list order.
            multipartTypedOutput.addPart("pictures[]", new TypedFile(mimeType, new File(uri)));
            m++;
        }

        webServices.ApiInterface().createProductMultipart(multipartTypedOutput,
                new Callback<BaseResult<CreateProduct>>() {
                    @Override
                    public void success(BaseResult<CreateProduct> booleanBaseResult, Response response) {
                        // Only a status of exactly "true" counts as success. Otherwise the
                        // server's error text is sent on, and it may be null.
                        if ("true".equals(booleanBaseResult.getStatus()))
                            callback.onCreateProductOK(booleanBaseResult.getResult().count);
                        else
                            callback.onCreateProductError(booleanBaseResult.getError());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A transport failure gives ERROR_CONNECTION. Every other RetrofitError
                        // kind gives ERROR_REGISTER_GENERIC.
                        if(error.getKind() == RetrofitError.Kind.NETWORK)
                            callback.onCreateProductError("ERROR_CONNECTION");
                        else
                            callback.onCreateProductError("ERROR_REGISTER_GENERIC");
                    }
                });
    }
}
