// Stand-in for the Fragmentation 1.x library (me.yokeyword, not served by Maven Central): keeps the activity
// a fragment is attached to.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class SupportFragmentDelegate {
    private FragmentActivity mActivity;

    public SupportFragmentDelegate(ISupportFragment support) {
    }

    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }
}
