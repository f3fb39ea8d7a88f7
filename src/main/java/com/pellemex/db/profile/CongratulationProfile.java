/*
 * Plain entity holding a row id, a user id and a timestamp; CongratulationProfileDao builds it
 * through the three-argument constructor and writes the id back after an insert.
 */
package com.pellemex.db.profile;

/** greenDAO 实体：恭喜弹窗上次显示时间（表 CONGRATULATION_PROFILE） */
public class CongratulationProfile {

    /**
     * This is a boxed Long, so a null id marks an unsaved row and lets SQLite assign the key on
     * insert.
     */
    private Long Id;
    private String userId;
    private java.util.Date addTime;

    public CongratulationProfile() {
    }

    public CongratulationProfile(Long Id, String userId, java.util.Date addTime) {
        this.Id = Id;
        this.userId = userId;
        this.addTime = addTime;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public java.util.Date getAddTime() {
        return addTime;
    }

    public void setAddTime(java.util.Date addTime) {
        this.addTime = addTime;
    }
}
