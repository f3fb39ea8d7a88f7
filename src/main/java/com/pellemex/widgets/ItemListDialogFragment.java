/*
 * Bottom sheet listing the users of a group purchase in a vertical RecyclerView, sized to three
 * fifths of the screen height, with a close button. setData may be called before or after the view
 * exists: it refills the fragment's own list, and the adapter built from that list in initView is
 * refreshed only once it exists.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellemex.R;
import com.pellemex.adapter.CollageInfoAdapter;
import com.pellemex.bean.PurchaseDetailBean;
import com.weavey.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemListDialogFragment extends BottomSheetDialogFragment {

    private CollageInfoAdapter mCollageInfoAdapter;
    /**
     * Given to the adapter in initView; setData changes its contents in place and never replaces
     * the list object.
     */
    private List<PurchaseDetailBean.DataBean.GroupUser> mGroupUserList = new ArrayList<>();
    private static final String ARG_ITEM_COUNT = "item_count";

    public ItemListDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static ItemListDialogFragment newInstance() {
        ItemListDialogFragment fragment = new ItemListDialogFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // Integer division runs first: a 1920 px screen gives 1920 / 5 * 3 = 1152, and 1001 px
        // gives 200 * 3 = 600.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() / 5 * 3);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(View view) {
        RecyclerView list_person_info = view.findViewById(R.id.list_person_info);
        list_person_info.setLayoutManager(new LinearLayoutManager(getContext()));
        mCollageInfoAdapter = new CollageInfoAdapter(getContext(), mGroupUserList);
        list_person_info.setAdapter(mCollageInfoAdapter);
        view.findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());
    }

    /**
     * body must not be null, since addAll on null throws; its entries replace all earlier ones.
     */
    public void setData(List<PurchaseDetailBean.DataBean.GroupUser> body) {
        mGroupUserList.clear();
        mGroupUserList.addAll(body);

        if (mCollageInfoAdapter != null) {
            mCollageInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
