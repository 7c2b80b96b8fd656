/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welnonor.model.pojo;

class HibernateLazyInitializerRestuarant {
}
