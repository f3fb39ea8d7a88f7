// Stand-in for the yancy ImageSelector library (not served by Maven Central): lets the system picker
// choose images, copies each into the cache dir and returns the earlier paths plus the new ones
// (the newest max_size of them) as EXTRA_RESULT and in the caller's pathList.
package com.yancy.imageselectors;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which shows its own grid of the device's images, this stub hands the choice
 * to the system picker, copies each content pick into the cache directory and, past the maximum,
 * drops the oldest paths.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_MULTI = "muti_select";
    static final String EXTRA_MAX = "max_select_count";
    static final String EXTRA_SELECTED = "default_result";
    static List<String> pathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, true));
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> result = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (result == null) result = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toFile(uri, result.size());
            if (path != null) result.add(path);
        }
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        while (result.size() > max) {
            result.remove(0);
        }
        pathList.clear();
        pathList.addAll(result);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    private String toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
