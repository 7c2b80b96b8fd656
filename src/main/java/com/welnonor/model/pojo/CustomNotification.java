/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.welnonor.model.pojo;

public class CustomNotification {
}
