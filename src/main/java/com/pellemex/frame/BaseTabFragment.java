/*
 * Fragment base that records its host as a BaseTabActivity or a BaseAllTabAtivity at attach, with
 * empty view and event setup hooks.
 */
package com.pellemex.frame;

import android.app.Activity;

public class BaseTabFragment extends BaseFragment {

	
	protected BaseTabActivity mActivity;
	protected BaseAllTabAtivity mAllactivity;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof BaseTabActivity) {
			mActivity = (BaseTabActivity) activity;
		}else{
			// Any host that is not a BaseTabActivity is cast here, so another type throws
			// ClassCastException.
			mAllactivity=(BaseAllTabAtivity) activity;
		}
	}

	@Override
	protected void initViews() {	
	}

	@Override
	protected void initEvents() {
	}
	
}
