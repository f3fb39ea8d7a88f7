/*
 * Two no-argument callbacks, one named for stopping video playback and one for phone events.
 */
package com.pellemex.ui.intfaces;

public interface BroadcastListener {
        void broadcaststopVideoPaying();

    void broadcastphone();
}
