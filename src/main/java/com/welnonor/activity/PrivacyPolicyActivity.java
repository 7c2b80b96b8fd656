/*
 * Declares an empty package-private class with no members.
 */
package com.welnonor.activity;

class PrivacyPolicyActivity {
}
