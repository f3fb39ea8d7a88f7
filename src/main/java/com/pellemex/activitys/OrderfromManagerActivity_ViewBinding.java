/*
 * Binds OrderfromManagerActivity's annotated view fields to views found by id in a root view.
 * Construction fills every field, and each lookup fails with that field's name if its view is
 * missing or of the wrong type. unbind clears the same fields and drops the activity reference, so
 * a second unbind throws.
 */
package com.pellemex.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class OrderfromManagerActivity_ViewBinding implements Unbinder {
    private OrderfromManagerActivity target;

    @UiThread
    public OrderfromManagerActivity_ViewBinding(OrderfromManagerActivity target) {
        // Defaults the search root to the activity window's decor view, so the content layout must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderfromManagerActivity_ViewBinding(OrderfromManagerActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if the id is absent from source or
        // the view is not of the given class.
        target.orderfrommanagerTop = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_top, "field 'orderfrommanagerTop'", LinearLayout.class);
        target.bottomAllorderfrom = Utils.findRequiredViewAsType(source, R.id.bottom_allorderfrom, "field 'bottomAllorderfrom'", TextView.class);
        target.bottomMyallorderfrom = Utils.findRequiredViewAsType(source, R.id.bottom_myallorderfrom, "field 'bottomMyallorderfrom'", TextView.class);
        target.bottomChanelorderfrom = Utils.findRequiredViewAsType(source, R.id.bottom_chanelorderfrom, "field 'bottomChanelorderfrom'", TextView.class);
        target.bottomTretrn = Utils.findRequiredViewAsType(source, R.id.bottom_tretrn, "field 'bottomTretrn'", TextView.class);
        target.orderfrommanager_one = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_one, "field 'orderfrommanager_one'", RadioButton.class);
        target.orderfrommanager_two = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_two, "field 'orderfrommanager_two'", RadioButton.class);
        target.orderfrommanager_three = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_three, "field 'orderfrommanager_three'", RadioButton.class);
        target.orderfrommanager_four = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_four, "field 'orderfrommanager_four'", RadioButton.class);
        target.orderfrommanager_five = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_five, "field 'orderfrommanager_five'", RadioButton.class);
        target.orderfrommanager_group = Utils.findRequiredViewAsType(source, R.id.orderfrommanager_group, "field 'orderfrommanager_group'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        OrderfromManagerActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderfrommanagerTop = null;
        target.bottomAllorderfrom = null;
        target.bottomMyallorderfrom = null;
        target.bottomChanelorderfrom = null;
        target.bottomTretrn = null;
        target.orderfrommanager_one = null;
        target.orderfrommanager_two = null;
        target.orderfrommanager_three = null;
        target.orderfrommanager_four = null;
        target.orderfrommanager_five = null;
        target.orderfrommanager_group = null;
    }
}
