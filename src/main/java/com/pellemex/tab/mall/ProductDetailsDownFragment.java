/*
 * Hosts a ViewPager whose pages are the product description fragment and the parameter fragment,
 * both built with one Bundle carrying the same sku. onCreate casts the host to
 * ProductdetailsActivity, and page changes are forwarded to its startCheck methods. Callers set
 * sku, and after onCreateView has created the pager they call initView to build the pages.
 * setCurrent can then switch between them.
 */
package com.pellemex.tab.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情与参数分页
 */
public class ProductDetailsDownFragment extends BaseSupportFragment {
    private ViewPager down_vpview;
    public String sku;
    private ProductdetailsActivity mProductdetailsActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting throws ClassCastException if the host is another activity type.
        mProductdetailsActivity = (ProductdetailsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poductdetailsdown, container,false);
        LinearLayout llayout_root = (LinearLayout) view.findViewById(R.id.llayout_root);
        // Top padding is JpApplication.mTopPadding plus DensityUtil's value for 48.
        llayout_root.setPadding(0, JpApplication.mTopPadding + DensityUtil.dip2px(48), 0, 0);
        down_vpview = (ViewPager) view.findViewById(R.id.down_vpview);
        return view;
    }


    /**
     * Needs onCreateView first, since down_vpview is used without a null check, and sku must
     * already be set because both pages copy it from the Bundle here.
     */
    public void initView(boolean isLargeWindow) {
        List<Fragment> list = new ArrayList<>();
        ProductDetailsDownDetailsFragment fragmentDetail = new ProductDetailsDownDetailsFragment();
        ProductDetailsDownParamFragment fragmentParam = new ProductDetailsDownParamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sku", sku);
        fragmentDetail.setArguments(bundle);
        fragmentParam.setArguments(bundle);
        list.add(fragmentDetail);
        list.add(fragmentParam);
        PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(),list);
        down_vpview.setAdapter(adapter);
        // A limit of 3 exceeds the two pages, so both stay created while swiping and neither
        // repeats its request.
        down_vpview.setOffscreenPageLimit(3);

        // Page 0 shows first, so the activity is told at once without waiting for a page change.
        if (mProductdetailsActivity != null && !mProductdetailsActivity.isDestroyed()) {
            mProductdetailsActivity.startCheckONE();
        }
        down_vpview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) { }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Each case checks the activity first, so a page change after it is
                        // destroyed calls nothing.
                        if (mProductdetailsActivity != null && !mProductdetailsActivity.isDestroyed()) {
                            mProductdetailsActivity.startCheckONE();
                        }
                        break;
                    case 1:
                        if (mProductdetailsActivity != null && !mProductdetailsActivity.isDestroyed()) {
                            mProductdetailsActivity.startCheckTWO();
                        }
                        break;
                    case 2:
                        if (mProductdetailsActivity != null && !mProductdetailsActivity.isDestroyed()) {
                            mProductdetailsActivity.startCheckTHREE();
                        }
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }

    /**
     * Does nothing until onCreateView has created the pager.
     */
    public void setCurrent(int item){
        if (down_vpview != null) {
            down_vpview.setCurrentItem(item);
        }
    }

    /**
     * A null sku keeps the earlier value.
     */
    public void setSku(String sku) {
        if (sku != null) {
            this.sku = sku;
        }
    }
}
