/*
 * Posts a question about a product through the web API as the stored user and reports the result
 * through the callback.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SendQuestionInteractorImp implements SendQuestionInteractor {
    WebServices webServices;
    private final UserManagement userManagement;

    @Inject
    SendQuestionInteractorImp( WebServices webServices, UserManagement userManagement) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }


    @Override
    public void execute(final String product_id, final String buyer_id, String question_text,final SendQuestionInteractorCallback callback) {
        // The stored user id and token go first, followed by product, buyer and question text in
        // the same order as execute's parameters.
        webServices.ApiInterface().sendQuestion(userManagement.getUserId(), userManagement.getToken(), product_id, buyer_id, question_text, new Callback<BaseResult<Boolean>>() {
            @Override
            public void success(BaseResult<Boolean> stringBaseResult, Response response) {
                // A status other than the exact string "true", null included, passes the server's
                // error text to the error callback.
                if ("true".equals(stringBaseResult.getStatus())) {
                    callback.onSendQuestionOK(buyer_id);
                } else{
                    callback.onSendQuestionError(stringBaseResult.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only connection-level failures become ERROR_CONNECTION. Every other failure
                // reports ERROR_QUESTION_GENERIC.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    callback.onSendQuestionError(ERROR_CONNECTION);
                } else {
                    callback.onSendQuestionError(ERROR_QUESTION_GENERIC);
                }
            }
        });
    }

    @Override
    public void run() {

    }
}
