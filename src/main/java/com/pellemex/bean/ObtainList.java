package com.pellemex.bean;

/**
 * Status holds codes such as "-1" as text, so compare them as Strings.
 */
public class ObtainList {
    public String ProductServiceId;
    public String ProductServiceName;
    public String ProductServiceContent;
    public String titile;
    public String Row;//服务标题显示

    /**
     * status  状态：0 未使用 1 审核中 2 已认证 -1：审核拒绝
     */
    public String Status;
}
