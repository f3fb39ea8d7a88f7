/*
 * Drives a shop owner's account page: a header with level and logo, three grids of menu entries, a
 * pager of contract cards, and a bar holding the renewal and upgrade buttons. Each onResume
 * rebuilds the grids from string-array and drawable tables, then initEvents fires the shop-info
 * and basic-info requests, and the basic-info result in turn requests statistics. Network
 * callbacks parse JSON on a pool thread and post a typed bean to mHandler under a message code,
 * and handleMessage applies it to fields and views. The level in basicBean decides which grid
 * entries are removed or reordered, and the statistics bean decides the button states and the
 * carousel. Grid taps dispatch on each entry's label text, either to open other screens or to
 * start multi-step request chains.
 */
package com.pellemex.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.APPExtensionActivity;
import com.pellemex.activitys.ApplyCloseShopActivity;
import com.pellemex.activitys.ApplyCloseShopProgressActivity;
import com.pellemex.activitys.ChannelStatisticsActivity;
import com.pellemex.activitys.CommunityStatisticActivity;
import com.pellemex.activitys.ContractDetilsActivity;
import com.pellemex.activitys.CreateOneLevelActivity;
import com.pellemex.activitys.CustomerManagerActivity;
import com.pellemex.activitys.EnchashmentActivity;
import com.pellemex.activitys.GetPrizesActivity;
import com.pellemex.activitys.IdentityCheckActivity;
import com.pellemex.activitys.InvitationCodeActivity;
import com.pellemex.activitys.ManagerMenoyActivity;
import com.pellemex.activitys.MyCommodity;
import com.pellemex.activitys.MyEarningsActivity;
import com.pellemex.activitys.MyTeacherActivity;
import com.pellemex.activitys.NewChannelShopActivity;
import com.pellemex.activitys.OneLevelActivity;
import com.pellemex.activitys.OrderfromManagerActivity;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.activitys.PeixunMenoryActivity;
import com.pellemex.activitys.ReVisePassWordActivity;
import com.pellemex.activitys.SalesProfitActivity;
import com.pellemex.activitys.SalesStatisticsActivity;
import com.pellemex.activitys.SelfSellStatisticsActivity;
import com.pellemex.activitys.ShopAdviserActivity;
import com.pellemex.activitys.ShopCouponsActivity;
import com.pellemex.activitys.ShopTwoCodeActivity;
import com.pellemex.activitys.StoreSettingActivity;
import com.pellemex.activitys.TrainingPerformanceActivity;
import com.pellemex.activitys.UpdateStoreActivity;
import com.pellemex.adapter.UserManagerGridView;
import com.pellemex.adapter.viewPagerTransformAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.BasicBean;
import com.pellemex.bean.GetStatisticsBean;
import com.pellemex.bean.RequestContractBean;
import com.pellemex.bean.ShopInfoBean;
import com.pellemex.bean.ShopUserInfoBean;
import com.pellemex.bean.UpdateStoreBean;
import com.pellemex.bean.UserManagerGridViewBean;
import com.pellemex.frame.ActivityCardGlodList;
import com.pellemex.frame.ActivityCollector;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tab.mall.BuyGoldCardActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.viewpager.ViewPagerTransform;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener through onClick, which dispatches on view id. All mutable state
 * lives in fields shared by the request callbacks, mHandler and the grid listeners.
 */
public class UserManagerFragment extends BaseTabFragment implements View.OnClickListener {

    /**
     * Bound here and assigned again in initVariableDate by findViewById on the same id, so both
     * lookups yield the one grid that shows ManagerList.
     */
    @BindView(R.id.manager_gridviwe)
    InnerGridView managerGridviwe;
    @BindView(R.id.usermanger_gridviwe)
    InnerGridView usermangerGridviwe;
    /**
     * Looked up in initVariableDate on the same id as the bound usermangerChannelrmanager, so both
     * fields name one header view, and showModuleState toggles it through both.
     */
    private TextView usermanager_channelmanager;
    /**
     * Found on the same id as the bound usermangerLine, so both fields refer to one divider view.
     */
    private View usermanger_line;

    @BindView(R.id.usermanger_channelrmanager)
    TextView usermangerChannelrmanager;
    @BindView(R.id.usermanger_line)
    View usermangerLine;
    @BindView(R.id.usermanager_mycommoditys)
    LinearLayout usermanager_mycommoditys;
    @BindView(R.id.usermanager_joinshop)
    LinearLayout usermanager_Joinshop;
    @BindView(R.id.usernager_head)
    ImageView usernagerHead;
    @BindView(R.id.usermanager_level)
    TextView fragmentUsermanagerLevel;
    @BindView(R.id.usermanager_lineMax)
    View usermanagerLineMax;
    @BindView(R.id.usernager_Bg)
    LinearLayout usernagerBg;
    @BindView(R.id.order_manager)
    LinearLayout orderManager;
    @BindView(R.id.btn_ConmfirmXq)
    Button btnConmfirmXq;
    @BindView(R.id.btn_ConmfirmUp)
    Button btnConmfirmUp;
    /**
     * Container for the renewal and upgrade buttons. showxqUpButton shows it when either button is
     * visible, and the carousel's page listener fades it in or out.
     */
    @BindView(R.id.usermanager_updataBg)
    LinearLayout usermanagerXqupdateBg;

    /**
     * Inner loading view. It is hidden when statistics fail or return a non-success status, and
     * when the contract carousel is built. It is distinct from mallAllnoteload.
     */
    @BindView(R.id.mall_Noteload)
    LinearLayout mall_Noteload;
    /**
     * Full-window overlay. mOnGlobalLayoutListener shows it and sizes it to the window, and
     * message 7 hides it again while showing RootLinear.
     */
    @BindView(R.id.mall_allnoteload)
    LinearLayout mallAllnoteload;
    @BindView(R.id.rootLinear)
    LinearLayout RootLinear;
    @BindView(R.id.copy_code)
    TextView copyCode;
    ImageView usermangerR;
    ImageView usermangerR1;
    private UserManagerGridView mysyAdapter;
    /**
     * Entries of the earnings grid, rebuilt from R.array.mysy_st in initMysy. Message 6 adds or
     * removes the 奖品领取 entry, and forOneji drops the two bonus entries.
     */
    private List<UserManagerGridViewBean> mysy;
    /**
     * Scratch reference reused by every builder loop. Each loop assigns a fresh bean before adding
     * it, so the list entries are distinct objects.
     */
    private UserManagerGridViewBean UserManagerBean;

    /**
     * Icons for the earnings grid, paired by index with R.array.mysy_st. That string array may
     * hold at most these four entries, or the loop in initMysy runs past the end of this table.
     */
    int[] mysySettingImags = new int[]{R.drawable.xiaoshoujixiao, R.drawable.setingshouyi, R.drawable.peixujixiao, R.drawable.zhanghuyuer};
    /**
     * Entries of the user-management grid. showModuleState, forgoCard, delshow and forOneji remove
     * or move entries in place by label, and the gold-card path replaces its contents with
     * JinkaList.
     */
    private List<UserManagerGridViewBean> list;
    /**
     * Seven icons paired by index with R.array.manager_array in InitModute, which needs that array
     * to hold at least seven strings.
     */
    int[] managerArray_id = new int[]{R.drawable.yijiguangli, R.drawable.jinkaiguali, R.drawable.channershop, R.drawable.channelcount, R.drawable.shequn, R.drawable.usermanger, R.drawable.recommendcard};
    private String[] mManagerArray;

    /**
     * Eleven icons paired by index with R.array.usermanagerdata in initVariableDate. The string
     * array must hold at least eleven entries, because the loop is bounded by this table's length.
     */
    private int[] dataArray_id = new int[]{R.drawable.channelcount, R.drawable.shequn, R.drawable.recommendcard,
            R.drawable.chuangjyj, R.drawable.myprofit, R.drawable.shengfeng,
            R.drawable.seltcount, R.drawable.mytearch, R.drawable.shopstaffofficer,
            R.drawable.apply, R.drawable.signout};
    private UserManagerGridView userGridView;
    private UserManagerGridView managerAdapter;
    /**
     * Entries of the manager grid built by InitModute. The level rules in showModuleState, delshow
     * and forOneji remove entries by label, and forOneji also swaps two positions.
     */
    private List<UserManagerGridViewBean> ManagerList;
    private InnerGridView username_gridView;
    /**
     * Set from message 6. Its UserRatingId drives the level rules ("1", "2" and "3" each have
     * their own branch), and several click handlers return early or reload while it is still null.
     */
    private BasicBean basicBean;
    /**
     * Set from message 7. It is read by the renew and upgrade click handlers and by the carousel,
     * so those status checks depend on statistics having arrived.
     */
    private GetStatisticsBean getStatisticsBean;

    /**
     * Built from R.array.goldCardManger and mysyImags. It is shown only when the gold-card path of
     * showModuleState copies it into list.
     */
    private List<UserManagerGridViewBean> JinkaList;
    /**
     * Eight icons paired by index with R.array.goldCardManger. That array may hold at most eight
     * entries.
     */
    int[] mysyImags = new int[]{R.drawable.zhanghuyuer, R.drawable.recommendcard, R.drawable.shengfeng,
            R.drawable.shequn, R.drawable.seltcount, R.drawable.gotobussies, R.drawable.linquliwu, R.drawable.signout};
    /**
     * Set from message 2. It supplies the header logo, the carousel logo, the shop-code extras and
     * the LevelId passed to the contract details screen.
     */
    private ShopInfoBean shopinfobean;
    @BindView(R.id.invite_code)
    TextView InviteCode;
    @BindView(R.id.rl_shopCode)
    RelativeLayout rlShopCode;
    @BindView(R.id.ScrollView_usermanager)
    ScrollView mBsUserManager;
    /**
     * Copied from basicBean in message 6. The invitation screen falls back to a fixed image
     * address when it is empty.
     */
    private String HelpUrl;
    @BindView(R.id.viewPagerTransform)
    ViewPagerTransform viewPagerTransform;
    @BindView(R.id.usermanger_Swiperefreshlayout)
    SwipeRefreshLayout usermanger_Swiperefreshlayout;

    /**
     * Created on the first carousel build and reused afterwards through addbean.
     */
    private viewPagerTransformAdapter viewPagerTransformAdapter;
    /**
     * Close-shop application state, copied from message 8 just before applyCloseShop reads it. An
     * ApplyId of 0 or less sends the user to a new application.
     */
    private int ApplyId;
    private int Status;
    /**
     * Chosen in initScrollvewiCard for level "3" from FreeStatus. It decides whether the button
     * bar belongs to the second-to-last or the last old-contract page.
     */
    private boolean isFull5000;

    /**
     * Parsed from the upgrade response in createContract and reused by jumpContract for the screen
     * extras, so jumpContract relies on the createContract call that preceded it.
     */
    private int contractid;

    /**
     * Set by message 1.
     */
    private ShopUserInfoBean shopuserbena;

    public UserManagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // baseview is the inherited root view that initMysy and initVariableDate search with
        // findViewById, so it must be assigned before onResume builds the grids.
        baseview = inflater.inflate(R.layout.head_usermanager, container, false);
        // Fills every @BindView field and wires onViewClicked. The later findViewById lookups
        // resolve to the same view objects.
        ButterKnife.bind(this, baseview);
        return baseview;
    }


    @Override
    public void onResume() {
        super.onResume();
        // When either activity stack holds two or more entries, the overlay is shown over the
        // hidden content and finishAll is called on both stacks before the page reloads. With
        // fewer entries the page reloads directly.
        if (ActivityCollector.getSize() >= 2 || ActivityCardGlodList.getSize() >= 2) {
            mallAllnoteload.setVisibility(View.VISIBLE);
            RootLinear.setVisibility(View.GONE);
            ActivityCollector.finishAll();
            ActivityCardGlodList.finishAll();
        }
        // The grids are rebuilt on every resume, so the removals made by the level rules start
        // again from the full tables. initEvents then reloads the data that reapplies those rules.
        initViews();
        initEvents();


    }

    @Override
    protected void initViews() {
        super.initViews();
        // Order matters: initVariableDate must run before InitModute, because InitModute reads
        // mManagerArray and appends to the ManagerList that initVariableDate creates.
        initMysy();
        initVariableDate();
        InitModute();
        initGoldtModute();
    }


    //初始化我的收益
    public void initMysy() {
        // A new list on each call drops any 奖品领取 entry that message 6 added earlier. The next
        // message 6 appends it again when ShowAward is 1.
        mysy = new ArrayList<>();
        String[] mysyST = getResources().getStringArray(R.array.mysy_st);

        List<Integer> mysySettingImag = new ArrayList<>(this.mysySettingImags.length);
        List<String> strMysySettingArray = new ArrayList<>();
        Collections.addAll(strMysySettingArray, mysyST);

        // Loops over the strings but indexes the icon table, pairing string i with icon i. For
        // example, four strings take all four icons, and three strings leave the last icon unused.
        for (int i = 0; i < mysyST.length; i++) {
            mysySettingImag.add(mysySettingImags[i]);
        }
        for (int i = 0; i < mysySettingImag.size(); i++) {
            UserManagerBean = new UserManagerGridViewBean();
            UserManagerBean.tv_data = strMysySettingArray.get(i);
            UserManagerBean.iv_resouce = mysySettingImag.get(i);
            mysy.add(UserManagerBean);
        }


        // listMysy is declared below. It is found by id here rather than bound, and receives a
        // fresh adapter on each resume.
        listMysy = (InnerGridView) baseview.findViewById(R.id.manager_mysy);
        mysyAdapter = new UserManagerGridView(mAllactivity, mysy, R.layout.fragment_usermanger_grview);
        listMysy.setAdapter(mysyAdapter);

        listMysy.setOnItemClickListener(mOnItemSyClick);

        // The listener removes itself after its first layout pass. Registering it again on each
        // resume makes the loading overlay appear for each reload.
        ViewTreeObserver vto3 = mallAllnoteload.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    private InnerGridView listMysy;


    private void initVariableDate() {

        usermanger_Swiperefreshlayout.setColorSchemeResources(R.color.color_eb5902, R.color.color_eb5902, R.color.color_eb5902, R.color.color_eb5902);
        // Swipe refresh reruns only initEvents, not initViews. The lists therefore keep the
        // entries already removed, and the level rules run again over them; every removal is
        // guarded by a null check, so the second pass removes nothing new.
        usermanger_Swiperefreshlayout.setOnRefreshListener(mrefreshlayout);

        // Kept in a field because InitModute, called next by initViews, pairs these labels with
        // managerArray_id.
        mManagerArray = getResources().getStringArray(R.array.manager_array);
        username_gridView = (InnerGridView) baseview.findViewById(R.id.usermanger_gridviwe);
        managerGridviwe = (InnerGridView) baseview.findViewById(R.id.manager_gridviwe);
        usermanager_channelmanager = (TextView) baseview.findViewById(R.id.usermanger_channelrmanager);
        usermanger_line = baseview.findViewById(R.id.usermanger_line);

        // list and ManagerList get fresh instances here. Grid adapters are created over them below
        // and in InitModute, and later code edits these same instances before calling
        // notifyDataSetChanged.
        this.list = new ArrayList<>();
        ManagerList = new ArrayList<>();


        String[] UserManagerArray = getResources().getStringArray(R.array.usermanagerdata);
        List<Integer> dataArrayIds = new ArrayList<>(dataArray_id.length);
        List<String> strDataArray = new ArrayList<>();
        Collections.addAll(strDataArray, UserManagerArray);

        for (int i = 0; i < dataArray_id.length; i++) {
            dataArrayIds.add(dataArray_id[i]);
        }
        // Builds one bean per icon, so this loop runs eleven times and reads the first eleven
        // strings.
        for (int i = 0; i < dataArrayIds.size(); i++) {
            UserManagerBean = new UserManagerGridViewBean();
            UserManagerBean.tv_data = strDataArray.get(i);
            UserManagerBean.iv_resouce = dataArrayIds.get(i);
            list.add(UserManagerBean);
        }

        userGridView = new UserManagerGridView(mContext, list, R.layout.fragment_usermanger_grview);
        username_gridView.setAdapter(userGridView);

        // Taps are resolved through list.get(position), so the order of list must match what the
        // grid shows.
        username_gridView.setOnItemClickListener(mAdapter);

    }

    private void InitModute() {
        List<Integer> managerArray = new ArrayList<>(mManagerArray.length);
        List<String> strManagerArray = new ArrayList<>();
        Collections.addAll(strManagerArray, mManagerArray);
        for (int i = 0; i < managerArray_id.length; i++) {
            managerArray.add(managerArray_id[i]);
        }
        // Builds seven beans, pairing manager label i with icon i.
        for (int i = 0; i < managerArray.size(); i++) {
            UserManagerBean = new UserManagerGridViewBean();
            UserManagerBean.tv_data = strManagerArray.get(i);
            UserManagerBean.iv_resouce = managerArray.get(i);
            ManagerList.add(UserManagerBean);
        }
        managerAdapter = new UserManagerGridView(mAllactivity, ManagerList, R.layout.fragment_usermanger_grview);
        managerGridviwe.setAdapter(managerAdapter);
        // mOnItemClick ignores taps until basicBean arrives.
        managerGridviwe.setOnItemClickListener(mOnItemClick);
    }

    /**
     * Built on every resume but shown only when showModuleState takes the gold-card path.
     */
    public void initGoldtModute() {
        JinkaList = new ArrayList<>();

        String[] goldCardArray = getResources().getStringArray(R.array.goldCardManger);

        List<Integer> mysySettingImag = new ArrayList<>(this.mysyImags.length);
        List<String> gloldCardManger = new ArrayList<>();
        Collections.addAll(gloldCardManger, goldCardArray);

        for (int i = 0; i < goldCardArray.length; i++) {
            mysySettingImag.add(mysyImags[i]);
        }
        for (int i = 0; i < mysySettingImag.size(); i++) {
            UserManagerBean = new UserManagerGridViewBean();
            UserManagerBean.tv_data = gloldCardManger.get(i);
            UserManagerBean.iv_resouce = mysySettingImag.get(i);
            JinkaList.add(UserManagerBean);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The two requests run independently. On this path the statistics request is issued only
        // after the basic-info result lands in message 6, so the statistics are applied against a
        // freshly loaded level.
        requestShopInfo();

        requestBasicUpdataInfos();

    }

    /**
     * Posts the shop id to /Shop/ShopInfo. Status "1" hands the JSON to setUserParseData, which
     * sends message 1; other statuses show the server message, and network failures are ignored.
     * No request is sent when checkShopId reports true.
     */
    public void requestUserShopInfo() {
        ArrayMap<String, String> participants = new ArrayMap<>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(getActivity(), "/Shop/ShopInfo", participants, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                switch (status) {
                    case "1":
                        setUserParseData(jsestr, status);
                        break;
                    default:
                        DialogManager.showCustomToast(mAllactivity, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * Parses the data object on a pool thread and delivers a ShopUserInfoBean as message 1. An
     * empty data object ends the task with nothing sent, and a missing data key makes
     * getJSONObject throw into the catch.
     */
    public void setUserParseData(final JSONObject jsonObject, final String status) {
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (status) {
                        case "1":
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                                return;
                            }
                            ShopUserInfoBean shopUserInfoBean = GsonFactory.createGson().fromJson(dataObject.toString(), ShopUserInfoBean.class);
                            // The worker thread only builds the message; fields and views are
                            // touched solely in mHandler.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = shopUserInfoBean;
                            mHandler.sendMessage(message);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据ShopId获取商铺信息
     */
    public void requestShopInfo() {
        // AppEdition is sent as "1" alongside the shop id. Status "1" goes to setShopParseData and
        // produces message 2.
        Map<String, String> participants = new ArrayMap<String, String>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        participants.put("AppEdition", "1");
        VolleryJsonByRequest.requestPost(getActivity(), "/UserCenter/IndexShopInfo", participants, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                switch (status) {
                    case "1":
                        setShopParseData(jsestr, status);
                        break;
                    default:
                        DialogManager.showCustomToast(mAllactivity, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // On a network failure, the last successful response saved by setShopParseData is
                // replayed as if it had status "1". With nothing cached, the empty string makes
                // the JSONObject constructor throw, and the catch ends the attempt.
                try {
                    // 请求失败时使用本地缓存的店铺信息
                    String shopInfoJson = JpApplication.getUserPreferences().getString("buyShopInfoJson", "");
                    if (shopInfoJson != null) {
                        JSONObject jsonObject = new JSONObject(shopInfoJson);
                        setShopParseData(jsonObject, "1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the data object into ShopInfoBean and posts message 2. It then stores the whole
     * response, not only data, in preferences so the failure path of requestShopInfo can rebuild
     * it.
     */
    public void setShopParseData(final JSONObject jsonObject, final String status) {
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (status) {
                        case "1":
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                                return;
                            }
                            ShopInfoBean shopInfoBean = GsonFactory.createGson().fromJson(dataObject.toString(),
                                    ShopInfoBean.class);
                            Message message = new Message();
                            message.what = 2;
                            message.obj = shopInfoBean;
                            mHandler.sendMessage(message);
                            // Written only after a successful parse and send, so a response that
                            // fails to parse never replaces the cached copy.
                            JpApplication.getUserPreferences().putString("buyShopInfoJson", jsonObject.toString());

                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the user's basic record for message 6, sending both the user id and the shop id.
     */
    public void requestBasicUpdataInfos() {
        Map<String, String> participants = new ArrayMap<String, String>();
        if (JpApplication.getInstance().checkShopId()) {
            // Without a shop, the swipe spinner is stopped here, because the statistics callbacks
            // that normally stop it will never run.
            usermanger_Swiperefreshlayout.setRefreshing(false);
            return;
        }
        participants.put("Userid", JpApplication.getInstance().getUserId_2());
        participants.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(getActivity(), "/Shop/GetBasic", participants, true, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                switch (status) {
                    case "1":
                        setBasicData(jsestr, status);
                        break;
                    default:
                        DialogManager.showCustomToast(mAllactivity, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /**
     * Maps the data object to BasicBean on a pool thread and posts it as message 6. An empty data
     * object sends nothing.
     */
    public void setBasicData(final JSONObject jsonObject, final String status) {
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (status) {
                        case "1":
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                                return;
                            }
                            BasicBean bean = GsonFactory.createGson().fromJson(dataObject.toString(), BasicBean.class);
                            Message message = new Message();
                            message.what = 6;
                            message.obj = bean;
                            mHandler.sendMessage(message);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renew is sent as the string "3". Both callbacks stop the swipe spinner, so this request ends
     * each refresh that reaches it.
     */
    public void requestGetStatistics() {
        Map<String, String> participants = new ArrayMap<String, String>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        participants.put("Renew", 3 + "");
        VolleryJsonByRequest.requestPost(mContext, "/Shop/GetStatistics", participants, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                usermanger_Swiperefreshlayout.setRefreshing(false);
                switch (status) {
                    case "1":
                        setStatisticsData(jsestr, status);
                        break;
                    default:
                        // A non-success status hides the inner loading view so it does not stay on
                        // screen. The full-window overlay is lifted only by message 7.
                        if (mall_Noteload != null && mall_Noteload.getVisibility() != View.GONE) {
                            mall_Noteload.setVisibility(View.GONE);
                        }

                        DialogManager.showCustomToast(mAllactivity, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                if (mall_Noteload != null && mall_Noteload.getVisibility() != View.GONE) {
                    mall_Noteload.setVisibility(View.GONE);
                }
                usermanger_Swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Unlike the other parsers, this one maps the whole response onto GetStatisticsBean, whose
     * data field holds the payload, and posts it as message 7.
     */
    public void setStatisticsData(final JSONObject jsonObject, final String status) {
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (status) {
                        case "1":
                            GetStatisticsBean statisticsBean = GsonFactory.createGson().fromJson(jsonObject.toString(), GetStatisticsBean.class);
                            Message message = new Message();
                            message.what = 7;
                            message.obj = statisticsBean;
                            mHandler.sendMessage(message);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on message 7 and applies the statistics in a fixed order: store the bean app-wide, show
     * the invite code, set the renew button, trim the grids by level, set the upgrade button, lay
     * out the button bar, then apply the level-1 removals. showxqUpButton must follow both button
     * setters because it reads their visibility. basicBean must already be set, which the
     * message-6 path ensures.
     */
    public void setGetStatisticsData(GetStatisticsBean getStatisticsBean) {
        if (getStatisticsBean != null) {
            boolean equal = false;
            // UserRatingId "3" selects the gold-card layout in showModuleState.
            if (TextUtils.equals("3", (basicBean.UserRatingId))) {
                equal = true;
            }
            JpApplication.getInstance().setGetStatisticsBean(getStatisticsBean);

            InviteCode.setText(JpApplication.getInstance().getUser_2().reLoginName);
            showXuqianState(getStatisticsBean);
            showModuleState(equal);
            isUpdateShowButton(getStatisticsBean);
            showxqUpButton();
            delshow(basicBean.UserRatingId);
        }
    }

    //更新续签按钮
    public void showXuqianState(GetStatisticsBean getStatisticsBean) {
        try {
            // RenewTag "1" shows an enabled button whose text follows RenewStatus: "-1" and "1"
            // keep it clickable, and "0" greys and disables it. Any other RenewStatus leaves the
            // previous text. Any other RenewTag hides the button. Exceptions, such as a null data
            // object, are swallowed and leave the button as it was.
            if (TextUtils.equals("1", getStatisticsBean.data.RenewTag)) {
                btnConmfirmXq.setVisibility(View.VISIBLE);
                btnConmfirmXq.setEnabled(true);
                if (TextUtils.equals("-1", getStatisticsBean.data.RenewStatus)) {//未申请
                    btnConmfirmXq.setText("续签合同");

                } else if (TextUtils.equals("0", getStatisticsBean.data.RenewStatus)) {  //审核中
                    btnConmfirmXq.setText("续签审核中");
                    btnConmfirmXq.setEnabled(false);
                    btnConmfirmXq.setBackgroundResource(R.drawable.shape_circularangle_7777777);
                } else if (TextUtils.equals("1", getStatisticsBean.data.RenewStatus)) {//审核通过
                    btnConmfirmXq.setText("点击续签");

                }
            } else {
                cargoldXqSate(0, null, false, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Status 1 shows the renew button with the given text, enabled flag and background. Any other
     * status hides it and applies only the enabled flag, ignoring the text and the resource;
     * showXuqianState uses that hiding form with (0, null, false, 0).
     */
    public void cargoldXqSate(int status, String Text, boolean isEnable, int resourse) {
        if (status != 1) {
            btnConmfirmXq.setVisibility(View.GONE);
            btnConmfirmXq.setEnabled(isEnable);
            return;
        }
        btnConmfirmXq.setEnabled(isEnable);
        btnConmfirmXq.setVisibility(View.VISIBLE);
        btnConmfirmXq.setText(Text);
        btnConmfirmXq.setBackgroundResource(resourse);

    }


    /**
     * Trims and shows grid sections by level. When isGoldCard is true, it hides the manager
     * section and header, removes the channel and training entries, and replaces list with
     * JinkaList. Otherwise level "1" loses four user entries and the manager 社群统计, the level badge
     * reflects ContractRenewSum, and level "2" goes through forOneji. Entries are matched by exact
     * label text, so renaming a label in the string arrays changes which entries survive.
     */
    private void showModuleState(boolean isGoldCard) {
        if (isGoldCard) {
            usermanager_channelmanager.setVisibility(View.GONE);
            usermanger_line.setVisibility(View.GONE);
            managerGridviwe.setVisibility(View.GONE);
            usermanagerLineMax.setVisibility(View.GONE);
            UserManagerGridViewBean ChannelShop = null,
                    traingEfforts = null, ShopCounselor = null, ApplyClose = null, MyTeach = null;
            for (UserManagerGridViewBean b : ManagerList) {


                if (TextUtils.equals("渠道店铺", b.tv_data)) {
                    ChannelShop = b;
                }
                if (TextUtils.equals("培训绩效", b.tv_data)) {
                    traingEfforts = b;
                }
                // Stops scanning once both manager targets are found.
                if (ChannelShop != null
                        && traingEfforts != null
                        )
                    break;
            }

            // Looks for three user-grid entries by label; the scan ends as soon as all three are
            // found.
            for (UserManagerGridViewBean br : list) {
                if (TextUtils.equals("店铺参谋", br.tv_data)) {
                    ShopCounselor = br;
                }
                if (TextUtils.equals("申请关店", br.tv_data)) {
                    ApplyClose = br;
                }

                if (TextUtils.equals("我的老师", br.tv_data)) {
                    MyTeach = br;
                }
                if (ShopCounselor != null && ApplyClose != null && MyTeach != null)
                    break;
            }


            if (ChannelShop != null) ManagerList.remove(ChannelShop);
            if (traingEfforts != null) ManagerList.remove(traingEfforts);

            if (ShopCounselor != null) list.remove(ShopCounselor);
            if (ApplyClose != null) list.remove(ApplyClose);
            if (MyTeach != null) list.remove(MyTeach);

            if (ChannelShop != null && traingEfforts != null) {
                managerAdapter.notifyDataSetChanged();
            }

            if (ShopCounselor != null && ApplyClose != null && MyTeach != null) {
                userGridView.notifyDataSetChanged();
            }

            // Hides the earnings section, the level text, the logo and the channel header for
            // gold-card users.
            findViewById(R.id.layout_mysy).setVisibility(View.GONE);
            forgoCard();
            usermanagerLineMax.setVisibility(View.GONE);
            fragmentUsermanagerLevel.setVisibility(View.GONE);
            usernagerHead.setVisibility(View.GONE);
            findViewById(R.id.layout_mysy).setVisibility(View.GONE);
            managerGridviwe.setVisibility(View.GONE);
            usermangerChannelrmanager.setVisibility(View.GONE);
            // From here list holds the gold-card menu, so mAdapter resolves taps against
            // JinkaList's labels.
            list.clear();
            list.addAll(JinkaList);
            return;
        }
        boolean isNeedUpdate = false;
        findViewById(R.id.layout_mysy).setVisibility(View.VISIBLE);
        // Level "1" branch: removes 申请关店, 我的老师, 我的收益 and 社群统计 from the user grid and sets
        // isNeedUpdate when any of them was present.
        if (basicBean != null && TextUtils.equals("1", basicBean.UserRatingId)) {

            UserManagerGridViewBean ApplyClose = null, MyTeach = null, income = null, social_count = null;
            for (UserManagerGridViewBean Bean : list) {


                if (TextUtils.equals("申请关店", Bean.tv_data)) {
                    ApplyClose = Bean;
                }
                if (TextUtils.equals("我的老师", Bean.tv_data)) {
                    MyTeach = Bean;
                }
                if (TextUtils.equals("我的收益", Bean.tv_data)) {
                    income = Bean;
                }
                if (TextUtils.equals("社群统计", Bean.tv_data)) {
                    social_count = Bean;
                }
                if (social_count != null
                        && ApplyClose != null
                        && MyTeach != null
                        && income != null)
                    break;
            }


            if (ApplyClose != null) {
                list.remove(ApplyClose);
                isNeedUpdate = true;
            }
            if (MyTeach != null) {
                list.remove(MyTeach);
                isNeedUpdate = true;
            }
            if (income != null) {
                list.remove(income);
                isNeedUpdate = true;
            }
            if (social_count != null) {
                list.remove(social_count);
                isNeedUpdate = true;
            }

            // 社群统计 is also dropped from the manager grid for level "1"; only the first match is
            // taken.
            UserManagerGridViewBean b=null;
            for (UserManagerGridViewBean bean:ManagerList){
                if (TextUtils.equals("社群统计", bean.tv_data)) {
                   b = bean;
                   break;
                }
            }

            if (b!=null){
                ManagerList.remove(b);
            }

            managerAdapter.notifyDataSetChanged();

            if (isNeedUpdate) {
                userGridView.notifyDataSetChanged();
            }

            // Clears the level badge; the renewal check below may set it again.
            fragmentUsermanagerLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        try {
            // ContractRenewSum is a numeric string. "2" shows the yxq_ badge on the right, "0"
            // clears it, and null or non-numeric text falls into the catch, which also clears it.
            if (Integer.valueOf(getStatisticsBean.data.ContractRenewSum) > 0) {
                fragmentUsermanagerLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yxq_, 0);
            } else {
                fragmentUsermanagerLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } catch (Exception e) {
            fragmentUsermanagerLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        // Level "2" rules are applied by forOneji before the level text is set.
        if (basicBean != null && TextUtils.equals("2", basicBean.UserRatingId)) {
            forOneji();

        }
        // Requires basicBean to be set; the label shows the level name sent by the server.
        fragmentUsermanagerLevel.setText(basicBean.UserRatingName);

        fragmentUsermanagerLevel.setVisibility(View.VISIBLE);
        usernagerHead.setVisibility(View.VISIBLE);
        usernagerBg.setVisibility(View.VISIBLE);
        usermanager_channelmanager.setVisibility(View.VISIBLE);
        usermanger_line.setVisibility(View.VISIBLE);
        usermanagerLineMax.setVisibility(View.VISIBLE);


        // These two entries are dropped for every level that reaches here, that is, every level
        // except "3". The scan keeps the last match of each label.
        UserManagerGridViewBean ApplyClose = null,
                MyTeach = null;
        for (UserManagerGridViewBean b : list) {

            if (TextUtils.equals("申请关店", b.tv_data)) {
                ApplyClose = b;
            }
            if (TextUtils.equals("我的老师", b.tv_data))
                MyTeach = b;
        }
        if (ApplyClose != null) {
            list.remove(ApplyClose);
            isNeedUpdate = true;
        }

        if (MyTeach != null) {
            list.remove(MyTeach);
            isNeedUpdate = true;
        }

        // The user grid is redrawn only if this call or the level-1 branch actually removed
        // something.
        if (isNeedUpdate)
            userGridView.notifyDataSetChanged();
        managerGridviwe.setVisibility(View.VISIBLE);

    }


    /**
     * Removes five entries from list for the gold-card path: 我的收益, 渠道统计, 社群统计, 推荐会员 and 创建一级. It
     * does not notify the adapter, and showModuleState replaces the contents of list right after.
     */
    private void forgoCard() {
        UserManagerGridViewBean income = null, social_count = null, channeShop = null, recommeng = null, onelevle = null;
        for (UserManagerGridViewBean bean : list) {
            if (TextUtils.equals("我的收益", bean.tv_data)) {
                income = bean;
            }
            if (TextUtils.equals("渠道统计", bean.tv_data)) {
                channeShop = bean;
            }
            if (TextUtils.equals("社群统计", bean.tv_data)) {
                social_count = bean;
            }
            if (TextUtils.equals("推荐会员", bean.tv_data)) {
                recommeng = bean;
            }
            if (TextUtils.equals("创建一级", bean.tv_data)) {
                onelevle = bean;
            }
            // The loop ends once the other four labels are found, so 我的收益 is caught only if it
            // appears before that point.
            if (channeShop != null && social_count != null && recommeng != null && onelevle != null) {
                break;
            }
        }

        if (income != null) {
            list.remove(income);
        }


        if (channeShop != null) {
            list.remove(channeShop);
        }


        if (social_count != null) {
            list.remove(social_count);
        }


        if (recommeng != null) {
            list.remove(recommeng);
        }


        if (onelevle != null) {
            list.remove(onelevle);
        }
    }

    //更新申请升级按钮
    public void isUpdateShowButton(GetStatisticsBean getStatisticsBean) {
        btnConmfirmUp.setBackgroundResource(R.drawable.shape_circularangle_fda952);
        switch (getStatisticsBean.data.levelUp) {
            case "1":
                btnConmfirmUp.setEnabled(true);
                if (basicBean != null) {
                    if (TextUtils.equals("-1", (getStatisticsBean.data.LevelupStatus))) {//未申请
                        btnConmfirmUp.setText("申请升级");
                    } else if (TextUtils.equals("0", (getStatisticsBean.data.LevelupStatus))) {//审核中
                        btnConmfirmUp.setEnabled(false);
                        btnConmfirmUp.setText("申请审核中");
                        btnConmfirmUp.setBackgroundResource(R.drawable.shape_circularangle_7777777);
                    } else if (TextUtils.equals("1", (getStatisticsBean.data.LevelupStatus))) {//审核通过
                        btnConmfirmUp.setText("点击升级");
                    }
                }
                break;
            case "0":
            default:
                btnConmfirmUp.setVisibility(View.GONE);
                btnConmfirmUp.setEnabled(false);
                break;
        }
    }

    //更新续签按钮隐藏
    private void showxqUpButton() {
        if (btnConmfirmXq.getVisibility() == View.VISIBLE && btnConmfirmUp.getVisibility() == View.VISIBLE) {
            usermanagerXqupdateBg.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams upPar = (LinearLayout.LayoutParams) btnConmfirmUp.getLayoutParams();
            upPar.leftMargin = DensityUtil.dip2px(mContext, 17);
            upPar.rightMargin = DensityUtil.dip2px(mContext, 7);
            btnConmfirmUp.setLayoutParams(upPar);
            LinearLayout.LayoutParams xqPar = (LinearLayout.LayoutParams) btnConmfirmXq.getLayoutParams();
            xqPar.rightMargin = DensityUtil.dip2px(mContext, 17);
            xqPar.leftMargin = DensityUtil.dip2px(mContext, 7);
            btnConmfirmXq.setLayoutParams(xqPar);
        } else if (btnConmfirmXq.getVisibility() == View.VISIBLE) {
            usermanagerXqupdateBg.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams xqPar = (LinearLayout.LayoutParams) btnConmfirmXq.getLayoutParams();
            xqPar.rightMargin = DensityUtil.dip2px(mContext, 17);
            xqPar.leftMargin = DensityUtil.dip2px(mContext, 17);
            btnConmfirmXq.setLayoutParams(xqPar);
        } else if (btnConmfirmUp.getVisibility() == View.VISIBLE) {
            usermanagerXqupdateBg.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams upPar = (LinearLayout.LayoutParams) btnConmfirmUp.getLayoutParams();
            upPar.rightMargin = DensityUtil.dip2px(mContext, 17);
            upPar.leftMargin = DensityUtil.dip2px(mContext, 17);
            btnConmfirmUp.setLayoutParams(upPar);

        } else {
            usermanagerXqupdateBg.setVisibility(View.GONE);
        }
    }

    /**
     * 等级为1时删除渠道相关模块，并把社群统计移到第5位
     */
    public void delshow(String UserRatings) {
        if ("1".equals(UserRatings)) {
            UserManagerGridViewBean ChannelShop = null, ChannelCount = null, recommendation = null;
            for (UserManagerGridViewBean Bean : ManagerList) {
                if (TextUtils.equals("渠道店铺", Bean.tv_data)) {
                    ChannelShop = Bean;
                }
                if (TextUtils.equals("渠道统计", Bean.tv_data)) {
                    ChannelCount = Bean;
                }
                if (TextUtils.equals("推荐会员", Bean.tv_data)) {
                    recommendation = Bean;
                }
                if (ChannelShop != null && ChannelCount != null && recommendation != null)
                    break;
            }
            if (ChannelShop != null) ManagerList.remove(ChannelShop);
            if (ChannelCount != null) ManagerList.remove(ChannelCount);
            if (recommendation != null) ManagerList.remove(recommendation);
            UserManagerGridViewBean social_count = null;
            int count = -1;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals("社群统计", list.get(i).tv_data)) {
                    social_count = list.get(i);
                    count = i;
                }
            }
            if (social_count != null && count > 0) {
                list.remove(count);
                list.add(4, social_count);
            }

        }
    }

    /**
     * 初始化续签滚动车卡
     */
    public void initScrollvewiCard(GetStatisticsBean getStatisticsBean, String shopLogo, double percent, String UserRatingId, String SLoginName) {


        if (mall_Noteload != null && mall_Noteload.getVisibility() != View.GONE) {
            mall_Noteload.setVisibility(View.GONE);
        }
        if (this.getStatisticsBean == null || this.getStatisticsBean.data == null || this.getStatisticsBean.data.OldContractList == null) {
            return;
        }

        // The page margin is in pixels.
        viewPagerTransform.setPageMargin(10);
        if (viewPagerTransformAdapter == null) {
            viewPagerTransformAdapter = new viewPagerTransformAdapter(mContext, this.getStatisticsBean, shopLogo, percent, UserRatingId, SLoginName);
            viewPagerTransform.setAdapter(viewPagerTransformAdapter);
            // The first build opens on index OldContractList.size(), for example page 3 when there
            // are three old contracts.
            viewPagerTransform.setCurrentItem(this.getStatisticsBean.data.OldContractList.size());

        } else {
            // Later builds push the new data into the existing adapter and set it again. The
            // previous page index is captured first and restored unless the pager already sits on
            // the last old-contract page.
            viewPagerTransformAdapter.addbean(this.getStatisticsBean, shopLogo, percent, UserRatingId, SLoginName);
            int curr = viewPagerTransform.getCurrentItem();
            viewPagerTransform.setAdapter(viewPagerTransformAdapter);
            if (viewPagerTransform.getCurrentItem() != this.getStatisticsBean.data.OldContractList.size() - 1)
                viewPagerTransform.setCurrentItem(curr);
        }

        // For level "3", FreeStatus 1 selects the second-to-last old-contract page and sets
        // isFull5000; any other value selects the last page. With three old contracts that is page
        // 1 or page 2. Other levels leave isFull5000 as it was.
        if (TextUtils.equals("3", String.valueOf(UserRatingId))) {
            if (getStatisticsBean.data.FreeStatus == 1) {
                viewPagerTransform.setCurrentItem(getStatisticsBean.data.OldContractList.size() - 2);
                isFull5000 = true;
            } else {
                viewPagerTransform.setCurrentItem(getStatisticsBean.data.OldContractList.size() - 1);
                isFull5000 = false;
            }
        }

        // Replaces any listener from an earlier build. Each page selection shows the button bar on
        // one target page and fades it out on every other page.
        viewPagerTransform.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isFull5000) {
                    full5000ViewPager(position);
                } else {
                    noFull5000ViewPager(position);
                }
            }

            // The target page is the last old-contract page. Arriving there fades the bar from
            // transparent to opaque over 500 ms, then keeps it only if a button is visible.
            // Leaving the page fades it out and hides it, but only while the pager itself is
            // visible.
            private void noFull5000ViewPager(int position) {
                if (position == UserManagerFragment.this.getStatisticsBean.data.OldContractList.size() - 1) {
                    final ObjectAnimator oa = ObjectAnimator.ofFloat(usermanagerXqupdateBg, "alpha", 0f, 1f);
                    oa.setDuration(500);
                    oa.start();
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (btnConmfirmUp.getVisibility() == View.GONE && btnConmfirmXq.getVisibility() == View.GONE) {
                                usermanagerXqupdateBg.setVisibility(View.GONE);
                            } else {
                                usermanagerXqupdateBg.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else if (viewPagerTransform.getVisibility() != View.GONE) {
                    final ObjectAnimator oa = ObjectAnimator.ofFloat(usermanagerXqupdateBg, "alpha", 1f, 0f);
                    oa.setDuration(500);
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            usermanagerXqupdateBg.setVisibility(View.GONE);
                        }
                    });
                    oa.start();
                }
            }

            // Same as noFull5000ViewPager with the target moved one page earlier, to size() - 2.
            private void full5000ViewPager(int position) {
                if (position == UserManagerFragment.this.getStatisticsBean.data.OldContractList.size() - 2) {
                    final ObjectAnimator oa = ObjectAnimator.ofFloat(usermanagerXqupdateBg, "alpha", 0f, 1f);
                    oa.setDuration(500);
                    oa.start();
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (btnConmfirmUp.getVisibility() == View.GONE && btnConmfirmXq.getVisibility() == View.GONE) {
                                usermanagerXqupdateBg.setVisibility(View.GONE);
                            } else {
                                usermanagerXqupdateBg.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else if (viewPagerTransform.getVisibility() != View.GONE) {
                    final ObjectAnimator oa = ObjectAnimator.ofFloat(usermanagerXqupdateBg, "alpha", 1f, 0f);
                    oa.setDuration(500);
                    oa.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            usermanagerXqupdateBg.setVisibility(View.GONE);
                        }
                    });
                    oa.start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Request codes 3 and 1 used here are read back in onActivityResult.
        switch (v.getId()) {
            case R.id.usernager_head:
                Intent intent = new Intent(mAllactivity, StoreSettingActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.username_shopesettings:
                startActivity(EnchashmentActivity.class);
                break;
            case R.id.usermanager_mycommoditys:
                JpApplication.pageGoOrder = true;
                startActivityForResult(new Intent(mAllactivity, MyCommodity.class), 1);
                break;
            case R.id.usermanager_joinshop:
                Intent intent1 = new Intent(mAllactivity, MainActivity.class);
                intent1.putExtra("typeWebPage", 0);
                startActivity(intent1);
                // Opens MainActivity with typeWebPage 0 and finishes the hosting activity, so this
                // page is left behind.
                mAllactivity.finish();
                break;
            case R.id.order_manager:
                if (!JpApplication.getInstance().checkShopId()) {
                    Intent intent2 = new Intent(getActivity(), OrderfromManagerActivity.class);
                    intent2.putExtra("ShopId", JpApplication.getInstance().getUser_2().ShopId);
                    intent2.putExtra("type", "isReturnOrderManager");
                    startActivity(intent2);
                }
                break;
            case R.id.btn_ConmfirmXq://续签
                // Renew taps read getStatisticsBean directly. RenewStatus "-1" asks for
                // confirmation first, "1" goes straight to the renewal request, and "0" does
                // nothing.
                if (TextUtils.equals("1", getStatisticsBean.data.RenewTag)) {
                    if (TextUtils.equals("-1", getStatisticsBean.data.RenewStatus)) {
                        startxq();
                    } else if (TextUtils.equals("1", getStatisticsBean.data.RenewStatus)) {
                        requestContinue();
                    }
                }
                break;
            case R.id.btn_ConmfirmUp://申请升级
                // Before basic info arrives, the tap only shows a loading toast and requests the
                // data again. The button stays enabled so the tap can be repeated.
                if (basicBean == null) {
                    DialogManager.showCustomToast(mAllactivity, "数据加载中");
                    requestBasicUpdataInfos();
                    btnConmfirmUp.setEnabled(true);
                    return;
                }

                // Level "1" only re-enables the button, and level "3" skips the dialog and
                // requests upgrade data. Other levels follow LevelupStatus: "-1" confirms first,
                // "1" requests directly, and "0" does nothing.
                if (basicBean != null && "1".equals(basicBean.UserRatingId)) {
                    btnConmfirmUp.setEnabled(true);
                } else if (basicBean != null && "3".equals(basicBean.UserRatingId)) {
                    requestUpdataInfo();
                } else {
                    if (TextUtils.equals("-1", (getStatisticsBean.data.LevelupStatus))) {
                        startUpdateDialog();
                    } else if (TextUtils.equals("1", (getStatisticsBean.data.LevelupStatus))) {
                        requestUpdataInfo();
                    }
                }
                break;
            case R.id.rl_shop_code:
                // Opens the shop QR screen once message 2 has supplied the shop info; before that
                // the tap is ignored.
                if (shopinfobean != null) {
                    Intent intent2 = new Intent(mAllactivity, ShopTwoCodeActivity.class);
                    intent2.putExtra("codeUrl", shopinfobean.ShopUrl);
                    intent2.putExtra("headUrl", shopinfobean.ShopLogo);
                    intent2.putExtra("ShopName", shopinfobean.ShopName);
                    startActivity(intent2);
                }

            default:
                break;
        }
    }

    /**
     * 申请升级数据请求
     */
    public void requestUpdataInfo() {
        Map<String, String> participants = new ArrayMap<>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(getActivity(), "Shop/GetLevelUpNew", participants, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                switch (status) {
                    case "0":
                    case "1":
                        getUserParseData(jsestr, status);
                        break;
                    default:
                        btnConmfirmUp.setEnabled(true);
                        DialogManager.showCustomToast(mAllactivity, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                btnConmfirmUp.setEnabled(true);
            }
        });
    }

    /**
     * Maps data to UpdateStoreBean on a pool thread and posts it as message 3. On a parse error,
     * the button is re-enabled through post, which moves that view change onto the UI thread
     * instead of the pool thread.
     */
    public void getUserParseData(final JSONObject jsonObject, final String status) {
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (status) {
                        case "0":
                        case "1":
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                                return;
                            }
                            UpdateStoreBean updateStoreBean = GsonFactory.createGson().fromJson(dataObject.toString(), UpdateStoreBean.class);
                            Message message = new Message();
                            message.what = 3;
                            message.obj = updateStoreBean;
                            mHandler.sendMessage(message);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    btnConmfirmUp.post(() -> btnConmfirmUp.setEnabled(true));
                }
            }
        });
    }

    /*
     * 申请升级
     */
    public void startUpdateDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mAllactivity);
        builder.setTitle(R.string.prompt);
        builder.setMessage("是否确认升级金牌经销商?");
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();


            requestCheckLevelUp();
        });
        CustomDialog confirmdialog = builder.create(false, false);
        confirmdialog.show();
    }

    //检查升级申请状态
    public void requestCheckLevelUp() {
        Map<String, String> participants = new ArrayMap<>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(getActivity(), "/shop/CheckLevelup", participants, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                try {
                    JSONObject dataObject = jsestr.getJSONObject("data");
                    if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                        return;
                    }

                    String LevelUPStatus = dataObject.getString("LevelupStatus");
                    switch (LevelUPStatus) {
                        case "0":
                            btnConmfirmUp.setText("申请审核中");
                            btnConmfirmUp.setBackgroundResource(R.drawable.shape_circularangle_7777777);
                            btnConmfirmUp.setEnabled(false);
                            break;
                        case "1":
                            requestUpdataInfo();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }





    /*
     * 申请续签
     */
    public void startxq() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mAllactivity);
        builder.setTitle(R.string.prompt);
        builder.setMessage("是否确认申请续签?");
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            btnConmfirmXq.setEnabled(true);
            dialog.dismiss();
        });
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
            requestCheckRenew();
        });
        CustomDialog confirmdialog = builder.create(false, false);
        confirmdialog.show();
    }


    /**
     * Reads RenewStatus from the server again. "0" puts the renew button into its grey, disabled
     * review state, "1" continues into requestContinue, and other values leave it unchanged.
     */
    public void requestCheckRenew() {
        Map<String, String> participants = new ArrayMap<>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(getActivity(), "/shop/CheckRenew", participants, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                try {
                    JSONObject dataObject = jsestr.getJSONObject("data");
                    if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                        return;
                    }

                    String LevelUPStatus = dataObject.getString("RenewStatus");
                    switch (LevelUPStatus) {
                        case "0":
                            btnConmfirmXq.setEnabled(false);
                            btnConmfirmXq.setBackgroundResource(R.drawable.shape_circularangle_7777777);
                            btnConmfirmXq.setText("续签审核中");
                            break;
                        case "1":
                            requestContinue();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 续签请求
     */
    public void requestContinue() {
        Map<String, String> participants = new ArrayMap<>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(getActivity(), "/Shop/RenewShopContract", participants, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                try {
                    JSONObject dataObject = jsestr.getJSONObject("data");
                    if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                        return;
                    }
                    String PFId = dataObject.getString("PFId");
                    if (TextUtils.isEmpty(PFId) || TextUtils.equals("0", PFId)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PayMoneyActivity.class);
                    intent.putExtra("ContractId", PFId);


                    intent.putExtra("isRenew",true);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 退出应用
     */
    public void quitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.exit_app);

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());


        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            mAllactivity.quitLogin(true);
            Intent intent = new Intent(mAllactivity, WeiChatLoginActivity.class);
            intent.putExtra("IsFromOut", "true");
            startActivity(intent);
            mAllactivity.finish();
        });
        CustomDialog confirmdialog = builder.create(true, true);
        confirmdialog.show();
    }

    /**
     * 跳转申请关店页面
     */
    private void applyCloseShop() {
        if (ApplyId <= 0 || Status == -1) {
            Intent intent = new Intent(getActivity(), ApplyCloseShopActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ApplyCloseShopProgressActivity.class);
            intent.putExtra("status", Status);
            startActivity(intent);
        }

    }

    /**
     * 用户管理 点击监听
     */
    AdapterView.OnItemClickListener mAdapter = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UserManagerGridViewBean gridViewBean = list.get(position);

            switch (gridViewBean.tv_data) {
                case "修改密码":
                    startActivity(ReVisePassWordActivity.class);
                    break;

                case "奖品领取":
                    startActivity(GetPrizesActivity.class);
                    break;

                case "渠道统计":
                    startActivity(ChannelStatisticsActivity.class);// 渠道统计
                    break;

                case "创建一级":
                    startActivity(CreateOneLevelActivity.class);
                    break;
                case "账户余额":
                    // When checkUserShopId reports true, the tap is ignored.
                    if (JpApplication.getInstance().checkUserShopId()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MyEarningsActivity.class);
                    intent.putExtra("ShopId", JpApplication.getInstance().getUser_2().ShopId);
                    startActivity(intent);
                    break;

                case "申请关店":
                    // Closing the shop first fetches the current application, which returns as
                    // message 8.
                    requestApplyCloseShopData();
                    break;

                case "店铺参谋":
                    startActivity(ShopAdviserActivity.class);

                    break;
                case "退出登录":
                    quitDialog();
                    break;

                case "社群统计":
                    // Needs the level id; before message 6 the tap does nothing.
                    if (basicBean != null && basicBean.UserRatingId != null) {
                        Intent intent1 = new Intent(getActivity(), CommunityStatisticActivity.class);
                        intent1.putExtra("UserRatingId", basicBean.UserRatingId);
                        startActivity(intent1);
                    }
                    break;
                case "推荐会员":
                    Intent intent1 = new Intent(getActivity(), BuyGoldCardActivity.class);
                    intent1.putExtra("TuiJianJK", 1);
                    startActivity(intent1);
                    break;

                case "我的老师":
                    Intent intentMyTeacher = new Intent(getActivity(), MyTeacherActivity.class);
                    intentMyTeacher.putExtra("type", "MyTeacher");
                    startActivity(intentMyTeacher);
                    break;
                case "代金券":
                    startActivity(ShopCouponsActivity.class);
                    break;
                case "自营统计":
                    startActivity(SelfSellStatisticsActivity.class);
                    break;
                case "身份验证":
                    startActivity(IdentityCheckActivity.class);
                    break;
                /*
                 * 创建分享APP的页面
                 */
                case "分享APP":
                    startActivity(APPExtensionActivity.class);
                    break;
                case "成为经销商":
                    // Enables the upgrade button and clicks it programmatically, so this entry
                    // follows the same level and status rules as onClick.
                    btnConmfirmUp.setEnabled(true);
                    btnConmfirmUp.performClick();//触发申请升级事件
                    break;
            }
        }
    };


    /**
     * Maps manager-grid taps by label. Every tap is ignored until basicBean is loaded.
     */
    AdapterView.OnItemClickListener mOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The entry is read before the null check, so position must be valid for ManagerList
            // even when the tap is ignored.
            UserManagerGridViewBean gridViewBean = ManagerList.get(position);
            if (basicBean == null) {
                return;
            }
            switch (gridViewBean.tv_data) {
                case "渠道店铺":
                    startActivity(NewChannelShopActivity.class);
                    break;
                case "渠道统计":
                    startActivity(ChannelStatisticsActivity.class);// 渠道统计
                    break;

                case "社群统计":
                    if (basicBean != null && basicBean.UserRatingId != null) {
                        Intent intent = new Intent(getActivity(), CommunityStatisticActivity.class);
                        intent.putExtra("UserRatingId", basicBean.UserRatingId);
                        startActivity(intent);
                    }
                    break;

                case "客户管理":
                    startActivity(CustomerManagerActivity.class);
                    break;
                // 金卡管理 opens OneLevelActivity with level-specific extras. Level "1" passes
                // UserRatingId 3 and type jinkap; level "2" passes -1 with typePage qxjk and the
                // shop id. Other levels do nothing.
                case "金卡管理":
                    if ("1".equals(basicBean.UserRatingId)) {
                        Intent intent1 = new Intent(getActivity(), OneLevelActivity.class);
                        intent1.putExtra("UserRatingId", 3);
                        intent1.putExtra("type", "jinkap");
                        getActivity().startActivity(intent1);
                    } else if ("2".equals(basicBean.UserRatingId)) {
                        Intent intent1 = new Intent(getActivity(), OneLevelActivity.class);
                        intent1.putExtra("UserRatingId", -1);
                        intent1.putExtra("typePage", "qxjk");
                        intent1.putExtra("titile", "金卡管理");
                        intent1.putExtra("shopid", JpApplication.getInstance().getShopId());
                        getActivity().startActivity(intent1);
                    }

                    break;
                case "推荐会员":
                    Intent intent1 = new Intent(getActivity(), BuyGoldCardActivity.class);
                    intent1.putExtra("TuiJianJK", 1);
                    startActivity(intent1);
                    break;

                /*
                 * 创建管理一级的页面
                 */
                case "一级管理":

                    // 一级管理 always passes UserRatingId 2 with type onelevle.
                    Intent OnelevleIntent = new Intent(getActivity(), OneLevelActivity.class);
                    OnelevleIntent.putExtra("UserRatingId", 2);
                    OnelevleIntent.putExtra("type", "onelevle");
                    getActivity().startActivity(OnelevleIntent);
                    break;
                case "销售统计":
                    startActivity(SalesStatisticsActivity.class);
                    break;

                case "培训绩效":
                    startActivity(TrainingPerformanceActivity.class);
                    break;
            }
        }
    };

    /**
     * Loads the shop logo into the header. leveUp "3" loads it through Glide with the default head
     * as placeholder and error image, but only while an activity is present; any other value loads
     * it as a circle through GlideImageUtils. A null bean leaves the header unchanged.
     */
    public void setLevelData(ShopInfoBean bean) {
        if (bean != null) {
            if (TextUtils.equals("3", bean.leveUp)) {
                if (mAllactivity != null && getActivity() != null) {
                    Glide.with(mAllactivity)
                            .load(bean.ShopLogo)
                            .placeholder(R.drawable.shophead_defalut)
                            .error(R.drawable.shophead_defalut)
                            .into(usernagerHead);
                }
            } else {
                new GlideImageUtils(mAllactivity).loadCircleImage(bean.ShopLogo, usernagerHead);
            }
        }
    }

    /**
     * Maps earnings-grid taps by label. 奖品领取 is present only when message 6 has added it.
     */
    AdapterView.OnItemClickListener mOnItemSyClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UserManagerGridViewBean bean = mysy.get(position);

            switch (bean.tv_data) {
                case "销售收益":
                    startActivity(SalesProfitActivity.class);
                    break;

                case "账户余额":
                    if (JpApplication.getInstance().checkUserShopId()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MyEarningsActivity.class);
                    intent.putExtra("ShopId", JpApplication.getInstance().getUser_2().ShopId);
                    startActivity(intent);
                    break;
                case "奖品领取":
                    startActivity(GetPrizesActivity.class);
                    break;
                case "培训奖金":
                    startActivity(PeixunMenoryActivity.class);
                    break;

                case "管理奖金":
                    startActivity(ManagerMenoyActivity.class);
                    break;

            }
        }
    };

    /**
     * Request code 1 (commodities, renewal payment) reloads statistics and basic info; because
     * message 6 requests statistics again, one result triggers two statistics requests. Request
     * code 3 (store settings) reloads basic info, which refreshes statistics through message 6.
     * Result codes are not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                requestGetStatistics();
                requestBasicUpdataInfos();
                break;
            case 3://商店修改
                requestBasicUpdataInfos();
                break;
            default:
                break;
        }
    }


    /**
     * Receives every parsed result by code: 1 shop user info, 2 shop info, 3 upgrade data, 5
     * contract status, 6 basic info, 7 statistics, 8 close-shop state. Created with the
     * no-argument constructor, it delivers on the looper of the thread that built the fragment,
     * and the view updates below need that to be the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A result that arrives after the fragment left its activity is dropped.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 1://ShopUserInfoBean
                    shopuserbena = (ShopUserInfoBean) msg.obj;
                    break;

                case 2:
                    shopinfobean = (ShopInfoBean) msg.obj;
                    if (JpApplication.getInstance() != null) {
                        setLevelData(shopinfobean);
                    }
                    // Whichever of messages 2 and 7 arrives second builds the carousel. This
                    // branch also reads basicBean, which is set before statistics are requested.
                    if (getStatisticsBean != null) {
                        initScrollvewiCard(getStatisticsBean, shopinfobean.ShopLogo, getStatisticsBean.data.percent, basicBean.UserRatingId, basicBean.SLoginName);
                    }
                    break;

                case 3:
                    createContract(msg);
                    break;
                case 5:
                    jumpContract(msg);
                    break;

                case 6:
                    basicBean = (BasicBean) msg.obj;
                    // A positive ShowAwardId switches on the item animation in all three grids.
                    if (basicBean.ShowAwardId > 0L) {
                        if (mysyAdapter != null) {
                            mysyAdapter.setShowAnim(true);
                        }

                        if (userGridView != null) {
                            userGridView.setShowAnim(true);
                        }

                        if (managerAdapter != null) {
                            managerAdapter.setShowAnim(true);
                        }

                    }
                    HelpUrl = basicBean.HelpUrl;
                    JpApplication.mBasicBean = basicBean;
                    // Statistics are requested only now, so on this path message 7 finds basicBean
                    // set.
                    requestGetStatistics();
                    int index=-1;

                    // The scan runs from the last entry down to index 1, looking for 奖品领取.
                    // ShowAward 1 appends it only if it is absent, and any other value removes it
                    // if present, so repeated loads do not add it twice.
                    if (mysy!=null&&mysy.size()>0){
                        for (int i = mysy.size()-1;i>0;i--){
                            if (TextUtils.equals("奖品领取", mysy.get(i).tv_data)){
                               index=i;
                               break;
                            }
                        }

                        if (basicBean.ShowAward==1&&index==-1){
                            UserManagerBean = new UserManagerGridViewBean();
                            UserManagerBean.tv_data ="奖品领取";
                            UserManagerBean.iv_resouce = R.drawable.linquliwu;
                            mysy.add( UserManagerBean);
                            mysyAdapter.notifyDataSetChanged();
                        }else if (basicBean.ShowAward!=1&&index!=-1){
                            mysy.remove(index);
                            mysyAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case 7:
                    // Stores the statistics, applies them to the buttons and grids, and then lifts
                    // the full-window overlay.
                    getStatisticsBean = (GetStatisticsBean) msg.obj;
                    setGetStatisticsData(getStatisticsBean);
                    if (shopinfobean != null) {
                        // The carousel needs the shop logo: if message 2 has not arrived yet,
                        // message 2 builds it.
                        initScrollvewiCard(getStatisticsBean, shopinfobean.ShopLogo, getStatisticsBean.data.percent, basicBean.UserRatingId, basicBean.SLoginName);
                    }
                    mallAllnoteload.setVisibility(View.GONE);
                    RootLinear.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    // ApplyId and Status are copied into fields before applyCloseShop reads them.
                    // A missing key throws JSONException, and nothing opens.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    try {
                        ApplyId = jsonObject.getInt("ApplyId");
                        Status = jsonObject.getInt("Status");
                        applyCloseShop();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles message 3. A null PfId only re-enables the upgrade button. A PfId of 0 or less opens
     * UpdateStoreActivity with that id, for example pfdId "0". A positive one, for example "57",
     * is stored in contractid and looked up through requestContractInfo with tag 2, which returns
     * as message 5.
     */
    private void createContract(Message msg) {
        final UpdateStoreBean updateStoreBean = (UpdateStoreBean) msg.obj;
        if (updateStoreBean.PfId != null) {
            contractid = Integer.valueOf(updateStoreBean.PfId);
            if (contractid <= 0) {
                btnConmfirmUp.setEnabled(true);
                Intent intent = new Intent(getActivity(), UpdateStoreActivity.class);
                intent.putExtra("pfdId", String.valueOf(contractid));
                startActivity(intent);
            } else {
                requestContractInfo(contractid, 2);
            }
        } else {
            btnConmfirmUp.setEnabled(true);
        }
    }

    /**
     * Handles message 5 and re-enables the upgrade button first. Only tag 2, the value
     * createContract passes, navigates: StatusId "0" opens payment, "1" opens contract details
     * with the shop's LevelId, and "2" reopens the application form. Other StatusId values
     * navigate nowhere, and status "1" needs shopinfobean loaded.
     */
    private void jumpContract(Message msg) {
        RequestContractBean requestContractBean = (RequestContractBean) msg.obj;
        btnConmfirmUp.setEnabled(true);
        if (msg.arg2 == 2) {
            switch (requestContractBean.StatusId) {
                case "0":
                    Intent intent = new Intent(mContext, PayMoneyActivity.class);
                    intent.putExtra("ContractId", String.valueOf(contractid));
                    startActivity(intent);
                    break;
                case "1":
                    Intent intent1 = new Intent(mContext, ContractDetilsActivity.class);
                    intent1.putExtra("ContractId", String.valueOf(contractid));
                    intent1.putExtra("UserRatingId", shopinfobean.LevelId);
                    startActivity(intent1);
                    break;
                case "2":
                    Intent intent2 = new Intent(mAllactivity, UpdateStoreActivity.class);
                    intent2.putExtra("pfdId", String.valueOf(contractid));
                    startActivity(intent2);
                    break;

            }
        }
    }

    /**
     * The what argument travels through setContractParseData into message.arg2, so jumpContract
     * can tell which caller started the lookup. Statuses "0" and "1" are parsed; other statuses
     * and failures re-enable the button.
     */
    public void requestContractInfo(int contractid, int what) {
        Map<String, String> participants = new ArrayMap<String, String>();
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        participants.put("Id", String.valueOf(contractid));
        VolleryJsonByRequest.requestPost(getActivity(), "Shop/GetLevelUpNewBy", participants, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsestr, String status, String msg) {
                switch (status) {
                    case "0":
                    case "1":
                        setContractParseData(jsestr, status, what);
                        break;
                    default:
                        btnConmfirmUp.setEnabled(true);
                        DialogManager.showCustomToast(mAllactivity, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                btnConmfirmUp.setEnabled(true);
            }
        });
    }

    /**
     * Maps data to RequestContractBean on a pool thread and posts it as message 5 with the tag in
     * arg2. A parse error re-enables the button through post.
     */
    public void setContractParseData(final JSONObject jsonObject, final String status, final int what) {
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (status) {
                        case "0":
                        case "1":
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject == null || EditTxtUtils.isNull(dataObject.toString())) {
                                return;
                            }
                            RequestContractBean requestContractBean = GsonFactory.createGson().fromJson(dataObject.toString(), RequestContractBean.class);
                            Message message = new Message();
                            message.what = 5;
                            message.obj = requestContractBean;
                            message.arg2 = what;
                            mHandler.sendMessage(message);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    btnConmfirmUp.post(() -> btnConmfirmUp.setEnabled(true));
                }
            }
        });
    }

    /**
     * 等级为2时删除奖金、一级管理和渠道相关模块，并交换社群统计与客户管理的位置
     */
    private void forOneji() {
        UserManagerGridViewBean reasonMoney = null, trainMoney = null;
        for (UserManagerGridViewBean b : mysy) {
            if (TextUtils.equals("管理奖金", b.tv_data)) {
                reasonMoney = b;
            }
            if (TextUtils.equals("培训奖金", b.tv_data)) {
                trainMoney = b;
            }
            if (reasonMoney != null && trainMoney != null)
                break;
        }

        if (reasonMoney != null)
            mysy.remove(reasonMoney);
        if (trainMoney != null)
            mysy.remove(trainMoney);

        //一级管理,渠道店铺,渠道统计,推荐会员
        UserManagerGridViewBean onelevle = null;
        UserManagerGridViewBean channelShop = null;
        UserManagerGridViewBean channelCount = null;
        UserManagerGridViewBean recommend = null;
        for (UserManagerGridViewBean b : ManagerList) {
            if (TextUtils.equals("一级管理", b.tv_data)) {
                onelevle = b;
            }
            if (TextUtils.equals("渠道店铺", b.tv_data)) {
                channelShop = b;
            }
            if (TextUtils.equals("渠道统计", b.tv_data)) {
                channelCount = b;
            }
            if (TextUtils.equals("推荐会员", b.tv_data)) {
                recommend = b;
            }
        }

        if (onelevle != null) {
            ManagerList.remove(onelevle);
        }

        if (channelShop != null) {
            ManagerList.remove(channelShop);
        }

        if (channelCount != null) {
            ManagerList.remove(channelCount);
        }

        if (recommend != null) {
            ManagerList.remove(recommend);
        }

        UserManagerGridViewBean social_couts = null, customerManage = null;
        int starts = -1, ends = -1;
        // Records the last index of each label. For example, 社群统计 at 1 and 客户管理 at 3 become 客户管理
        // at 1 and 社群统计 at 3.
        for (int i = 0; i < this.ManagerList.size(); i++) {
            if (TextUtils.equals("社群统计", ManagerList.get(i).tv_data)) {
                social_couts = ManagerList.get(i);
                starts = i;
            }

            if (TextUtils.equals("客户管理", ManagerList.get(i).tv_data)) {
                customerManage = ManagerList.get(i);
                ends = i;
            }

        }
        // The swap needs both labels; if either is missing, the order stays as it is.
        if (starts != -1 && ends != -1) {
            ManagerList.set(ends, social_couts);
            ManagerList.set(starts, customerManage);
        }
        // Removes 社群统计, 我的收益 and 创建一级 from the user grid for level "2".
        UserManagerGridViewBean socialCount = null, income = null, upGrade = null;
        for (UserManagerGridViewBean bean : list) {
            if (TextUtils.equals("社群统计", bean.tv_data)) {
                socialCount = bean;
            }
            if (TextUtils.equals("我的收益", bean.tv_data)) {
                income = bean;
            }
            if (TextUtils.equals("创建一级", bean.tv_data)) {
                upGrade = bean;
            }
        }

        if (socialCount != null) {
            list.remove(socialCount);
        }

        if (income != null) {
            list.remove(income);
        }

        if (upGrade != null) {
            list.remove(upGrade);
        }

        userGridView.notifyDataSetChanged();
        managerAdapter.notifyDataSetChanged();
        mysyAdapter.notifyDataSetChanged();

    }

    /**
     * 申请关店之前先获取申请状态
     */
    private void requestApplyCloseShopData() {
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        Map<String, String> participants = new ArrayMap<>();
        participants.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonObjectRequest.requestPost(getActivity(), "/Shop/GetLee", participants, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String status) {
                try {
                    jsonObject = jsonObject.getJSONObject("data");
                    Message message = new Message();
                    message.what = 8;
                    message.obj = jsonObject;
                    mHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * Drops the references to two icon tables once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataArray_id != null) {
            dataArray_id = null;
        }

        if (managerArray_id != null) {
            managerArray_id = null;
        }
    }

    /**
     * Removing every pending message keeps parse results that arrive after the view is gone from
     * reaching handleMessage. The app-wide statistics message text is then cleared, with any
     * exception logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        try {
            if (JpApplication.getInstance().MgetStatisticsBean != null && JpApplication.getInstance().MgetStatisticsBean.data != null) {
                JpApplication.getInstance().MgetStatisticsBean.data.msg = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs once per registration. It unregisters itself first, so the layout changes it causes do
     * not call it again, then shows the loading overlay sized to the full window and hides the
     * content.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mallAllnoteload.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);

            mallAllnoteload.setVisibility(View.VISIBLE);
            RootLinear.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mallAllnoteload.getLayoutParams();
            params.height = DensityUtil.getWindowHeight(getActivity());
            params.width = DensityUtil.getWindowsWidth(getActivity());
            mallAllnoteload.setLayoutParams(params);
        }
    };

    /**
     * copy_code copies the invitation login name to the clipboard and shows a toast of whatever
     * the clipboard then holds, so the toast confirms the copy. An empty name, an empty read-back
     * or any exception shows nothing.
     */
    @OnClick({R.id.copy_code, R.id.rl_shopCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_code:
                try {
                    if (!EditTxtUtils.isNull(JpApplication.getInstance().getUser_2().reLoginName)) {
                        Tools.copy(JpApplication.getInstance().getUser_2().reLoginName, mAllactivity);
                        String date = Tools.paste(mAllactivity);
                        if (date != null && date.length() > 0) {
                            showToast(date);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.rl_shopCode:
                Intent intent = new Intent(mAllactivity, InvitationCodeActivity.class);
                // With no HelpUrl from basic info, a fixed default image address is passed
                // instead.
                intent.putExtra("url", TextUtils.isEmpty(HelpUrl) ? "http://cache.shop.example/WD/APP/InvitationHelp.jpg" : HelpUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Pull-to-refresh reloads shop info and basic info, and through basic info the statistics,
     * without rebuilding the grids.
     */
    SwipeRefreshLayout.OnRefreshListener mrefreshlayout = () -> initEvents();
}
