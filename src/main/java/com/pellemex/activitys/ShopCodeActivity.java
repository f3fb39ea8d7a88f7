/*
 * Lets the user pick a shop from a server-loaded list and returns the choice to the caller.
 * initViews reads "UserRatingId" from the intent and attaches an empty list to the adapter.
 * initEvents then posts "Shop/JsLoadShops" with the current user's ShopId and that id. On return
 * code "1" the response is parsed on a background thread and handed to mHandler, which appends the
 * rows on the main thread. Other codes show the server message as a toast. Tapping a row returns
 * result code 1 with LoginName and PersonName and finishes.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.ShopCodeAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ProductCodeBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 商铺选择
 */
public class ShopCodeActivity extends BaseAllTabAtivity {
    /**
     * Filled by ButterKnife.bind in onCreate through ShopCodeActivity_ViewBinding, which happens
     * before initViews uses it.
     */
    ListView mListView;
    private ShopCodeAdapter areaAdapter;
    private List<ProductCodeBean.DataBean.ListBean> bean;
    private String userRatingId;
    /**
     * Created without a Looper argument while the activity is constructed on the main thread.
     * handleMessage therefore runs there, where the adapter may safely be touched by the parse
     * thread's results.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ProductCodeBean productCodeBean = (ProductCodeBean) msg.obj;
                    // Any null link in the chain drops the message, and the list keeps whatever it
                    // already shows.
                    if(productCodeBean == null || productCodeBean == null || productCodeBean.data == null || productCodeBean.data.list == null){
                        return;
                    }
                    // Appends rather than replaces, so each successful load adds its rows after
                    // those already in bean, the same list the adapter holds.
                    bean.addAll(productCodeBean.data.list);
                    areaAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_areaselect);
        ButterKnife.bind(this);
        setTitle("店铺名称");
        // initViews must come before initEvents, since the response handler writes into bean and
        // areaAdapter, which are created there.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null) {
            userRatingId = intent.getStringExtra("UserRatingId");
        }
        bean = new ArrayList<>();
        areaAdapter = new ShopCodeAdapter(this, bean, R.layout.adapter_item_orderselect);
        mListView.setAdapter(areaAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap whose index falls outside the loaded rows.
                if (bean == null || position >= bean.size()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("LoginName",bean.get(position).LoginName);
                intent.putExtra("PersonName",bean.get(position).PersonName);
                // Result code 1 with the two extras is how the caller receives the chosen shop.
                setResult(1,intent);
                finish();
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestArea();
    }

    private void requestArea() {
        HashMap<String, String> params = new HashMap<>();
        // ShopId comes from the logged-in user held by JpApplication.
        params.put("ShopId", JpApplication.getInstance().getPersionUser().ShopId);
        params.put("UserRatingId",userRatingId);
        VolleryJsonByRequest.requestPost(ShopCodeActivity.this, "Shop/JsLoadShops", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode, String msg) {
                switch (returnCode) {
                    case "1":
                        // Gson parsing runs off the main thread. The result reaches the UI only
                        // through mHandler with what = 1.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Without a "data" key nothing is sent, and the list stays
                                    // empty.
                                    if (!response.has("data")) {
                                        return;
                                    }
                                    JSONObject jsonObject = response.getJSONObject("data");
                                    if(jsonObject == null){
                                        return;
                                    }
                                    // The whole response, not just "data", is parsed, so
                                    // ProductCodeBean maps the top level and reaches the rows
                                    // through data.list.
                                    ProductCodeBean objet = GsonFactory.createGson().fromJson(response.toString(), ProductCodeBean.class);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = objet;
                                    mHandler.sendMessage(msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        break;
                    default:
                        // msg is the text the server sent with the non-"1" code.
                        DialogManager.showCustomToast(ShopCodeActivity.this, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }
}
