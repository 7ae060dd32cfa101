/*
 * Holds a user profile as Gson maps it from JSON. @Expose marks the subset that Gson keeps when it
 * skips unexposed fields, such as the names, grade, ids, products, payment accounts and grades;
 * credit details and login flags are then left null. All scalars are raw Strings, and Product
 * reads this user's grade and name for its home list item. Apart from setMember_since, state is
 * read only through getters, and each list getter returns the live list.
 */
package com.draralix.draralix.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because this class is Serializable, the Product, PaymentAccount and Grade items in its lists
 * must also be Serializable for a user to serialize.
 */
public class User implements Serializable {

    @Expose
    private String first_name, last_name, college, major;

    private String graduating;

    private String braintree_client_token, credit, credit_expiration_date, credit_last_movement_date;
    private String age, birthday;

    @Expose
    private String grade;

    /**
     * Registration metadata and picture URLs at several sizes; of the picture sizes, only
     * picture_350, declared below, is exposed.
     */
    private String register_source, url_facebook, registration_code,

            url_picture, date_register, date_updated, picture, picture_200,
            picture_68, picture_128, picture_800, grade_image, id_facebook;

    @Expose
    private String member_since, picture_350;

    private String entry_code;

    @Expose
    private String referral_code;


    @Expose
    private String id_user;

    /**
     * products is exposed and starts empty. products_active and products_no_active also start
     * empty but are not exposed, and nothing here fills them from products, so they hold only what
     * deserialization or callers put there.
     */
    @Expose
    private List<Product> products = new ArrayList<>();
    private List<Product> products_active = new ArrayList<>();
    private List<Product> products_no_active = new ArrayList<>();

    @Expose
    private String username;

    @Expose
    private String email;

    @Expose
    private String transactions;

    /**
     * Starts empty, so a newly constructed User returns an empty list here rather than null.
     */
    @Expose
    private List<PaymentAccount> payment_accounts = new ArrayList<>();

    private String telephone, promotional_email;
    private String name, validated, description, language;


    /**
     * A list of Grade entries, separate from the single grade string that Product.getHomeItemGrade
     * reads.
     */
    @Expose
    private List<Grade> grades = new ArrayList<>();


    private String login_web, login_mobile;

    private String admin, notification_deals, notification_recommend;

    //__GETTERS
    //----------------------------------------------

    public List<PaymentAccount> getPaymentAccounts() {
        // Returns the live list, so adding or removing accounts through it changes this User.
        return payment_accounts;
    }

    public String getId_user() {
        return id_user;
    }

    public String getEmail() {
        return email;
    }

    public String getTransactions() {
        return transactions;
    }

    public String getUsername() {
        return username;
    }

    public String getDate_register() {
        return date_register;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getDescription() {
        return description;
    }

    public String getId_facebook() {
        return id_facebook;
    }

    public String getValidated() {
        return validated;
    }

    public String getUrl_facebook() {
        return url_facebook;
    }

    public String getLanguage() {
        return language;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public String getRegister_source() {
        return register_source;
    }

    public String getLogin_web() {
        return login_web;
    }

    public String getLogin_mobile() {
        return login_mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPromotional_email() {
        return promotional_email;
    }

    public String getRegistration_code() {
        return registration_code;
    }

    public String getGrade() {
        return grade;
    }

    public String getEntry_code() {
        return entry_code;
    }

    public String getCollege() {
        return college;
    }

    public String getMajor() {
        return major;
    }

    public String getGraduating() {
        return graduating;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNotification_deals() {
        return notification_deals;
    }

    public String getNotification_recommend() {
        return notification_recommend;
    }

    public String getAdmin() {
        return admin;
    }

    public String getBraintree_client_token() {
        return braintree_client_token;
    }

    public String getMember_since() {
        return member_since;
    }

    public String getAge() {
        return age;
    }

    /**
     * Named differently from its field; it returns credit_expiration_date.
     */
    public String getCreditExpiry() {
        return credit_expiration_date;
    }

    public String getUrl_picture() {
        return url_picture;
    }

    public String getPicture_200() {
        return picture_200;
    }

    public String getPicture_68() {
        return picture_68;
    }

    public String getPicture_128() {
        return picture_128;
    }

    public String getPicture_350() {
        return picture_350;
    }

    public String getPicture_800() {
        return picture_800;
    }

    public String getGrade_image() {
        return grade_image;
    }

    /**
     * Returns the list itself, so callers that modify it modify this User's products.
     */
    public List<Product> getProducts() {
        return products;
    }

    public List<Product> getProducts_active() {
        return products_active;
    }

    public List<Product> getProducts_no_active() {
        return products_no_active;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    /**
     * Returns referral_code, which is exposed, unlike entry_code.
     */
    public String getReferralCode() {
        return referral_code;
    }

    public String getCredit() {
        return credit;
    }

    public String getCreditlastMovementDate() {
        return credit_last_movement_date;
    }

    //----------------------------------------------

    public void getNameCompleteString() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getUsername())) {
            sb.append(getUsername());
        }
    }

    /**
     * The only setter in User; every other field gets its value only through deserialization or
     * reflection.
     */
    public void setMember_since(String member_since) {
        this.member_since = member_since;
    }
}
