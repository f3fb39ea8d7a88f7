/*
 * Holds one group entry's head image, nickname, member count, countdown seconds and GroupLogId,
 * with no no-argument constructor.
 */
package com.pellemex.bean;

public class GroupPerson {

    public String Head;//头像
    public String NickName; //昵称<P>团主则显示”团主“</P>
    public int Number;//参团人数
    public long Totalsecs;//倒计时
    public long GroupLogId;

    /**
     * Parameters map in order: img to Head, name to NickName, number to Number, seconds to
     * Totalsecs, groupLogId to GroupLogId.
     */
    public GroupPerson(String img, String name, int number, long seconds, long groupLogId) {
        this.Head = img;
        this.NickName = name;
        this.Number = number;
        this.Totalsecs = seconds;
        this.GroupLogId = groupLogId;
    }

}
