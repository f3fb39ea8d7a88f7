/*
 * Pages through a list of file URLs, building one fragment per page. A video fragment (given the
 * album) is made when isVideo is set, and an image fragment (given the hide-download flag)
 * otherwise. The flags are read in getItem, so changes to the public fields affect only pages
 * created afterward.
 */
package com.pellemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pellemex.tab.find.EightHundredImgFragment;
import com.pellemex.tab.find.EightHundredVideoFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
	public boolean isVideo;

	private boolean hideDownload;
	private String videoAlbum;

	public List<String> fileList;

	public ImagePagerAdapter(FragmentManager fm, List<String> fileList, boolean isvideo,boolean hideDownload,
							 String  videoAlbum) {
		super(fm);
		this.fileList = fileList;
		this.isVideo = isvideo;
		this.hideDownload = hideDownload;
		this.videoAlbum = videoAlbum;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return fileList == null ? 0 : fileList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Position comes from the pager and stays below getCount, so the list must not shrink
		// without notifying the adapter.
		String url = fileList.get(position);

		Fragment mFragment;
		if(isVideo) {
			mFragment = EightHundredVideoFragment.newInstance(url,videoAlbum);
		}else {
			mFragment = EightHundredImgFragment.newInstance(url,hideDownload);
		}
		return mFragment;
	}

}
