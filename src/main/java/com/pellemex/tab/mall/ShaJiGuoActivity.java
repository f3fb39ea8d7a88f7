/*
 * Shows a paged list of goods that can be bought with a point balance, lets the user pick goods
 * and quantities, and sends the picks as one exchange request. requestData posts the page number
 * to the server. On success, parseJson fills mDataList, switches between the list and the empty
 * view and, on a first load or refresh, redraws the header from the response. The adapter reports
 * picks through the add, cut and exchangeMessage callbacks, which keep the running totals and
 * mJSONObjectList in step. onClick checks those totals against the balance before postExchangeInfo
 * sends the list. initViews must run before initData, because the first response uses the adapter,
 * list and refresh layout that initViews sets up.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.activitys.ExchangeRecordActivity;
import com.pellemex.activitys.ObtainShowCardActivity;
import com.pellemex.activitys.ShaJiGuoHelpActivity;
import com.pellemex.adapter.ShaJiGuoAdapter;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShaJiGuoExchangeBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own adapter callback, so the adapter's quantity and check events land in the
 * totals and the exchange list kept here.
 */
public class ShaJiGuoActivity extends BaseAllTabAtivity implements ShaJiGuoAdapter.ProductNumAndNeedShaJiGuo{

    RelativeLayout rlayout_root;
    SmartRefreshLayout srfLayout;
    AppCompatImageView img_goods_ad;

    RecyclerView list_goods;
    LinearLayoutCompat llayout_no_data;
    AppCompatTextView text_num_goods;
    AppCompatTextView txt_num_shajiguo;
    AppCompatTextView text_num_seed;
    AppCompatButton btn_commit;
    AppCompatTextView txt_receive_shajiguo;


    /**
     * Backing list shared with the adapter; it is only cleared and appended in place, never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<ShaJiGuoExchangeBean.DataBean.ListBean> mDataList;

    /**
     * Last parsed response; it is null until the first successful parse, which is why the sign-in
     * and help handlers check it.
     */
    private ShaJiGuoExchangeBean mBean;
    private ShaJiGuoAdapter mShaJiGuoAdapter;
    /**
     * Page number starting at 1 that is sent to the server; it is stepped back when a load-more
     * page comes back empty.
     */
    private int pagerIndex;
    /**
     * True until the header (ad image, background, balance, sign label) has been drawn from a
     * response; set by the first load and by each pull-to-refresh.
     */
    private boolean isrefresh;
    /**
     * Marks a load-more request so an empty page can be told apart from an empty first page;
     * parseJson clears it after each response.
     */
    private boolean isLoad;
    /**
     * Sum of the point cost reported by the adapter for the current picks.
     */
    private int totalShaJiGuoNum = 0;
    /**
     * Balance taken from the last response, raised locally after a successful sign-in.
     */
    private int totalShaJiGuoNumServer = 0;
    /**
     * Picked item count: plus one for each add callback, minus one for each cut callback.
     */
    private int totalProductNum = 0;
    /**
     * One JSON object per checked product, holding ProductCode, Qty and userId; its string form is
     * both the body and the signed value of the exchange request.
     */
    private List<JSONObject> mJSONObjectList;

    private Subscription mParseSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shajiguo);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        setTitle("沙棘果兑换");
        mTopView.setRightText("帮助");
        srfLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true).setAccentColorId(R.color.color_8eaff4)
                .setPrimaryColorId(R.color.white));
        //设置 Footer 为 球脉冲
        srfLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind).setAnimatingColor( getResources().getColor(R.color.color_8eaff4)).setNormalColor(getResources().getColor(R.color.white)));
        mDataList = new ArrayList<>();
        mShaJiGuoAdapter = new ShaJiGuoAdapter(this,mDataList,this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        list_goods.setLayoutManager(layoutManager1);
        list_goods.setHasFixedSize(true);
        list_goods.setNestedScrollingEnabled(false);
        list_goods.setAdapter(mShaJiGuoAdapter);
        // Pull-to-refresh starts over at page 1 and drops all picks, so the totals and the pending
        // exchange list start empty along with the reloaded list. Load more is re-enabled because
        // reaching the last page turns it off.
        srfLayout.setOnRefreshListener(refreshLayout->{
            //重新设置可以加载状态
            srfLayout.setEnableLoadMore(true);
            pagerIndex = 1;
            isrefresh = true;
            mShaJiGuoAdapter.isClear(true);
            setTotal(true);
            mJSONObjectList.clear();
            requestData();
        });
        // Load-more asks for the next page and sets isLoad so that parseJson can treat an empty
        // page as the end; the totals are only redrawn, not reset.
        srfLayout.setOnLoadMoreListener(refreshLayout ->{
            pagerIndex++;
            isrefresh = false;
            mShaJiGuoAdapter.isClear(false);
            isLoad = true;
            setTotal(false);
            requestData();
        });
    }


    /**
     * First load: creates the exchange list and asks for page 1 with isrefresh set, so the header
     * is filled from this response.
     */
    private void initData(){
        isrefresh = true;
        mJSONObjectList = new ArrayList<>();
        pagerIndex = 1;
        requestData();
    }
    /**
     * Posts the page, the user id and a fixed version "1". Only state code "1" leads to parseJson;
     * any other code shows the server's error text if one is given.
     */
    private void requestData(){
        Map<String, String> params = new HashMap<>();
        params.put("page",""+pagerIndex);
        params.put("userId",JpApplication.getInstance().getUserId_2());
        params.put("v", "1");
        VolleryJsonObjectRequest.requestPost(this, "/Integral/GiftGoodsList", params,false,true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String stateCode) {
                try {
                    JSONObject state = result.getJSONObject("state");
                    switch (stateCode) {
                        case "1":
                            parseJson(result);
                            break;
                        default:
                            if (state.has("error")) {
                                String errorMsg = state.getString("error");
                                ToastUtils.showToast(ShaJiGuoActivity.this,errorMsg);
                            }
                            break;
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
                // Both spinners are stopped whatever the outcome, because the same callback serves
                // refresh and load-more; an exception while reading the state object is only
                // logged.
                srfLayout.finishRefresh(true);
                srfLayout.finishLoadMore(true);
        }
        @Override
        public void onFail(VolleyError mError) {
            srfLayout.finishRefresh(false);
            srfLayout.finishLoadMore(false);
            ToastUtils.showToast(ShaJiGuoActivity.this, "网络不可用,请检查网络配置");
        }
    });
    }
    /**
     * Parses on the main thread, where the adapter's list is also changed, then sends "toast",
     * "hasdata" or "nodata" to onNext; onCompleted follows, so the header and the adapter refresh after the visibility
     * switch.
     */
    private void parseJson(final JSONObject result){
        mParseSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Gson gson = GsonFactory.createGson();
                mBean = gson.fromJson(result.toString(), ShaJiGuoExchangeBean.class);
                totalShaJiGuoNumServer = mBean.data.MyIntegral;
                // Page 1 replaces the list; later pages append to it.
                if(pagerIndex ==1){
                    mDataList.clear();
                }
                // A missing or empty page during load-more means the end. pagerIndex goes back to
                // the last page that had items, and "toast" makes the observer turn load-more off.
                if(mBean.data.list == null || mBean.data.list.size()<=0){
                    if(isLoad){
                        pagerIndex--;
                        subscriber.onNext("toast");
                    }
                }else{

                    // Each item's CountDown is scaled once, when its page arrives, so items
                    // already in mDataList are not scaled again; for example, 90 becomes 90000.
                    for (ShaJiGuoExchangeBean.DataBean.ListBean bean:mBean.data.list) {
                        //服务器传回秒数，转成毫秒
                        bean.CountDown *= 1000L;
                    }

                    mDataList.addAll(mBean.data.list);

                }
                isLoad = false;
                // The choice of view looks at the whole list, not just this page, so an empty
                // load-more page keeps the loaded items on screen.
                if(mDataList.size()>0){
                    subscriber.onNext("hasdata");
                }else{
                    subscriber.onNext("nodata");
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.immediate())
                .subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // Header fields come only from a first-load or refresh response. isrefresh is
                // cleared so that load-more pages leave the header as it is, and setTotal(false)
                // redraws the totals that the refresh zeroed.
                if(isrefresh){
                    GlideImageUtils imageUtils = new GlideImageUtils(ShaJiGuoActivity.this);
                    imageUtils.loadNoCacheUrlImage(mBean.data.bgimg,img_goods_ad);
                    img_goods_ad.getLayoutParams();
                    // bgcolor arrives without the leading "#", which is added here.
                    Tools.setBgColor(rlayout_root,"#"+mBean.data.bgcolor);
                    // The balance label shows the server value; sign-in rewards are added later in
                    // onActivityResult.
                    txt_num_shajiguo.setText(totalShaJiGuoNumServer+"");
                    txt_receive_shajiguo.setText(mBean.data.IsSign?"已签":"签到");
                    setTotal(false);
                    isrefresh = false;
                }
                // The adapter is notified on every completion, after onNext has switched
                // visibility.
                mShaJiGuoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showToast(ShaJiGuoActivity.this,"数据加载失败，请稍后再试");
                if(mDataList.isEmpty()){
                    list_goods.setVisibility(View.GONE);
                    llayout_no_data.setVisibility(View.VISIBLE);
                }
                mShaJiGuoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(Object o) {
                String type = (String)o;
                if("nodata".equals(type)){
                    list_goods.setVisibility(View.GONE);
                    llayout_no_data.setVisibility(View.VISIBLE);
                }else if("hasdata".equals(type)){
                    list_goods.setVisibility(View.VISIBLE);
                    llayout_no_data.setVisibility(View.GONE);
                }else if("toast".equals(type)){
                    // Last page reached; load more stays off until a pull-to-refresh turns it back
                    // on.
                    ToastUtils.showToast(ShaJiGuoActivity.this,"已加载全部信息");
                    //加载完全部，设置不可以加载
                    srfLayout.setEnableLoadMore(false);
                }
                }
        });
    }

    /**
     * Each add event raises the item count by one and the cost by the amount the adapter passes.
     * For example, 1 item costing 20, then an add with 30, gives 2 items costing 50.
     */
    @Override
    public void productNumAndNeedShaJiGuoAdd(int totalShaJiGuo, int productNum, int position) {
        totalProductNum+=1;
        totalShaJiGuoNum = totalShaJiGuoNum+totalShaJiGuo;
        setTotal(false);
    }

    /**
     * Mirror of the add callback. For example, 2 items costing 50, then a cut with 30, gives 1
     * item costing 20.
     */
    @Override
    public void productNumAndNeedShaJiGuoCut(int totalShaJiGuo, int productNum, int position) {
        totalProductNum-=1;
        totalShaJiGuoNum = totalShaJiGuoNum-totalShaJiGuo;
        setTotal(false);
    }

    /**
     * With true, both totals are zeroed first; in either case the labels are redrawn from the
     * current totals.
     */
    private void setTotal(boolean isRset){
        if(isRset){
            totalProductNum = 0;
            totalShaJiGuoNum = 0;
            text_num_goods.setText("共计"+totalProductNum+"件商品");
            text_num_seed.setText(totalShaJiGuoNum+"颗");
        }else
        {
            text_num_goods.setText("共计"+totalProductNum+"件商品");
            text_num_seed.setText(totalShaJiGuoNum+"颗");
        }

    }

    /**
     * Keeps at most one entry per ProductCode in mJSONObjectList. The matching entry is found and
     * removed, and a fresh one with the current quantity is appended when the item is checked. For
     * example, checking A with 2 and then with 3 leaves one {ProductCode A, Qty "3"}, and
     * unchecking A leaves none.
     */
    @Override
    public void exchangeMessage(int position, int num) {
        boolean isCheck = mDataList.get(position).isChecked;
        String productCode = mDataList.get(position).ProductCode;
        JSONObject json = new JSONObject();
        try {
            // The blank ProductCode is overwritten below only when the item is checked; an
            // unchecked item's object is never stored.
            json.put("ProductCode","");
            json.put("userId", JpApplication.getInstance().getUserId_2());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject mjson1 = null;
        try {
            //移除拼接的之前存在的json中的jsonobject，再判断是否被勾选，添加勾选的数据
            for (JSONObject jsons1:mJSONObjectList) {
                String productCode1 = jsons1.getString("ProductCode");
                if(TextUtils.equals(productCode,productCode1)){
                    mjson1 = jsons1;
                }
            }
            if(isCheck){
                if(mjson1 != null){
                    //如果后来又勾选的，移除后添加
                    mJSONObjectList.remove(mjson1);
                }
                json.put("ProductCode",productCode);
                json.put("Qty",num+"");
                mJSONObjectList.add(json);
            }else {
                if(mjson1 != null){
                    //如果后来又没勾选的，移除
                    mJSONObjectList.remove(mjson1);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("json", mJSONObjectList.toString());
    }

    /**
     * Handles the three views bound with click listeners: the balance opens the exchange records,
     * the commit button submits the picks, and the sign-in label opens the sign-in screen.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.txt_num_shajiguo:
                Intent intent = new Intent(this, ExchangeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_commit:
                // Submitting needs at least one picked item and a cost no higher than the balance.
                // For example, a balance of 100 with picks costing 120 is refused with a toast and
                // nothing is sent.
                if(totalProductNum == 0){
                    ToastUtils.showToast(ShaJiGuoActivity.this,"请至少选择一款商品进行兑换");
                    return;
                }
                if(totalShaJiGuoNum > totalShaJiGuoNumServer){
                    ToastUtils.showToast(ShaJiGuoActivity.this,"沙棘果不足");
                    return;
                }

                postExchangeInfo();
                break;
            case R.id.txt_receive_shajiguo:
                //签到领取沙棘果
                if(mBean == null){
                    return;
                }
                if(mBean.data.IsSign){
                    ToastUtils.showToast(ShaJiGuoActivity.this,"您已签到成功，请明天再来哦~");
                }else {
                    Intent intent2 = new Intent(this, ObtainShowCardActivity.class);
                    intent2.putExtra("IsSigin",mBean.data.IsSign);
                    // Request code 1000 is matched in onActivityResult to apply the sign-in
                    // reward.
                    startActivityForResult(intent2,1000);
                    overridePendingTransition(R.anim.anima_in,R.anim.anima_out);
                }
                break;
        }
    }
    //提交拼接好的信息给服务器
    private void postExchangeInfo(){
        // The request is signed. The map holding only the "json" value is turned into a string by
        // MapKeySort, hashed with MD5 and upper-cased. Both body parameters are added only when a
        // sign was produced.
        String url = AsyncHttpRequestUtil.baseurlString + "/Integral/ExchangeGiftGoods";
        RequestParams params = new RequestParams(url);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("json", mJSONObjectList.toString());
        String sign = MD5.md5(MapKeySort.getshortMap(map));
        if (sign != null) {
            sign = sign.toUpperCase();
        }
        if (sign != null) {
            params.addBodyParameter("sign", sign);
            params.addBodyParameter("json", mJSONObjectList.toString());
        }
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                Log.d("s", arg0.toString());
                try {
                    JSONObject jsonAll = new JSONObject(arg0);
                    if (EditTxtUtils.isNull(jsonAll.toString())) {
                        return;
                    }
                    JSONObject stateData = jsonAll.getJSONObject("state");
                    jsonAll.getJSONObject("data");

                    if (stateData == null || EditTxtUtils.isNull(stateData.toString())) {
                        return;
                    }
                    //获取返回码
                    String returnCode = stateData.getString("returnCode");
                    if (returnCode == null) {
                        return;
                    }
                    // Return code "1" empties the pending list and leaves for MainActivity through
                    // toShopCar(true); any other code shows the server's error text.
                    switch (returnCode) {
                        case "1"://成功
                            mJSONObjectList.clear();
                            toShopCar(true);
                            break;

                        default:
                            String msg = stateData.getString("error");
                            ToastUtils.showToast(ShaJiGuoActivity.this,msg);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Throwable arg0, boolean arg1) {
                ToastUtils.showToast(ShaJiGuoActivity.this, "网络超时，请稍后再试!");
            }

            public void onCancelled(CancelledException arg0) {
                Log.d("e", arg0.getMessage());
            }

            @Override
            public void onFinished() {

            }


        });
    }
    /**
     * Opens MainActivity with typeWebPage 3 for true or 4 for false, then closes this screen
     * unless it is already finishing.
     */
    public void toShopCar(boolean is){
        Intent intent = new Intent(this, MainActivity.class);
        if(is){
            intent.putExtra("typeWebPage", 3);
        }else{
            intent.putExtra("typeWebPage", 4);
        }
        startActivity(intent);
        if(!isFinishing())finish();
    }
    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        if(mBean == null || mBean.data == null)return;
        Intent intent = new Intent(this,ShaJiGuoHelpActivity.class);
        intent.putExtra("helpUrl",mBean.data.IntegralHelpImg);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the sign-in screen started with code 1000 is handled. With "isOk"
        // set, the label switches to signed and the number Tools.getNUm takes from "mMsg" is added
        // to the shown balance; for example, 100 plus 5 shows 105.
        if(requestCode == 1000 && data != null){
            boolean isok = data.getBooleanExtra("isOk",false);
            if(isok){
                mBean.data.IsSign = true;
                txt_receive_shajiguo.setText("已签");
                try {
                    String s = data.getStringExtra("mMsg");
                    String num = Tools.getNUm(s);
                    totalShaJiGuoNumServer = totalShaJiGuoNumServer + Integer.parseInt(num);
                    txt_num_shajiguo.setText(totalShaJiGuoNumServer+"");
                }catch (Exception e){

                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the parse subscription so that a pending parse does not touch views after the
        // screen is gone.
        if(mParseSubscription!= null && !mParseSubscription.isUnsubscribed()){
            mParseSubscription.unsubscribe();
        }
    }
}
