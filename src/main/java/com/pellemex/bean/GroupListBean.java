package com.pellemex.bean;

/**
 * 团购列表Bean
 * GroupId":"083491fd-4269-4f76-b12b-f5c94d013af0",  //组Id
 * "Name":"apple iPhone 5S 钢化膜",     //名称
 * "GroupCount":"（现价：￥39）参团人数2人",  //S-1-2  ——》已参团人数
 * "Persons":"3人团"  // S-1
 * "Price":"39.00",    //现价
 * "OldPrice":"69.00"    //原价
 * "ProductCode":"1205"  //数据code
 */
public class GroupListBean {
    public String CoverImg;
    public String GroupName;
    /**
     * 按钮
     * 0 我要参团
     * 1 已结束
     * 2 已成功
     * 3 已失败
     * 4 已参团
     */
    public int BtnStatus;
    public String BtnStr;
    public String GroupId;
    public String Name;
    /**
     * GroupCount and Persons are display text such as "3人团", not numbers.
     */
    public String GroupCount;
    public String Persons;
    public String Price;
    public String OldPrice;
    public String ProductCode;

    /**
     * 头上头图
     */
    public String HeadTopImg;

    public GroupListBean() {
    }

    /**
     * Sets only HeadTopImg; every other field stays null or 0, so BtnStatus reads 0, the 我要参团
     * state.
     */
    public GroupListBean(String headTopImg) {
        this.HeadTopImg = headTopImg;
    }
}
