/*
 * onCreate only sets the layout and the title, and the initEvents and initViews overrides just
 * call the base class.
 */
package com.pellemex.activitys;

import android.os.Bundle;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 **信息录入完成
 */
public class EntryUserInfoFinishActivity extends BaseAllTabAtivity {

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_entry_user_info_finish);
        setTitle("录入完成");


    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();

    }
}
