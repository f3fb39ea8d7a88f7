/*
 * Single callback carrying the user id and message id of a tap.
 */
package com.pellemex.interfaces;

/** 收藏点击 */
public interface LiveCollectClick {
    void onClick(String userId, String messId);
}
