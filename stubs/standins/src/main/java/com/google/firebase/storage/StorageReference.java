// Stand-in for the Firebase Storage class of this name, because Firebase can't be reached here: putFile sends the
// file bytes to the backend replacement (PUT https://backend.example/stub/files/<path>), which serves them back at the
// URL it answers; getDownloadUrl gives that URL. Written from the app's calls.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageReference {
    /** Download URL the backend gave for each uploaded path. */
    static final Map<String, String> URLS = new ConcurrentHashMap<>();

    private final String path;

    StorageReference(String path) { this.path = path; }

    public StorageReference child(String pathString) {
        String rel = pathString.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new StorageReference(path.isEmpty() ? rel : path + "/" + rel);
    }

    public UploadTask putFile(Uri uri) { return new UploadTask(path, uri); }

    /** The URL the backend answered for this path's upload. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        String url = URLS.get(path);
        if (url != null) source.setResult(Uri.parse(url));
        else source.setException(new FirebaseException("Object does not exist at location /" + path));
        return source.getTask();
    }

    @Override public String toString() { return "gs://stand-in/" + path; }
}
