/*
 * Subclass of TypeToken that gives Gson the BookingStatusModel type for parsing booking-status
 * data.
 */
package com.welnonor.grpcab;

import com.welnonor.grpcab.pojo.BookingStatusModel;
import com.google.gson.reflect.TypeToken;

class BookingStatusTypeToken extends TypeToken<BookingStatusModel> {
    final BookingStatusRunnable outer;

    BookingStatusTypeToken(BookingStatusRunnable outer){
        this.outer = outer;
    }
}
