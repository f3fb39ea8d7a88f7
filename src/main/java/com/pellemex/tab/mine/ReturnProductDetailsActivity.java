/*
 * Loads one refund's details, identified by the refundid extra, with a POST to /Refund/Detail and
 * fills the detail screen with them. The JSON is parsed into a ReturnProductDetailsBean on a
 * background thread, and mHandler carries the bean back to the main thread, where setData updates
 * the views. When the refund status is "2", the logistics row is shown, and tapping it opens
 * LogisticsProductActivity for a result. A result code of 14 from there reloads the details and
 * sets isrefurbish, which is handed back to the caller under the same code when the screen is left
 * by the left button or the back key.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ReturnProductDetailsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 退货详情
 */
public class ReturnProductDetailsActivity extends BaseAllTabAtivity implements View.OnClickListener {
    private TextView return_resion;
    private TextView details_rquest;
    private TextView details_explain;
    private TextView express_company;
    private TextView express_code;
    private TextView request_time;
    private TextView currentStatus;
    private TextView details_address;
    private TextView address_zipcode;
    private TextView return_type;
    private MyListView mListView;
    private ReturnDroductListViewAdapter aListdapter;
    private List<ReturnProductDetailsBean.Refundlist> Refundlist;
    private TextView return_all_menory;
    private TextView product_infos;
    private View returnducotrdetails_line;
    private RelativeLayout returnducotrdetails_rl;
    private LinearLayout noNetWork;

    private TextView details_veraddress, address_persion, tv_code;
    private String refundid, orderType; //退回实力ID，订单状态
    private RelativeLayout rlayout_return_addredd;
    private LinearLayout ll_show;
    private boolean isrefurbish;

    /**
     * Created in a field initializer as the activity is built on the main thread, so handleMessage
     * runs there and may touch views. Only what == 1 carrying a non-null bean is acted on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                ReturnProductDetailsBean resultAbo = (ReturnProductDetailsBean) msg.obj;
                if (resultAbo != null) {
                    setData(resultAbo);
                }
            }


        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_returndurcotrdetails);
        setTitle(R.string.return_perisoninfo);
        Intent intent = getIntent();
        // Without a refundid extra, requestOrderDetails returns early and the screen is never
        // filled.
        if (intent != null) {
            refundid = intent.getStringExtra("refundid");
            orderType = intent.getStringExtra("orderType");
        }

        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        details_rquest = (TextView) findViewById(R.id.details_rquest);
        rlayout_return_addredd = (RelativeLayout) findViewById(R.id.rlayout_return_addredd);
        return_resion = (TextView) findViewById(R.id.return_resion);
        details_explain = (TextView) findViewById(R.id.details_explain);
        express_company = (TextView) findViewById(R.id.express_company);
        currentStatus = (TextView) findViewById(R.id.currentStatus);
        express_code = (TextView) findViewById(R.id.express_code);
        request_time = (TextView) findViewById(R.id.request_time);
        details_address = (TextView) findViewById(R.id.details_address);
        address_zipcode = (TextView) findViewById(R.id.address_zipcode);
        return_type = (TextView) findViewById(R.id.return_type);
        returnducotrdetails_line = findViewById(R.id.returnducotrdetails_line);
        returnducotrdetails_rl = (RelativeLayout) findViewById(R.id.returnducotrdetails_rl);
        noNetWork = (LinearLayout) findViewById(R.id.returncontrdetails_noNetWork);
        details_veraddress = (TextView) findViewById(R.id.details_veraddress);
        address_persion = (TextView) findViewById(R.id.address_persion);
        tv_code = (TextView) findViewById(R.id.tv_code);
        ll_show = (LinearLayout) findViewById(R.id.ll_show);
        return_all_menory = (TextView) findViewById(R.id.return_all_menory);
        mListView = (MyListView) findViewById(R.id.product_listviwe);
        // The adapter keeps this same list instance, so setData refills it in place rather than
        // replacing it.
        Refundlist = new ArrayList<>();
        aListdapter = new ReturnDroductListViewAdapter(this, Refundlist);
        mListView.setAdapter(aListdapter);
        setOnClick();
    }

    public void setOnClick() {
        returnducotrdetails_rl.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        requestOrderDetails();
    }

    private void requestOrderDetails() {
        // Sends no request when checkUserId() is true or there is no refundid.
        if (JpApplication.getInstance().checkUserId() || refundid == null) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Userid", JpApplication.getInstance().getUserId_2());
        paramsMap.put("refundid", refundid);
        VolleryJsonObjectRequest.requestPost(this, "/Refund/Detail", paramsMap, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode) {
                System.out.println(response);
                System.out.println(response);
                // Parsing runs off the main thread; no views are touched here, only a Message
                // posted to mHandler.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (returnCode != null) {
                                // Only return code "1" is handled; any other code is ignored. A
                                // missing "data" object throws, and the catch below prints it.
                                switch (returnCode) {
                                    case "1":
                                        JSONObject mResponse = response.getJSONObject("data");
                                        ReturnProductDetailsBean resultAbo = GsonFactory.createGson()
                                                .fromJson(mResponse.toString(), ReturnProductDetailsBean.class);
                                        if (resultAbo != null) {
                                            Message msg = new Message();
                                            msg.obj = resultAbo;
                                            msg.what = 1;
                                            // After onDestroy has nulled mHandler, this call
                                            // throws a NullPointerException, which the surrounding
                                            // catch prints, so a late response changes nothing.
                                            mHandler.sendMessage(msg);
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }

            @Override
            public void onFail(VolleyError error) {
                showToast(R.string.no_network);
			}

		});
	}

	private void setData(final ReturnProductDetailsBean resultAbo) {
		ll_show.setVisibility(View.VISIBLE);
		int visibility = View.VISIBLE;
		details_rquest.setVisibility(visibility);
		details_address.setVisibility(visibility);
		// product_infos is looked up here rather than in initViews, so it stays null until the
		// first response has been shown.
		product_infos = (TextView) findViewById(R.id.product_infos);
		product_infos.setVisibility(visibility);
		findViewById(R.id.scrollview_views).setVisibility(visibility);
		String refundStatus = resultAbo.RefundStatus;
		// A switch on a String throws on null, so RefundStatus must be present. Statuses "1", "3",
		// "4" and "5" hide the logistics row exactly as the default case does.
		switch (refundStatus) {
			case "1":
			case "3":
			case "5":
			case "4": {
				//隐藏底部填写物流信息
				returnducotrdetails_rl.setVisibility(View.GONE);
				returnducotrdetails_line.setVisibility(View.GONE);
			}
			break;
			// Only in this state can the row be tapped, which opens LogisticsProductActivity.
			case "2": //2 表示待退货状态；可进行退货物流单  填写
				returnducotrdetails_rl.setVisibility(View.VISIBLE);
				returnducotrdetails_line.setVisibility(View.VISIBLE);
				break;
			default:
				//不显示退货物流单进行填写
				returnducotrdetails_rl.setVisibility(View.GONE);
				returnducotrdetails_line.setVisibility(View.GONE);
				break;
		}
		//售后类型: "0" 换货, "1" 退货, "2" 退款
		String type = " ";
		String RefundType = resultAbo.RefundType;
		switch (RefundType) {
			case "0": {
				type = "换货";
			}
			break;
			case "1": {
				type = "退货";
			}
			break;

			case "2": {
				type = "退款";
			}
			break;

		}
		return_resion.setText(type + "理由: " + (resultAbo.RefundReason == null ? "" : resultAbo.RefundReason));
		details_explain.setText(type + "说明: " + (resultAbo.Remark == null ? "" : resultAbo.Remark));
		request_time.setText("申请时间: " + (resultAbo.CreateTime == null ? "" : resultAbo.CreateTime));
		// The status line shows the orderType passed in by the caller, not a value from the
		// response.
		return_type.setText("当前状态: " + orderType);
		currentStatus.setText("售后类型: " + type);
		if (resultAbo.TransferWay != null && !TextUtils.isEmpty(resultAbo.TransferWay)) {
			express_company.setVisibility(View.VISIBLE);
			express_company.setText("物流公司: " + resultAbo.TransferWay);
		} else {
			express_company.setVisibility(View.GONE);
		}
		//快递单号为空，隐藏控件
		if (resultAbo.TransferCode != null && !TextUtils.isEmpty(resultAbo.TransferCode)) {
			express_code.setVisibility(View.VISIBLE);
			express_code.setText("快递单号: " + resultAbo.TransferCode);
		} else {
			express_code.setVisibility(View.GONE);
		}
		// The address block is shown only when ReAddress is present; the postal code, however,
		// comes from the top-level bean.
		if (resultAbo.ReAddress != null) {
			rlayout_return_addredd.setVisibility(View.VISIBLE);
			details_veraddress.setText("退货地址: " + (resultAbo.ReAddress.ReAddress == null ? "" : resultAbo.ReAddress.ReAddress));
			address_persion.setText("收货人:" + (resultAbo.ReAddress.ReName == null ? "" : resultAbo.ReAddress.ReName) + "\n\n联系方式:" + (resultAbo.ReAddress.ReTel == null ? "" : resultAbo.ReAddress.ReTel));
			address_zipcode.setText("邮编: " + (resultAbo.Postalcode == null ? "" : resultAbo.Postalcode));
		} else {
			rlayout_return_addredd.setVisibility(View.GONE);
		}
		String payTime = "";
		if (resultAbo.Order != null && resultAbo.Order.PayTime != null) {
			payTime = resultAbo.Order.PayTime;
		}
		// A pay time equal to this fixed string is treated as no pay time and dropped. Any other
		// non-empty value is appended after a blank line with its label.
		if ("0001/1/1 0:00:00".equals(payTime)) {
			payTime = "";
		} else {
			payTime = "\n\n付款时间: " + payTime;
		}
		tv_code.setText("快递单号: " + (resultAbo.OrderCode == null ? "" : resultAbo.OrderCode) + "" + payTime);
		// When the response carries no list, the rows shown earlier stay as they were; otherwise
		// the shared list is cleared, refilled and the adapter notified.
		if (resultAbo.Refundlist != null && Refundlist != null && aListdapter != null) {
			if (Refundlist != null && resultAbo.Refundlist != null) {
				Refundlist.clear();
			}
			Refundlist.addAll(resultAbo.Refundlist);
			aListdapter.notifyDataSetChanged();
		}
		try {
			Tools tools = new Tools();
			String money = Tools.save2Number(resultAbo.RefundMoney + "");
			SpannableString spaStr = new SpannableString("退款金额:\u00A5" + money);
			int length1 = money.length();
			TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.style_eb5902);
			// The prefix before the yen sign is five characters, so index 5 is the yen sign
			// itself, and 6 + length ends at the end of the amount. For example, money "12.50"
			// (length 5) is styled from 5 to 11, covering the sign and the whole amount.
			spaStr.setSpan(span, 5, 6 + length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return_all_menory.setText(spaStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to result code 14, whatever the request code, and reloads the details so a
		// newly entered shipment appears.
		if (resultCode == 14) {
			isrefurbish = true;
			requestOrderDetails();

		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.returnducotrdetails_rl: {
				// Without a refundid the logistics screen is not opened.
				if (refundid == null) return;
				intent = new Intent(this, LogisticsProductActivity.class);
				intent.putExtra("refundid", refundid);
				startActivityForResult(intent, 1);
			}
			break;
			default:
				break;
		}
	}


	@Override
	public void onLeftClicked(View view) {
		returnData();
	}

	/**
	 * Always finishes with result code 14. isrefurbish is true only if a reload followed a
	 * logistics result during this visit.
	 */
	public void returnData() {
		Intent intent = new Intent();
		intent.putExtra("isrefurbish", isrefurbish);
		setResult(14, intent);
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes through returnData so the caller gets the result; returning false skips
		// the default back handling, which would finish without setting it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnData();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (orderType != null) orderType = null;
		if (mHandler != null) {
			// Drops any parsed result still queued, so setData never runs after destruction.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}
}
