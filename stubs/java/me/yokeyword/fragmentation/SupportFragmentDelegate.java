// Stand-in for the Fragmentation 1.x library (me.yokeyword, not served by Maven Central): keeps the activity
// a fragment is attached to and loads child fragments into the fragment's own containers.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragmentDelegate {
    private final ISupportFragment mSupport;
    private FragmentActivity mActivity;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupport = support;
    }

    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        ((Fragment) mSupport).getChildFragmentManager().beginTransaction().add(containerId, toFragment).commitAllowingStateLoss();
    }
}
