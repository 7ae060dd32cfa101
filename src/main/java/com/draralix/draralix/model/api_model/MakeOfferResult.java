package com.draralix.draralix.model.api_model;

/**
 * Result of makeOffer. The app reads nothing from it; the reply's result must be an object (or
 * absent) for it to parse.
 */
public class MakeOfferResult {
}
