/*
 * Sends an edit of an existing product to the server and reports the outcome through a callback.
 * execute builds two form maps: local image paths become JPEG file parts, and pictures to remove
 * become string values. It then makes one asynchronous editProduct call, signed with the user id
 * and token held by UserManagement. The response is mapped to onEditProductOK or
 * onEditProductError, and run does nothing.
 */
package com.draralix.draralix.domain.interactors;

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

public class EditProductInteractorImp implements EditProductInteractor {


    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    EditProductInteractorImp(WebServices webServices,UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }


    @Override
    public void run() {

    }

    @Override
    public void execute(Product product, List<String> urisImages, List<String> urisToDelete, final EditProductInteractorCallback callback) {

        // only local pictures are uploaded; remote URLs are already on the server
        int i = 0;
        // The index counts only images that are kept, so keys stay contiguous. For the inputs
        // local, remote URL, local, the keys are pictures_to_add[0] and pictures_to_add[1].
        Map<String, TypedFile> files  = new HashMap<String, TypedFile>();
        for (String pics: urisImages) {
            if(!pics.contains("http://") && !pics.contains("https://")) {
                files.put("pictures_to_add[" + i + "]", new TypedFile("image/jpeg", new File(pics)));
                i++;
            }
        }

        int j = 0;
        // Each entry gets its own indexed key, so duplicate paths are still sent as separate
        // values. An empty list sends an empty map.
        Map<String, String> filesToDelete = new HashMap<>();
        for (String pics: urisToDelete) {
            filesToDelete.put("pictures_to_delete[" + j + "]", pics);
            j++;
        }

        webServices.ApiInterface().editProduct(userManagement.getUserId(), userManagement.getToken(), product.getId_product(),
                product.getId_category(), product.getTitle(), product.getPrice(), product.getZip(),
                product.getDescription(), product.getDays_left(), files, filesToDelete ,new Callback<BaseResult<CreateProduct>>() {
            @Override
            public void success(BaseResult<CreateProduct> booleanBaseResult, Response response) {
                // The callback fires once the body has been parsed, but only a status of exactly
                // "true" counts as success. Any other status, including null, passes the server's
                // error text on.
                if("true".equals(booleanBaseResult.getStatus())) {
                    callback.onEditProductOK();
                }
                else {
                    callback.onEditProductError(booleanBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only network failures become ERROR_CONNECTION. HTTP, conversion and unexpected
                // errors all become ERROR_EDIT_GENERIC.
                if(error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onEditProductError("ERROR_CONNECTION");
                }
                else {
                    callback.onEditProductError("ERROR_EDIT_GENERIC");
                }
            }
        });


    }

}
