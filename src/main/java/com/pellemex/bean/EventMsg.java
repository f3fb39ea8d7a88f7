/*
 * Immutable message that pairs a routing tag with a typed payload; both are fixed at construction
 * and may be null.
 */
package com.pellemex.bean;

/** RxBus 事件：tag 指明接收方，data 为内容 */
public class EventMsg<T> {
    private final String tag;
    private final T data;

    public EventMsg(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }
}
