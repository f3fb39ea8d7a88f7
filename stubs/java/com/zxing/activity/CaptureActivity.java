// Stand-in for the local ZXing scanner module (not served by Maven Central). A scanner needs a
// camera, a device that is not there: the activity ends at once with RESULT_CANCELED.
package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
