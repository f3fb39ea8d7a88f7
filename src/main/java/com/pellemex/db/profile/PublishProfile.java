/*
 * Entity holding a row id, a user id and a JSON string; PublishProfileDao fills it through the
 * three-argument constructor or the setters and assigns the id after an insert.
 */
package com.pellemex.db.profile;

/** greenDAO 实体：小镇广场发布草稿（表 PUBLISH_PROFILE） */
public class PublishProfile {

    private Long Id;
    private String userId;
    /**
     * Stored as opaque text; nothing here parses it, so the caller both serializes and
     * deserializes the draft.
     */
    private String publishCacheBeanJson;

    public PublishProfile() {
    }

    public PublishProfile(Long Id, String userId, String publishCacheBeanJson) {
        this.Id = Id;
        this.userId = userId;
        this.publishCacheBeanJson = publishCacheBeanJson;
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

    public String getPublishCacheBeanJson() {
        return publishCacheBeanJson;
    }

    public void setPublishCacheBeanJson(String publishCacheBeanJson) {
        this.publishCacheBeanJson = publishCacheBeanJson;
    }
}
