/*
 * Hosts one MallFragmentData in R.id.spacei_topic. It passes the fragment the "type" and "id"
 * extras from the launching intent plus a "typePage" marker, and uses the intent's "title" as the
 * screen title. The extras are read before initViews because the fragment's arguments are built
 * from them.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * <p>这是专题</p>
 */

public class SpecialTopicActivity extends BaseAllTabAtivity {
    private String type;
    private Bundle bundler;
    private String id;
    private MallFragmentData fragmentData;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_specialtopic);

        Intent intent = getIntent();
        // With no intent, all three values are empty strings; an intent without the extra still
        // gives null.
        type = intent != null ? intent.getStringExtra("type") : "";
        id = intent != null ? intent.getStringExtra("id") : "";
        title = intent != null ? intent.getStringExtra("title") : "";
        setTitle(title);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bundler = new Bundle();
        bundler.putString("type", type);
        bundler.putString("id", id);
        bundler.putString("typePage", "typePage");
        fragmentData = new MallFragmentData();
        fragmentData.setArguments(bundler);
        // replace removes any fragment already in the container, so only this one is shown.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.spacei_topic, fragmentData)
                .commit();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The held references are dropped after the base class teardown.
        if (bundler != null) {
            bundler = null;
        }
        if (fragmentData != null) {
            fragmentData = null;
        }
    }

}
