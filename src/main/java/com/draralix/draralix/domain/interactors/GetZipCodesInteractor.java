/*
 * Contract for loading zip codes asynchronously. The callback gets the list of ZipCodesResult on
 * success, or an error string such as ERROR_CONNECTION on failure.
 */
package com.draralix.draralix.domain.interactors;

import com.draralix.draralix.model.api_model.ZipCodesResult;

import java.util.List;

public interface GetZipCodesInteractor extends Interactor {
    static final String ERROR_LOGIN_GENERIC = "ERROR_LOGIN_GENERIC";
    static final String ERROR_CONNECTION = "ERROR_CONNECTION";

    interface GetZipsInteractorCallback {
        void onGetZipsOK(List<ZipCodesResult> zipCodes);
        void onGetZipsError(String error);
    }

    void execute(GetZipsInteractorCallback callback);

}
