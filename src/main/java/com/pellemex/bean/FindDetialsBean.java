/*
 * Holds one discovery entry as private fields behind getters and setters. The field names match
 * the capitalized keys of the sample record.
 */
package com.pellemex.bean;

public class FindDetialsBean {
    /**
     * DiscoverId : 3
     * Title : 24色彩电视图案定制“魔术杯”
     * ModifyDate : 2016-05-17 14:04:25
     * Describe : 定制你专属的魔术杯。
     * Context : 无尘压铸 7军功夫，工事压铸工艺,质量稳定可靠,尺寸精准无误.创除以往与 生俱来的多孔性，减缓穿透传递,接近零泄漏。无尘压铸 7军功夫，工事压铸工艺,质量稳定可靠,尺寸精准无误.创除以往与 生俱来的多孔性，减缓穿透传递,接近零泄漏。通电加热：线圈缠 绕底部周边紧贴套筒内壁，烧水迅捷。15MM XPE粉色保温棉，居 家旅行，保冷佳伴。螺丝电源线损坏,任意购买市面损坏型号即可备用。烤漆处理，耐腐蚀，高强硬度.配色钢蓝电源线损坏,任意 购买市面损坏型号即可备用。烤漆处理，耐腐蚀，高强硬度.配色钢蓝电源线损坏,任意购买市 面损坏型号即可备用。烤漆处理，耐腐蚀，高强硬度.配色钢蓝电源线损坏,任意购买市面损 坏型号即可备用。烤漆处理，耐腐蚀，高强硬度.配色钢蓝
     */

    private int DiscoverId;
    private String Title;
    /**
     * ImgUrl is not in the sample record but has both accessors like the other fields.
     */
    private String ImgUrl;
    private String ModifyDate;
    private String Describe;
    private String Context;
    /**
     * MinPrice has no getter or setter, so outside this class only reflection, such as a JSON
     * mapper, can reach it.
     */
    private double MinPrice;

    public int getDiscoverId() {
        return DiscoverId;
    }

    /**
     * Each setter parameter reuses its field's name, so the this. prefix is what makes the
     * assignment reach the field instead of the parameter.
     */
    public void setDiscoverId(int DiscoverId) {
        this.DiscoverId = DiscoverId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String Context) {
        this.Context = Context;
    }
}
