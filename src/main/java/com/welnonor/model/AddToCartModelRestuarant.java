/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.welnonor.model;

public class AddToCartModelRestuarant {
}
