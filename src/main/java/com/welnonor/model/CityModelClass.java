/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.welnonor.model;

public class CityModelClass {
}
