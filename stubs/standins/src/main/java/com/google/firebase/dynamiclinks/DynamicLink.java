// Stand-in for Firebase Dynamic Links' class of this name, because Firebase can't be reached here: the short link
// is made locally from the long link (a stable hash of it on the long link's host). Written from the app's calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class DynamicLink {
    private DynamicLink() {}

    public static final class Builder {
        private Uri longLink;

        Builder() {}

        public Builder setLongLink(Uri longLink) { this.longLink = longLink; return this; }

        /** Short link: https://<long link's host>/<10 characters of the long link's SHA-256>; preview adds ?d=1. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
            if (longLink == null || longLink.getHost() == null) {
                source.setException(new FirebaseException("no long link set"));
                return source.getTask();
            }
            try {
                byte[] d = MessageDigest.getInstance("SHA-256").digest(longLink.toString().getBytes(StandardCharsets.UTF_8));
                StringBuilder key = new StringBuilder();
                String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                for (int i = 0; i < 10; i++) key.append(alphabet.charAt((d[i] & 0xff) % alphabet.length()));
                Uri shortLink = Uri.parse("https://" + longLink.getHost() + "/" + key);
                Uri preview = shortLink.buildUpon().appendQueryParameter("d", "1").build();
                source.setResult(new ShortDynamicLink() {
                    @Override public Uri getShortLink() { return shortLink; }
                    @Override public Uri getPreviewLink() { return preview; }
                });
            } catch (java.security.NoSuchAlgorithmException e) {
                source.setException(new FirebaseException("no SHA-256", e));
            }
            return source.getTask();
        }
    }
}
