/*
 * Shows one image URL in a zoomable PhotoView. The URL and the hide-download flag are stored as
 * arguments by newInstance and read back in onCreate, before onCreateView loads the image. A tap
 * closes the hosting activity with the popup transition, and a long press saves the image unless
 * downloads are hidden.
 */
package com.pellemex.tab.find;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.pellemex.R;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.utils.Tools;
import com.pellemex.xutils.XUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.Random;

public class EightHundredImgFragment extends BaseSupportFragment {

    /**
     * Bound by EightHundredImgFragment_ViewBinding in onCreateView.
     */
    PhotoView photoView;

    boolean hideDownload;
    private String url;

    /**
     * Values go into arguments rather than fields, so the system restores them when it recreates
     * the fragment.
     */
    public static EightHundredImgFragment newInstance(String imgUrl, boolean hideDownload) {
        EightHundredImgFragment zoomCoverFragment = new EightHundredImgFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imgUrl);
        args.putBoolean("hideDownload", hideDownload);
        zoomCoverFragment.setArguments(args);
        return zoomCoverFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing or null entry yields an empty URL rather than null.
            url = args.getString("imageUrl", "");
            hideDownload = args.getBoolean("hideDownload", false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eight_hundred_img, container, false);
        ButterKnife.bind(this, view);

        new GlideImageUtils(getActivity()).loadUrlImage(url, photoView);

        if (!hideDownload)
            photoView.setOnLongClickListener(v -> {
                savePicture();
                return false;
            });

        photoView.setOnClickListener(v -> {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.popup_center_enter, R.anim.popup_center_exit);
        });

        return view;
    }

    private void savePicture() {
        // Saves under XUtil.pathImg with a name from the current time and a random number, for example 1700000000000_52.jpg.
        Tools.downloadImg(getActivity(), url, XUtil.pathImg + System.currentTimeMillis() + "_" + new Random().nextInt(1000) + ".jpg", "图片保存成功");
    }


}
