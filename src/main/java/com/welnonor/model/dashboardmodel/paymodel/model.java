/*
 * Declares an empty public class with no fields or methods.
 */
package com.welnonor.model.dashboardmodel.paymodel;

public class model {
}
