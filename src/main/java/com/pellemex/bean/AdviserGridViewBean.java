/*
 * Pairs a title with its content text; both are set through the constructor but stay public and
 * writable.
 */
package com.pellemex.bean;

public class AdviserGridViewBean {
    public String content;
    public String title;

    public AdviserGridViewBean(String content, String title) {
        this.content = content;
        this.title = title;
    }
}
