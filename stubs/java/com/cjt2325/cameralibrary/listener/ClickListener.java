// Stand-in for the cjt2325 CameraView library (not served by Maven Central).
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
