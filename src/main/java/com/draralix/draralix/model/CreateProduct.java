/*
 * Carries a single count, kept as text rather than a number.
 */
package com.draralix.draralix.model;

public class CreateProduct {
    public String count;
}
