/*
 * Implementers return a boolean from onBackPressed, and callers decide what true means.
 */
package com.welnonor.interfaces;

public interface IOonBackPress {
    boolean onBackPressed();
}
