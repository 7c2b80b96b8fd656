// Stand-in for Firebase Dynamic Links' class of this name, because Firebase can't be reached here: the short link
// is made locally from the long link (a stable hash of it on the long link's host). Written from the app's calls.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    FirebaseDynamicLinks() {}

    public static FirebaseDynamicLinks getInstance() { return INSTANCE; }

    public DynamicLink.Builder createDynamicLink() { return new DynamicLink.Builder(); }
}
