/*
 * Lists products fetched from the server and returns the one the user picks to the calling screen.
 * initEvents sends a request for the product list. On a success code the JSON is parsed on a
 * worker thread and handed to mHandler. mHandler adds the entries to the list behind the adapter
 * and refreshes it on the main thread. Tapping a row puts that product's name and code into the
 * result intent with result code 2, then finishes.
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
import com.pellemex.adapter.ProdcutCodeAdapter;
import com.pellemex.bean.ProductCodeBeanData;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 备注：商品编码界面
 */
public class ProductCodeActivity extends BaseAllTabAtivity {

    ListView mListView;
    private ProdcutCodeAdapter areaAdapter;
    private String userRatingId;
    /**
     * The adapter and this activity share this list, and it changes only inside mHandler, which
     * runs on the main thread, like the click handler.
     */
    private List<ProductCodeBeanData.DataBean.DataListBean> bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_areaselect);
        ButterKnife.bind(this);
        setTitle("商品编码");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        bean = new ArrayList<>();
        areaAdapter = new ProdcutCodeAdapter(this, bean, R.layout.adapter_item_orderselect);
        mListView.setAdapter(areaAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position past the end of the list is ignored, so a tap can only return an
                // entry that has been loaded.
                if (bean != null && i < bean.size()) {
                        Intent data = new Intent();
                        data.putExtra("productName", bean.get(i).getProductName());
                        data.putExtra("productCode", bean.get(i).getProductCode());
                        // Result code 2 is not RESULT_OK (-1), so the caller must test for 2 to
                        // receive these extras.
                        ProductCodeActivity.this.setResult(2, data);
                        ProductCodeActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        requestArea();
    }
    private  void requestArea() {
        // This posts to "Shop/LoadProducts" with no parameters. Only code "1" counts as success,
        // and any other code shows the server's message as a toast.
        VolleryJsonByRequest.requestPost(this, "Shop/LoadProducts", new HashMap<>(), false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String message) {
                switch (code) {
                    case "1":

                        // Parsing runs off the main thread, and the result goes through mHandler
                        // because the list and the adapter must be changed on the main thread.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // If "data" is missing or is not a JSON object, the thread
                                    // ends without sending anything, so the list stays as it was.
                                    if (!response.has("data")) return;
                                    if (response.getJSONObject("data") == null) return;

                                    ProductCodeBeanData data = GsonFactory.createGson().fromJson(response.toString(), ProductCodeBeanData.class);

                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = data;
                                    mHandler.sendMessage(msg);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        break;

                    default:
                        DialogManager.showCustomToast(ProductCodeActivity.this, message);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }



    /**
     * The handler is created as a field while the activity is built on the main thread, so
     * handleMessage runs there too.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ProductCodeBeanData data = (ProductCodeBeanData) msg.obj;
                if (data == null) return;
                if (data == null) return;
                if (data.getData() == null) return;
                if (data.getData().getDataList() == null) return;

                // New entries are added to the existing list rather than replacing it, and
                // notifyDataSetChanged redraws the rows from the list.
                bean.addAll(data.getData().getDataList());
                areaAdapter.notifyDataSetChanged();
            }
        }
    };
}
