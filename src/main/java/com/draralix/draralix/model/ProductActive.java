/*
 * Extends Product with an offer list whose active count is recomputed each time setOffers runs.
 */
package com.draralix.draralix.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ProductActive extends Product implements Serializable {

    private int offersActive = 0;

    private List<Offer> offers;

    public int getOffersActive() {
        return offersActive;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    /**
     * Reverses the caller's list in place, then counts the offers whose status is null or empty
     * and that have no counteroffer. Three offers, one with a status and one countered, give 1; a
     * null or empty list gives 0.
     */
    public void setOffers(List<Offer> offers) {

        this.offers = offers;
        offersActive = 0;
        if (this.offers != null && this.offers.size() > 0) {
            Collections.reverse(this.offers);
            for (Offer offer : this.offers) {
                if (TextUtils.isEmpty(offer.getStatus()) && offer.getCounteroffer() == null) {
                    offersActive++;
                }
            }
        }

    }
}
