/*
 * Callback that hands its implementer a string value and an int position.
 */
package com.welnonor.interfaces;

public interface AddressProfileInterface {
    void passAddressProfileVal(String value,int pos);
}
