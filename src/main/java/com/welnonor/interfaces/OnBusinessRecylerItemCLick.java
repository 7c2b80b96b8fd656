/*
 * Passes a clicked View and its int position to the implementing listener.
 */
package com.welnonor.interfaces;

import android.view.View;

public interface OnBusinessRecylerItemCLick {

    void recyclerViewListClicked(View v, int position);

}
