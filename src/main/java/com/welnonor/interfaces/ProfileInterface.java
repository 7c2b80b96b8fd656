/*
 * Callback receiving a single string value, with no position argument unlike the similar
 * callbacks.
 */
package com.welnonor.interfaces;

public interface ProfileInterface {
    void passProfileData(String value);
}
