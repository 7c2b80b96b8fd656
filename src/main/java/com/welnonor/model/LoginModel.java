/*
 * Declares an empty type; binding JSON into it keeps no values.
 */
package com.welnonor.model;

public class LoginModel {
}
