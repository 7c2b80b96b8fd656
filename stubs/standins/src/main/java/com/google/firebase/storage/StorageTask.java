// Stand-in for the Firebase Storage class of this name, because Firebase can't be reached here: putFile sends the
// file bytes to the backend replacement (PUT https://backend.example/stub/files/<path>), which serves them back at the
// URL it answers; getDownloadUrl gives that URL. Written from the app's calls.
// A gms Task whose listener methods return StorageTask (the app chains them) and which adds progress listeners.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Passes status, results and the success, failure, complete and cancel listeners through to the
 * task of its TaskCompletionSource, returning itself for chaining; progress listeners are kept
 * here and fed by progress(), and one added after a snapshot gets the latest snapshot posted to
 * the main looper. Unlike Firebase's StorageTask, this stub has no pause, resume, cancel or
 * getSnapshot.
 */
public abstract class StorageTask<R> extends Task<R> {
    final TaskCompletionSource<R> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super R>> progressListeners = new ArrayList<>();
    private R lastProgress;

    private Task<R> task() { return source.getTask(); }

    /** Main looper: tells the progress listeners of a new snapshot. */
    void progress(R snapshot) {
        List<OnProgressListener<? super R>> now;
        synchronized (this) {
            lastProgress = snapshot;
            now = new ArrayList<>(progressListeners);
        }
        for (OnProgressListener<? super R> l : now) l.onProgress(snapshot);
    }

    public StorageTask<R> addOnProgressListener(OnProgressListener<? super R> listener) {
        R last;
        synchronized (this) {
            progressListeners.add(listener);
            last = lastProgress;
        }
        if (last != null) standins.Backend.onMain(() -> listener.onProgress(last));
        return this;
    }

    @Override public boolean isComplete() { return task().isComplete(); }
    @Override public boolean isSuccessful() { return task().isSuccessful(); }
    @Override public boolean isCanceled() { return task().isCanceled(); }
    @Override public R getResult() { return task().getResult(); }
    @Override public <X extends Throwable> R getResult(Class<X> type) throws X { return task().getResult(type); }
    @Override public Exception getException() { return task().getException(); }

    @Override public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> l) { task().addOnSuccessListener(l); return this; }
    @Override public StorageTask<R> addOnSuccessListener(Executor e, OnSuccessListener<? super R> l) { task().addOnSuccessListener(e, l); return this; }
    @Override public StorageTask<R> addOnSuccessListener(Activity a, OnSuccessListener<? super R> l) { task().addOnSuccessListener(a, l); return this; }
    @Override public StorageTask<R> addOnFailureListener(OnFailureListener l) { task().addOnFailureListener(l); return this; }
    @Override public StorageTask<R> addOnFailureListener(Executor e, OnFailureListener l) { task().addOnFailureListener(e, l); return this; }
    @Override public StorageTask<R> addOnFailureListener(Activity a, OnFailureListener l) { task().addOnFailureListener(a, l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(OnCompleteListener<R> l) { task().addOnCompleteListener(l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(Executor e, OnCompleteListener<R> l) { task().addOnCompleteListener(e, l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(Activity a, OnCompleteListener<R> l) { task().addOnCompleteListener(a, l); return this; }
    @Override public StorageTask<R> addOnCanceledListener(OnCanceledListener l) { task().addOnCanceledListener(l); return this; }
    @Override public StorageTask<R> addOnCanceledListener(Executor e, OnCanceledListener l) { task().addOnCanceledListener(e, l); return this; }
    @Override public StorageTask<R> addOnCanceledListener(Activity a, OnCanceledListener l) { task().addOnCanceledListener(a, l); return this; }
}
