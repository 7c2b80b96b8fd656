package com.welnonor.grpsocial.socialpojo;

/**
 * Declared as a list element type by the social post screens; no member is used.
 */
public class SocialPostArrayData {

}
