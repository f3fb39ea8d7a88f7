// Stand-in for the dueeeke video player library (not served by Maven Central): the play/pause/seek controls,
// here the platform MediaController.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.MediaController;

public class StandardVideoController extends MediaController {
    public StandardVideoController(Context context) {
        super(context);
    }
}
