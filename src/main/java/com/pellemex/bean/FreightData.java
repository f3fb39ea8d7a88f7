package com.pellemex.bean;

import java.util.List;

/**
 * 运费实体类
 */
public class FreightData {

    /**
     * freightStr : 在上图选择收货地址计算运费
     * msgList : ["订单金额满588免运费！","冲满588加购生鲜/零食","免费赠送一份"]
     * content : 中满1号超赠1号爆送1号超爆赠送1号
     */

    public String FreightStr;
    /**
     * MsgList holds one display line per entry; the sample has three.
     */
    public String Content;
    public List<String> MsgList;
}
