/*
 * Runnable that, when run, calls confrimRide on the CabMainActivity it was given.
 */
package com.welnonor.grpcab;

class ConfirmRideRunnable implements Runnable{
    final CabMainActivity activity;

    ConfirmRideRunnable(CabMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.confrimRide();
    }
}
