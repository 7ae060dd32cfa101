/*
 * Holds a payment account's details and presents it as a list item: the name shown depends on the
 * type, no image is supplied, and the type and id are passed through. All values are kept as text.
 */
package com.draralix.draralix.model;

import com.draralix.draralix.ui.adapters.payment_accounts_adapter.PayAccountItem;

import java.io.Serializable;

/**
 * Model class for Payment Account.
 */
public class PaymentAccount implements PayAccountItem, Serializable {

    private String id_payment_account;
    private String id_user;
    private String paypal_email;
    private String braintree_venmo_cell;
    private String braintree_venmo_email;
    private String braintree_merchant_account_id;
    private String braintree_bank;
    private String confirmed;
    private String declined;
    private String selected;
    private String type;
    private String date;
    private User user;

    /**
     * Leaves every field null until the setters or other code fill them.
     */
    public PaymentAccount() {
    }

    public String getSelected() {
        return selected;
    }

    @Override
    public String getPayAccountItemPathImage() {
        // Always null, so no image path comes from this item.
        return null;
    }

    @Override
    public String getPayAccountItemName() {
        // A type of exactly "braintree_bank" shows the bank field; any other type, or none, shows
        // the venmo cell, so an account of another type shows that field even when it is empty.
        if (getType() != null) {
            if (getType().equals("braintree_bank")) {
                return braintree_bank;
            } else {
                return braintree_venmo_cell;
            }
        } else {
            return braintree_venmo_cell;
        }
    }

    @Override
    public String getTypePay() {
        return type;
    }

    @Override
    public String getIdPaymentAccount() {
        // id_payment_account has no setter here, so it comes only from however the object is
        // filled.
        return id_payment_account;
    }

    public String getPaypal_email() {
        return paypal_email;
    }

    public void setPaypal_email(String paypal_email) {
        this.paypal_email = paypal_email;
    }

    /**
     * The cell value can be set but is read back only through getPayAccountItemName.
     */
    public void setBraintree_venmo_cell(String braintree_venmo_cell) {
        this.braintree_venmo_cell = braintree_venmo_cell;
    }

    public String getBraintree_venmo_email() {
        return braintree_venmo_email;
    }

    public void setBraintree_venmo_email(String braintree_venmo_email) {
        this.braintree_venmo_email = braintree_venmo_email;
    }

    public String getBraintree_merchant_account_id() {
        return braintree_merchant_account_id;
    }

    public void setBraintree_merchant_account_id(String braintree_merchant_account_id) {
        this.braintree_merchant_account_id = braintree_merchant_account_id;
    }

    public String getBraintree_bank() {
        return braintree_bank;
    }

    public void setBraintree_bank(String braintree_bank) {
        this.braintree_bank = braintree_bank;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public String getDeclined() {
        return declined;
    }

    public void setDeclined(String declined) {
        this.declined = declined;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }
}
