// Stand-in for the ExoPlayer 2 (old API) class of this name (that API is not served): a player that takes a media
// source and reports its states to its listeners on the main looper, without loading or decoding anything. Written
// from the app's calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource implements MediaSource {
    private final Uri uri;

    private ProgressiveMediaSource(Uri uri) { this.uri = uri; }

    public Uri getUri() { return uri; }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) { this.dataSourceFactory = dataSourceFactory; }

        public ProgressiveMediaSource createMediaSource(Uri uri) { return new ProgressiveMediaSource(uri); }
    }
}
