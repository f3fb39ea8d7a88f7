/*
 * Builds the page views for a looping product banner, hands them to a CycleViewPager, and passes
 * clicks, long clicks and zoom-in requests on to a BannerListener. initialize turns each
 * MallGridViewBean into an image page, or into a video page when VideoId is positive. It pads the
 * list with copies of the last and first items so the pager can wrap around. The player from the
 * most recent video page is kept in videoPaying. The other public methods pause, resume, restart
 * or release it for the hosting screen, and player start and end events go to the
 * ProcuctdetailControl.
 */
package com.pellemex.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.StandardVideoController;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.pellemex.R;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.tab.mall.ProductDetailsUpFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种View创建
 */
public class ViewFactory {

	BannerListener bannerListener;
	List<MallGridViewBean> cycentiy;
	/**
	 * Pages in display order, holding both ImageView and video container View objects, hence the
	 * Object element type.
	 */
	private List<Object> ImageViews = new ArrayList<Object>();
	ProductDetailsUpFragment.ProcuctdetailControl mProcuctdetailControl;
	private boolean isVideo;
	ImageView delX;
	DanmukuVideoView videoPaying;
	/**
	 * Set when a page change paused a playing video, so that coming back to position 0 can resume
	 * it; cleared when it resumes.
	 */
	private boolean isPaying;
	public void initialize(final Context context, ImageView delX, TextView sort,
			TextView SortMsg, final CycleViewPager cycleViewPager,
			LinearLayout llvideoSort, List<MallGridViewBean> cycentiy,
			BannerListener bannerListener, ProductDetailsUpFragment.ProcuctdetailControl mProcuctdetailControl) {
		// ImageViews belongs to this ViewFactory; each call clears and rebuilds it.
		ImageViews.clear();
		isVideo = false;
		this.bannerListener = bannerListener;
		llvideoSort.setVisibility(View.GONE);
		this.cycentiy = cycentiy;
		this.mProcuctdetailControl = mProcuctdetailControl;
		// 首位添加最后一张，用于循环
		if (!cycentiy.isEmpty())
			ImageViews.add(getImageView(context, cycentiy.get(cycentiy.size() - 1).Img));
		// For items A, B, C the list becomes C, A, B, C, A: five pages for three items, and the
		// two outer copies are always plain images, even for video items.
		for (int i = 0; i < cycentiy.size(); i++) {

			if (cycentiy.get(i).VideoId > 0) {//视屏广告
				isVideo = true;
				llvideoSort.setVisibility(View.VISIBLE);
				// Each video item overwrites videoPaying in getView, so only the last video built
				// is controlled afterwards.
				ImageViews.add(getView(context, cycentiy.get(i).VideoImg,cycentiy.get(i).VideoUrl ));
			} else {//普通广告

				ImageViews.add(getImageView(context, cycentiy.get(i).Img));
			}
		}
		// 将第一个ImageView添加进ImageViews
		if (!cycentiy.isEmpty())
			ImageViews.add(getImageView(context, cycentiy.get(0).Img));
		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// With no items setData is skipped, but setWheel and setTime below still run.
		if (cycentiy.size() > 0) {
			cycleViewPager.setData(context,delX, sort, SortMsg, ImageViews, cycentiy,isVideo,
					new CycleViewPager.ImageCycleViewListener() {

						@Override
						public void onImageClick(MallGridViewBean info,
								int position, View imageView) {
							// Clicks are forwarded only while the pager is in cycle mode and only
							// when a listener was supplied.
							if (cycleViewPager.isCycle()) {
								if(bannerListener!=null)
									bannerListener.onBanner(info,position, ImageViews, imageView);
							}

						}

						@Override
						public void onImageLongClick(MallGridViewBean info,
													 int position, View imageView) {
							if (cycleViewPager.isCycle()) {
								if(bannerListener!=null)
									bannerListener.onLongBanner(info,position, ImageViews, imageView);
							}

						}

						@Override
						public void onstopPauseVodio(int position, boolean status) {
							if(position==0){
								// 回到视频页时恢复之前被暂停的播放
								if(isPaying){
									if(videoPaying!=null&&!videoPaying.isPlaying()) {
										videoPaying.start();
										isPaying=false;
									}

								}
							}else {
								// 离开视频页时暂停正在播放的视频并记录状态
								if(videoPaying!=null) {
									// A video that is not playing leaves isPaying as it was, so a
									// flag set by an earlier swipe survives further page changes
									// until position 0 resumes it.
									if (!videoPaying.isPlaying()) {
										return;
									}
									isPaying = videoPaying.isPlaying();
									if (isPaying) {
										isPaying = true;
										videoPaying.pause();
									}
								}

							}


						}
					},mProcuctdetailControl);

		}
		// 设置是否轮播
		cycleViewPager.setWheel(false);

		// 设置轮播时间
		cycleViewPager.setTime(4000);
	}

	public static ImageView getImageView(Context context, String url) {
		ImageView imagev =
				(ImageView) LayoutInflater.from(context).inflate( R.layout.view_banner, null);
		// The ImageConfig options show the placeholder drawable while ImageLoader loads the URL
		// into the view.
		ImageLoader.getInstance().displayImage(url, imagev, ImageConfig.DISPLAYIMAGEO_K(R.drawable.exhibitionposition));
		return imagev;
	}

	/**
	 * 获取视频View对象
	 */

	public  View getView(final Context context,String viewImgUrl,String viewUrl) {
		View view;
		view = LayoutInflater.from(context).inflate(R.layout.item_news_list_videos,null);
		videoPaying= view.findViewById(R.id.jc_news_list_player);
		setjpaly(videoPaying,viewImgUrl,viewUrl, context);
		return view;
	}
	public void zoominVideoPaying(Context context) {
		if (bannerListener!= null)
			bannerListener.onBannerzoomin();
	}
	private void setjpaly(DanmukuVideoView jcvideo, String imgurl, String url, Context context) {
		// The zoom-in action goes through zoominVideoPaying to the listener's onBannerzoomin.
		jcvideo.setAlbum(imgurl).setZoomin(() -> zoominVideoPaying(context)).setVideoController(new StandardVideoController(context))
				.setUrl(url);
		jcvideo.setStatusControl(new DanmukuVideoView.MovieStatusControl() {
			@Override
			public void onMovieStart() {
				if(mProcuctdetailControl!=null)
					mProcuctdetailControl.onMovieStart();

			}

			@Override
			public void onMovieEnd() {
				if(mProcuctdetailControl!=null)
					mProcuctdetailControl.onMovieEnd();

			}
		});
	}
	public void setisFullScreen(CycleViewPager cycleViewPager,boolean status){
		if(cycleViewPager!=null)
			cycleViewPager.setisFullScreen(status);

	}
	public void setCliPlayt(CycleViewPager cycleViewPager){
		if(cycleViewPager!=null) {
				// Moves to page 1 and restarts the video from the beginning; videoPaying is used
				// without a null check, so a video page must already have been built.
				cycleViewPager.setcurrent(1);
				videoPaying.seekTo(0);
				videoPaying.start();

		}

	}
	public void setImagePlayt(CycleViewPager cycleViewPager){
		cycleViewPager.setcurrent(2);

	}

	public void onDestoryStopRelease() {
		// The reference stays set after release.
		if(videoPaying!=null)
			videoPaying.release();


	}

	public void onPauseStopPaying() {
		if(videoPaying!=null)
			videoPaying.pause();


	}
	public boolean isPlaying() {
		if (videoPaying != null)
			return videoPaying.isPlaying();

		return false;


	}
	/**
	 * Starts the tracked player without clearing isPaying, unlike the resume on page change.
	 */
	public void recoveryplaery() {
		if(videoPaying!=null){
			videoPaying.start();
		}



	}

	public interface BannerListener{
		public void onBanner(MallGridViewBean info, int position, List<Object> imageViews, View imageView);
		public void onLongBanner(MallGridViewBean info, int position, List<Object> imageViews, View imageView);
		public void onBannerzoomin();

	}
	public boolean getVideoStatus(){
		return isVideo;
	}

	/**
	 * True only between a page-change pause and the matching resume.
	 */
	public boolean getVideoPlayStatus(){
		return isPaying;
	}
	
}
