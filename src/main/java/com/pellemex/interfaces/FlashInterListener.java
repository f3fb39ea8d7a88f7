/*
 * Three callbacks carrying a FlashScaleBean, an int flag, and a top-position boolean.
 */
package com.pellemex.interfaces;

import com.pellemex.bean.FlashScaleBean;

/** 限时抢购页面与其Fragment之间的回调 */
public interface FlashInterListener {
    void flashscale(FlashScaleBean bean);

    void setUiTranlate(int Rtl);

    void setTabHeight(boolean isTop);
}
