/*
 * Callback handing the implementer a string value and an int position.
 */
package com.welnonor.interfaces;

public interface UploadDocsInterface {
    void passUploadDocsVal(String value,int pos);
}
