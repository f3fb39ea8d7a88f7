package com.pellemex.tab.xiaozhen.townSquare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareMsgActivity extends BaseAllTabAtivity {
    AppCompatTextView txt_collage_num;
    AppCompatTextView txt_down_num;
    AppCompatTextView txt_follow_num;
    AppCompatTextView txt_msg_num;


    private int LikeNum;            //-- 点赞数(- 喜欢)
    private int DownNum;            //-- 下载数
    private int CareNum;            //-- 关注数
    private int MessNum;             //-- 消息数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_square_msg);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
    }

    @Override
    protected void initViews() {
        setTitle("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("userid", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(this, "/Square/SquareMessageList", params, false, true,
                new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state, String message) {
                        if ("1".equals(state)) {
                            if (response != null) {
                                try {
                                    String datas = response.getString("data");
                                    if (!TextUtils.isEmpty(datas)) {
                                        JSONObject dataObject = new JSONObject(datas);
                                        LikeNum = dataObject.getInt("LikeNum");
                                        DownNum = dataObject.getInt("DownNum");
                                        CareNum = dataObject.getInt("CareNum");
                                        MessNum = dataObject.getInt("MessNum");
                                        mHandler.sendEmptyMessage(1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                JSONObject jsonObject = response.getJSONObject("state");
                                if (jsonObject.has("error")) {
                                    String error = (String) jsonObject.get("error");
                                    if (error != null) {
                                        DialogManager.showCustomToast(SquareMsgActivity.this, error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(SquareMsgActivity.this, R.string.no_network);
                    }
                });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (LikeNum > 0) {
                    if (LikeNum > 99) {
                        txt_collage_num.setText("···");
                    } else {
                        txt_collage_num.setText("" + LikeNum);
                    }
                    txt_collage_num.setVisibility(View.VISIBLE);
                } else {
                    txt_collage_num.setVisibility(View.GONE);
                }
                if (DownNum > 0) {
                    if (DownNum > 99) {
                        txt_down_num.setText("···");
                    } else {
                        txt_down_num.setText("" + DownNum);
                    }
                    txt_down_num.setVisibility(View.VISIBLE);
                } else {
                    txt_down_num.setVisibility(View.GONE);
                }
                if (CareNum > 0) {
                    if (CareNum > 99) {
                        txt_follow_num.setText("···");
                    } else {
                        txt_follow_num.setText("" + CareNum);
                    }
                    txt_follow_num.setVisibility(View.VISIBLE);
                } else {
                    txt_follow_num.setVisibility(View.GONE);
                }
                if (MessNum > 0) {
                    if (MessNum > 99) {
                        txt_msg_num.setText("···");
                    } else {
                        txt_msg_num.setText("" + MessNum);
                    }
                    txt_msg_num.setVisibility(View.VISIBLE);
                } else {
                    txt_msg_num.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * pageType ； 0.被点赞-喜欢 1.被下载 2.被关注；收到的消息打开通知页
     */
    public void OnClick(View view) {
        Intent intent = new Intent(this, SquareMsgListActivity.class);
        switch (view.getId()) {
            case R.id.rlayout_collage://喜欢
                intent.putExtra("pageType", 0);
                startActivity(intent);
                break;
            case R.id.rlayout_down://被下载
                intent.putExtra("pageType", 1);
                startActivity(intent);
                break;
            case R.id.rlayout_follow://关注
                intent.putExtra("pageType", 2);
                startActivity(intent);
                break;
            case R.id.rlayout_msg://消息
                startActivity(new Intent(this, SquareNoticeActivity.class));
                break;
        }
    }
}
