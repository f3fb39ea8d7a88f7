/*
 * Filters and reorders the service entries on the "mine" page to follow a fixed list of labels,
 * and there are two such lists. Each sort method rebuilds the shared Templist in label order, then
 * copies it back into the caller's list, so the input is changed in place and returned. Entries
 * whose label is missing from the chosen list are dropped. The "帮助中心" entry is kept only when
 * VipInter is 1.
 */
package com.pellemex.tools.utils;

import android.text.TextUtils;

import com.pellemex.bean.MineServiceListBean;

import java.util.ArrayList;
import java.util.List;

//    排序 我的界面数据
public class SortMineViP {

    /**
     * Both lists are cleared and refilled on each call, so a label list returned earlier is
     * overwritten by the next call.
     */
    private List<MineServiceListBean> Templist = new ArrayList<>();
    private List<String> DataList = new ArrayList<>();

    public SortMineViP() {
    }

    public List<MineServiceListBean> sortVipMolt(List<MineServiceListBean> modultList, int VipInter) {
        List<String> byVipMoubleData = getByVipMoubleData();
        Templist.clear();
        for (String date : byVipMoubleData) {
            for (MineServiceListBean myService : modultList) {
                // The break takes only the first entry matching each label, so duplicates are
                // dropped; labels [A, B] and entries [B, A, A] give [A, B].
                if (TextUtils.equals(date, myService.tv_data)) {
                    // When VipInter is not 1, this break skips the entry and also ends the search
                    // for that label.
                    if (myService.tv_data.equals("帮助中心") && VipInter != 1) {
                        break;
                    }
                    Templist.add(myService);
                    break;
                }
            }
        }

        // Copying back into modultList means callers holding that list see the new order.
        modultList.clear();
        modultList.addAll(Templist);
        return modultList;
    }

    /**
     * Same steps as sortVipMolt, but it uses the label list from getByMoubleData.
     */
    public List<MineServiceListBean> sortModult(List<MineServiceListBean> modultList, int VipInter) {
        List<String> byMoubleData = getByMoubleData();
        Templist.clear();
        for (String date : byMoubleData) {
            for (MineServiceListBean myService : modultList) {
                if (TextUtils.equals(date, myService.tv_data)) {
                    if (myService.tv_data.equals("帮助中心") && VipInter != 1) {
                        break;
                    }
                    Templist.add(myService);
                    break;
                }
            }
        }
        modultList.clear();
        modultList.addAll(Templist);
        return modultList;
    }


    public List<String> getByVipMoubleData() {
        DataList.clear();
        DataList.add("我的拼团");
        DataList.add("邀新有礼");
        DataList.add("我的资产");
        DataList.add("推荐会员");
        DataList.add("我的粉丝");
        DataList.add("邀请码");
        DataList.add("帮助中心");
        DataList.add("联系管家");
        DataList.add("地址管理");
        return DataList;
    }

    public List<String> getByMoubleData() {
        DataList.clear();
        DataList.add("我的拼团");
        DataList.add("邀新有礼");
        DataList.add("我的资产");
        DataList.add("邀请码");
        DataList.add("帮助中心");
        DataList.add("联系管家");
        DataList.add("地址管理");
        DataList.add("成为会员");
        return DataList;
    }
}
