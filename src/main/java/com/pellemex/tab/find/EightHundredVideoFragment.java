/*
 * Plays one video URL in a DanmukuVideoView with a standard controller, tying playback to page
 * visibility and to the fragment lifecycle. onCreate reads the arguments stored by newInstance,
 * and onCreateView configures the player. onAttach keeps the host if it implements VideoCallBack,
 * so the player's zoom action can ask it to switch orientation. Playback starts when the page is
 * visible and resumed, pauses when the page is left or paused, and the player is released in
 * onDestroy; the position saved with instance state is sought back to after a configuration
 * change.
 */
package com.pellemex.tab.find;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dueeeke.videoplayer.controller.StandardVideoController;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.pellemex.R;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.helper.net.UploadHelper;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EightHundredVideoFragment extends BaseSupportFragment {
    DanmukuVideoView videoPaying;

    private String url;
    /**
     * Playback position captured in onSaveInstanceState and restored in onConfigurationChanged;
     * zero means there is nothing to restore.
     */
    private int position;
    /**
     * Null when the host does not implement VideoCallBack, which is why the zoom handler checks
     * it.
     */
    private VideoCallBack mVideoCallBack;
    private boolean isPortrait;
    private String videoAlbum;


    public static EightHundredVideoFragment newInstance(String imgUrl, String videoAlbum) {
        EightHundredVideoFragment zoomCoverFragment = new EightHundredVideoFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imgUrl);
        args.putString("videoAlbum", videoAlbum);
        zoomCoverFragment.setArguments(args);
        return zoomCoverFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取接口对象
        if (context instanceof VideoCallBack) {
            mVideoCallBack = (VideoCallBack) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("imageUrl", "");
            videoAlbum = args.getString("videoAlbum", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eight_hundred_video, container, false);
        ButterKnife.bind(this, view);

        videoPaying.setZoomin(() -> {
            if (mVideoCallBack != null) {
                mVideoCallBack.onVideoCallback();
            }
        }).setVideoController(new StandardVideoController(getActivity())).setUrl(url);

        // Playback starts as soon as the view is created, on the page the pager shows.
        if (getUserVisibleHint()) videoPaying.start();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onCreateView has bound the player, hence the null check
        // below.
        super.setUserVisibleHint(isVisibleToUser);
        // The pager shows or leaves this page: its video plays or pauses with it.
        if (videoPaying != null) {
            if (isVisibleToUser) videoPaying.start();
            else videoPaying.pause();
        }
    }

    /**
     * Reads the video's rotation off the main thread through UploadHelper, passing 1 when an album
     * string is set and 0 otherwise. Back on the main thread it starts playback; a rotation of
     * exactly "90" also marks the video as portrait and sets the player's height to -1, which is
     * MATCH_PARENT.
     */
    private void getVideoRotation() {//方向
        Observable.create(subscriber -> subscriber.onNext(UploadHelper.getVideoRotation(url, TextUtils.isEmpty(videoAlbum) ? 0 : 1))).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                String rotation = (String) o;
                if (!TextUtils.isEmpty(rotation) && rotation.equals("90")) {
                    isPortrait = true;
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoPaying.getLayoutParams();
                    lp.height = -1;
                    videoPaying.setLayoutParams(lp);
                }
                videoPaying.start();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume restarts only the page the pager shows, so pages off screen stay paused.
        if (getUserVisibleHint()) videoPaying.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPaying.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captured here so that onConfigurationChanged can seek back to it.
        position = videoPaying.getCurrentPosition();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (position > 0) videoPaying.seekTo(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPaying.release();
    }


    public interface VideoCallBack {
        void onVideoCallback();
    }
}
