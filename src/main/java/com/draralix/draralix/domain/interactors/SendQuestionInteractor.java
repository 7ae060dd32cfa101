/*
 * Contract for posting a question about a product, reporting success with a string id or failure
 * with an error string, plus two fixed codes for failed requests.
 */
package com.draralix.draralix.domain.interactors;

public interface SendQuestionInteractor extends Interactor {

    interface SendQuestionInteractorCallback {
        void onSendQuestionOK(String id_question);

        void onSendQuestionError(String error);
    }

    String ERROR_CONNECTION = "ERROR_CONNECTION";
    String ERROR_QUESTION_GENERIC = "ERROR_QUESTION_GENERIC";

    void execute(String product_id, String buyer_id, String question_text,final SendQuestionInteractorCallback callback);
}
