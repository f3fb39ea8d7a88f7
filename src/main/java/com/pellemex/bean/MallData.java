/*
 * Describes one mall page block: ShowType selects how it is shown, colors and images style it, and
 * Module lists its MallGridViewBean items. ShowType, MoreLink and Title are private behind
 * accessors, while the rest are public fields.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * Description：数据
 */
public class MallData {
    public String bigImg;
    public String bigImgProductCode;
    public int showline;
    public String bgcolor;
    public String ButtonColor;
    public String ButtonFontColor;
    public String PriceColor;

    /**
     * WSlider
     * 0 轮播图
     * 1 品牌街府
     * 2 新品推荐
     * 3 热销榜单
     * 5 Solo
     * IconBt
     * 4 图标入口
     * 7  Preview 预览
     */
    private int ShowType;
    /**
     * moreBg 配色
     */
    public String MoreBg;
    public String Img;
    /**
     * MoreLink has a getter but no setter, so outside code can only read it.
     */
    private String MoreLink;

    /**
     * 顶部背景
     */
    public String bgimg;
    /**
     * 顶部标题
     */
    public String Bk_title;
    /**
     * 顶部图片
     */
    public String Bk_imgUrl;

    /**
     * 是否需要刷新
     */
    public boolean isRefreshWeb;
    /**
     * VIP会员说明
     */
    public String Bk_VipTitle;
    /**
     * 顶部说明
     */
    private String Title;
    /**
     * 类别
     */
    public int ModuleType;
    /**
     * 模块
     */
    public List<MallGridViewBean> Module;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * These ShowType codes are a different list from ProductData.ShowType in MallGridViewBean.
     */
    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public String getMoreLink() {
        return MoreLink;
    }

    /**
     * ModuleType is public and also has this getter; both reach the same field.
     */
    public int getModuleType() {
        return ModuleType;
    }

    public List<MallGridViewBean> getModule() {
        return Module;
    }



    /**
     * 活动轮播图链接字符串
     */
    public String LinkType;
    /**
     * 固定图片连接字符串
     */
    public String MoreImg;

    /**
     * 最新推荐文字
     */
    public String NewTuiJianStr;
    /**
     * 最新邀约文字
     */
    public String NewInvitationStr;








}
