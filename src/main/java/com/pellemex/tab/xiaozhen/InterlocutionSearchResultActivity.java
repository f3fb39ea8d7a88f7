/*
 * Shows search results for the title passed in the intent's "title" extra, by placing a
 * MyQuestionFragment into fragment_search_layout with that title and "/Question/MyQuestionList" as
 * its arguments.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 问答搜索结果页面
 */
public class InterlocutionSearchResultActivity extends BaseAllTabAtivity {
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.productsearch_ft);
        setTitle("搜索结果");
        //传入标题
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        } else {
            // With no intent, no fragment is added and the page stays empty.
            return;
        }

        initViews();

    }

    @Override
    protected void initViews() {
        super.initViews();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyQuestionFragment fragment = new MyQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", "/Question/MyQuestionList");
        fragment.setArguments(bundle);
        // replace puts this fragment in place of any fragment already in the container, so a
        // recreated activity gets a fresh fragment each time onCreate runs.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_search_layout,
                fragment).commit();


    }
}
