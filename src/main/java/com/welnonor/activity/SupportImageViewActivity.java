/*
 * Declares an empty activity-package class with no members yet.
 */
package com.welnonor.activity;

public class SupportImageViewActivity {

}
