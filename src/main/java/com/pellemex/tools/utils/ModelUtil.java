/*
 * Builds fixed sample lists, each holding one item: a banner bean whose image is a single space,
 * and one travel entity with hard-coded Chinese place texts and an image address. Each call
 * returns a new mutable list.
 */
package com.pellemex.tools.utils;

import com.pellemex.bean.MallGridViewBean;
import com.sunfusheng.StickyHeaderListView.adapter.TravelingEntity;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {

    public static List<MallGridViewBean> getBannerData() {
        List<MallGridViewBean> data = new ArrayList<>();
        MallGridViewBean bean = new MallGridViewBean();
        bean.setImg(" ");
        data.add(bean);
        return data;
    }

    public static List<TravelingEntity> getTravelingData() {
        List<TravelingEntity> data = new ArrayList<>();
        TravelingEntity entity = new TravelingEntity("风景", "大理", "中国", 1, "http://img5.imgtn.bdimg.com/it/u=2769726205,1778838650&fm=21&gp=0.jpg");
        data.add(entity);
        return data;
    }
}
