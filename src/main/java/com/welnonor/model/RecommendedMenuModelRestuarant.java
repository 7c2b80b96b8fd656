/*
 * Declares an empty type with no fields; bound JSON keeps nothing.
 */
package com.welnonor.model;

public class RecommendedMenuModelRestuarant {
}
