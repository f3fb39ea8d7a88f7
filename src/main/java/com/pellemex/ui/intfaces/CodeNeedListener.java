/*
 * Receives the single boolean result of a check, and LoginPresenter branches its login flow on it.
 */
package com.pellemex.ui.intfaces;

public interface CodeNeedListener {

    void codenoeesuccess(boolean result);
}
