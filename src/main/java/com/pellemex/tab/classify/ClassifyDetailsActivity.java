/*
 * Shows the products of one category by handing the category id from the launching intent to an
 * AllCommdityFragment, marked with index "classify", and placing it in classifydetails_rl.
 */
package com.pellemex.tab.classify;

import android.content.Intent;
import android.os.Bundle;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mall.AllCommdityFragment;

/**
 * description: 类目详情
 */

public class ClassifyDetailsActivity extends BaseAllTabAtivity{

    private  String      title = "";
    private  AllCommdityFragment allCommdityFt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_classifydetails);
        // title is still the empty string at this point, so the bar title starts blank.
        setTitle(title);
        initViews();
        Intent intent = getIntent();
        if (intent!= null){
            String id = intent.getStringExtra("id");
            Bundle arguments = new Bundle();
            arguments.putString("id",id);
            arguments.putString("index","classify");
            allCommdityFt = new AllCommdityFragment();
            allCommdityFt.setArguments(arguments);
            // replace swaps out anything already in classifydetails_rl, so a repeated onCreate
            // installs a fresh fragment instead of stacking a second one.
            getSupportFragmentManager().beginTransaction().replace(R.id.classifydetails_rl,allCommdityFt).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
