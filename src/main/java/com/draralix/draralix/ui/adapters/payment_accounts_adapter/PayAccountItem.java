/*
 * Exposes one payment account's name, image path, payment type and id.
 */
package com.draralix.draralix.ui.adapters.payment_accounts_adapter;

public interface PayAccountItem {

    String getPayAccountItemName();
    String getPayAccountItemPathImage();
    String getTypePay();
    String getIdPaymentAccount();
}
