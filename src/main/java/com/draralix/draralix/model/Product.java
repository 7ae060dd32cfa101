/*
 * Holds one item listed for sale, as Gson maps it from JSON: @SerializedName binds the snake_case
 * keys to fields, and @Expose marks the fields kept when Gson is set to skip unexposed ones. Every
 * scalar, including price, lat, lng and sold, stays a raw String, so callers do any parsing. The
 * HomeItemExtended methods give a home list its price, title, description and image_350_sq image,
 * plus the grade and name of the attached user. toProductActive clones the values into a
 * ProductActive through the reflective copyFields.
 */
package com.draralix.draralix.model;

import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItemExtended;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Because this class is Serializable, any non-null Category, Offer, Picture or User it holds must
 * also be Serializable, or Java serialization of the product fails with NotSerializableException.
 */
public class Product implements HomeItemExtended, Serializable {

    @Expose
    @SerializedName("id_product")
    public String id_product;

    @Expose
    public String active;

    @Expose
    @SerializedName("id_category")
    public String id_category;

    @Expose
    public Category category;

    @Expose
    @SerializedName("id_user")
    public String id_user;

    public String id_payment, id_receiver, buyer_id;

    @Expose
    @SerializedName("rating")
    public String rating;
    @Expose
    @SerializedName("sell_by")
    public String sell_by;

    @Expose
    public String name;

    @Expose
    public String description;

    @Expose
    public String price;

    @Expose
    public String grade;

    @Expose
    public String zip;

    @Expose
    @SerializedName("address_line_1")
    public String address_line_1;

    @Expose
    @SerializedName("address_line_2")
    public String address_line_2;

    @Expose
    @SerializedName("address_city")
    public String address_city;

    @Expose
    @SerializedName("address_state")
    public String address_state;

    @Expose
    @SerializedName("address_zip")
    public String address_zip;

    @Expose
    public String lat;

    @Expose
    public String lng;

    @Expose
    public String sold;

    @Expose
    public String image;

    @Expose
    public String validated;

    @Expose
    public String deleted;

    @Expose
    public String date;

    @Expose
    @SerializedName("sold_date")
    public String sold_date;

    @Expose
    @SerializedName("draralix_notes")
    public String draralix_notes;

    private String offer_id;


    @Expose
    public String url;

    @Expose
    public String username;

    @Expose
    public String title;

    @Expose
    @SerializedName("days_left")
    public String days_left;

    @Expose
    @SerializedName("date_register")
    public String date_register;

    @Expose
    @SerializedName("image_200")
    public String image_200;

    @Expose
    @SerializedName("image_68")
    public String image_68;

    @Expose
    @SerializedName("image_128")
    public String image_128;

    @Expose
    @SerializedName("image_350")
    public String image_350;

    @Expose
    @SerializedName("image_800")
    public String image_800;

    @Expose
    @SerializedName("profile_pic")
    public String image_profile_pic;

    @Expose
    public String published;

    @Expose
    @SerializedName("image_square")
    public String image_square;

    @Expose
    @SerializedName("image_97")
    public String image_97;

    @Expose
    @SerializedName("image_325")
    public String image_325;

    @Expose
    @SerializedName("image_57_sq")
    public String image_57_sq;

    @Expose
    @SerializedName("image_200_sq")
    public String image_200_sq;

    @Expose
    @SerializedName("image_325_sq")
    public String image_325_sq;

    @Expose
    @SerializedName("image_350_sq")
    public String image_350_sq;

    @Expose
    @SerializedName("image_128_sq")
    public String image_128_sq;

    private Offer offer;

    /**
     * Starts as an empty list, so a freshly constructed Product reports no pictures rather than
     * null.
     */
    @Expose
    public List<Picture> pictures = new ArrayList<>();

    /**
     * Neither user nor buyer is exposed; getHomeItemGrade and getHomeItemUsername dereference
     * user, so it must be set before they are called.
     */
    public User user, buyer;

    public String getId_product() {
        return id_product;
    }

    public String getId_user() {
        return id_user;
    }

    public String getId_category() {
        return id_category;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getZip() {
        return zip;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getImage() {
        return image;
    }

    public Offer getOffer() {
        return offer;
    }

    public String getDate() {
        return date;
    }

    public String getActive() {
        return active;
    }

    public String getDraralix_notes() {
        return draralix_notes;
    }

    public String getSold() {
        return sold;
    }

    public String getValidated() {
        return validated;
    }

    public String getSell_by() {
        return sell_by;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public String getAddress_state() {
        return address_state;
    }

    public String getAddress_zip() {
        return address_zip;
    }

    public String getSold_date() {
        return sold_date;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getAddress_city() {
        return address_city;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getGrade() {
        return grade;
    }

    public String getDate_register() {
        return date_register;
    }

    public String getImage_200() {
        return image_200;
    }

    public String getImage_68() {
        return image_68;
    }

    public String getImage_128() {
        return image_128;
    }

    public String getImage_350() {
        return image_350;
    }

    public String getImage_800() {
        return image_800;
    }

    public String getImage_profile_pic() {
        return image_profile_pic;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setId_product(String id_product) {
        this.id_product = id_product;
    }

    public void setId_category(String id_category) {
        this.id_category = id_category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDays_left(String days_left) {
        this.days_left = days_left;
    }

    public void setImage_profile_pic(String image_profile_pic) {
        this.image_profile_pic = image_profile_pic;
    }

    public Category getCategory() {
        return category;
    }

    public String getDays_left() {
        return days_left;
    }

    public String getPublished() {
        return published;
    }

    public void setSold_date(String sold_date) {
        this.sold_date = sold_date;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String getHomeItemPrice() {
        return price;
    }

    /**
     * The home list shows the image_350_sq value, not image or image_350.
     */
    @Override
    public String getHomeItemPathImage() {
        return image_350_sq;
    }

    /**
     * The home list label is title, which is a separate JSON field from name.
     */
    @Override
    public String getHomeItemName() {
        return title;
    }

    /**
     * The returned object shares references such as pictures, category and user with this product,
     * so a change made to the list through either object shows in both. Its offers stay null and
     * offersActive stays 0 until setOffers is called.
     */
    public ProductActive toProductActive() {
        ProductActive mProductActive = new ProductActive();
        this.copyFields(this, mProductActive);
        return mProductActive;
    }

    /**
     * Throws NullPointerException when user is null; the grade comes from the attached User, not
     * from this product's own grade field.
     */
    @Override
    public String getHomeItemGrade() {
        return user.getGrade();
    }

    @Override
    public String getHomeItemUsername() {
        return user.getName();
    }

    /**
     * Walks the declared fields of too's superclass and looks up a field of the same name declared
     * directly on from's class, copying the value only when both fields have the same type. With a
     * Product source and a ProductActive target, both sides list Product's own fields, so they
     * line up: price copies String to String. A name missing from from's class raises
     * NoSuchFieldException. That exception, like any other per-field failure, is printed and the
     * loop moves on, so the copy can be partial and the caller is not told.
     */
    protected <T, Y> void copyFields(T from, Y too) {
        Class<? extends Object> fromClass = from.getClass();
        Field[] fromFields = fromClass.getDeclaredFields();
        Class<? extends Object> tooClass = too.getClass();
        List<Field> tooFields = new ArrayList<>();
        // Only the superclass's declared fields are used, so fields added by the target subclass,
        // such as ProductActive's offers, are never touched.
        Collections.addAll(tooFields, tooClass.getSuperclass().getDeclaredFields());
        if (fromFields != null && tooFields != null) {
            for (Field tooF : tooFields) {

                Field fromF = null;
                try {
                    fromF = fromClass.getDeclaredField(tooF.getName());
                    // The types must match exactly; a same-named field whose type is a subtype, or
                    // a boxed version of a primitive, is skipped without any message.
                    if (fromF.getType().equals(tooF.getType())) {
                        tooF.set(too, fromF.get(from));
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getHomeItemDescription() {
        return description;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
