/*
 * Declares an empty class with no fields or methods.
 */
package com.pellemex.db;

public class DbXutilsHelper {

}
