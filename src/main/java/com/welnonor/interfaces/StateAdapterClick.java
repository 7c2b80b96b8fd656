/*
 * Despite its get prefix, getState returns nothing and instead delivers a string and a position.
 */
package com.welnonor.interfaces;

public interface StateAdapterClick {
    void getState(String value,int pos);
}
