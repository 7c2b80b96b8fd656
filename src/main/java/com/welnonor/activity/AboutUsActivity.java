/*
 * An empty package-private class with no fields, methods or behavior.
 */
package com.welnonor.activity;

class AboutUsActivity {

}
