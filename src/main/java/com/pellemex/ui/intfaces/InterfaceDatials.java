/*
 * Callback pair where one method receives an int position and the other signals a dismissal.
 */
package com.pellemex.ui.intfaces;

public interface InterfaceDatials {
    void callbacks(int positions);

    void dissmiss();
}
