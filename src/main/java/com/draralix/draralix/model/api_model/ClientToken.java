/*
 * Gson target for one token string read from the client_token key; null if the key is missing.
 */
package com.draralix.draralix.model.api_model;

/**
 * Braintree client token for the drop-in: {"client_token":".."}.
 */
public class ClientToken {

    private String client_token;

    public String getClient_token() {
        return client_token;
    }
}
