/*
 * Callback passing a string value plus an int position to the implementer.
 */
package com.welnonor.interfaces;

public interface BankProfileInterface {
    void passBankProfileVal(String value,int pos);
}
