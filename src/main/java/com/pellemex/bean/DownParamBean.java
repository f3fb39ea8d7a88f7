/*
 * Declares a bean type with no fields or methods.
 */
package com.pellemex.bean;

public class DownParamBean {
}
