// Stand-in for TravelingEntity of the StickyHeaderListView demo module (not served by Maven
// Central): a list entry model.
package com.sunfusheng.StickyHeaderListView.adapter;

import java.io.Serializable;

public class TravelingEntity implements Serializable {
    private String type;
    private String from;
    private String title;
    private int rank;
    private String image_url;

    public TravelingEntity(String type, String from, String title, int rank, String image_url) {
        this.type = type;
        this.from = from;
        this.title = title;
        this.rank = rank;
        this.image_url = image_url;
    }
}
