/*
 * Declares an empty type; JSON bound into it keeps nothing.
 */
package com.welnonor.model;

public class ProfileGalleryMediaModel {
}
