// Stand-in for the Firebase Storage class of this name, because Firebase can't be reached here: putFile sends the
// file bytes to the backend replacement (PUT https://backend.example/stub/files/<path>), which serves them back at the
// URL it answers; getDownloadUrl gives that URL. Written from the app's calls.
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
