/*
 * Uploads a new product with its pictures by building a multipart POST to the product_create
 * endpoint by hand with Apache HttpClient, rather than through the WebServices interface. execute
 * fills the form with the user's id and token and the product fields, then adds one file part per
 * picture path. It sends the request on a newly started thread. UploadResponseHandler reads the
 * reply on that thread, parses it with Gson into BaseResult<CreateProduct> and calls the callback
 * with the count or an error string.
 */
package com.draralix.draralix.domain.interactors;

import android.webkit.MimeTypeMap;

import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.CreateProduct;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.api_model.BaseResult;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.parse.entity.mime.HttpMultipartMode;
import com.parse.entity.mime.MultipartEntity;
import com.parse.entity.mime.content.FileBody;
import com.parse.entity.mime.content.StringBody;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CreateProductInteractorImpDeprecated implements CreateProductInteractor {

    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    CreateProductInteractorImpDeprecated(WebServices WebServices, UserManagement userManagement) {
        this.webServices = WebServices;
        this.userManagement = userManagement;
    }

    @Override
    public void run() {

    }

    /**
     * Any exception while the request is built is reported as ERROR_CONNECTION. The callback is
     * then called on the caller's thread, while reply callbacks, and ERROR_CONNECTION for a send
     * that fails, come from the worker thread.
     */
    public void execute(final Product product, List<String> urisImages, final CreateProductInteractorCallback callback) {
        try {
            final HttpPost finalpost;
            HttpPost post = new HttpPost(ApiConstants.BASE_URL + "/product_create");
            //Multipart
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Text parts are read from the session and the product at call time. The product's
            // days_left value is sent under the name duration.
            entity.addPart("id_user", new StringBody(userManagement.getUserId()));
            entity.addPart("token", new StringBody(userManagement.getToken()));
            entity.addPart("id_category", new StringBody(product.getId_category()));
            entity.addPart("title", new StringBody(product.getTitle()));
            entity.addPart("price", new StringBody(product.getPrice()));
            entity.addPart("zip", new StringBody(product.getZip()));
            entity.addPart("description", new StringBody(product.getDescription()));
            entity.addPart("duration", new StringBody(product.getDays_left()));

            for (String uri : urisImages) {
                String mimeType = "image/jpeg";
                int i = uri.lastIndexOf('.');
                if (i > 0) {
                    String extension = uri.substring(i+1);
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
                // Every picture shares the part name pictures[]. When MimeTypeMap gives no type
                // there is no image/jpeg fallback here; the FileBody constructor without a type is
                // used instead.
                entity.addPart("pictures[]", mimeType != null ? new FileBody(new File(uri), mimeType) : new FileBody(new File(uri)));
            }
            post.setEntity(entity);
            // The anonymous Runnable can only capture final locals, so the finished request is
            // handed over through finalpost.
            finalpost = post;
            // Sending runs off the calling thread. execute returns as soon as the thread starts,
            // before any reply exists.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    // Each upload creates its own client; no client is shared between calls.
                    HttpClient httpclient = new DefaultHttpClient();
                    try {
                        // The handler calls the callback itself, so nothing is done with the value
                        // execute returns.
                        httpclient.execute(finalpost, new UploadResponseHandler(callback));
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onCreateProductError(ERROR_CONNECTION);
                    }
                }
            });
            t.start();
        } catch(Exception e) {
            callback.onCreateProductError("ERROR_CONNECTION");
        }
    }

    /**
     * Turns the upload's HTTP reply into exactly one callback call. It runs on the worker thread,
     * inside HttpClient.execute.
     */
    private class UploadResponseHandler implements ResponseHandler {

        CreateProductInteractor.CreateProductInteractorCallback callback;

        public UploadResponseHandler(CreateProductInteractor.CreateProductInteractorCallback callback){
            this.callback = callback;
        }

        @Override
        public Object handleResponse(HttpResponse httpResponse) throws IOException {
            String stringResponse = null;
            BaseResult<CreateProduct> response = null;
            // The body is read whatever the HTTP status code is, so a non-2xx reply is parsed the
            // same way as a success.
            stringResponse = EntityUtils.toString(httpResponse.getEntity());
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
            // BaseResult<CreateProduct> rather than a raw BaseResult.
            Type type = new TypeToken<BaseResult<CreateProduct>>() {}.getType();
            Gson gson = new Gson();
            try {
                // Malformed JSON is caught and treated like a null result, so the raw body becomes
                // the error text.
                response = gson.fromJson(stringResponse, type);
            }catch (Exception e) {
                response = null;
            }

            // A parsed result with status "true" reports the result's count. A parsed result with
            // any other status reports the server's error, or the raw body when that error is
            // null. An unparsed reply reports the raw body.
            if (response != null)
                if ("true".equals(response.getStatus()))
                    callback.onCreateProductOK(response.getResult().count);
                else {
                    callback.onCreateProductError(response.getError() != null?response.getError():stringResponse);
                }
            else
                callback.onCreateProductError(stringResponse);

            // The return value becomes the result of httpclient.execute, which the worker thread
            // ignores.
            return null;
        }
    }
}
