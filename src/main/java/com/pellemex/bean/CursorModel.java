/*
 * Declares one boolean query, hasMore, for implementing classes to answer.
 */
package com.pellemex.bean;

public interface CursorModel {
    public boolean hasMore();
}
