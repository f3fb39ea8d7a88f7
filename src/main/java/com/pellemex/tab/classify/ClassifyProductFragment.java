/*
 * Lists one category's products in a pull-to-refresh RecyclerView, asking for ten per page.
 * Refresh and load-more from ItemInteractionListener both call ReqestDaTa, which posts id and page
 * to /Product/CategoryProducts. A reply with state "1" is parsed by ClassifyProdcutParse on a pool
 * thread and posted back through mHandler to a RequestListener, which updates mItemList and the
 * adapter. A non-empty first page is cached in user preferences and read back when a first-page
 * request fails. Every stage reads the shared id and page fields, and replies for a category id
 * that no longer matches id are dropped, so resetData can switch categories while a request is
 * out.
 */
package com.pellemex.tab.classify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.Gson;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.adapter.RecyclerListAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.Classfitybean;
import com.pellemex.bean.ProductBean;
import com.pellemex.frame.RecyclerFragment;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.view.MaterialRefreshView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * title:     List type presentation of the category list
 */

public class ClassifyProductFragment extends RecyclerFragment<ProductBean> implements View.OnClickListener {
    /**
     * Category id sent as categoryid. onCreate reads it from the "id" argument, so arguments must
     * be set before onCreate, as newInstance does. resetData replaces it.
     */
    private String id;
    /**
     * 1-based page index shared by refresh, load-more, parsing and caching. requestMore raises it
     * before requesting and lowers it again on failure: a failed load of page 3 returns it to 2,
     * so the next scroll asks for page 3 again.
     */
    private int page = 1;  //一页数据
    /**
     * Rows shown by the list. On the main thread, a refresh clears and refills it and a load-more
     * appends to it.
     */
    private List<ProductBean> mItemList = new ArrayList<>();
    /**
     * Set by createInteraction. resetData calls it, so createInteraction must have run first.
     */
    private ItemInteractionListener ItemInteraction;

    private Handler mHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 1 that carry a product list are handled. Page 1 replaces
            // mItemList and later pages append to it, while a null or empty list changes nothing.
            if (msg.what == 1){
                List<ProductBean> result = (List<ProductBean>) msg.obj;
                if (result == null){
                    return;
                }
                if (result != null && result.size()>0){
                    if (page == 1){
                        mItemList.clear();
                    }
                    mItemList.addAll(result);

                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        id = arguments.getString("id");
    }

    /**
     * first becomes the "id" argument and type is stored under "type".
     */
    public static ClassifyProductFragment newInstance(String first,String type) {
        ClassifyProductFragment classifyProductFragment = new ClassifyProductFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id",first);
        arguments.putString("type",type);
        classifyProductFragment.setArguments(arguments);
        return classifyProductFragment;
    }

    @Override
    public RecyclerListAdapter createAdapter() {
        return new RecyclerListAdapter() {
            {
                // Registers ItemViewHolder for ProductBean rows inside the anonymous adapter's
                // instance initializer.
                addViewType(ProductBean.class, new RecyclerListAdapter.ViewHolderFactory<RecyclerListAdapter.ViewHolder>() {
                    @Override
                    public RecyclerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new ItemViewHolder(parent);
                    }
                });
            }
        };
    }

    public void ReqestDaTa(final RequestListener listener){
        // Captured so the callback can tell whether id changed while the request was out, for
        // example after resetData.
        final String requestId = id;
        Map<String,String> classifyMap = new ArrayMap<>();
        // String.valueOf turns a null id into the text "null".
        classifyMap.put("categoryid",String.valueOf(id));
        classifyMap.put("pagesize", String.valueOf(10));
        classifyMap.put("page",String.valueOf(page));


        VolleryJsonObjectRequest.requestPost(getActivity(), "/Product/CategoryProducts", classifyMap, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String state) {
                // A response for a category that has since been replaced is dropped.
                if (!TextUtils.equals(requestId, id)){
                    return;
                }
                // Only state "1" is parsed. Any other state is reported as failure.
                switch (state){
                    case "1":
                        parseData(jsonObject, listener);
                        break;
                    default:
                        listener.onFailed();
                        break;
                }
            }

            @Override
            public void onFail(VolleyError errorMsg) {
                // Only a first-page failure falls back to the response cached by
                // ClassifyProdcutParse under the same key. onFailed is reported in every case, and
                // a cached page that parses reaches the listener later from the parse thread.
                try {
                    if (page == 1){
                        String categoryClssityProduct = JpApplication.getUserPreferences().getString("/Product/CategoryProducts-" + id);
                        JSONObject object = new JSONObject(categoryClssityProduct);
                        // The cached text is the full response, so its state.returnCode is checked
                        // before parsing. JSON errors here are caught and only logged.
                        if (TextUtils.equals("1",object.getJSONObject("state").getString("returnCode"))){
                            parseData(object,listener);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onFailed();
            }
        });

    }
    //子线程解析免得卡顿
    public void parseData(JSONObject jsonObject,RequestListener listener){
        // Each call runs one ClassifyProdcutParse task on ThreadPoolUtil's pool and hands it the
        // listener for the main-thread callback.
        ThreadPoolUtil.runTaskInThread(new ClassifyProdcutParse(jsonObject,listener));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.productsearch_work:
                // Only resets page; no request is started here.
                page = 1;
                break;
            case R.id.tv_click_nodata:
                if (getActivity() == null){
                    return;
                }
                // Opens MainActivity with typeWebPage 0 from the no-data prompt.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("typeWebPage", 0);
                startActivity(intent);
                break;
        }

    }

    public void resetData(String first) {
        // page and id change before the refresh, so it requests page 1 of the new category.
        // Replies still out for the old id fail the category checks and are dropped.
        page = 1;
        id = first;
        ItemInteraction.requestRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null){
            // Removes runnables that parse tasks posted but that have not run yet, so their
            // listeners don't fire after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    private class ItemInteractionListener extends InteractionListener {
        @Override
        public void requestRefresh() {
            // A refresh restarts at page 1, whatever page load-more had reached.
            page = 1;
            requestCategoryProducts(new RequestListener() {
                @Override
                public void onSuccess(List<ProductBean> itemList) {
                    // The list is replaced only after a successful reply, so a failed refresh
                    // leaves the old rows on screen.
                    mItemList.clear();
                    mItemList.addAll(itemList);
                    getHeaderAdapter().removeAllFooterView();
                    getHeaderAdapter().notifyDataSetChanged();
                    ItemInteractionListener.super.requestRefresh();
                }

                @Override
                public void onFailed() {
                    getHeaderAdapter().removeAllFooterView();
                    getHeaderAdapter().notifyDataSetChanged();
                    ItemInteractionListener.super.requestFailure();
                }
            });
        }

        @Override
        public void requestMore() {
            // Incremented before the request so that ReqestDaTa and the parser see the page being
            // fetched.
            page++;
            requestCategoryProducts(new RequestListener() {
                @Override
                public void onSuccess(List<ProductBean> itemList) {
                    // An empty list here marks the last page and adds no rows.
                    mItemList.addAll(itemList);
                    getHeaderAdapter().removeAllFooterView();
                    getHeaderAdapter().notifyDataSetChanged();
                    ItemInteractionListener.super.requestMore();
                }

                @Override
                public void onFailed() {
                    // Rolls back the increment from requestMore; page never drops below 1.
                    if (page > 1){
                        page--;
                    }
                    getHeaderAdapter().removeAllFooterView();
                    getHeaderAdapter().notifyDataSetChanged();
                    ItemInteractionListener.super.requestFailure();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener callbacks later change mItemList and then call notifyDataSetChanged on the
        // header adapter.
        getOriginAdapter().setItemList(mItemList);
        getHeaderAdapter().notifyDataSetChanged();

        getRecyclerRefreshLayout().setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.FLOAT);
        // The floating refresh indicator is a MaterialRefreshView, 40 by 40 as converted by
        // DensityUtil.dip2spx.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil.dip2spx(getActivity(), 40), DensityUtil.dip2spx(getActivity(), 40));
        getRecyclerRefreshLayout().setRefreshView(new MaterialRefreshView(getActivity()), layoutParams);
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    private void requestCategoryProducts(final RequestListener listener) {
        // Both refresh and load-more pass through here to ReqestDaTa.
        ReqestDaTa(listener);
    }

    @Override
    protected InteractionListener createInteraction() {
        return ItemInteraction = new ItemInteractionListener();
    }

    /**
     * Callback for one page. onSuccess receives the parsed products, where an empty list means
     * there is no further page. onFailed covers a bad state, network errors and parse errors.
     */
    private interface RequestListener {
        void onSuccess(List<ProductBean> itemList);
        void onFailed();
    }

    class ItemViewHolder extends RecyclerListAdapter.ViewHolder<ProductBean> {
        private final ImageView gridview_iv;
        private final TextView name;
        private final TextView price;
        private final LinearLayout child_item;
        public ItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(getActivity()).inflate(R.layout.adapter_item_classifyll, parent, false));
            gridview_iv = (ImageView) itemView.findViewById(R.id.gridview_iv);
            name = (TextView) itemView.findViewById(R.id.grivview_title);
            price = (TextView) itemView.findViewById(R.id.griview_price);
            child_item = (LinearLayout) itemView.findViewById(R.id.child_item);
        }

        @Override
        public void bind(final ProductBean item, int position) {
            // Even and odd positions pass different margins to DensityUtil.setViewMargin, 12,6
            // versus 6,12 for the first two values.
            if (position % 2 == 0){
                DensityUtil.setViewMargin(child_item,false,12,6,12,0);
            }else {
                DensityUtil.setViewMargin(child_item,false,6,12,12,0);
            }
            name.setText(item.ProductName);

            String price1 = item.Price;
            // A null price shows blank instead of "¥null".
            if (price1 !=null){
                price.setText("¥"+price1);
            } else {
                price.setText("");
            }
            ImageLoader.getInstance().displayImage(item.Img, gridview_iv, ImageConfig.DISPLAYIMAGEOPTIONS_K());
            child_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null){
                        return;
                    }
                    Intent intent = new Intent(getActivity(),ProductdetailsActivity.class);
                    // The concatenation passes ProductCode as a String extra and turns null into
                    // "null".
                    intent.putExtra("id",""+item.ProductCode);
                    getActivity().startActivity(intent);;
                }
            });
        }
    }

    /**
     * Parses a product page with Gson on a pool thread, then posts the result through mHandler. A
     * detached fragment ends without calling the listener; a missing "data" key or any exception
     * is reported as failure.
     */
    private class ClassifyProdcutParse implements Runnable{
        JSONObject response;
        RequestListener listener;
        /**
         * Taken when the task is built, after ReqestDaTa's check. It names the category this reply
         * belongs to even if id changes during parsing.
         */
        private final String categoryId = id;

        public ClassifyProdcutParse(JSONObject response, RequestListener listener) {
            this.response = response;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                Gson gson = GsonFactory.createGson();
                if (response == null){
                    return;
                }
                if (this.response.has("data")){
                    JSONObject dataArray = this.response.getJSONObject("data");
                    if (dataArray == null){
                        return;
                    }
                    final Classfitybean allBean = gson.fromJson(dataArray.toString(), Classfitybean.class);
                    // Only a non-empty first page is cached, keyed by endpoint and category id.
                    // The whole response is stored so the fallback in onFail can check its state.
                    // page is read here on the pool thread.
                    if (allBean.ProductList != null && allBean.ProductList.size() > 0){
                        if (page == 1){
                            JpApplication.getInstance().getUserPreferences().putString("/Product/CategoryProducts-"+categoryId,response.toString());
                        }
                    }
                    if (!isAdded()){
                        return;
                    }
                    if (mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A result for a category that has since been replaced is dropped.
                                if (!TextUtils.equals(categoryId, id)){
                                    return;
                                }
                                if (allBean.ProductList == null){
                                    listener.onFailed();
                                }else {
                                    // An empty page ends paging. When loading more onto existing
                                    // rows, mCursor is blanked on the last one or two items before
                                    // an empty success is reported.
                                    if (allBean.ProductList.size() == 0){
                                        if (page > 1 && mItemList !=null && mItemList.size()>0){
                                            if (mItemList.size()>1){
                                                mItemList.get(mItemList.size()-2).mCursor = "";
                                            }
                                            mItemList.get(mItemList.size()-1).mCursor = "";
                                        }
                                        listener.onSuccess(Collections.<ProductBean>emptyList());
                                    }else {
                                        // The first product of each non-empty page gets mCursor
                                        // "c".
                                        allBean.ProductList.get(0).mCursor = "c";
                                        listener.onSuccess(allBean.ProductList);
                                    }


                                }

                            }
                        });
                    }

                } else {
                    postFailed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                postFailed();
            }catch (Exception e){
                e.printStackTrace();
                postFailed();
            }

        }

        private void postFailed() {
            // When the fragment is detached or has no handler, the failure is dropped and the
            // listener is never called.
            if (!isAdded() || mHandler == null){
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed();
                }
            });
        }
    }


}
