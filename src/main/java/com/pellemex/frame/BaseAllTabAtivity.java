/*
 * Concrete BaseActivity with empty initViews and initEvents hooks and a public page field.
 */
package com.pellemex.frame;

/**
 * 一级Activity，有分页的
 */
public class BaseAllTabAtivity extends BaseActivity {


    public int page;
    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

}
