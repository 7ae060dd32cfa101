// Stand-in for Braintree 1.x drop-in's BraintreePaymentActivity: a billing stand-in that answers unpaid (RESULT_CANCELED, no nonce) unless a test has set a nonce.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BraintreePaymentActivity extends Activity {

    public static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";
    public static final String EXTRA_CUSTOMIZATION = "com.braintreepayments.api.dropin.EXTRA_CUSTOMIZATION";
    public static final String EXTRA_PAYMENT_METHOD_NONCE = "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE";

    private static String nonceForTest;

    /**
     * Only a test sets this: the next drop-in opened with a client token pays with this nonce.
     */
    public static void setNonceForTest(String nonce) {
        nonceForTest = nonce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This finishes at once with no UI, unlike Braintree's drop-in, which shows a payment form
        // and returns the nonce for the entered payment method.
        if (nonceForTest != null && getIntent().getStringExtra(EXTRA_CLIENT_TOKEN) != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_PAYMENT_METHOD_NONCE, nonceForTest);
            nonceForTest = null;
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
