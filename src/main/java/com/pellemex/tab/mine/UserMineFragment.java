/*
 * Builds a user-center screen as a pull-to-refresh RecyclerView whose grid sections depend on the
 * user's rating id. MineHelper turns the section list into adapters for a DelegateAdapter. A
 * refresh fires four independent POST requests: user info, shop card info, shop info and VIP
 * coupons. User info is parsed off the main thread, and a copy cached in preferences is used when
 * the request fails. Card info writes the rating id back to the application's user, re-runs the
 * section build, toggles one extra grid item in place and may open congratulation or gift dialogs.
 * dealUserType can be called from any of these callbacks, because each branch rebuilds only when
 * the rating id differs from the last one built.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.BasicBean;
import com.pellemex.bean.PersionInfoBean;
import com.pellemex.bean.ShopCardsInfo;
import com.pellemex.bean.UserManagerGridViewBean;
import com.pellemex.bean.UserMineBean;
import com.pellemex.bean.VipCouponsListBean;
import com.pellemex.db.manager.DatabaseManager;
import com.pellemex.db.profile.CongratulationProfile;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CongratulationDialog;
import com.pellemex.ui.dialog.GiftRectiveDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.Chart.PieChartRenderer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing MineHelper.MineCallback lets the helper's rows ask this fragment to renew the shop
 * contract or draw coupons.
 */
public class UserMineFragment extends BaseSupportFragment implements MineHelper.MineCallback {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;

    @BindView(R.id.rlsit_mine)
    RecyclerView rlsit_mine;

    @BindView(R.id.conlayout_root)
    CoordinatorLayout conlayout_root;

    /**
     * Kept as a field so each rating branch can recolour the refresh header when it rebuilds the
     * sections.
     */
    private BezierRadarHeader mBezierRadarHeader;

    /*我的工具链接*/
    private int[] myToolsImg = {R.drawable.myzuchan, R.drawable.address_manager, R.drawable.pintuanrukou, R.drawable.icon_ticket, R.drawable.help_center, R.drawable.call_server};
    /**
     * Filled from a string array in initData. Entry i labels myToolsImg[i], so the resource array
     * needs at least as many entries as the image array, or the build loops go out of bounds.
     */
    private String[] myToolsStr;

    /*我的保障+我的服务*/
    private int[] myServiceImg = {R.drawable.icon_fanli, R.drawable.zhanghuyuer, R.drawable.chuangjyj, R.drawable.linquliwu, R.drawable.gotobussies, R.drawable.icon_order, R.drawable.xiaoshoujixiao, R.drawable.shengfeng, R.drawable.icon_tixian, R.drawable.fensi};
    /**
     * The rating branches take different index subsets of these ten entries, and putSipGift
     * inserts entry 3 later.
     */
    private String[] myServiceStr;

    /*我的团队*/
    private int[] myTeamImg = {R.drawable.yijiguangli, R.drawable.jinkaiguali, R.drawable.shequn, R.drawable.shopstaffofficer, R.drawable.channelcount};
    private String[] myTeamStr;

    /*我的收益*/
    private int[] myProfitImg = {R.drawable.xiaoshoujixiao, R.drawable.setingshouyi, R.drawable.peixujixiao, R.drawable.icon_trump};
    private String[] myProfitStr;

    /**
     * One UserMineBean per grid section, in display order. It is emptied through MineHelper.clear
     * and refilled on each rebuild.
     */
    private List<UserMineBean> mDatas;

    private MineHelper mMineHelper;
    private DelegateAdapter mDelegateAdapter;
    /**
     * The pending parse. It is cancelled before a new parse starts and in onDestroy, so an older
     * result cannot overwrite a newer one or touch views after destruction.
     */
    private Subscription mParseSubscription;
    private DatabaseManager mDatabaseManager;

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, the minimum gap between two congratulation dialogs
     * for one user.
     */
    private long WEEKTIME = 7 * 24 * 60 * 60 * 1000;
    /**
     * Rating id of the layout currently built. It starts as null, so the first dealUserType call
     * with any id counts as new.
     */
    private String oldUserRatingId;

    /**
     * Service items for rating "2". putSipGift reads its size to tell whether the extra award item
     * is present: 7 means absent, 8 means present.
     */
    private List<UserManagerGridViewBean> cacheSupServiceList = new ArrayList<>();
    /**
     * Profit items for rating "1". putTrump reads its size the same way: 3 means the extra item is
     * absent, 4 means it is present.
     */
    private List<UserManagerGridViewBean> cacheProfitList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the helper and the label arrays are ready when
        // onCreateView builds the first layout.
        initData();
    }

    private void initData() {
        mMineHelper = new MineHelper(mContext, this);
        mDatas = new ArrayList<>();
        myToolsStr = getResources().getStringArray(R.array.manager_my_tool);
        myServiceStr = getResources().getStringArray(R.array.manager_my_service);
        myTeamStr = getResources().getStringArray(R.array.manager_my_team);
        myProfitStr = getResources().getStringArray(R.array.manager_my_profit);
        // Hands the screen width to the chart renderer through a static setter before any chart is
        // drawn.
        PieChartRenderer.setScreemWhidth(Tools.getScreenWidth(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usermine, container, false);
        // Binding must come first because initView uses srf_layout and rlsit_mine straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mBezierRadarHeader = new BezierRadarHeader(getActivity()).setEnableHorizontalDrag(true).setPrimaryColorId(R.color.color_f4f4f4);
        srf_layout.setRefreshHeader(mBezierRadarHeader);
        srf_layout.setOnRefreshListener(refreshlayout -> {
            onRefresh();
        });

        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(mContext);
        rlsit_mine.setLayoutManager(mLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets the pool keep up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        rlsit_mine.setRecycledViewPool(viewPool);
        mDelegateAdapter = new DelegateAdapter(mLayoutManager);
        rlsit_mine.setAdapter(mDelegateAdapter);
        // Builds the first sections from whatever rating id the application already holds. Server
        // data replaces them later through the refresh callbacks.
        dealUserType();
    }

    /**
     * Rebuilds the sections only when the rating id changed. For example, with the previous id "1"
     * and the current id "2", isNew is true and dealsuper rebuilds; a second call with "2" leaves
     * everything as it is. An empty id while the fragment is visible opens login, but the switch
     * still runs and falls to the default branch.
     */
    private void dealUserType () {
        String userRatingId = JpApplication.getInstance().getUserRatingId();
        boolean isNew = !userRatingId.equals(oldUserRatingId);
        if (TextUtils.isEmpty(userRatingId) && isVisible()) {
            startActivityLogin();
        }
        // "1", "2" and "3" select their own section sets. Any other value, including empty, gets
        // only the tool section.
        switch (userRatingId) {
            case "1":
                dealGold(isNew);
                break;
            case "2":
                dealsuper(isNew);
                break;
            case "3":
                dealGoldCar(isNew);
                break;

            default:
                if (isNew) {
                    mBezierRadarHeader.setAccentColorId(R.color._F9E4D8);
                    mBezierRadarHeader.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
                    // The helper is cleared before sections are appended, so that a rebuild
                    // replaces the old adapters instead of adding a second copy after them.
                    mMineHelper.clear(mDelegateAdapter, mDatas);
                    initMyTool();
                    mDelegateAdapter.addAdapters(mMineHelper.addAdapters(mDatas));
                }
                break;
        }

        // Stored after the switch, so the next call compares against the layout just built.
        oldUserRatingId = userRatingId;
    }

    /**
     * Adds the helper's leading adapter straight to the DelegateAdapter, so it sits above every
     * section added later through addAdapters. It then appends the tool section with all six
     * entries. The trailing number passed to each grid bean marks its section: 1 tools, 2 service,
     * 3 team, 4 profit.
     */
    private void initMyTool () {
        mDelegateAdapter.addAdapter(mMineHelper.addFirst());
        List<UserManagerGridViewBean> templist = new ArrayList<>();
        for (int i = 0; i < myToolsImg.length; i++) {
            //我的工具
            templist.add(new UserManagerGridViewBean(myToolsImg[i], myToolsStr[i], "我的工具", 1));
        }
        mDatas.add(new UserMineBean(templist));
    }

    /**
     * Builds the tools section plus a service section holding only entries 3 and 4. There are no
     * team or profit sections.
     */
    private void dealGoldCar(boolean isNew) {
        if (isNew) {
            mBezierRadarHeader.setAccentColorId(R.color._F9E4D8);
            mBezierRadarHeader.setBackgroundColor(getResources().getColor(R.color._F9E4D8));
            mMineHelper.clear(mDelegateAdapter, mDatas);
            initMyTool();

            List<UserManagerGridViewBean> templist3 = new ArrayList<>();
            for (int i = 0; i < myServiceImg.length; i++) {
                if (i == 3 || i == 4) {
                    templist3.add(new UserManagerGridViewBean(myServiceImg[i], myServiceStr[i], "我的服务", 2));
                }
            }
            mDatas.add(new UserMineBean(templist3));
            mDelegateAdapter.addAdapters(mMineHelper.addAdapters(mDatas));
        }
    }

    /**
     * Uses the color_cda65b header. The service section keeps entries 0, 1, 5, 6, 7, 8 and 9
     * (seven items), and the team section keeps entries 1 and 2.
     */
    private void dealsuper(boolean isNew) {
        if (isNew) {
            mBezierRadarHeader.setAccentColorId(R.color.color_cda65b);
            mBezierRadarHeader.setBackgroundColor(getResources().getColor(R.color.color_cda65b));
            mMineHelper.clear(mDelegateAdapter, mDatas);

            initMyTool();

            // Cleared in place rather than replaced, so the list handed to the new UserMineBean is
            // the same object that putSipGift later edits.
            cacheSupServiceList.clear();
            for (int i = 0; i < myServiceImg.length; i++) {
                if (i != 2 && i != 3 && i != 4) {
                    cacheSupServiceList.add(new UserManagerGridViewBean(myServiceImg[i], myServiceStr[i], "我的服务", 2));
                }
            }
            mDatas.add(new UserMineBean(cacheSupServiceList));

            //我的团队
            List<UserManagerGridViewBean> templist1 = new ArrayList<>();
            for (int i = 0; i < myTeamImg.length; i++) {
                if (i == 1 || i == 2) {
                    templist1.add(new UserManagerGridViewBean(myTeamImg[i], myTeamStr[i], "我的团队", 3));
                }
            }
            mDatas.add(new UserMineBean(templist1));
            mDelegateAdapter.addAdapters(mMineHelper.addAdapters(mDatas));
        }
    }

    /**
     * Builds four sections. Service keeps seven entries (0, 1, 2, 5, 7, 8, 9), team keeps four
     * (all but 2), and profit keeps three (0, 1, 2).
     */
    private void dealGold(boolean isNew) {
        if (isNew) {
            mBezierRadarHeader.setAccentColorId(R.color._F9E4D8);
            mBezierRadarHeader.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
            mMineHelper.clear(mDelegateAdapter, mDatas);
            initMyTool();

            //我的服务，金牌会员
            List<UserManagerGridViewBean> templist3 = new ArrayList<>();
            for (int i = 0; i < myServiceImg.length; i++) {
                if (i != 3 && i != 4 && i != 6) {
                    templist3.add(new UserManagerGridViewBean(myServiceImg[i], myServiceStr[i], "我的服务", 2));
                }
            }
            mDatas.add(new UserMineBean(templist3));

            //我的团队
            List<UserManagerGridViewBean> templist1 = new ArrayList<>();
            for (int i = 0; i < myTeamImg.length; i++) {
                if (i != 2) {
                    templist1.add(new UserManagerGridViewBean(myTeamImg[i], myTeamStr[i], "我的团队", 3));
                }
            }
            mDatas.add(new UserMineBean(templist1));

            ///我的收益
            cacheProfitList = new ArrayList<>();
            for (int i = 0; i < myProfitImg.length; i++) {
                if (i != 3) {
                    cacheProfitList.add(new UserManagerGridViewBean(myProfitImg[i], myProfitStr[i], "我的收益", 4));
                }
            }
            mDatas.add(new UserMineBean(cacheProfitList));
            mDelegateAdapter.addAdapters(mMineHelper.addAdapters(mDatas));
        }
    }

    /**
     * When either login check returns true, no request is sent: the refresh is ended and login
     * opens, but only while the fragment is visible. Otherwise it posts user id, name, mobile when
     * known, and v=1.
     */
    private void requestInfo() {
        if (JpApplication.getInstance().CheckUserName() || JpApplication.getInstance().checkUserId()) {

            if (isVisible()) {
                onload();

                startActivityLogin();
            }

            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", JpApplication.getInstance().getUserId_2());
        params.put("username", JpApplication.getInstance().getUserName());
        if (JpApplication.getInstance().getUser_2() != null && !TextUtils.isEmpty(JpApplication.getInstance().getUser_2().Mobile)) {
            params.put("mobile", JpApplication.getInstance().getUser_2().Mobile);
        }
        params.put("v", "1");

        VolleryJsonObjectRequest.requestPost(mActivity, "/Account/GetUserInfoV1", params, true, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject result, String errno) {
                // On errno "1", the raw JSON is parsed and cached under the same preferences key
                // that onFail reads back.
                if ("1".equals(errno)) {
                    parseJson(result);
                    JpApplication.getUserPreferences().putString("/Account/GetUserInfo", result.toString());
                } else {
                    // On other codes, the message comes from state.error, and errno "-98" also
                    // logs the user out through quitLogin(true). A missing state object throws
                    // JSONException, which only skips the message. The layout is then rebuilt from
                    // whatever rating id the application now holds.
                    try {
                        JSONObject obj = null;
                        obj = result.getJSONObject("state");
                        if (obj != null && obj.has("error")) {
                            String msg = obj.getString("error");
                            if ("-98".equals(errno)) {
                                quitLogin(true);
                            }
                            if (msg != null) {
                                DialogManager.showCustomToast(mActivity, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    dealUserType();
                }
                // Reached on both branches, so the refresh header is released whatever errno came
                // back.
                onload();
            }

            @Override
            public void onFail(VolleyError error) {
                // Falls back to the last successful response. If that text is not valid JSON, the
                // exception is printed and only the no-network toast appears.
                try {
                    String josn = JpApplication.getUserPreferences().getString("/Account/GetUserInfo");
                    parseJson(new JSONObject(josn));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UserMineFragment.this.showToast(R.string.no_network);
                onload();
            }
        });
    }

    /**
     * Gson maps the payload's data object on the computation scheduler, and the result is
     * delivered on the main thread. A parse exception goes to onError, which clears the helper's
     * person info. onNext first rebuilds for the current rating id, then hands the person info to
     * the helper and redraws every row.
     */
    private void parseJson(JSONObject result) {
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
        mParseSubscription = Observable.create(new Observable.OnSubscribe<PersionInfoBean.PersionInfo>() {
            @Override
            public void call(Subscriber<? super PersionInfoBean.PersionInfo> subscriber) {
                subscriber.onNext(GsonFactory.createGson().fromJson(result.toString(), PersionInfoBean.class).data);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersionInfoBean.PersionInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mMineHelper.setmPersionInfo(null);
                        mDelegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(PersionInfoBean.PersionInfo persionInfo) {
                        dealUserType();
                        mMineHelper.setmPersionInfo(persionInfo);
                        mDelegateAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Reads ShopId and UserId from the application's user object. On errno "1", the returned
     * rating id goes into a new BasicBean and into the user object, and the shop id is filled in
     * only when the local one is empty or "0".
     */
    public void requestCardInfo () {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        params.put("UserId", JpApplication.getInstance().getUser_2().Userid);

        VolleryJsonObjectRequest.requestPost(mActivity, "/Shop/GetShopCardsInfo", params, true, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject result, String errno) {
                if ("1".equals(errno)) {
                    ShopCardsInfo cardsInfo = GsonFactory.createGson().fromJson(result.toString(), ShopCardsInfo.class);
                    JpApplication.mBasicBean = new BasicBean(cardsInfo.data.UserRatingId);
                    if (JpApplication.getInstance().getUser_2() != null) {
                        JpApplication.getInstance().getUser_2().UserRatingId = cardsInfo.data.UserRatingId;
                        if (TextUtils.isEmpty(JpApplication.getInstance().getUser_2().ShopId) || "0".equals(JpApplication.getInstance().getUser_2().ShopId)) {
                            JpApplication.getInstance().getUser_2().ShopId = cardsInfo.data.ShopId;
                        }
                    }

                    // This must run before putSipGift and putTrump. If the rating id just changed,
                    // those methods then see freshly built lists of 7 or 3 items and can add the
                    // extra item to them.
                    dealUserType();
                    putSipGift(cardsInfo);
                    putTrump(cardsInfo);
                    mMineHelper.setShopCardsInfo(mDelegateAdapter, cardsInfo);

                    // The check has a side effect: isShowCongratulationDialog writes a timestamp.
                    // Because of short-circuiting it runs only when IsShowZuoYue is 1 and the
                    // fragment is visible. The gift dialog is offered on both branches.
                    if (cardsInfo.data.IsShowZuoYue == 1 && isVisible() && isShowCongratulationDialog()) {
                        CongratulationDialog.create(getActivity()).show(cardsInfo.data.ShowZuoYueStr);
                        showGiftDialog(cardsInfo);
                    } else {
                        showGiftDialog(cardsInfo);
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Card-info failure re-parses the cached user-info response, so the person data
                // still shows offline.
                try {
                    String josn = JpApplication.getUserPreferences().getString("/Account/GetUserInfo");
                    parseJson(new JSONObject(josn));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up this user's newest row, ordered by ADD_TIME descending. With no row, it inserts one
     * stamped now and returns true. Otherwise it returns true only when more than WEEKTIME has
     * passed, and moves the stamp to now. For example, 8 days is 691,200,000 ms, which exceeds
     * 604,800,000, so it returns true; 6 days returns false. A failing query shows a toast and
     * returns false.
     */
    private boolean isShowCongratulationDialog() {
        if (JpApplication.getInstance().checkUserId()) {
            return false;
        }

        try {
            if (mDatabaseManager == null) {
                mDatabaseManager = DatabaseManager.getInstance().init(getActivity());
            }
            List<CongratulationProfile> lists =
                    mDatabaseManager.getmCongratulationProfileDao().queryRaw("where USER_ID = ? order by ADD_TIME desc", JpApplication.getInstance().getUserId_2());
            CongratulationProfile cacheProfile = null;
            if (lists.size() > 0) {
                cacheProfile = lists.get(0);
            }

            if (cacheProfile == null) {
                mDatabaseManager.getmCongratulationProfileDao().insert(new CongratulationProfile(null, JpApplication.getInstance().getUserId_2(), new Date()));

                return true;
            }

            Date sysTime = new Date();
            long time = sysTime.getTime() - cacheProfile.getAddTime().getTime();

            if (time > WEEKTIME) {
                cacheProfile.setAddTime(sysTime);
                mDatabaseManager.getmCongratulationProfileDao().update(cacheProfile);

                return true;
            }
        } catch (Exception e) {
            ToastUtils.showToast(getActivity(), "查询失败");
        }

        return false;
    }

    /**
     * Acts only for rating "2". A positive IsShowAward with 7 items inserts service entry 3 at
     * position 2. IsShowAward of 0 with 8 items removes position 2. The size checks make repeated
     * responses harmless: a second positive response sees 8 items and does nothing. The numbers
     * given to refreshItem are passed through as they are.
     */
    private void putSipGift(ShopCardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return;
        }

        if ("2".equals(cardsInfo.data.UserRatingId)) {
            if (cardsInfo.data.IsShowAward > 0 && cacheSupServiceList.size() == 7) {
                cacheSupServiceList.add(2, new UserManagerGridViewBean(myServiceImg[3], myServiceStr[3], "我的服务", 2));

                mMineHelper.refreshItem(1, 4);
            } else if (cardsInfo.data.IsShowAward == 0 && cacheSupServiceList.size() == 8) {
                cacheSupServiceList.remove(2);

                mMineHelper.refreshItem(2, 4);
            }
        }
    }

    /**
     * Acts only for rating "1". A positive IsShowGold with 3 items appends profit entry 3, and 0
     * with 4 items removes it. As in putSipGift, repeated responses change nothing once the list
     * already matches.
     */
    private void putTrump(ShopCardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return;
        }

        if ("1".equals(cardsInfo.data.UserRatingId)) {
            if (cardsInfo.data.IsShowGold > 0 && cacheProfitList.size() == 3) {
                cacheProfitList.add(new UserManagerGridViewBean(myProfitImg[3], myProfitStr[3], "我的收益", 4));

                mMineHelper.refreshItem(1, 10);
            } else if (cardsInfo.data.IsShowGold == 0 && cacheProfitList.size() == 4) {
                cacheProfitList.remove(3);

                mMineHelper.refreshItem(2, 10);
            }
        }
    }

    /**
     * The award id is stored in the static JpApplication.ShowAwardId before the dialog opens. The
     * same id is therefore not shown again while that field holds it; a different positive id
     * shows once.
     */
    private void showGiftDialog (ShopCardsInfo cardsInfo) {
        if (cardsInfo.data.ShowAwardId > 0 && isVisible()) {
            if (JpApplication.ShowAwardId != cardsInfo.data.ShowAwardId) {
                JpApplication.ShowAwardId = cardsInfo.data.ShowAwardId;

                GiftRectiveDialog.create(getActivity()).show(cardsInfo.data.ShowAwardRuleStr);
            }
        }
    }

    /**
     * Skipped when the shop-id check returns true. On errno "1", the raw response is stored under
     * "buyShopInfoJson"; otherwise the server message is shown. Network failure is ignored.
     */
    public void requestShopInfo() {

        Map<String, String> params = new ArrayMap<String, String>();

        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        params.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        params.put("AppEdition","1");

        VolleryJsonByRequest.requestPost(getActivity(), "/UserCenter/IndexShopInfo", params, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject result, String errno, String msg) {
                        if ("1".equals(errno)) {
                            JpApplication.getUserPreferences().putString("buyShopInfoJson", result.toString());
                        } else {
                            DialogManager.showCustomToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });

    }

    /**
     * Without a shop, a coupon list already held by the helper is cleared so the section stops
     * showing it. Otherwise the data object of a successful response is mapped to
     * VipCouponsListBean and handed to the helper together with the adapter.
     */
    public void requestVipCouponsList() {

        Map<String, String> params = new ArrayMap<String, String>();

        if (JpApplication.getInstance().checkShopId()) {
            if (mMineHelper != null && mMineHelper.getmVipCouponsListBean() != null) {
                mMineHelper.setVipCouponsListBean(mDelegateAdapter, null);
            }
            return;
        }
        params.put("UserId", JpApplication.getInstance().getUser_2().Userid);

        VolleryJsonByRequest.requestPost(getActivity(), "/Coupon/VipCouponsList", params, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject result, String errno, String msg) {
                        if ("1".equals(errno)) {
                            try {
                                VipCouponsListBean vipCouponsListBean = GsonFactory.createGson().fromJson(result.getJSONObject("data").toString(), VipCouponsListBean.class);
                                mMineHelper.setVipCouponsListBean(mDelegateAdapter, vipCouponsListBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            DialogManager.showCustomToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });

    }

    /**
     * Triggered from a MineHelper row. It starts the renewal request, which may open the payment
     * screen.
     */
    @Override
    public void onContinueCallback() {
        requestContinue();
    }

    @Override
    public void onDrawVipCoupons() {
        requestDrawVipCoupons();
    }

    /**
     * 一键领取商家代金券
     */
    public void requestDrawVipCoupons() {

        Map<String, String> params = new ArrayMap<String, String>();
        params.put("UserId", JpApplication.getInstance().getUser_2().Userid);

        VolleryJsonByRequest.requestPost(getActivity(), "/Coupon/OneKeyDrawVipCoupons", params, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject result, String errno, String msg) {
                        if ("1".equals(errno)) {
                            try {
                                ToastUtils.showToast(Objects.requireNonNull(getActivity()), result.getJSONObject("data").getString("info"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            requestVipCouponsList();
                        } else {
                            DialogManager.showCustomToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    /**
     * Requires a shop id. The success handler decides by the payload alone: a missing data object,
     * or a PFId that is empty or "0", returns silently. Any exception, including a missing key, is
     * printed and swallowed.
     */
    public void requestContinue() {

        Map<String, String> params = new ArrayMap<String, String>();

        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        params.put("shopid", JpApplication.getInstance()
                .getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(getActivity(), "/Shop/RenewShopContract",
                params, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject result, String errno, String msg) {
                        try {
                            if (result == null) {
                                return;
                            }

                            JSONObject o = result.getJSONObject("data");
                            if (o == null) {
                                return;
                            }

                            if (EditTxtUtils.isNull(o.toString())) {
                                return;
                            }

                            String ContractId = o.getString("PFId");
                            if (TextUtils.isEmpty(ContractId)) {
                                return;
                            }

                            if (TextUtils.equals("0", ContractId)) {
                                return;
                            }

                            Intent i = new Intent(mContext,
                                    PayMoneyActivity.class);
                            i.putExtra("ContractId", ContractId);
                            i.putExtra("isRenew", true);
                            // Request code 1; the result lands in onActivityResult.
                            startActivityForResult(i, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    public void startActivityLogin() {
        Intent it1 = new Intent(mActivity, WeiChatLoginActivity.class);
        startActivity(it1);
    }

    /**
     * Fires the four requests without waiting for each other. The refresh header is released only
     * from requestInfo's paths.
     */
    public void onRefresh () {
        //用户信息
        requestInfo();

        requestCardInfo();

        requestShopInfo();

        requestVipCouponsList();
    }

    private void onload() {
        srf_layout.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity, whatever the request and result codes.
        JpApplication.pageGoOrder = false;
    }

    /**
     * Redraws every row. It does nothing when called before onCreate or onCreateView has created
     * the helper and adapter.
     */
    public void setCheckboxNumber () {
        if (mMineHelper != null && mDelegateAdapter != null) {
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels a pending parse so its main-thread callback cannot reach destroyed views. It then
     * blanks the shared statistics message, with any exception printed rather than thrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }

        try {
            if (JpApplication.getInstance().MgetStatisticsBean != null && JpApplication.getInstance().MgetStatisticsBean.data != null) {
                JpApplication.getInstance().MgetStatisticsBean.data.msg = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
