/*
 * Callback receiving a string value paired with an int position.
 */
package com.welnonor.interfaces;

public interface BasicProfileInterface {
    void passBasicProfileVal(String value,int pos);
}
