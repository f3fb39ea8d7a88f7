/*
 * Plain data holder for one saved search entry: the searched text, its type, and when it was first
 * created and last updated.
 */
package com.pellemex.db.profile;

/** greenDAO 实体：订单搜索历史（表 search_entity） */
public class SearchProfile {

    /**
     * Row key; null for an entry that has not been stored yet.
     */
    private Long Id;
    private String searchTxt;
    private java.util.Date createDate;
    private java.util.Date updateDate;
    private String searchType;

    public SearchProfile() {
    }

    public SearchProfile(Long Id, String searchTxt, java.util.Date createDate, java.util.Date updateDate, String searchType) {
        this.Id = Id;
        this.searchTxt = searchTxt;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.searchType = searchType;
    }

    /**
     * Convenience constructor for new entries; it passes a null Id to the full constructor,
     * leaving the key unset as for an unstored row.
     */
    public SearchProfile(String searchTxt, java.util.Date createDate, java.util.Date updateDate, String searchType) {
        this(null, searchTxt, createDate, updateDate, searchType);
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getSearchTxt() {
        return searchTxt;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }

    public java.util.Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }

    public java.util.Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(java.util.Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
