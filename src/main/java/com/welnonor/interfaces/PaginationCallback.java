/*
 * No-argument callback the holder invokes to ask the implementer for the next page.
 */
package com.welnonor.interfaces;

public interface PaginationCallback {
    void callNextPage();
}
