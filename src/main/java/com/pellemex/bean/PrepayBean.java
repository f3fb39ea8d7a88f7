/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.pellemex.bean;

public class PrepayBean {
}
