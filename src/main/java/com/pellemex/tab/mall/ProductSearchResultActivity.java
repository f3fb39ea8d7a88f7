/*
 * Shows the search results for a keyword passed in by the caller. onCreate reads the "keyWorfd"
 * and "type" extras. When the keyword is present, initViews places an AllCommdityFragment in
 * R.id.fragment_search_layout, with those values and index "searchOrder" as its arguments.
 * requestSearchProduct posts a query to "/Product/Search" and walks the "data" then "array" fields
 * of a reply with code "1".
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品搜索结果
 */
public class ProductSearchResultActivity extends BaseAllTabAtivity {

    /**
     * Both values come from the launching Intent and are handed unchanged to the fragment as the
     * "keyWorfd" and "type" arguments.
     */
    private String keyWorfd,mType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.productsearch_ft);
        setTitle("商品搜索");
        Intent intent = getIntent();
        if (intent != null)
        {
            keyWorfd = intent.getStringExtra("keyWorfd");
            mType = intent.getStringExtra("type");
            // A blank keyword makes onCreate return before initViews, so no fragment is added and
            // only the layout and title show. A null Intent skips this check, and initViews then
            // runs with both fields null.
            if (EditTxtUtils.isNull(keyWorfd))
                return;
        }
        initViews();
    }
    @Override
    protected void initViews()
    {
        super.initViews();

        FragmentManager fragmentManager = getSupportFragmentManager();
        AllCommdityFragment allCommdityFragment = new AllCommdityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", "searchOrder");
        bundle.putString("keyWorfd", keyWorfd);
        bundle.putString("type", mType);
        allCommdityFragment.setArguments(bundle);
        // replace clears whatever fragments the container already holds, so the container ends up
        // with exactly one result fragment.
        fragmentManager.beginTransaction().replace(R.id.fragment_search_layout, allCommdityFragment).commit();
    }
    @Override
    protected void initEvents()
    {
        super.initEvents();
    }

    /**
     * 查询商品
     */
    public void requestSearchProduct() {
        HashMap<String,String> map = new HashMap<>();
        map.put("page","1");
        map.put("keyword","20");
        map.put("Categoryid","20");
        VolleryJsonObjectRequest.requestPost(this, "/Product/Search", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject json, String code) {
                try {
                    System.out.println(json.toString());
                    System.out.println(json.toString());
                    // getJSONObject and getJSONArray throw when a key is absent, so a missing
                    // "data" or "array" ends in the catch below rather than in the null checks;
                    // codes other than "1" are ignored.
                    switch (code){
                        case "1":
                            JSONObject jsObject=json.getJSONObject("data");
                            if(jsObject==null|| EditTxtUtils.isNull(jsObject.toString()))
                                break;
                            JSONArray jsInfo=jsObject.getJSONArray("array");
                            if(jsInfo==null|| EditTxtUtils.isNull(jsInfo.toString()))
                                break;
                            break;
                        default:break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

    }
}
