// Stand-in for the ExoPlayer 2 (old API) class of this name (that API is not served): a player that takes a media
// source and reports its states to its listeners on the main looper, without loading or decoding anything. Written
// from the app's calls.
// prepare() goes BUFFERING then READY; position runs with the clock while playing; the duration stays unknown
// (C.TIME_UNSET), since nothing is loaded.
package com.google.android.exoplayer2;

import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standins.Backend;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    private long positionMs, playingSince = -1;

    SimpleExoPlayer() {}

    public void addListener(EventListener listener) { listeners.add(listener); }

    public void removeListener(EventListener listener) { listeners.remove(listener); }

    public int getPlaybackState() { return state; }

    public void prepare(MediaSource mediaSource) {
        if (released) return;
        settle();
        source = mediaSource;
        positionMs = 0;
        setState(STATE_BUFFERING);
        Backend.onMain(() -> {
            if (source == mediaSource && state == STATE_BUFFERING) {
                tell(l -> l.onTimelineChanged(Timeline.EMPTY, null, TIMELINE_CHANGE_REASON_PREPARED));
                tell(l -> l.onTimelineChanged(Timeline.EMPTY, TIMELINE_CHANGE_REASON_PREPARED));
                setState(STATE_READY);
            }
        });
    }

    public void setPlayWhenReady(boolean play) {
        if (released || play == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        settle();
        playWhenReady = play;
        resume();
        boolean nowPlaying = isPlaying();
        int s = state;
        Backend.onMain(() -> {
            tell(l -> l.onPlayerStateChanged(play, s));
            if (wasPlaying != nowPlaying) tell(l -> l.onIsPlayingChanged(nowPlaying));
        });
    }

    public boolean isPlaying() { return playWhenReady && state == STATE_READY; }

    public long getCurrentPosition() {
        return playingSince < 0 ? positionMs : positionMs + SystemClock.elapsedRealtime() - playingSince;
    }

    public long getDuration() { return C.TIME_UNSET; }

    public void stop() {
        settle();
        source = null;
        setState(STATE_IDLE);
    }

    public void release() {
        settle();
        released = true;
        source = null;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int newState) {
        boolean wasPlaying = isPlaying();
        settle();
        state = newState;
        resume();
        boolean nowPlaying = isPlaying();
        boolean pwr = playWhenReady;
        Backend.onMain(() -> {
            tell(l -> l.onLoadingChanged(newState == STATE_BUFFERING));
            tell(l -> l.onPlayerStateChanged(pwr, newState));
            if (wasPlaying != nowPlaying) tell(l -> l.onIsPlayingChanged(nowPlaying));
        });
    }

    /** Folds the running clock into positionMs. */
    private void settle() {
        if (playingSince >= 0) positionMs += SystemClock.elapsedRealtime() - playingSince;
        playingSince = -1;
    }

    private void resume() {
        if (isPlaying()) playingSince = SystemClock.elapsedRealtime();
    }

    private interface Call { void on(EventListener l); }

    private void tell(Call call) {
        if (released) return;
        for (EventListener l : new ArrayList<>(listeners)) call.on(l);
    }
}
