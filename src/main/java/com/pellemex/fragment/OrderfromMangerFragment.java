/*
 * Loads a shop's order list or its return-order list into one fragment, with pull-to-refresh and
 * load-more paging on two XListViews. The no-argument ReqestDaTa() reads the session key, shop id,
 * type and page kind from the hosting OrderfromManagerActivity. It builds a POST map for either
 * "/refund/MJList" or "/SupplierOrder/OrderList". A successful reply is parsed into a Message for
 * mHandler, which replaces the list on page 1 or appends on later pages and switches the empty and
 * no-network panels. The page counter, the activity's static isaddPage flag, minOrdercode, isShow
 * and the keyword are shared state that refresh, load-more, resume and search set before each
 * request.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellemex.R;
import com.pellemex.activitys.OrderfromManagerActivity;
import com.pellemex.activitys.ReturnDetailsActivity;
import com.pellemex.adapter.OrderfromManagerAdapter;
import com.pellemex.adapter.ReturnOrderfromAdapter;
import com.pellemex.bean.OrderfromManagerBean;
import com.pellemex.bean.ReturnGoodsListBean;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both XListViews register this fragment as their listener, so a pull on either list goes through
 * the same onRefresh and onLoadMore and the same page counter.
 */
public class OrderfromMangerFragment extends Fragment implements  XListView.IXListViewListener{

    private View rootView;
    private LinearLayout productsearch_nodata,productsearch_noNetWork;
    private TextView onclick_fail;
    private XListView mPullRefreshListView,mPullreturn_list;
    private OrderfromManagerAdapter   adapter;
    private ReturnOrderfromAdapter mReturn_Adapter;

    private List<OrderfromManagerBean.DataBean> commdodityList;
    private List<ReturnGoodsListBean> Return_commdodityList;
    private RelativeLayout rt_frament_list;
    /**
     * One-based page number. Refresh, resume, search and a failed request set it back to 1, and
     * load-more increments it.
     */
    private int page = 1;

    /**  为true时,第一页数据加载后列表回到顶部*/
    private boolean isRefresh ;
    private String shopId;
    private String type;
    private String isPageType;
    /**
     * Paging cursor for the order path. It is taken from the first item of each order reply and
     * sent as "ordercode" on the next order request.
     */
    private long minOrdercode;
    /**
     * Comes from the "source" argument, default 0, and is sent only on the order path.
     */
    private int source;

    /**
     * Passed as the fifth argument of requestPost. Only onResume sets it to false; refresh and
     * load-more set it back to true.
     */
    private boolean isShow =true;
    /**
     * Keyword sent as "Keyword" on both paths. It starts empty, is set by setSearchAllOrder, and
     * is stored again by every five-argument ReqestDaTa call.
     */
    private String serarch_data = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, even when the cached view is returned below. The
        // request itself reads type and page kind from the activity; the type field here only
        // decides search mode.
        Bundle bundle=getArguments();
        if (bundle!=null){
            type =bundle.getString("type");
            isPageType=bundle.getString("isPageType");
            shopId=bundle.getString("ShopId");
            source=bundle.getInt("source",0);
        }
        // Once inflated, the same view is returned without re-wiring listeners or reloading.
        if (rootView != null) {
            return rootView;
        }
        Return_commdodityList=new ArrayList<>();
        rootView = inflater.inflate(R.layout.fragment_orderfromamager, container, false);
        productsearch_nodata = (LinearLayout) rootView.findViewById(R.id.productsearch_nodata);
        productsearch_noNetWork=(LinearLayout) rootView.findViewById(R.id.productsearch_noNetWork);
        onclick_fail=(TextView)rootView.findViewById(R.id.onclick_fail);
        // Retry reruns the request with the current page and keyword.
        onclick_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqestDaTa();
            }
        });
        rt_frament_list = (RelativeLayout) rootView.findViewById(R.id.rt_frament_list);
        mPullRefreshListView=(XListView)rootView.findViewById(R.id.pull_efresh_Xlist);
        mPullreturn_list=(XListView)rootView.findViewById(R.id.pullreturn_Xlist);
        mPullreturn_list.setXListViewListener(this);
        mPullRefreshListView.setXListViewListener(this);
        mPullRefreshListView.setPullRefreshEnable(true);
        mPullRefreshListView.setPullLoadEnable(true);
        mPullreturn_list.setPullRefreshEnable(true);
        mPullreturn_list.setPullLoadEnable(true);
        initViews();
        // In "orderManagerSearch" mode nothing loads until setSearchAllOrder supplies a keyword.
        if(!"orderManagerSearch".equals(type)){
        ReqestDaTa();}
        return rootView;
    }
    public  void  setSearchAllOrder(String keyWord){
        // The page is reset before the null check, so a null keyword still resets paging but sends
        // no request. An empty keyword does send one.
        page=1;
        if(keyWord==null){
            return;

        }
        serarch_data = keyWord;
        ReqestDaTa();
    }

    /**
     * The host must be an OrderfromManagerActivity, or the cast throws; while detached,
     * getActivity() is null.
     */
    public void ReqestDaTa() {
        String SessionKey = ((OrderfromManagerActivity) getActivity()).getVK();
        String shopId = ((OrderfromManagerActivity) getActivity()).getShopId();
        String type = ((OrderfromManagerActivity) getActivity()).getType();
        String PageTyPe = ((OrderfromManagerActivity) getActivity()).getIsPageType();
        ReqestDaTa(SessionKey, type, PageTyPe, shopId,serarch_data);
    }



    /**
     * Each adapter wraps a list owned by this fragment. mHandler mutates those same lists and then
     * notifies, so the lists must not be reassigned after this.
     */
    protected void initViews() {
        Return_commdodityList = new ArrayList<>();
        mReturn_Adapter=new ReturnOrderfromAdapter(getActivity(),Return_commdodityList, R.layout.adapter_item_orderformmanger);
        mPullreturn_list.setAdapter(mReturn_Adapter);

        commdodityList = new ArrayList<>();
        adapter = new OrderfromManagerAdapter(getActivity(), commdodityList, R.layout.adapter_item_orderformmanger);
        mPullRefreshListView.setAdapter(adapter);


        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() != null && commdodityList != null) {
                    // 减去列表头部
                    int index = position - 1;
                    // The bounds check drops clicks on the header and footer rows. For example,
                    // position 1 maps to index 0, and position 0 gives -1, which is ignored.
                    if (index >= 0 && index < commdodityList.size()) {
                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                        intent.putExtra("ordercode",commdodityList.get(index).getOrdercode()+"");
                        startActivity(intent);
                    }
                }
            }
        });
        mPullreturn_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(Return_commdodityList!=null){
                    // Same one-row header offset as the order list.
                    int index = position-1;
                    if(index >= 0 && index < Return_commdodityList.size()){
                        Intent intent =new Intent(getActivity(), ReturnDetailsActivity.class);
                        intent.putExtra("RefundId",Return_commdodityList.get(index).Id);
                        startActivity(intent);
                    }

                }
            }
        });
    }


    /**
     * what 1 carries an OrderfromManagerBean for the order list, and what 2 an ArrayList of
     * ReturnGoodsListBean for the return list. Each branch hides the other list and the no-network
     * panel, so only one list shows.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if (mPullreturn_list.getVisibility()!=View.GONE){
                        mPullreturn_list.setVisibility(View.GONE);}
                    if (productsearch_noNetWork.getVisibility()!=View.GONE){
                        productsearch_noNetWork.setVisibility(View.GONE);}
                    OrderfromManagerBean orderfromManagerBean=(OrderfromManagerBean)msg.obj;
                    // The cursor comes only from the first element of the reply.
                    if (orderfromManagerBean.data != null && orderfromManagerBean.data.size() > 0) {
                        minOrdercode = orderfromManagerBean.getData().get(0).getMinOrdercode();
                    }
                    List<OrderfromManagerBean.DataBean> data=orderfromManagerBean.getData();
                    if (data != null) {
                        // An empty first page shows the no-data panel. An empty later page appends
                        // nothing and keeps the current rows.
                        if (data.size() == 0 && page == 1) {
                            productsearch_nodata.setVisibility(View.VISIBLE);
                            mPullRefreshListView.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                //刷新
                                commdodityList.clear();
                            }
                            commdodityList.addAll(data);
                            if (commdodityList.size() > 0) {
                                productsearch_nodata.setVisibility(View.GONE);
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                                // isRefresh is set by setRefresh and used once, on the next
                                // first-page result.
                                if (isRefresh && page == 1) {
                                    isRefresh = false;
                                    mPullRefreshListView.setSelection(0);
                                }
                            }else {
                                productsearch_nodata.setVisibility(View.VISIBLE);
                                mPullRefreshListView.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 2:
                    if (mPullRefreshListView.getVisibility()!=View.GONE){
                        mPullRefreshListView.setVisibility(View.GONE);}
                    if (productsearch_noNetWork.getVisibility()!=View.GONE){
                        productsearch_noNetWork.setVisibility(View.GONE);}
                    // Unchecked cast. onSuccess puts a Gson-built ArrayList here only with what 2.
                    List<ReturnGoodsListBean>  returnGoodsListBeen = (List<ReturnGoodsListBean>)msg.obj;
                    if (returnGoodsListBeen != null) {
                        if (returnGoodsListBeen.size() == 0 && page == 1) {
                            productsearch_nodata.setVisibility(View.VISIBLE);
                            mPullreturn_list.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                //刷新
                                Return_commdodityList.clear();
                            }
                            if (Return_commdodityList!=null){
                            Return_commdodityList.addAll(returnGoodsListBeen);
                            }
                            if (Return_commdodityList.size() > 0) {
                                productsearch_nodata.setVisibility(View.GONE);
                                mPullreturn_list.setVisibility(View.VISIBLE);
                                mReturn_Adapter.notifyDataSetChanged();
                                if (isRefresh && page==1) {
                                    isRefresh = false;
                                    mPullreturn_list.setSelection(0);
                                }
                            }else {
                                productsearch_nodata.setVisibility(View.VISIBLE);
                                mPullreturn_list.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
    };
    /*
    * 重网络请求页面数据
    * */
    public void ReqestDaTa(final String SessionKey, final String type, final String isPageType, final String shopId,String serarch_data) {
        // Stored so that later no-argument calls reuse this keyword.
        this.serarch_data=serarch_data;
        String url = "/refund/MJList";
        Map<String, String> map = new HashMap<>();
        // A blank shop id sends no request.
        if (EditTxtUtils.isNull(shopId)) {
            return;
        } else {
            // "ReturnOrder" selects the return endpoint with keys ShopId, Keyword, pagesize, Page
            // and status. Otherwise the order endpoint uses shopId, pageIndex, Vk, Keyword,
            // source, ordercode and Status. Key case differs between the two.
            if (TextUtils.equals("ReturnOrder",isPageType)) {
                map.put("ShopId", shopId);
                // As on the order path, a non-empty keyword restarts at page 1 only after a
                // pull-refresh.
                if (!TextUtils.isEmpty(serarch_data)&&OrderfromManagerActivity.isaddPage){
                    page=1;
                }
                map.put("Keyword", serarch_data);
                // Return pages are fixed at 20 rows.
                map.put("pagesize","20");
                url = "/refund/MJList";
                map.put("Page", String.valueOf(page));
                // A null type sends nothing. An unknown type sends the request without a status
                // key.
                if(type == null){
                    return;
                }
             // Maps the tab type to the return status code, for example "waitSendoutGoods" to "2".
             switch (type){
                 case "waitpay":
                     map.put("status", "1");
                     break;
                 case "waitSendoutGoods":
                     map.put("status", "2");
                     break;
                 case "Already_shipped":
                     map.put("status", "3");
                     break;
                 case "AlreadyCompleted":
                     map.put("status", "4");
                     break;
                 case "allorder":
                     map.put("status", "-10");
                     break;
             }

            } else {
                map.put("shopId", shopId);
                // isaddPage is true after a pull-refresh and false after load-more, so a keyword
                // resets to page 1 only on refresh.
                if (!TextUtils.isEmpty(serarch_data)&&OrderfromManagerActivity.isaddPage){
                    page =1;
                }
                map.put("pageIndex", page + "");
                map.put("Vk", SessionKey);
                map.put("Keyword",serarch_data);
                map.put("source",source+"");
                // The first page starts with cursor 0. Later pages send the cursor from the
                // previous reply; for example, if that reply's first item held 1050, the next
                // load-more sends ordercode=1050.
                if (page == 1) {
                    minOrdercode = 0;
                }
                map.put("ordercode", minOrdercode + "");
                url = "/SupplierOrder/OrderList";
                if(type == null){
                    return;
                }
                // Status codes differ from the return path: "waitpay" is "0" here but "1" there,
                // "Already_shipped" is "-1", "AlreadyCompleted" is "5", and "allorder" is "-10" on
                // both.
                switch (type){
                    case "waitpay":
                        map.put("Status", "0");
                        break;
                    case "waitSendoutGoods":
                        map.put("Status", "2");
                        break;
                    case "Already_shipped":
                        map.put("Status", "-1");
                        break;
                    case "AlreadyCompleted":
                        map.put("Status", "5");
                        break;
                    case "allorder":
                        map.put("Status", "-10");
                        break;
                }
            }
        }
        Log.d("map",map.toString());
        VolleryJsonByRequest.requestPost(getActivity(), url, map, false,  isShow, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jResult, String data, String msg) {
                // Stops the indicators on both lists, whichever list made the request.
                onload();
                // data is the reply's status string. Only "1" is parsed; any other value shows msg
                // as a toast.
                switch (data) {
                    case "1": //成功
                        try {
                            Message message=new Message();
                            Gson mGson = GsonFactory.createGson();

                            if( TextUtils.equals("ReturnOrder",isPageType)){

                                // A reply without "data" returns without a message, leaving the
                                // list as it is.
                                if(!jResult.has("data"))
                                    return;
                                JSONArray jsonArray = jResult.getJSONArray("data");
                                if(jsonArray == null)
                                    return;

                               message.obj=mGson.fromJson(jsonArray.toString(),new TypeToken<ArrayList<ReturnGoodsListBean>>(){}.getType());
                                message.what=2;
                            }else{
                                // On the order path the whole reply object, not just "data", is
                                // parsed into the bean.
                                OrderfromManagerBean orderfromManagerBean = mGson.fromJson(jResult.toString(),OrderfromManagerBean.class);
                                if (orderfromManagerBean.data != null) {
                                    for (OrderfromManagerBean.DataBean orderGoods : orderfromManagerBean.data) {
                                        // True only when the item has a non-empty loginname and
                                        // the session key equals "w".
                                        orderGoods.isShowLogName = !TextUtils.isEmpty(orderGoods.loginname) && "w".equals(SessionKey);

                                    }
                                }
                                message.obj=orderfromManagerBean;
                                message.what=1;
                            }

                            // Hands the parsed result to mHandler, which updates the views.
                            mHandler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        if (getActivity() != null) {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                onload();
                // A failure resets paging to page 1 and empties both lists. It shows the
                // no-network panel with its retry button and hides the order list; the return
                // list's visibility is left as it is.
                page = 1;
                Return_commdodityList.clear();
                commdodityList.clear();
                adapter.notifyDataSetChanged();
                mReturn_Adapter.notifyDataSetChanged();
                onclick_fail.setVisibility(View.VISIBLE);
                productsearch_noNetWork.setVisibility(View.VISIBLE);
                productsearch_nodata.setVisibility(View.GONE);
                mPullRefreshListView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Stops refresh and load-more on both lists, whichever one is visible.
     */
    public void onload() {
        mPullRefreshListView.stopRefresh();
        mPullRefreshListView.stopLoadMore();
        mPullreturn_list.stopRefresh();
        mPullreturn_list.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        isShow=true;
        // Allows a non-empty keyword to restart at page 1.
        OrderfromManagerActivity.isaddPage=true;
        page = 1;
        ReqestDaTa();
    }

    @Override
    public void onLoadMore() {
        isShow=true;
        // Keeps the keyword from resetting the page, so the incremented page is sent.
        OrderfromManagerActivity.isaddPage=false;
        page++;
        ReqestDaTa();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume quietly reloads from the first page, except in search mode.
        if (!"orderManagerSearch".equals(type)){
        // A resume reload passes isShow as false to requestPost.
        isShow=false;
            page = 1;
            ReqestDaTa();}
    }
    /**
     * Only stores the page and flags a scroll-to-top; no request is sent until one of the other
     * entry points runs.
     */
    public void setRefresh(int page){
        this.page=page;
        isRefresh =true;
    }
}
