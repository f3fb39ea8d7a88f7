/*
 * Shows a shop home screen: it requests "/shop/page" and, when the request fails, uses the copy
 * cached in user preferences instead, then builds one tab page per module in the response. Network
 * and parse results reach the main thread through mHandler message codes: 1 shows the data view, 2
 * the no-network view, 3 the advertisement popup. parseJson parses on a computation thread and
 * caches the raw JSON. Its observer's onNext then replaces moduleList, and onCompleted rebuilds
 * fragmentList and titleList together and sets a new adapter on the ViewPager. The selected page
 * index survives recreation through the saved instance state, and onDestroy cancels any parse
 * still running.
 */
package com.pellemex.tab.mall;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.adapter.HomePageAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MallBean;
import com.pellemex.bean.MallData;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.AdvertisementPw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.tencent.mm.opensdk.utils.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private LinearLayout noNetWorkLlayout;
    private RelativeLayout mDataRlayout;

    /**
     * Dispatches on msg.what and ignores unknown codes; code 3 requires a JSONObject in msg.obj.
     * The no-argument constructor binds it to the Looper of the thread that creates the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showDataUi();
                    break;
                case 2:
                    showNoNetUi();
                    break;
                case 3:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    showAdPop(jsonObject);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * showDataUi and showNoNetUi keep the two layouts mutually exclusive, so exactly one of them
     * is visible at a time.
     */
    private void showDataUi() {
        noNetWorkLlayout.setVisibility(View.GONE);
        mDataRlayout.setVisibility(View.VISIBLE);
    }


    private void showNoNetUi() {
        noNetWorkLlayout.setVisibility(View.VISIBLE);
        mDataRlayout.setVisibility(View.GONE);
    }

    /**
     * 弹出广告信息页
     *
     * @param response 服务器响应结果
     */
    private void showAdPop(JSONObject response) {
        // The popup appears only if the response has an "Ad" object whose LinkType and
        // AppImageName can be read; a missing key makes getString throw, the catch absorbs it, and
        // nothing is shown.
        try {
            if (response.has("Ad")) {

                JSONObject Object = response.getJSONObject("Ad");

                if (Object != null && Object.getString("LinkType") != null && Object.getString("AppImageName") != null) {

                    String imgAddress = Object.getString("AppImageName");
                    // The whole response, not just the "Ad" object, goes to the popup, which then
                    // fades from alpha 0 to 1 over 500 ms.
                    AdvertisementPw pw = new AdvertisementPw(mActivity, response, imgAddress);
                    pw.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(pw.getContentView(), "alpha", 0.0f, 1.0f);
                    mAnimator.setDuration(500);
                    mAnimator.start();
                }

            }
        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before requestHttp, and initData must create the lists first, because
        // the parse observer later writes to those lists and views.
        baseview = inflater.inflate(R.layout.fragment_home, container, false);
        initViews();
        initData(savedInstanceState);
        //請求數據
        requestHttp();

        return baseview;
    }

    /**
     * fragmentList and titleList are parallel: index i in each describes tab i, and index 0 is
     * always the main page.
     */
    public List<Fragment> fragmentList;
    private List<MallGridViewBean> moduleList;
    public List<String> titleList;


    protected void initViews() {
        mRootView = (RelativeLayout) baseview.findViewById(R.id.rootView_mall);
        mRootView.setPadding(0, JpApplication.mTopPadding, 0, 0);
        mDataRlayout = (RelativeLayout) baseview.findViewById(R.id.rl_all);
        txt_search = (TextView) baseview.findViewById(R.id.txt_search);
        noNetWorkLlayout = (LinearLayout) baseview.findViewById(R.id.productsearch_noNetWork);
        baseview.findViewById(R.id.productsearch_work).setOnClickListener(this);//点击重新加载按钮
        baseview.findViewById(R.id.topbar_search).setOnClickListener(this);
        baseview.findViewById(R.id.topbar_right).setOnClickListener(this);
        v_message = (AppCompatTextView) baseview.findViewById(R.id.v_message);

        mTabLayout = (TabLayout) baseview.findViewById(R.id.tabLayout);
        // The tab strip stays hidden until a parse succeeds and onCompleted shows it.
        mTabLayout.setVisibility(View.GONE);
        mViewpager = (ViewPager) baseview.findViewById(R.id.fragment_mall_viewPager);

        mViewpager.addOnPageChangeListener(this);
    }

    private void initData(Bundle savedInstanceState) {
        // After recreation the list starts with the fragments the child FragmentManager restored;
        // the next parse's onNext clears it.
        if (savedInstanceState == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList = new ArrayList<>(getChildFragmentManager().getFragments());
        }
        moduleList = new ArrayList<>();
        titleList = new ArrayList<>();

    }


    /**
     * 请求網絡數據
     */
    public void requestHttp() {

        ArrayMap<String, String> params = new ArrayMap<>();

        params.put("Version", "0");

        VolleryJsonObjectRequest.requestPost(mActivity, "/shop/page", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String cacheData) {

                // A success posts the ad message and also parses the response, so the tabs are
                // built even when no ad is shown.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 3;
                    message.obj = response;
                    mHandler.sendMessage(message);
                }

                parseJson(response.toString());
            }

            @Override
            public void onFail(VolleyError error) {
                // When the request fails, the screen is filled from the last cached response.
                getCacheData();
            }
        });
    }

    /**
     * 获取缓存数据
     */
    private void getCacheData() {
        // parseJson writes this same key only after the Gson parse and module scan succeed, so the
        // cache holds the last response that parsed.
        String cacheData = JpApplication.getUserPreferences().getString("Sp/shop/page");
        try {
            // A missing or empty cache leads straight to the no-network view. Errors inside
            // parseJson happen on another thread and reach onError, not this catch.
            if (TextUtils.isEmpty(cacheData)) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                }
            } else {
                parseJson(cacheData);
            }

        } catch (Exception e) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(2);
            }
        }

    }

    /**
     * Kept so onDestroy can cancel a parse that is still running.
     */
    private Subscription mParseSubscription;

    public void parseJson(String data) {

        mParseSubscription = Observable.create(subscriber -> {
            // A blank bean at index 0 stands for the main tab. The modules of the first MallData
            // with moduleType 10 follow it; for example, modules [A, B] give [blank, A, B], which
            // becomes three tabs. If no entry has type 10, only the main tab remains.
            List<MallGridViewBean> modules = new ArrayList<>();

            modules.add(new MallGridViewBean());
            MallBean mallBean = GsonFactory.createGson().fromJson(data, MallBean.class);
            List<MallData> dataList = mallBean.getData();
            for (MallData mall : dataList) {
                if (mall.getModuleType() == 10) {
                    modules.addAll(mall.getModule());
                    break;
                }
            }
            //缓存请求数据
            JpApplication.getUserPreferences().putString("Sp/shop/page", data);

            // onNext and then onCompleted are delivered on the main thread because of observeOn.
            subscriber.onNext(modules);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        // Index 0 becomes the "main" page titled 首页. Every other index becomes a
                        // "special" page keyed by its module code, titled with PageName, and
                        // recorded in versionMap with the code as both key and value.
                        int size = moduleList.size();
                        for (int i =0; i<size; i++) {
                            if (i != 0) {
                                HomeDataFragment mainFragment = HomeDataFragment.newInstance("special", moduleList.get(i).getCode());
                                fragmentList.add(mainFragment);
                                titleList.add(moduleList.get(i).PageName);
                                JpApplication.versionMap.put(moduleList.get(i).getCode(), moduleList.get(i).getCode());
                            } else {
                                HomeDataFragment mainFragment = HomeDataFragment.newInstance("main", "");
                                fragmentList.add(mainFragment);
                                titleList.add("首页");
                            }
                        }
                        // The lists are rebuilt even when the fragment is detached, but the
                        // adapter is installed only while the activity is alive and the fragment
                        // is added, because getChildFragmentManager needs an attached fragment.
                        if (mActivity != null && !mActivity.isFinishing() && isAdded()) {

                            mViewpager.removeAllViews();
                            homePageAdapter = new HomePageAdapter(mActivity, getChildFragmentManager(), fragmentList, titleList);
                            mViewpager.setAdapter(homePageAdapter);
                            // currentPosition holds the last selected page or the value restored
                            // from saved state.
                            mViewpager.setCurrentItem(currentPosition);
                            mTabLayout.setVisibility(View.VISIBLE);
                            mTabLayout.setupWithViewPager(mViewpager);
                            // Keeps up to five pages on each side of the current one alive.
                            mViewpager.setOffscreenPageLimit(5);
                            showDataUi();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HomeFragment", e.toString());
                        showNoNetUi();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Clearing here, before onCompleted appends, keeps a second parse (the
                        // retry button, or the cache followed by the network) from duplicating
                        // tabs.
                        titleList.clear();
                        fragmentList.clear();
                        moduleList.clear();
                        moduleList.addAll((List<MallGridViewBean>) o);
                    }
                });


    }

    public int currentPosition;

    private HomePageAdapter homePageAdapter;

    private RelativeLayout mRootView;
    private TextView txt_search;
    private TabLayout mTabLayout;
    public ViewPager mViewpager;



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll, position is the leftmost visible page, so this runs whenever page 0 is
        // at least partly on screen.
        if (position == 0) {
            stopVideo();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The cast requires every entry in fragmentList to be a HomeDataFragment, which parseJson
        // ensures.
        HomeDataFragment fragment = (HomeDataFragment) fragmentList.get(position);
        fragment.isInit = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * fragmnet 状态改变
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (hidden) {
            stopVideo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewStateRestored, where the default is 0.
        outState.putInt("currentPosition", currentPosition);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("currentPosition", 0);
        }
    }

    private void stopVideo() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late parse from touching views and lists after the fragment is
        // destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子 FragmentManager
        try {
            // Sets the support Fragment's private child manager field to null so that a later
            // attach builds a fresh one; if the field name differs in the library in use, the
            // NoSuchFieldException is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        }
        catch(NoSuchFieldException e){
            throw new RuntimeException(e);
        }
        catch(IllegalAccessException e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.productsearch_work:
                requestHttp();
                break;

            case R.id.topbar_right:
                boolean isLogin=JpApplication.getInstance().checkUserId();

                // checkUserId returning true opens WeiChatLoginActivity with request code 1; false
                // opens RemindMessageActivity with request code 3000.
                if (isLogin) {
                    startActivityForResult(new Intent(mActivity, WeiChatLoginActivity.class), 1);
                } else {
                    Intent intent2 = new Intent(mActivity, RemindMessageActivity.class);
                    startActivityForResult(intent2, 3000);
                }
                break;
            case R.id.topbar_search:
                intent = new Intent(mActivity, ProductSerarchActivity.class);
                // Passes the last key stored by setTxtSearch, which is null if that method has
                // never stored one.
                intent.putExtra("keyword", keyword);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_alpha_in);
                break;
            default:
                break;
        }
    }

    private AppCompatTextView v_message;
    private String keyword;

    /**
     * 设置 红点数
     */
    public void setCheckboxNumber() {

        setCarNumber(v_message);
    }

    private void setCarNumber(AppCompatTextView carNumber) {
        // Counts 1 to 8 show as a digit on a circle. Counts 9 to 99 show padded with spaces on a
        // rounded shape, for example 42 shows as " 42 ". Counts of 100 or more show "99+", and 0
        // or less hides the badge.
        if (MainActivity.recordCount > 0) {
            carNumber.setVisibility(View.VISIBLE);
            if (MainActivity.recordCount < 9) {
                carNumber.setText("" + MainActivity.recordCount);
                carNumber.setBackgroundResource(R.drawable.roundcircle);
            } else {
                carNumber.setBackgroundResource(R.drawable.drawable_recles);
                if (MainActivity.recordCount < 100) {
                    carNumber.setText(" " + MainActivity.recordCount + " ");
                } else {
                    carNumber.setText("99+");
                }
            }
        } else {
            carNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 设置搜索框文案
     *
     * @param key
     */
    public void setTxtSearch(String key) {
        // If the views are not inflated yet, it returns before storing keyword, so a key set
        // before onCreateView is lost. A null or empty key shows the 搜索 placeholder.
        if (txt_search == null)return;
        keyword = key;
        txt_search.setText(TextUtils.isEmpty(key) ? "搜索" : key);
    }

}
