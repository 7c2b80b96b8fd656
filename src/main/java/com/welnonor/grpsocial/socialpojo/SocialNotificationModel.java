package com.welnonor.grpsocial.socialpojo;

/**
 * Declared as a list element type by SocialNotificationFrgament; no member is used.
 */
public class SocialNotificationModel {

}
