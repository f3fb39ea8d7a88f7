/*
 * Shows the shopping cart screen by setting the layout and title, then placing a new
 * ShoppCarFragment into the rt_shopcar container.
 */
package com.pellemex.tab.shoppcar;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;

public class ShopCarActivity extends BaseAllTabAtivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	addContentView(R.layout.layout_shopcar);
		setTitle("购物车");
		// Called after addContentView so the rt_shopcar container exists when the fragment
		// transaction runs.
		initViews();
	}
	@Override
	protected void initViews() {
		super.initViews();
		// Sets the static application flag each time the views are initialised.
		JpApplication.b_isreturnMainActivity=true;
        FragmentManager mframmnet=getSupportFragmentManager();
        ShoppCarFragment mshopcarframnet=new ShoppCarFragment();
        // Runs on every onCreate, so on recreation a new fragment replaces any fragment the system
        // restored.
        mframmnet.beginTransaction().replace(R.id.rt_shopcar, mshopcarframnet).commit();
		
	}

}
