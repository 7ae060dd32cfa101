/*
 * Empty class with no fields or methods.
 */
package com.draralix.draralix.domain.api;

public class ProfileAdapter {
}
