// Stand-in for the Fragmentation 1.x library (me.yokeyword, not served by Maven Central): a support-library
// Fragment that SupportActivity can load into a container and show or hide.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);

    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }
}
