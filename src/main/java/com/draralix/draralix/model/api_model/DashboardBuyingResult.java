/*
 * Gson target for the buying dashboard: four offer lists split by state, the user, and badge
 * counts kept as strings, so callers must parse them before comparing or showing them as numbers.
 */
package com.draralix.draralix.model.api_model;

import com.draralix.draralix.model.Offer;
import com.draralix.draralix.model.User;

import java.util.List;

/**
 * Buying dashboard: the user's offers by state, the user (credit) and the badge counts, which are
 * int strings.
 */
public class DashboardBuyingResult {

    private List<Offer> offers_pending_buyer_response;
    private List<Offer> offers_pending_seller_response;
    private List<Offer> offers_expired;
    private List<Offer> offers_purchased;
    private User user;

    /**
     * These counts are public and have no getters; each is null when the reply omits it, so
     * parsing one as an int must handle null first.
     */
    public String message_count;
    public String offers_pending_buyer_response_alert;
    public String offers_expired_alert;
    public String offers_purchased_alert;

    public List<Offer> getOffers_pending_buyer_response() {
        return offers_pending_buyer_response;
    }

    public List<Offer> getOffers_pending_seller_response() {
        return offers_pending_seller_response;
    }

    public List<Offer> getOffers_expired() {
        return offers_expired;
    }

    public List<Offer> getOffers_purchased() {
        return offers_purchased;
    }

    public User getUser() {
        return user;
    }
}
