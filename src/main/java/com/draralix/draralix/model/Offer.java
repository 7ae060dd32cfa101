/*
 * Holds an offer on a product: amounts, status, codes and timing, plus product fields copied flat
 * into the offer and the full Product and User objects. Two offers are equal when both carry the
 * same id_offer; without an id, only the same instance is equal. The remaining time is either
 * computed from timestamp_offer against a 24-hour window or assembled from stored hours, minutes
 * and seconds.
 */
package com.draralix.draralix.model;

import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Model class for Offer.
 */

public class Offer implements Serializable {

    /**
     * getStatus returns plain text; compare it with these constants using equals, not ==, since
     * equal text need not be the same object.
     */
    public static final String STATUS_ACCEPTED = "accepted";
    public static final String STATUS_COUNTEROFFER_EXPIRED = "counteroffer_expired";
    public static final String STATUS_COUNTEROFFER = "counteroffer";
    public static final String STATUS_OFFER_EXPIRED = "offer_expired";
    public static final String STATUS_ACCEPTED_EXPIRED = "accepted_expired";

    /**
     * id_offer drives equals and hashCode, so changing it through setId_offer while the offer is
     * in a HashSet or is a HashMap key leaves it unfindable.
     */
    private String id_offer;
    private String id_product;
    private String id_user;
    public String id_payment;
    private String date;
    private String offer;
    private String date_counteroffer;
    private String counteroffer;
    private String status;
    private String status_date;
    private String expired;
    private String last_viewed_buyer;
    private String last_viewed_seller;
    private String code;
    private String shipping_code;
    private String pickup_date;
    private String payment_code;
    public String pickup_expired;
    private String code_offer;
    private String pickup_code;
    private String piclup_code_to_give;

    // From Product
    private String id_category;
    private String name;
    private String description;
    private String price;
    private String zip;
    private String lat;
    private String lng;
    private String image;
    private String active;
    private String draralix_notes;
    private String sold;
    private String validated;
    private String sell_by;
    private String address_line_1;
    private String address_line_2;
    private String address_state;
    private String sold_date;
    private String deleted;
    private String address_city;
    private String url;
    private String title;
    private String published;

    private String date_offer;
    /**
     * time_left and time_left_no_automatic are only returned as stored; nothing here computes
     * them.
     */
    private String time_left;
    private String time_left_no_automatic;
    /**
     * Used by getTimeLeftToString only when timestamp_offer is null.
     */
    private String seconds_left;
    private String minutes_left;
    private String hours_left;
    /**
     * The full Product, next to the copied product fields above; this class does not keep the two
     * in sync.
     */
    private Product product;
    private User user;
    private String email;
    private String telephone;
    private String username;
    public String rating;
    /**
     * Seconds since the epoch as text; when present it takes priority over the stored hours,
     * minutes and seconds.
     */
    private String timestamp_offer;

    public String getId_offer() {
        return id_offer;
    }

    public String getId_product() {
        return id_product;
    }

    public String getId_user() {
        return id_user;
    }

    public String getDate() {
        return date;
    }

    public String getOffer() {
        return offer;
    }

    public String getDate_counteroffer() {
        return date_counteroffer;
    }

    public String getCounteroffer() {
        return counteroffer;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_date() {
        return status_date;
    }

    public String getExpired() {
        return expired;
    }

    public String getLast_viewed_buyer() {
        return last_viewed_buyer;
    }

    public String getLast_viewed_seller() {
        return last_viewed_seller;
    }

    public String getCode() {
        return code;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public String getPayment_code() {
        return payment_code;
    }


    /*** Product **/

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

    public String getPublished() {
        return published;
    }

    public String getDate_offer() {
        return date_offer;
    }

    public String getCode_offer() {
        return code_offer;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUsername() {
        return username;
    }

    // Product
    public Product getProduct() {
        return product;
    }

    public User getUser() {
        return user;
    }

    public String getTime_left() {
        return time_left;
    }

    public String getTime_left_no_automatic() {
        return time_left_no_automatic;
    }

    public String getSeconds_left() {
        return seconds_left;
    }

    public String getMinutes_left() {
        return minutes_left;
    }

    public String getHours_left() {
        return hours_left;
    }

    /**
     * Example: an offer made 3600 seconds ago leaves 86400 - 3600 = 82800 seconds, formatted as
     * "23:00:00"; an offer timestamped in the future leaves more than 24 hours.
     */
    public String getTimeLeftToString() {
        String timestamp_offer = getTimestamp_offer();
        String s;
        if (timestamp_offer != null) {
            // Must be whole numeric text, or Long.parseLong throws NumberFormatException;
            // multiplying by 1000 turns seconds into the milliseconds that currentTimeMillis uses.
            long l = Long.parseLong(timestamp_offer);
            l *= 1000;
            long startTimestamp = l;
            Calendar startTime = Calendar.getInstance();
            startTime.setTimeInMillis(startTimestamp);
            long now = System.currentTimeMillis();
            // The elapsed milliseconds, then divided by 1000 and truncated to whole seconds.
            long difference = now - startTimestamp;
            long differenceInSeconds = difference / 1000;
            // Past the 24 hours the time left stays at zero.
            s = DateUtils.formatElapsedTime(Math.max(0, 86400 - differenceInSeconds));
        }else{
            // No padding or checks: the parts appear exactly as stored, and a missing part shows
            // as the text null.
            s = getHours_left() + ":" + getMinutes_left() + ":" + getSeconds_left();
        }
        return s;
    }

    /**
     * Besides the public fields, only status, offer, counteroffer, id_offer, pickup_code and
     * timestamp_offer have setters; every other field keeps the value it was filled with.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setCounteroffer(String counteroffer) {
        this.counteroffer = counteroffer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setId_offer(String id_offer) {
        this.id_offer = id_offer;
    }

    /**
     * Anything that is not an Offer, null included, gives false. If either side lacks an id,
     * object identity decides, so two id-less copies of the same offer are never equal; with both
     * ids set, only the ids are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Offer)) {
            return false;
        } else {
            if (getId_offer() == null || ((Offer) o).getId_offer() == null) {
                return super.equals(o);
            } else {
                return getId_offer().equals(((Offer) o).getId_offer());
            }
        }
    }

    /**
     * Matches equals: the id's hash when there is an id, else the instance's own.
     */
    @Override
    public int hashCode() {
        return getId_offer() != null ? getId_offer().hashCode() : super.hashCode();
    }

    public String getPickup_code() {
        return pickup_code;
    }

    public void setPickup_code(String pickup_code) {
        this.pickup_code = pickup_code;
    }

    public String getTimestamp_offer() {
        return timestamp_offer;
    }

    /**
     * Setting a non-null value switches getTimeLeftToString to the computed countdown.
     */
    public void setTimestamp_offer(String timestamp_offer) {
        this.timestamp_offer = timestamp_offer;
    }
}
