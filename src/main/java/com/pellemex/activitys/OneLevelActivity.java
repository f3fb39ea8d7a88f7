/*
 * Shows a paged, pull-to-refresh list of lower-level shops, with the mode set by the UserRatingId
 * extra. Ratings 2 and 3 load through requestData; -1 is rewritten to 3 with the shop id taken
 * from the intent; 1882 loads search results through searchData. Both loaders post parameters
 * built from the shared fields shopid, shopBy, sort, pageIndex, cardType and isOnTrial, parse the
 * JSON with Gson and pass the bean to mHandler. The handler replaces or appends rows and updates
 * counts, titles and the empty view. Header taps change those fields, reset pageIndex to 1 and
 * reload.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;
import com.pellemex.adapter.OneLevelAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ManagerSearchBean;
import com.pellemex.bean.OneLevelBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OneLevelActivity extends BaseAllTabAtivity{

    /**
     * Sent as CardType only on non-trial requests for rating 3. The two card tabs switch it
     * between "1" and "2".
     */
    private String cardType = "1";//1直属金卡2渠道金卡

    @Bind(R.id.show_imgData)
    ImageView show_imgData;
    @Bind(R.id.searchTv)
    TextView searchTv;
    @Bind(R.id.shopListview)
    PullToRefreshListView shopListview;

    // 直属金卡
    @Bind(R.id.zhishuJinka)
    TextView zhishuJinka;
    // 渠道
    @Bind(R.id.heTvs)
    TextView heTvs;
    // 渠道金卡
    @Bind(R.id.hetongJinka)
    TextView hetongJinka;
    // 试用金卡
    @Bind(R.id.txt_three)
    TextView txt_three;

    /**
     * Read from the intent in onCreate, where -1 is rewritten to 3. It picks searchData or
     * requestData, the isgone flag, and which title and counters the handler updates.
     */
    private int UserRatingId=2;// 2：卓越 3：金卡 1882：搜索结果
    private String LoginName;// 搜索名称
    /**
     * Set by the sort headers. The trial tab forces it to 2.
     */
    private String shopBy="1";// 1:BusCount 进货金额 2:SellMonMoney当月销售 3:ContractTime 合同时间
    private String sort="1";// 0:升序 1：降序

    private String shopid;
    private boolean isGofrist;
    private String typePage;
    private String titile;
    /**
     * One-based page number. Pull-down and header taps reset it to 1 and pull-up increments it. A
     * failed request steps it back by one when it is above 1. The handler uses pageIndex == 1 to
     * decide between replacing and appending rows.
     */
    private int pageIndex=1;
    /**
     * Each flag holds a header's next direction. allSalesDown starts false, so its first tap sorts
     * ascending; salesDown and createTimeDowm start true, so their first tap sorts descending. The
     * all-sales, direct and channel headers all read and flip allSalesDown, so a tap on one
     * changes the direction the others pick next.
     */
    private boolean allSalesDown=false;
    private boolean salesDown=true;
    private boolean createTimeDowm=true;

    /**
     * Set to true by the trial tab and to false by either card tab. It selects the trial endpoint
     * in requestData and is passed to the adapter. It also stops the handler from rewriting the
     * title and the tab counters.
     */
    private boolean isOnTrial = false;

    @Bind(R.id.layout_sales)
    LinearLayout layoutSales;
    @Bind(R.id.layout_ziyi)
    TextView layout_ziyi;

    @Bind(R.id.layout_allsalec)
    LinearLayout layoutAaaaaa;
    // 试用金卡
    @Bind(R.id.layout_three)
    LinearLayout layout_three;
    // 渠道 销售额
    @Bind(R.id.allsalecTv)
    TextView allsalecTv;
    // 渠道金卡
    @Bind(R.id.layout_httime)
    LinearLayout layoutHttime;

    @Bind(R.id.layout_jinkai1)
    LinearLayout layoutJinkai1;
    @Bind(R.id.layout_jinkai2)
    LinearLayout layoutJinkai2;
    // 合同
    @Bind(R.id.heTongTime)
    TextView heTongTime;
    // 自营
    @Bind(R.id.layout_ziyingSale)
    LinearLayout layoutZshu;
    // 自营销售额
    @Bind(R.id.allTvnumber)
    TextView allTvnumber;
    //卓越
    @Bind(R.id.oneLevle1)
    LinearLayout oneLevle1;
    @Bind(R.id.ivallSales)
    ImageView mIvAllSales;
    @Bind(R.id.ivSalesc)
    ImageView ivSalesc;
    @Bind(R.id.layout_qudao)
    LinearLayout layoutQudao;
    @Bind(R.id.ivSales)
    ImageView mIvSales;
    @Bind(R.id.ivContractTime)
    ImageView mIvContractTime;

    @Bind(R.id.ivcontractTimec)
    ImageView ivContractTimec;

    @Bind(R.id.onelevelrTitle)
    TextView onelevelrTitle;

    @Bind(R.id.show_nodata)
    LinearLayout showNoData;

    /**
     * Rows behind the adapter, filled by both handler cases. Search rows are converted into this
     * type so the same list and adapter serve both modes.
     */
    List<OneLevelBean.DataBean.ListBean>mDataList;
    private OneLevelAdapter mAdapter;

    /**
     * Shows the server's summary text above the list, or hides the view when the text is null or
     * empty.
     */
    public void setMessage(String message){
        if (TextUtils.isEmpty(message)){
            onelevelrTitle.setVisibility(View.GONE);
        }else {
            onelevelrTitle.setText(message);
            onelevelrTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_onelevel);

        // Binding must come before any annotated view is touched below, because those fields are
        // null until then.
        ButterKnife.bind(this);

        //right
        mTopView.setRightCompoundDrawables (0, 0,0, 0,R.drawable.search_bar_icon_normal);

        Intent intent = getIntent();
        // Without an intent the method returns here, before initViews and initEvents, so neither
        // the list nor the first request is set up.
        if (null == intent){
            return ;
        }
        setTitle("卓越管理");
        onelevelrTitle.setVisibility(View.GONE);
        // Falls back to 2 when the extra is missing.
        UserRatingId=intent.getIntExtra("UserRatingId", 2);
        typePage=intent.getStringExtra("typePage");
        titile=intent.getStringExtra("titile");
        LoginName=intent.getStringExtra("LoginName");
        // Logged-in shop id from the application. The -1 branch below replaces it with the id
        // passed in the intent.
        shopid= JpApplication.getInstance().getShopId();

         if (UserRatingId==2){
            layoutJinkai1.setVisibility(View.GONE);
            layoutJinkai2.setVisibility(View.GONE);

            oneLevle1.setVisibility(View.VISIBLE);
            layoutSales.setVisibility(View.VISIBLE);

            allTvnumber.setTextColor(getResources().getColor(R.color.color_eb5902));
            heTongTime.setTextColor(getResources().getColor(R.color.color_303030));
            layout_ziyi.setTextColor(getResources().getColor(R.color.color_303030));
        } else if (UserRatingId==3){

            ivSalesc.setImageResource(R.drawable.sort_down);

            oneLevle1.setVisibility(View.GONE);
            layoutJinkai1.setVisibility(View.VISIBLE);
            layoutHttime.setVisibility(View.VISIBLE);
            layoutJinkai2.setVisibility(View.VISIBLE);

        }else if (UserRatingId==1882){
            // Search mode loads at once only when a login name was passed, since initEvents skips
            // requestData for 1882. The result reaches mHandler as a queued message handled after
            // onCreate returns, so the list and adapter from initViews exist by then.
            if (LoginName!=null){
                searchData();
            }
            setTitle("搜索结果");
            mTopView.setRightCompoundDrawables (0, 0,0, 0,0);
            layoutSales.setVisibility(View.GONE);
            layoutJinkai1.setVisibility(View.GONE);
            layoutJinkai2.setVisibility(View.GONE);
            oneLevle1.setVisibility(View.GONE);
        } else if (UserRatingId==-1){

            ivSalesc.setImageResource(R.drawable.sort_down);

            layoutSales.setVisibility(View.GONE);
            layoutJinkai1.setVisibility(View.VISIBLE);
            layoutHttime.setVisibility(View.GONE);
            layoutJinkai2.setVisibility(View.VISIBLE);
            oneLevle1.setVisibility(View.GONE);
            // Rewritten so requests, the handler and item clicks treat this entry as rating 3, but
            // with the shop id from the intent instead of the logged-in one.
            UserRatingId=3;
             shopid=intent.getStringExtra("shopid");

             allTvnumber.setTextColor(getResources().getColor(R.color.color_eb5902));
             heTongTime.setTextColor(getResources().getColor(R.color.color_303030));
             layout_ziyi.setTextColor(getResources().getColor(R.color.color_303030));
         }
        // initViews must run before initEvents, because the first response fills mDataList and the
        // adapter created there.
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        mDataList=new ArrayList<OneLevelBean.DataBean.ListBean>();

        mAdapter=new OneLevelAdapter(this,mDataList);
        shopListview.setAdapter(mAdapter);
        // 设置上拉加载下拉刷新
        shopListview.setMode(PullToRefreshBase.Mode.BOTH);
        shopListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, which tells the handler to clear the list before
                // adding rows.
                pageIndex=1;
                if (UserRatingId==1882){
                    searchData();
                }else {
                    requestData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page. Example: on page 2 a pull-up sends 3; if that
                // fails, onFail returns pageIndex to 2, so the next pull asks for 3 again.
                pageIndex++;
                if (UserRatingId==1882){
                    searchData();
                }else {
                    requestData();
                }
            }
        });
        shopListview.setOnItemClickListener((parent, view, clickedPosition, id) -> {
            // The refreshable ListView counts its header views in the reported position, so they
            // are subtracted; with one header, a tap reported at 1 maps to row 0. Taps on headers
            // or footers fall outside 0..size-1 and are ignored.
            int position = clickedPosition - shopListview.getRefreshableView().getHeaderViewsCount();
            if (position < 0 || position >= mDataList.size()) {
                return;
            }
            Intent intent = new Intent(this, OneLvelManagerDetailsActivity.class);
            intent.putExtra("ShopId",mDataList.get(position).ShopId);
            // In search mode the detail screen gets 2 when typePage is "onelevle" and 3 otherwise,
            // the same rating searchData sent.
            if (UserRatingId==1882){
                if ("onelevle".equals(typePage)){
                    intent.putExtra("UserRatingId",2);
                }else {
                    intent.putExtra("UserRatingId",3);
                }
            }else {
                intent.putExtra("UserRatingId",UserRatingId);
            }
            intent.putExtra("RefShopCount",mDataList.get(position).RefShopCount);
            startActivity(intent);
        });
    }



    @Override
    protected void initEvents() {
        super.initEvents();
        // Search mode is loaded from onCreate, so only list modes request here.
        if (UserRatingId!=1882){
            requestData();
        }

    }

    //卓越,业绩部管理列表接口
    public void requestData(){

        Map<String, String>params=new ArrayMap<String, String>();
        // When checkrsShopId() reports true, nothing is requested and the list stays as it was,
        // while the refresh indicator is stopped.
        if(JpApplication.getInstance().checkrsShopId()){
            onload();
            return;
        }
        // The sort field and direction go with every request, including the trial one.
        params.put("ShopId",shopid);
        params.put("ShopBy",""+shopBy);
        params.put("ShopAsc",sort);

        String url;

        // The trial endpoint takes only the page, under the key "pageIndex". The lower-shops
        // endpoint uses "pageindex" plus the version, the rating and, for rating 3 or -1, the card
        // type. Each endpoint keeps its own key spelling.
        if (isOnTrial) {//点击了试用金卡
            url = "Shop/GetTryGoldShops";

            params.put("pageIndex", String.valueOf(pageIndex));

        } else {
            url = "Shop/GetLowerShops";

            params.put("v", "v2");
            params.put("pageindex", String.valueOf(pageIndex));
            params.put("UserRatingId", String.valueOf(UserRatingId));

            if (UserRatingId == -1 || UserRatingId == 3) {
                params.put("CardType", cardType);
            }
        }


        VolleryJsonObjectRequest.requestPost(this,url,params,false,false,new VolleryJsonObjectRequest.ResponseListenerJsonInface(){
            @Override
            public void onSuccess(JSONObject response, String message) {
                // The refresh indicator stops before parsing, so it stops even when the bean is
                // null and nothing changes.
                onload();
                OneLevelBean mBean= GsonFactory.createGson().fromJson(response.toString(), OneLevelBean.class);
                if (null==mBean){
                    return ;
                }
                // With what=1 the bean goes to mHandler, and the list and views change only inside
                // handleMessage.
                Message msg=new Message();
                msg.what=1;
                msg.obj=mBean;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(VolleyError e) {
                onload();
                // Undoes the pull-up increment so the failed page is requested again; page 1 stays
                // at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                DialogManager.showCustomToast(OneLevelActivity.this, e.toString());
            }
        });
    }

    //卓越，业绩部搜索列表
    public void searchData(){

        Map<String, String>params=new ArrayMap<String, String>();
        // Unlike requestData, this takes the shop id from the logged-in user object rather than
        // the shopid field.
        params.put("ShopId",JpApplication.getInstance().getUser_2().ShopId);

        // The rating searched comes from typePage, because UserRatingId holds 1882 in this mode.
        if ("onelevle".equals(typePage)){
            params.put("UserRatingId","2");
        }else {
            params.put("UserRatingId","3");
        }
        params.put("pageindex",String.valueOf(pageIndex));
        params.put("LoginName",LoginName);

        VolleryJsonObjectRequest.requestPost(this,"shop/GetLowerShopSearch",params,false,false,new VolleryJsonObjectRequest.ResponseListenerJsonInface(){
            @Override
            public void onSuccess(JSONObject response, String message) {
                onload();
                ManagerSearchBean mBean= GsonFactory.createGson().fromJson(response.toString(), ManagerSearchBean.class);
                if (null==mBean){
                    return ;
                }
                Message msg=new Message();
                // what=2 sends the result to the search branch of the handler.
                msg.what=2;
                msg.obj=mBean;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(VolleyError e) {
                onload();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                DialogManager.showCustomToast(OneLevelActivity.this, e.toString());
            }
        });
    }

    /**
     * Created with the no-argument constructor on the main looper, so all list and view changes
     * run there. what 0 shows a String as a toast, 1 applies a list page and 2 applies a search
     * page.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    String str= (String) msg.obj;
                    DialogManager.showCustomToast(OneLevelActivity.this, str);
                    break;
                case 1:
                    OneLevelBean mBean= (OneLevelBean) (msg).obj;
                    List<OneLevelBean.DataBean.ListBean> list=mBean.getData().List;
                    // Only page 1 replaces the rows; any later page is appended. Example: page 1
                    // with 10 rows, then page 2 with 10 rows, leaves 20 rows.
                    if (null!=mDataList&&pageIndex==1){
                        mDataList.clear();
                    }
                    mDataList.addAll(list);

                    // Only the rows of the new page are flagged, and isgone is true only for
                    // rating 2.
                    for (OneLevelBean.DataBean.ListBean listBean : list) {
                        if (UserRatingId==2){
                            listBean.isgone=true;
                        }else {
                            listBean.isgone=false;
                        }
                    }
                    // The trial flag is passed before notifyDataSetChanged, so the redraw sees the
                    // current value.
                    mAdapter.setOnTrial(isOnTrial);
                    mAdapter.notifyDataSetChanged();

                    // The "qxjk" page takes precedence over UserRatingId. Its title depends on
                    // whether a titile extra was passed, and it updates only the direct and trial
                    // counters.
                    if("qxjk".equals(typePage)){//旗下金卡
                        setMessage(mBean.getData().SellMsgStr);

                        if (!isOnTrial) {
                            if (null != titile) {
                                setTitle("金卡管理(" + mBean.getData().recount + "人)");
                            } else {
                                setTitle("旗下金卡(" + mBean.getData().recount + "人)");
                            }

                            zhishuJinka.setText("直属金卡(" + mBean.getData().recountLower + ")");
                            txt_three.setText("试用金卡(" + mBean.getData().TryGoldCount + ")");
                        }

                    }else {
                        if (UserRatingId==2){
                            //卓越

                            setTitle("卓越管理("+mBean.getData().recount+"人)");
                            setMessage(mBean.getData().SellMsgStr);

                        }else if (UserRatingId==3){
                            //金卡
                            setMessage(mBean.getData().SellMsgStr);
                            // While the trial tab is shown, the title and the three tab counters
                            // keep the values from the last non-trial response.
                            if (!isOnTrial) {
                                setTitle("金卡管理(" + mBean.getData().recount + "人)");
                                zhishuJinka.setText("直属金卡(" + mBean.getData().recountLower + ")");
                                hetongJinka.setText("渠道金卡(" + mBean.getData().recountChannel + ")");
                                txt_three.setText("试用金卡(" + mBean.getData().TryGoldCount + ")");
                            }
                        }
                    }

                    // The empty view replaces the list only when no rows remain after this page,
                    // for example when page 1 returns none.
                    if (mDataList.size() > 0) {
                        shopListview.setVisibility(View.VISIBLE);
                        showNoData.setVisibility(View.GONE);
                    } else {
                        if (isGofrist) {
                            shopListview.setVisibility(View.GONE);
                            showNoData.setVisibility(View.VISIBLE);
                            searchTv.setText("暂无相关数据");
                            show_imgData.setImageDrawable(getResources().getDrawable(R.drawable.morenyiji));
                        } else {
                            shopListview.setVisibility(View.GONE);
                            showNoData.setVisibility(View.VISIBLE);
                            searchTv.setText("暂无相关数据");
                            show_imgData.setImageDrawable(getResources().getDrawable(R.drawable.morenyiji));
                        }
                    }
                    break;
                case 2:
                    ManagerSearchBean bean2= (ManagerSearchBean) (msg).obj;
                    // A null List yields no rows, so the empty-state branch below shows the
                    // no-results text.
                    List<ManagerSearchBean.DataBean.ListBean> list2=bean2.data.List;

                    List<OneLevelBean.DataBean.ListBean> data=new ArrayList<OneLevelBean.DataBean.ListBean>();
                    if (null!=list2){
                        for (ManagerSearchBean.DataBean.ListBean listBean : list2) {
                            // ListBean is an inner class of DataBean, which is an inner class of
                            // OneLevelBean, so each converted row first needs new enclosing
                            // instances.
                            OneLevelBean mBean2=new OneLevelBean();
                            OneLevelBean.DataBean bean = mBean2.new DataBean();
                            OneLevelBean.DataBean.ListBean list1 = bean.new ListBean();
                            list1.Allsell=listBean.Allsell;
                            list1.EndDate=listBean.EndDate;
                            list1.LoginName=listBean.LoginName;
                            list1.PersonName=listBean.PersonName;
                            list1.Selfsell=listBean.Selfsell;
                            // The search bean's ShopId is turned into the String form used by the
                            // list rows and the detail intent.
                            list1.ShopId= String.valueOf(listBean.ShopId);
                            list1.ShopLogo=listBean.ShopLogo;
                            list1.ShopName=listBean.ShopName;
                            list1.UserRatingId=listBean.UserRatingId;
                            list1.RefShopCount=listBean.RefShopCount;
                            data.add(list1);
                        }
                    }

                    if (null!=mDataList&&pageIndex==1){
                        mDataList.clear();
                    }
                    mDataList.addAll(data);

                    // Unlike case 1, the flag is reset on every row in the list and is chosen by
                    // typePage.
                    for (OneLevelBean.DataBean.ListBean listBean : mDataList) {
                        if ("onelevle".equals(typePage)){
                            listBean.isgone=true;
                        }else {
                            listBean.isgone=false;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    if (mDataList.size()>0){
                        shopListview.setVisibility(View.VISIBLE);
                        showNoData.setVisibility(View.GONE);
                    }else {
                        shopListview.setVisibility(View.GONE);
                        showNoData.setVisibility(View.VISIBLE);
                        searchTv.setText("暂无搜索结果");
                        show_imgData.setImageDrawable(getResources().getDrawable(R.drawable.wsojg));
                    }
                    break;
            }
        }
    };

    /**
     * Sort headers flip their own direction and set shopBy. Card tabs set cardType or the trial
     * flag. Each tap sets isGofrist, restarts at page 1 and calls requestData.
     */
    @OnClick({R.id.layout_ziyingSale, R.id.layout_httime, R.id.layout_three, R.id.layout_zshu, R.id.layout_sales,R.id.layout_qudao, R.id.layout_allSales ,R.id.layout_createTime})
    public void onClick(View view) {
        isGofrist = true;
        switch (view.getId()) {
            case R.id.layout_allSales:
                setDefaultImageResource();
                allTvnumber.setTextColor(getResources().getColor(R.color.color_eb5902));
                heTongTime.setTextColor(getResources().getColor(R.color.color_303030));
                layout_ziyi.setTextColor(getResources().getColor(R.color.color_303030));
                // On the first tap the up arrow shows and sort "0" is sent; the next tap sends
                // "1".
                if(allSalesDown){
                    mIvAllSales.setImageResource(R.drawable.sort_down);
                    sort="1";
                    allSalesDown=false;
                }else {
                    mIvAllSales.setImageResource(R.drawable.sort_up);
                    sort="0";
                    allSalesDown=true;
                }
                pageIndex = 1;
                shopBy="1";
                requestData();
                break;
            case R.id.layout_createTime:
                // setDefaultImageResource first clears every arrow, so only the tapped header's
                // arrow shows.
                setDefaultImageResource();
                allTvnumber.setTextColor(getResources().getColor(R.color.color_303030));
                heTongTime.setTextColor(getResources().getColor(R.color.color_eb5902));
                layout_ziyi.setTextColor(getResources().getColor(R.color.color_303030));
                if(createTimeDowm){
                    mIvContractTime.setImageResource(R.drawable.sort_down);
                    sort="1";
                    createTimeDowm=false;
                }else {
                    mIvContractTime.setImageResource(R.drawable.sort_up);
                    sort="0";
                    createTimeDowm=true;
                }
                pageIndex = 1;
                // Contract-time sorting sends shopBy 2 on the "qxjk" page and 3 elsewhere.
                if("qxjk".equals(typePage)){
                    shopBy="2";
                }else {
                    shopBy="3";
                }
                requestData();
                break;
            case R.id.layout_sales:
                setDefaultImageResource();
                layout_ziyi.setTextColor(getResources().getColor(R.color.color_eb5902));
                allTvnumber.setTextColor(getResources().getColor(R.color.color_303030));
                heTongTime.setTextColor(getResources().getColor(R.color.color_303030));
                if(salesDown){
                    mIvSales.setImageResource(R.drawable.sort_down);
                    sort="1";
                    salesDown=false;
                }else {
                    mIvSales.setImageResource(R.drawable.sort_up);
                    sort="0";
                    salesDown=true;
                }
                pageIndex = 1;
                shopBy="2";
                requestData();
                break;
            case R.id.layout_zshu:
                allsalecTv.setTextColor(getResources().getColor(R.color.color_eb5902));
                heTvs.setTextColor(getResources().getColor(R.color.color_303030));
                setDefaultImageResource();
                // Flips the flag shared with the all-sales and channel headers, so the direction
                // follows whichever of them was tapped last.
                if(allSalesDown){
                    ivSalesc.setImageResource(R.drawable.sort_down);
                    sort="1";
                    allSalesDown=false;
                }else {
                    ivSalesc.setImageResource(R.drawable.sort_up);
                    sort="0";
                    allSalesDown=true;
                }
                pageIndex = 1;
                shopBy="1";
                requestData();
                break;
            case R.id.layout_qudao:
                heTvs.setTextColor(getResources().getColor(R.color.color_eb5902));
                allsalecTv.setTextColor(getResources().getColor(R.color.color_303030));
                setDefaultImageResource();
                if(allSalesDown){
                    ivContractTimec.setImageResource(R.drawable.sort_down);
                    sort="1";
                    allSalesDown=false;
                }else {
                    ivContractTimec.setImageResource(R.drawable.sort_up);
                    sort="0";
                    allSalesDown=true;
                }
                pageIndex = 1;
                shopBy="2";
                requestData();
                break;

            // Card tabs keep the current shopBy and sort. They only change cardType, clear the
            // trial flag and reload page 1.
            case R.id.layout_httime:
                hetongJinka.setTextColor(getResources().getColor(R.color.color_eb5902));
                zhishuJinka.setTextColor(getResources().getColor(R.color.color_303030));
                txt_three.setTextColor(getResources().getColor(R.color.color_303030));

                pageIndex = 1;
                cardType="2";
                isOnTrial = false;
                requestData();
                break;

            case R.id.layout_ziyingSale:
                zhishuJinka.setTextColor(getResources().getColor(R.color.color_eb5902));
                hetongJinka.setTextColor(getResources().getColor(R.color.color_303030));
                txt_three.setTextColor(getResources().getColor(R.color.color_303030));

                pageIndex = 1;
                cardType="1";
                isOnTrial = false;
                requestData();

                break;
            case R.id.layout_three:
                //试用金卡
                zhishuJinka.setTextColor(getResources().getColor(R.color.color_303030));
                hetongJinka.setTextColor(getResources().getColor(R.color.color_303030));
                txt_three.setTextColor(getResources().getColor(R.color.color_eb5902));

                pageIndex = 1;
                // The trial tab forces shopBy 2 and switches requestData to the trial endpoint;
                // cardType keeps its value.
                shopBy="2";
                isOnTrial = true;
                requestData();

                break;
        }

    }

    /**
     * 把每个Title右边的箭头设置为默认
     */
    public void setDefaultImageResource() {

        mIvAllSales.setImageResource(R.drawable.sort_null);
        mIvSales.setImageResource(R.drawable.sort_null);
        mIvContractTime.setImageResource(R.drawable.sort_null);
        ivSalesc.setImageResource(R.drawable.sort_null);
        ivContractTimec.setImageResource(R.drawable.sort_null);

    }
    /**
     * Stops the pull-to-refresh indicator. It is called on each success and failure of both
     * loaders and when requestData skips the request.
     */
    public void  onload(){
        shopListview.onRefreshComplete();
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        Intent intent = new Intent(this,ManagerSerarchActivity.class);
        // The search screen gets type "onelevle" only from the rating-2 list and "jinkai"
        // otherwise.
        if (UserRatingId==2){
            intent.putExtra("type","onelevle");
        }else {
            intent.putExtra("type","jinkai");
        }
        startActivity(intent);
    }
}
