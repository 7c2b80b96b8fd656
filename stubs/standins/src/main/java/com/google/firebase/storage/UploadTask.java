// Stand-in for the Firebase Storage class of this name, because Firebase can't be reached here: putFile sends the
// file bytes to the backend replacement (PUT https://backend.example/stub/files/<path>), which serves them back at the
// URL it answers; getDownloadUrl gives that URL. Written from the app's calls.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;

import standins.Backend;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    public class TaskSnapshot {
        private final long transferred, total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() { return transferred; }
        public long getTotalByteCount() { return total; }
    }

    /** Starts the upload at once, off the main thread. */
    UploadTask(String path, Uri uri) {
        Backend.background(() -> {
            try {
                byte[] bytes = read(uri);
                Backend.Reply r = Backend.call("PUT", "files/" + path, "application/octet-stream", bytes);
                if (!r.ok()) throw new FirebaseException("upload answered HTTP " + r.code + ": " + r.body);
                StorageReference.URLS.put(path, new JSONObject(r.body).getString("url"));
                TaskSnapshot done = new TaskSnapshot(bytes.length, bytes.length);
                Backend.onMain(() -> {
                    progress(done);
                    source.setResult(done);
                });
            } catch (Exception e) {
                Exception failure = e instanceof FirebaseException ? e : new FirebaseException("upload failed: " + e, e);
                Backend.onMain(() -> source.setException(failure));
            }
        });
    }

    private static byte[] read(Uri uri) throws Exception {
        InputStream in;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            in = new FileInputStream(uri.getPath());
        } else {
            Context context = Backend.appContext();
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new FirebaseException("cannot open " + uri);
        }
        return Backend.readAll(in);
    }
}
