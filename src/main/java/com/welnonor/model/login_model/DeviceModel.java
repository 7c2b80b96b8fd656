/*
 * Defines an empty class: no fields, no methods, only the default constructor.
 */
package com.welnonor.model.login_model;

public class DeviceModel {

}
