/*
 * Handles banner taps, long presses and zoom requests for the fragment held by the given
 * ParseData. The fragment's isLargeWindow flag decides the outcome: in a large window a tap
 * restores the host activity's page, otherwise it calls setRlayout.
 */
package com.pellemex.tab.mall;

import android.view.View;

import com.pellemex.banner.ViewFactory;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.tools.utils.Tools;
import com.pellemex.xutils.XUtil;

import java.util.List;
import java.util.UUID;

class ParseDataBannerListener implements ViewFactory.BannerListener {
    final ProductDetailsUpFragment.ParseData parseData;

    ParseDataBannerListener(ProductDetailsUpFragment.ParseData parseData) {
        this.parseData = parseData;
    }

    @Override
    public void onBanner(MallGridViewBean mallGridViewBean, int position, List<Object> banneradList, View view) {
        if (parseData.fragment.isLargeWindow) {
            // In a large window the fragment's mActivity must be a ProductdetailsActivity, or this
            // cast throws ClassCastException.
            ProductdetailsActivity mProductdetailsActivity = (ProductdetailsActivity) parseData.fragment.mActivity;
            mProductdetailsActivity.recoveryPage();
        } else {
            parseData.fragment.setRlayout();
        }
    }

    @Override
    public void onLongBanner(MallGridViewBean mallGridViewBean, int position, List<Object> banneradList, View view) {
        // A long press outside a large window does nothing.
        if (parseData.fragment.isLargeWindow) {
            // Long-press saving works only in a large window. The file name takes a random UUID,
            // so each save gets its own file.
            Tools.downloadImg(parseData.fragment.mContext, mallGridViewBean.Img, XUtil.pathImg + UUID.randomUUID() + ".jpg", "图片保存成功");
        }
    }

    @Override
    public void onBannerzoomin() {
        // Zooming in always takes the setRlayout path, whatever the window size.
        parseData.fragment.setRlayout();
    }
}
