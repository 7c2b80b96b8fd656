/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.welnonor.adapter.grocery;

public class OffersBannerAdapter {
}
