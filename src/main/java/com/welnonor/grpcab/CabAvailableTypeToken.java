/*
 * Subclass of TypeToken that keeps the full generic List<CabAvailableModel> type, which erasure
 * would otherwise lose, so Gson can parse into it.
 */
package com.welnonor.grpcab;

import com.welnonor.grpcab.model.CabAvailableModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CabAvailableTypeToken extends TypeToken<List<CabAvailableModel>> {
    final CabAvailableRunnable outer;

    CabAvailableTypeToken(CabAvailableRunnable outer){
        this.outer = outer;
    }
}
