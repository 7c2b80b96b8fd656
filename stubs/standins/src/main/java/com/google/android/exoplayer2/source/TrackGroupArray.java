// Stand-in for the ExoPlayer 2 (old API) class of this name (that API is not served): a player that takes a media
// source and reports its states to its listeners on the main looper, without loading or decoding anything. Written
// from the app's calls.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    private TrackGroupArray() {}
}
