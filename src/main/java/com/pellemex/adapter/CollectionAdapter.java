/*
 * ListView adapter for the saved-products list. Each row shows the product's photo, name, color
 * and price, and has a cart icon. The adapter is the icon's click listener. getView stores the
 * row's product code in the icon's tag, and onClick reads it back and posts it to the server's
 * /MyCart/AddMoreItem endpoint for the current user. The reply is turned into a toast: the
 * server's error text when the result flag is "0", a success message when it is "1".
 */
package com.pellemex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CollectionsBean;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionAdapter extends BaseAdapter implements View.OnClickListener{
    private Context mContext;
    private LayoutInflater inflater;
    private List<CollectionsBean.Data.DataList> list;
    /**
     * Holds only the holder of the row being bound in the current getView call. It has no meaning
     * between calls.
     */
    private ViewHolder mViewHolder;

    public CollectionAdapter(Context mContext, List<CollectionsBean.Data.DataList> mlist) {
        list=mlist;
        this.mContext=mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CollectionsBean.Data.DataList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_collections_item, null);
            mViewHolder.collect_good_photo = (ImageView) convertView.findViewById(R.id.iv_collect_photo);
            mViewHolder.collect_good_name = (TextView) convertView.findViewById(R.id.tv_collect_name);
            mViewHolder.collect_good_spec = (TextView) convertView.findViewById(R.id.tv_collect_spec);
            mViewHolder.collect_good_price = (TextView) convertView.findViewById(R.id.tv_collect_price);
            mViewHolder.collect_car = (ImageView) convertView.findViewById(R.id.iv_collect_car);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        CollectionsBean.Data.DataList product = getItem(position);
        // The code is read here so it can be attached to the cart icon below as the key for adding
        // this product.
        String code=product.ProductCode;
        new GlideImageUtils(mContext).loadUrlImage(product.ImgUrl, mViewHolder.collect_good_photo);
        mViewHolder.collect_good_name.setText(product.ProductName);
        mViewHolder.collect_good_spec.setText(product.Color);
        mViewHolder.collect_good_price.setText("¥"+product.Price);
        // Listener and tag are set on every bind, including recycled rows, so a tap always sends
        // the product code of the row currently shown.
        mViewHolder.collect_car.setOnClickListener(this);
        mViewHolder.collect_car.setTag(code);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Only the cart icon has this adapter as its listener, but the id check keeps other views
        // from starting a request.
        if (view.getId() == R.id.iv_collect_car) {

            String code=(String)view.getTag();

            AddGoodToCar(code);
        }
    }

    private void AddGoodToCar(String code) {
        Map<String, String> map = new HashMap<>();
        // A null user id is sent as an empty string, so the request always carries a UserId key.
        map.put("UserId", JpApplication.getInstance().getUserId_2() ==null?"": JpApplication.getInstance().getUserId_2());
        // A single product code goes in the skus field. A tap adds exactly one product.
        map.put("skus", code);

        Log.d("map",map.toString());

        // The request runs asynchronously. Both callbacks arrive later, and a failure is only
        // logged, so the user sees no toast.
        VolleryJsonObjectRequest.requestPost(mContext, "/MyCart/AddMoreItem", map, false,false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response,String data) {
                Log.d("SuccessResponse", "get请求成功"+response);
                setParseData(response,data);
            }

            @Override
            public void onFail(VolleyError error) {
                Log.d("ErrorResponse", "get请求失败"+error.toString());
            }
        });

    }
    /**
     * data is the result flag passed back by the request helper. "0" shows the text under
     * state.error, "1" shows a success toast, and any other value shows nothing.
     */
    private void setParseData(JSONObject jsonObject,String data) {

        if(data.equals("0")) {
            try {

                // If state or its error field is missing, the JSONException is caught and only the
                // stack trace is printed, so no toast appears.
                JSONObject state = jsonObject.getJSONObject("state");

                ToastUtils.showToast(mContext, state.getString("error"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(data.equals("1")){
            ToastUtils.showToast(mContext, "加入成功");
        }

    }
    class ViewHolder {
        private TextView collect_good_name;
        private TextView collect_good_spec;
        private TextView collect_good_price;
        private ImageView collect_good_photo;
        private ImageView collect_car;

    }

}
