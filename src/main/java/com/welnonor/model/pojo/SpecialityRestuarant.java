/*
 * Declares no fields, so Gson reading JSON into it discards every key.
 */
package com.welnonor.model.pojo;

public class SpecialityRestuarant {

}
