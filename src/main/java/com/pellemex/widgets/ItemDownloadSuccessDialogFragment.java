/*
 * Bottom sheet shown after media is saved, telling the user whether a video or an image was stored
 * and offering a share button. The media type travels in the fragment arguments from newInstance,
 * is read in onCreate and picks the two notice texts when the view is built.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellemex.R;
import com.pellemex.tools.shared.ShareUtils;

public class ItemDownloadSuccessDialogFragment extends BottomSheetDialogFragment {
    private int medioType;

    public ItemDownloadSuccessDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Putting medioType into the arguments keeps it when the framework re-creates the fragment
     * through the empty constructor.
     */
    public static ItemDownloadSuccessDialogFragment newInstance(int medioType) {
        ItemDownloadSuccessDialogFragment fragment = new ItemDownloadSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putInt("medioType", medioType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            medioType = getArguments().getInt("medioType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_download_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(View view) {
        View btn_share = view.findViewById(R.id.btn_share);
        // Opens sharing through ShareUtils, then closes the sheet.
        btn_share.setOnClickListener((v) -> {
            ShareUtils.intentToWeixin(getActivity());
            dismiss();
        });
        // Only 1 selects the video texts; any other value, including the default 0 when no
        // arguments were set, uses the image texts.
        if (medioType == 1) {
            AppCompatTextView txt_save_notice = view.findViewById(R.id.txt_save_notice);
            txt_save_notice.setText("视频已保存至相册");
            txt_save_notice = view.findViewById(R.id.txt_copy_notice);
            txt_save_notice.setText("粘贴文案/上传视频");
        } else {
            AppCompatTextView txt_save_notice = view.findViewById(R.id.txt_save_notice);
            txt_save_notice.setText("图片已保存至相册");
            txt_save_notice = view.findViewById(R.id.txt_copy_notice);
            txt_save_notice.setText("粘贴文案/上传图片");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
