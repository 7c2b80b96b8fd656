package com.welnonor.model.grocerypojo;

/**
 * Gson model of a cart line's "additionalbenefitsList" object. No caller reads its contents, so it binds no keys.
 */
public class AdditionalbenefitsList {

}
