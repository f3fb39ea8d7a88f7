/*
 * Shows a special-topic page. The page's id and title come from the launching Intent, and the
 * screen closes at once when no id is given. Otherwise initEvents puts a MallFragmentData into
 * R.id.productspecial_ft, with arguments type "special" and that id.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 专题活动
 */
public class ProductSpecialActivity extends BaseAllTabAtivity {

    private MallFragmentData mallfragment;
    private String id;
    private Intent intent;
    private Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_productspecial);
        intent=getIntent();
        if(intent!=null)
        {
            id=intent.getStringExtra("id");
            setTitle(intent.getStringExtra("title"));
        }
        // Finishing and returning here means initViews and initEvents never run without an id, as
        // happens when the Intent is null.
        if(id==null){
            finish();
            return;
        }
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mallfragment=new MallFragmentData();
        bundle=new Bundle();
        bundle.putString("type","special");
        bundle.putString("id",id);
        mallfragment.setArguments(bundle);
        // replace leaves exactly one MallFragmentData in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.productspecial_ft,mallfragment).commit();
    }
}
