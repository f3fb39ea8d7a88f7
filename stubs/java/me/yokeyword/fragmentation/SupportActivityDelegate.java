// Stand-in for the Fragmentation 1.x library (me.yokeyword, not served by Maven Central): loads fragments
// into an activity's containers and switches which one shows, through the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportActivityDelegate {
    private final FragmentActivity mActivity;

    public SupportActivityDelegate(FragmentActivity activity) {
        mActivity = activity;
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadMultipleRootFragment(containerId, 0, toFragment);
    }

    /** 把所有fragment加入容器，只显示showPosition那一个 */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) ft.hide(toFragments[i]);
        }
        ft.commitAllowingStateLoss();
    }

    /** 显示showFragment，隐藏同一容器里的其它fragment */
    public void showHideFragment(SupportFragment showFragment) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        for (Fragment fragment : fm.getFragments()) {
            // Hides only the fragments that share showFragment's container, unlike Fragmentation,
            // which hides every other fragment of the manager when no fragment to hide is given.
            if (fragment != showFragment && fragment.getId() == showFragment.getId()) ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }
}
