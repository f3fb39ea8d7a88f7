/*
 * Pairs a comment count with a position; the no-argument constructor leaves both at 0.
 */
package com.pellemex.bean;

public class CommontNumBean {
    public int commonNum;
    public int position;

    public CommontNumBean() {
    }

    public CommontNumBean(int commonNum, int position) {
        this.commonNum = commonNum;
        this.position = position;
    }
}
