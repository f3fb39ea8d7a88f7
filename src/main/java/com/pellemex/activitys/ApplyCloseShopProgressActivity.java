/*
 * Shows how far a close request has progressed, using the int extra "status", and lets the user
 * cancel it. initViews fills in the step connectors and labels for the given status. onClick posts
 * ShopId to "/Shop/CancelCloseShop". State "1" opens ApplyCloseShopCancelSuccessActivity and
 * finishes this screen. State "0" shows the server's error text. Any other state, and onFail, does
 * nothing.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCloseShopProgressActivity extends BaseAllTabAtivity {
    ImageView ivStateOnePass;
    ImageView ivStateTwoPass;
    ImageView ivStateThreePass;
    TextView tvStateTwo;
    TextView tvStateThree;
    TextView tvStateFour;
    TextView mTvApplyCancel;
    /**
     * Stage read from the launching intent; it decides which steps are marked as passed.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_close_shop_progress);
        setTitle("关店进度");
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // With no intent, the step views keep the look defined in the layout.
        if (intent == null) {
            return;
        }
        // A missing extra yields 0, so that case looks the same as the first stage.
        status = intent.getIntExtra("status", 0);
        switch (status) {
            // Stage 0: only the first connector is coloured, the second label is marked as
            // current, and the cancel button stays visible.
            case 0:
                ivStateOnePass.setBackgroundResource(R.color.color_eb5902);
                tvStateTwo.setBackgroundResource(R.drawable.apply_close_shop_pass_state);
                break;
            // Stage 1: the cancel button is hidden and all three connectors are coloured. Labels
            // two and three are cleared and marked as passed, and label four becomes current.
            case 1:
                mTvApplyCancel.setVisibility(View.GONE);
                ivStateOnePass.setBackgroundResource(R.color.color_eb5902);
                ivStateTwoPass.setBackgroundResource(R.color.color_eb5902);
                ivStateThreePass.setBackgroundResource(R.color.color_eb5902);
                tvStateTwo.setText("");
                tvStateThree.setText("");
                tvStateTwo.setBackgroundResource(R.drawable.apply_close_shop_pass);
                tvStateThree.setBackgroundResource(R.drawable.apply_close_shop_pass);
                tvStateThree.setBackgroundResource(R.drawable.apply_close_shop_pass);
                tvStateFour.setBackgroundResource(R.drawable.apply_close_shop_pass_state);
                break;
            // Stage 2: the cancel button is hidden, two connectors are coloured, label two is
            // marked as passed, and label three becomes current.
            case 2:
                mTvApplyCancel.setVisibility(View.GONE);
                ivStateOnePass.setBackgroundResource(R.color.color_eb5902);
                ivStateTwoPass.setBackgroundResource(R.color.color_eb5902);
                tvStateTwo.setText("");
                tvStateTwo.setBackgroundResource(R.drawable.apply_close_shop_pass);
                tvStateThree.setBackgroundResource(R.drawable.apply_close_shop_pass_state);
                break;
            // Any other value leaves the layout defaults untouched.
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    public void onClick() {
        applyCancel();
    }

    private void applyCancel() {
        Map<String, String> params = new HashMap<>();
        // getUser_2() must be non-null, since ShopId is read from it directly.
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonObjectRequest.requestPost(this, "/Shop/CancelCloseShop", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state) {
                Log.d("res", state);
                switch (state) {
                    case "1":
                        // Finishing after opening the success screen keeps the progress screen out
                        // of the back stack.
                        startActivity(ApplyCloseShopCancelSuccessActivity.class);
                        finish();
                        break;
                    case "0":
                        try {
                            // The message comes from state.error; if it is missing, the exception
                            // is printed and no toast appears.
                            JSONObject state1 = response.getJSONObject("state");
                            DialogManager.showCustomToast(ApplyCloseShopProgressActivity.this, state1.getString("error"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


}
