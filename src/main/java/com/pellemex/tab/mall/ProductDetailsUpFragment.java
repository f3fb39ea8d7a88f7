package com.pellemex.tab.mall;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.gson.reflect.TypeToken;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.HotSellersActivity;
import com.pellemex.activitys.NewProductCommentActivity;
import com.pellemex.activitys.ShaJiGuoHelpActivity;
import com.pellemex.activitys.XiaoZhenStandardActivity;
import com.pellemex.adapter.CommentGridViewAdapter;
import com.pellemex.adapter.HotSellersAdapter;
import com.pellemex.adapter.ServiceListAdapter;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.banner.CycleViewPager;
import com.pellemex.banner.ViewFactory;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.bean.CommentBean;
import com.pellemex.bean.GroupBean;
import com.pellemex.bean.GroupPerson;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.bean.ProductBuyParamsBean;
import com.pellemex.bean.ProductDetailsBean;
import com.pellemex.bean.ProductDetailsBean.ProductData.ServiceList;
import com.pellemex.fragment.HotSellersFragment;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tab.shoppcar.ReCommendAGridViewdapter;
import com.pellemex.tab.shoppcar.SettleAccountsActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.PurchaseFailDialog;
import com.pellemex.ui.dialog.PurchaseGoDialog;
import com.pellemex.ui.dialog.PurchaseListDialog;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.gridview.InnerRecycleView;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.ServiceListPopupWindow;
import com.pellemex.ui.pwindow.ShopStorePicPopupWindow;
import com.pellemex.ui.scrollview.CustScrollView;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.AdverView.JDAdverView;
import com.pellemex.widgets.AdverView.JDViewAdapter;
import com.pellemex.widgets.CircleBarView;
import com.pellemex.widgets.ItemBuyDialogFragment;
import com.pellemex.xutils.XUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is the click listener for every view wired in setOnClick, dealTObeCard, dealReservation,
 * dealPurchase and setRlayout, and onClick dispatches by view id. It is also the JDViewAdapter
 * callback, so a tap on a row of the rolling group-member list reaches onJDAdapterItemClick and
 * opens the join dialog for that member.
 */
public class ProductDetailsUpFragment extends BaseSupportFragment implements View.OnClickListener, JDViewAdapter.JDAdapterBackListener {

    /**
     * 切换视频
     */
    public TextView play;
    View viewHegihtSpace;
    LinearLayout layoutHeight;
    private TextView productdetails_detils_titile;
    private TextView productdetails_titile;
    private TextView productdetails_salepromotion;
    private TextView productdetails_checktype;
    private ImageView productdetails_persion_imgs;
    public RelativeLayout rootView;
    /**
     * 播放按钮
     */
    public TextView palyImage;
    private LinearLayout playRlt;
    public RelativeLayout rtLayouts;
    private TextView tvDay;
    private RelativeLayout poductdetails_more;
    private LinearLayout llayout_commont;
    private TextView productdetails_comommentCount;
    private TextView productdetails_username;
    private TextView productdetails_commentdata;
    private TextView productdetails_time;
    private TextView comment_hue;
    private XLHRatingBar room_ratingbar;
    private RelativeLayout lt_sult;
    private TextView productdetails_give;
    private TextView countdown_day;
    private TextView countdown_houre;
    private TextView countdown_mine;
    private TextView countdown_second;
    private ImageView iv_countdown;
    public RelativeLayout rlayout_top;
    private LinearLayout llayout_top_switch;
    /**
     * Tabs shown in full-screen mode when the banner has a video; setFullVieoBtn highlights the
     * one that matches the current page.
     */
    private TextView text_top_video, text_top_picture;
    public RelativeLayout rlayout_bottom;
    private TextView text_switch_num;
    private ImageView img_download;
    /**
     * 选择颜色
     */
    private RelativeLayout productdetails_colorCount;
    private RelativeLayout product_data;
    private TextView productdetails_centent;
    public CustScrollView scrollview;
    private TextView productdetails_price;
    private TextView productdetails_freight;
    private TextView productdetails_count;
    private InnerGridView innergridview;
    private View view_bottom_line;
    private RelativeLayout productdetails_commentdataAll;
    /**
     * Carousel fragment hosted in fragment_cycle_viewpager_up; viewFactory fills it with
     * BannerList and switches it between video and image pages.
     */
    private CycleViewPager cycleViewPager;
    private LinearLayout productup_noNetWork;
    private TextView product_click_work;
    private ReCommendAGridViewdapter ReCommendadapter;
    /**
     * Builds the banner pages and controls the video; onDestroyView releases it and sets it to
     * null, so the banner runnable in ParseData checks it before use.
     */
    public ViewFactory viewFactory;
    /**
     * Keeps a tap on the promotion row from starting a second request while one is pending. It is
     * set to false on the tap and back to true on every failure path in requestShopStore, when the
     * list is empty, and when the popup is dismissed.
     */
    boolean isShowShopStorePopup = true;
    /**
     * Service items shown in rvServiceList; setProductData clears it and refills it from the comma
     * separated ProductServiceNames on every load.
     */
    private List<ServiceList> mServiceList;
    private RelativeLayout serviceLayout;
    private InnerRecycleView rvServiceList;
    public ServiceListPopupWindow serviceListPopupWindow;
    private ImageView xiaoZhenStandard;
    public ShopStorePicPopupWindow shopStoreWindow;
    private LinearLayoutCompat rl_open_gold_card;
    private View line_open_gold_card;
    private AppCompatImageView img_beMember;
    private AppCompatTextView txt_beMember;
    public AppCompatTextView txt_tobecard;
    public AppCompatImageView img_tobecard_bg;
    public AppCompatImageView img_tobecard_icon;
    public ConstraintLayout llayout_tobecard;
    public AppCompatImageView img_tobecard;
    public AppCompatTextView btn_tobecard;
    /**
     * 立即开抢
     */
    private TextView rush_to_purchase;
    private LinearLayout llayout_rush;
    private TextView tv_rush_begin;
    private TextView flashsaleTv;
    private TextView txt_price_notice;
    private TextView tv_original_price;
    private RelativeLayout rlayout_menory_div;
    private ImageView img_menory;
    private LinearLayoutCompat layout_week_countdown;
    private TextView txt_menory_price;
    private TextView txt_menory_original_price;
    private ProgressBar pbar_week;
    private AppCompatTextView txt_week_notice;
    private AppCompatTextView txt_week_begin_notice;
    private AppCompatTextView txt_count;
    private AppCompatTextView txt_menory_logo;
    private TextView txt_menory_label;
    private LinearLayoutCompat txt_menory_label_flash;
    private AppCompatImageView img_menory_logo;
    private AppCompatTextView txt_week_percent;
    /**
     * Host activity, set in onAttach before onCreateView runs; initViews takes the shared bottom
     * bar views from it, and the cart badge is updated through it.
     */
    private ProductdetailsActivity instance;
    AppCompatTextView txt_hot;
    AppCompatTextView txt_hot_content;
    private GlideImageUtils mGlideImageUtils;
    public ItemBuyDialogFragment mItemBuyDialogFragment;
    RelativeLayout reservationDivRlayout;
    TextView reservationPriceTxt;
    TextView reservationOriginalPriceTxt;
    TextView reservationDepositTxt;
    TextView bookNumTxt;
    TextView activityEndTimeTxt;
    TextView tailMoneyTimeTxt;
    RelativeLayout rulesDivRlayout;
    TextView rulesInfoTxt;
    RelativeLayout rlayout_sellers;
    TextView purchaseRulesTxt;
    View purchaseNoticeV;
    RelativeLayout purchaseNotifyRlayout;
    JDAdverView purchasePersonAd;
    TextView purchaseNoticePriceTxt;
    TextView purchaseNoticeTxt;
    TextView purchaseNotifyTxt;
    TextView purchasePriceTxt;
    TextView goGroupNoticeTxt;
    TextView purchaseLabelTxt;
    TextView purchaseLabelTxt1;
    RelativeLayout purchaseRulesRlayout;
    LinearLayout ltPriceMax;
    LinearLayout layoutSviipr;
    ImageView bgmaxView;
    RelativeLayout product_Malls;
    TextView mallPrices;
    TextView mallVPrices;
    private RelativeLayout txt_long_circle;
    private TextView txt_ping_btn;
    TextView goGroupTxt;
    private TextView purchase1Txt;
    private TextView leftText;
    private TextView rightText;
    private TextView deposit1Txt;
    private TextView deposit2Txt;
    private TextView purchase2Txt;
    TextView mallNumber;
    TextView mallToPurchase;
    TextView mallCountdownDay;
    TextView tvssyDay;
    TextView mallCountdownHoure;
    TextView mallcountdownMine;
    TextView mallCountdownSecond;
    ImageView ivActivityImg;
    LinearLayout ltMallcountdown;
    TextView tvFavorableRate;
    private LinearLayout depositBtnLlayout;
    private LinearLayout purchaseBeginLlayout;
    private LinearLayout ltBootom;
    /**
     * Banner page index reported by onPageChange. The download code reads BannerList at curryIndex
     * - 1, so page 1 is the first entry, which is the video when the product has one.
     */
    private int curryIndex;

    private TextView alreadyRegimentTxt;


    private FrameLayout shopCarRlayout;
    /**
     * Latest spec and price data from GetCHProductCude, overwritten by handler messages 6 and 8.
     */
    private ProductBuyParamsBean objectProduct;
    /**
     * Banner entries, written by ParseData on a pool thread and read on the main thread by
     * viewFactory and the download action. It is cleared only when the image list has at least one
     * entry, and then the video entry (if any) followed by each non-null image is appended.
     */
    private List<MallGridViewBean> BannerList = new ArrayList<MallGridViewBean>();
    /**
     * Last parsed product. Most methods read ProductDetails.data.product directly, so they need
     * handler message 1 to have been handled first.
     */
    public ProductDetailsBean ProductDetails;
    /**
     * Page mode taken from the arguments. "Purchase" selects the group-buy layout, and
     * dealReservation sets it to "Reservation" for ProductType "1" products; many branches compare
     * it against these strings.
     */
    public String type2;
    /**
     * Product code sent with most requests; taken from the "id" argument and replaced when a
     * picked spec belongs to another product code.
     */
    private String sku;// id
    /**
     * Makes onResume load comments and the group list only on the first resume; later refreshes
     * come from countdown ends, login results and the retry button.
     */
    boolean inInitView = true;
    /**
     * URL of the first banner entry with an image (the video entry is skipped), returned by
     * getProductImg.
     */
    private String productImg;
    /**
     * productcode of the latest product data; handler message 6 compares picked specs against it,
     * and the standard page receives it.
     */
    private String productCode;
    /**
     * Delivery address returned with result code 1000 and forwarded to SettleAccountsActivity by
     * starSettleAccounts.
     */
    private AddressBean.AddressData objectData;
    /**
     * Reservation rule lines set in dealReservation; the rules popup opened from rlayout_rules_div
     * lists them.
     */
    private String[] mRuleInfo;
    /**
     * Reference to this fragment handed to ItemBuyDialogFragment.setData.
     */
    private ProductDetailsUpFragment mProductDetailsUpFragment;

    /**
     * 圆环最小宽度
     */
    private int circleWidth;
    /**
     * 圆环最大宽度
     */
    private int longCircleWidth;
    /**
     * Group id from the arguments. Requests send it as "groupid", and send "0" in its place when
     * it is empty or when the user buys at the original price.
     */
    private String GroupId;// 团购

    /**
     * ParseData builds the banner only while this is true, and sets it back to true at the end of
     * each parse.
     */
    private boolean isPalayVideo = true;
    /**
     * Action chosen for the buy dialog's confirm button: true checks stock through RequestskuNmu
     * and goes to settlement, false adds the spec to the cart through postAddShopCar.
     */
    private boolean isNowBuyOrAddCar;

    /**
     * Group log picked in PurchaseGoDialog; RequestskuNmu and starSettleAccounts send it only
     * while isJoin is true, and 0 or an empty value otherwise.
     */
    private long mGroupLogId = 0;
    /**
     * Members of open groups; it feeds the rolling ad list and PurchaseListDialog.
     */
    private List<GroupPerson> mGroupPersons;
    /**
     * Color picked in the buy dialog. setProductData clears it and checkHue so a reloaded product
     * starts from its own defaults; while it is non-empty, requestProductBuyParams sends the
     * picked pair in place of the defaults.
     */
    private String checkColor;
    private String checkHue;
    /**
     * 计数活动
     */
    CountDownUtils timeTools;
    private final int IS_End = 0;

    private final int IS_PROGRESS = 1;
    /**
     * The single running CountDownTimer (week, reservation or group-buy countdown). Each starter
     * cancels the previous one before creating its own, and onDestroyView cancels it.
     */
    private CountDownTimer timer;
    /**
     * Set by the video start and end callbacks; dealLabel hides the labels on page 1 while the
     * video plays.
     */
    private boolean isMoviePlaying = false;
    /**
     * Full-screen gallery flag set by setRlayout. showLabel does nothing while it is true, and the
     * page counter and the video/picture tabs only update while it is true.
     */
    public boolean isLargeWindow = false;
    /**
     * Set by setFlashScale: true when the sale has not started yet on a product that is not an
     * IsActivity product, false otherwise.
     */
    public boolean isopenToBooking;
    /**
     * In group-buy mode, true means the user buys at the original price: groupid becomes "0",
     * buytype is not "4", and settlement receives no group.
     */
    public boolean isOriginalPrice;
    /**
     * True when the user joins an existing group from PurchaseGoDialog, so that mGroupLogId is
     * sent with the order.
     */
    private boolean isJoin = false;
    /**
     * Whether the spec row accepts taps and whether its arrow v_img may show. setProductData
     * resets it to true, the reservation and group-buy states set it to false while buying is
     * closed, and the last line of setProductData applies it.
     */
    private boolean canolorClick;

    /**
     * Main-thread dispatcher for results produced on pool threads and in network callbacks. Codes:
     * 1 product, 2 comment, 3 group list, 5 promotions, 6 spec for the dialog, 7 cart count, 8
     * first spec, 9 services, 12 and 13 countdown ticks, 14 dismiss the buy dialog.
     */
    Handler mHandler = new Handler() {
        // Carried from message 12 into the later 13 ticks. startTime sends "0" when the sale is
        // running and the CountDown seconds as text when it has not started, and the zero branch
        // below tells the two apart by it.
        private String end_time;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Product from ParseData; setProductData renders all of it.
                case 1:// ProductDetails
                    ProductDetails = (ProductDetailsBean) msg.obj;
                    setProductData();

                    break;
                case 2: {// productComment
                    // Only one comment is shown because RequestComment asks for page 1 with a page
                    // size of 1.
                    CommentBean resultsBeen = (CommentBean) msg.obj;
                    if (resultsBeen == null)
                        return;
                    if (resultsBeen.data != null) {
                        int showComment = resultsBeen.data.recordCount;
                        productdetails_comommentCount.setText("用户评价(" + showComment + ")");
                        // Only the exact text "0%喜欢" hides the favourable-rate label; any other
                        // value, null included, is shown as it stands.
                        if (TextUtils.equals(resultsBeen.data.perLike, "0%喜欢")) {
                            tvFavorableRate.setVisibility(View.GONE);
                        } else {
                            tvFavorableRate.setVisibility(View.VISIBLE);
                            tvFavorableRate.setText(resultsBeen.data.perLike);
                        }
                    }
                    // A missing data block is treated like an empty list, so the comment area is
                    // hidden.
                    List<CommentBean.DataBean.CommentlistBean> commentBean = resultsBeen.data != null ? resultsBeen.data.commentlist : null;
                    if (commentBean != null && commentBean.size() > 0) {
                        showProductComment(View.VISIBLE);
                        CommentBean.DataBean.CommentlistBean beans = commentBean.get(0);
                        String content = beans.content;
                        if (content != null) {
                            productdetails_commentdata.setText(content);
                        }
                        if (beans.head != null) {
                            new GlideImageUtils(getContext()).loadCircleImage(beans.head, productdetails_persion_imgs);
                        }
                        room_ratingbar.setCountSelected(beans.commentlevel);// 评论星级
                        if (beans.addtime != null)
                            productdetails_time.setText(beans.addtime);
                        if (comment_hue != null && beans.color != null) {
                            comment_hue.setText(beans.color);
                            comment_hue.setVisibility(View.VISIBLE);
                        } else {
                            comment_hue.setVisibility(View.GONE);
                        }
                        if (beans.Receiver != null) {
                            // Masks the commenter name to "***" plus its last character, e.g.
                            // "abcd" becomes "***d"; an empty name gives "***".
                            String new_username = "***" + (beans.Receiver.length() == 0 ? beans.Receiver : beans.Receiver.substring(beans.Receiver.length() - 1));
                            productdetails_username.setText(TextUtils.isEmpty(new_username) ? " " : new_username);// 评论人名称
                        }

                        List<CommentBean.DataBean.CommentlistBean.ImgsBean> resultsBeen_1 = beans.Imgs;
                        if (resultsBeen_1 != null && resultsBeen_1.size() > 0) {
                            // 评论图片
                            innergridview.setVisibility(View.VISIBLE);
                            // Shows the comment's pictures; tapping any picture opens the full
                            // comment list with label "0", the same as tapping the header.
                            CommentGridViewAdapter adapter = new CommentGridViewAdapter(mActivity, resultsBeen_1);
                            innergridview.setAdapter(adapter);
                            innergridview.setOnItemClickListener((parent, view, position, id) -> startComment("0"));
                        } else {
                            innergridview.setVisibility(View.GONE);
                        }
                    } else {
                        showProductComment(View.GONE);
                    }
                }
                break;
                case 3: {
                    GroupBean groupBean = (GroupBean) msg.obj;
                    if (groupBean == null) {
                        return;
                    }
                    // Group list from RequestGroupList. A non-empty list starts the rolling ad and
                    // shows the notify row; an empty one stops the ad and hides both.
                    mGroupPersons = groupBean.list;
                    if (mGroupPersons != null && mGroupPersons.size() > 0) {
                        purchaseNotifyTxt.setText(groupBean.title);
                        // Passing this fragment as the listener routes taps on rolling rows to
                        // onJDAdapterItemClick.
                        JDViewAdapter adapter = new JDViewAdapter(mGroupPersons, ProductDetailsUpFragment.this);
                        purchasePersonAd.setAdapter(adapter);
                        purchasePersonAd.start();
                        purchasePersonAd.setVisibility(View.VISIBLE);
                        purchaseNotifyRlayout.setVisibility(View.VISIBLE);
                    } else {
                        purchasePersonAd.stop();
                        purchasePersonAd.setVisibility(View.GONE);
                        purchaseNotifyRlayout.setVisibility(View.GONE);
                    }
                }
                break;
                case 5: {// 店铺促销
                    // Promotion list from requestShopStore(0). An empty list shows a toast and
                    // resets the flag so the row can be tapped again.
                    List<String> resultsBeen = (List<String>) msg.obj;
                    if (resultsBeen == null || resultsBeen.size() <= 0) {
                        DialogManager.showCustomToast(getActivity(), "没有促销信息哦");
                        isShowShopStorePopup = true;
                        return;
                    }
                    shopStoreWindow = new ShopStorePicPopupWindow(getActivity(), resultsBeen);
                    shopStoreWindow.showAtLocation(scrollview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Dismissing the popup allows the next tap on the promotion row to fetch
                    // again.
                    shopStoreWindow.setOnDismissListener(() -> isShowShopStorePopup = true);

                }
                break;
                case 7: {
                    try {
                        // Cart count sent by postAddShopCar as a boxed int; instance forwards it
                        // to the activity's cart badge. A failed cast is ignored and the success
                        // toast still shows.
                        int size = (int) msg.obj;
                        if (instance != null) {
                            instance.setCollentStaus(size); // 设置购物车数量
                        }

                    } catch (Exception e) {
                    }
                    showToast(R.string.addcar_success);
                }

                break;
                case 8:// 商品信息初始化内容
                    // First spec data after a product load. It only sets the spec-row arrow:
                    // visible when the product has more than one color or more than one hue and
                    // canolorClick is true, invisible otherwise.
                    objectProduct = (ProductBuyParamsBean) msg.obj;
                    if ((objectProduct.modelcolor.size() <= 1 && objectProduct.modelhue.size() <= 1) || !canolorClick) {
                        baseview.findViewById(R.id.v_img).setVisibility(View.INVISIBLE);
                        break;
                    }
                    baseview.findViewById(R.id.v_img).setVisibility(View.VISIBLE);
                    break;
                case 6:// 商品信息
                    objectProduct = (ProductBuyParamsBean) msg.obj;
                    // A picked spec of another product code (e.g. the pre-sale spec) turns the page to it.
                    if (objectProduct.modelproduct != null && !TextUtils.equals(objectProduct.modelproduct.ProductCode, productCode)) {
                        sku = objectProduct.modelproduct.ProductCode;
                        RequestProduct(false);
                    }

                    // When the spec row was tapped and there is at most one color and one hue,
                    // there is nothing to pick, so the dialog is not opened.
                    if ("Specifications".equals(fromSelect) && objectProduct.modelcolor.size() < 2 && objectProduct.modelhue.size() < 2) {
                        return;
                    }
                    // The dialog and its listener are created once and reused; the listener reads
                    // the fields at call time, so it always sees the latest product.
                    if (mItemBuyDialogFragment == null) {
                        mItemBuyDialogFragment = ItemBuyDialogFragment.newInstance();
                        mItemBuyDialogFragment.setListener(new ItemBuyDialogFragment.AddCarListener() {
                            @Override
                            public void addColorCar(String color, String hue) {
                                // Picking a color or hue asks again for that spec of the same
                                // style; the reply comes back as message 6 and refreshes the open
                                // dialog.
                                String styleIds = ProductDetails.data.product.styleId;
                                checkColor = color;
                                checkHue = hue;

                                requestProductBuyParams(styleIds, hue, color, false);
                            }

                            @Override
                            public void onPostShopCar(ProductBuyParamsBean Bean, String num, View addcar) {
                                // Buy now: when checkUserId reports true, the dialog is dismissed
                                // through message 14 and login opens; otherwise RequestskuNmu
                                // checks the spec and quantity before settlement.
                                if (isNowBuyOrAddCar) {
                                    addcar.setEnabled(true);
                                    if (JpApplication.getInstance().checkUserId()) {
                                        mHandler.sendEmptyMessage(14);
                                        startLogin();
                                    } else {
                                        RequestskuNmu(Bean, Bean.modelproduct.ProductCode, num);
                                    }
                                } else {
                                    postAddShopCar(Bean, num, addcar);
                                }
                            }
                        });
                    }
                    // The data is set on every reply so the open dialog shows the latest spec,
                    // stock and price.
                    mItemBuyDialogFragment.setData(objectProduct, ProductDetails, mProductDetailsUpFragment);


                    // Writes the picked pair as quoted words, e.g. color 红 and hue L give "红""L";
                    // with an empty hue only "红" is written.
                    if (!TextUtils.isEmpty(checkColor)) {
                        productdetails_checktype.setText("\"" + checkColor + "\"" + (TextUtils.isEmpty(checkHue) ? "" : ("\"" + checkHue + "\"")));
                    }

                    // Shows the dialog only while the activity is alive and the dialog is not yet
                    // added, so a reply that arrives while it is open only refreshes its data.
                    if (mActivity != null && !mActivity.isDestroyed() && !mItemBuyDialogFragment.isAdded()) {
                        mItemBuyDialogFragment.show(getChildFragmentManager(), "bug_dialog");
                    }

                    break;
                case 9://普通商品的服务列表
                    // Service list from requestShopStore(1), shown as a popup anchored to the
                    // bottom of the scroll view.
                    List<ServiceList> serviceList = (List<ServiceList>) msg.obj;
                    serviceListPopupWindow = new ServiceListPopupWindow(getActivity(), serviceList);
                    serviceListPopupWindow.showAtLocation(scrollview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                // No break here: message 12 stores end_time and falls into the tick code of 13, so
                // the first tick runs at once.
                case 12:
                    end_time = (String) msg.obj;
                case 13:

                    // The list is read as days, hours, minutes and seconds left, in that order.
                    List<Long> countList = timeTools.startCount();
                    long dayNm = countList.get(0);
                    long houreNm = countList.get(1);
                    long mineNm = countList.get(2);
                    long secondNm = countList.get(3);

                    // The day cells of both countdown styles show only while at least one day is
                    // left; the visibility checks skip calls that would change nothing.
                    if (dayNm > 0) {
                        if (tvDay.getVisibility() != View.VISIBLE) {
                            tvDay.setVisibility(View.VISIBLE);
                            countdown_day.setVisibility(View.VISIBLE);
                        }

                        if (mallCountdownDay.getVisibility() != View.VISIBLE) {
                            mallCountdownDay.setVisibility(View.VISIBLE);
                            tvssyDay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tvDay.getVisibility() != View.GONE) {
                            tvDay.setVisibility(View.GONE);
                            countdown_day.setVisibility(View.GONE);
                        }

                        if (mallCountdownDay.getVisibility() != View.GONE) {
                            mallCountdownDay.setVisibility(View.GONE);
                            tvssyDay.setVisibility(View.GONE);
                        }
                    }

                    // All parts at zero means the countdown has ended: the cells of the current
                    // style are set to zero and normal buy buttons are restored.
                    if (dayNm <= 0 && houreNm <= 0 && mineNm <= 0 && secondNm <= 0) {
                        if (ProductDetails.data.product.IsActivity == 1) {
                            mallCountdownDay.setText("00");
                            mallCountdownHoure.setText("00");
                            mallcountdownMine.setText("00");
                            mallCountdownSecond.setText("00");
                        } else {
                            countdown_day.setText("0");
                            countdown_houre.setText("00");
                            countdown_mine.setText("00");
                            countdown_second.setText("00");
                        }
                        //结束
                        onClickbuy();
                        // "0" marks a running sale that has now ended, so the countdown area is
                        // hidden. Any other value marks a sale that has just started, so the mall
                        // label switches to the time left to the end. In both cases product and
                        // comments are fetched again after one second.
                        if ("0".equals(end_time)) {//只读取一次
                            if (ProductDetails.data.product.IsActivity == 1) {
                                ltMallcountdown.setVisibility(View.GONE);
                            } else {
                                product_data.setVisibility(View.GONE);
                            }

                            mHandler.postDelayed(() -> {
                                RequestProduct(false);
                                RequestComment();
                            }, 1000);

                        } else {
                            if (ProductDetails.data.product.IsActivity == 1) {
                                mallToPurchase.setText("距结束还剩");
                            }
                            mHandler.postDelayed(() -> {
                                RequestProduct(false);
                                RequestComment();
                            }, 1000);
                        }
                    } else {
                        // Pads to two digits: 0 gives "00", 7 gives "07", 12 gives "12".
                        String dayStr = (dayNm == 0 ? "00" : dayNm < 10 ? "0" + dayNm : dayNm) + "";
                        String houreStr = (houreNm == 0 ? "00" : houreNm < 10 ? "0" + houreNm : houreNm) + "";
                        String mineStr = (mineNm == 0 ? "00" : mineNm < 10 ? "0" + mineNm : mineNm) + "";
                        String secondStr = (secondNm == 0 ? "00" : secondNm < 10 ? "0" + secondNm : secondNm) + "";

                        if (ProductDetails.data.product.IsActivity == 1) {
                            mallCountdownDay.setText(dayStr);
                            mallCountdownHoure.setText(houreStr);
                            mallcountdownMine.setText(mineStr);
                            mallCountdownSecond.setText(secondStr);
                        } else {
                            countdown_day.setText(dayStr);
                            countdown_houre.setText(houreStr);
                            countdown_mine.setText(mineStr);
                            countdown_second.setText(secondStr);
                        }
                        // Schedules the next tick in one second; startTime removes pending 12 and
                        // 13 messages, which ends this loop.
                        mHandler.sendEmptyMessageDelayed(13, 1000);
                    }
                    break;
                // Dismisses the buy dialog; the login, cart and stock paths send this code once
                // their work is done.
                case 14:
                    if (mItemBuyDialogFragment != null) {
                        mItemBuyDialogFragment.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host; instance stays set for the whole
        // life of the fragment.
        instance = (ProductdetailsActivity) getActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductDetailsUpFragment = this;
        // Each fragment starts in normal price mode; the spec calls later set this flag.
        isOriginalPrice = false;
        circleWidth = DensityUtil.dip2px(46);
        longCircleWidth = DensityUtil.dip2px(250);
        // Reads "id" into sku, plus "type2" and "GroupId"; without arguments they stay null and
        // RequestProduct sends no sku.
        if (getArguments() != null) {
            final Bundle args = getArguments();
            sku = args.getString("id");
            type2 = args.getString("type2");
            GroupId = args.getString("GroupId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, binds the views, then initEvents starts the first product request.
        baseview = inflater.inflate(R.layout.fragment_poductdetailsup, container, false);
        initViews();
        initEvents();
        return baseview;
    }

    protected void initViews() {
        mGlideImageUtils = new GlideImageUtils(getActivity());
        viewFactory = new ViewFactory();
        mServiceList = new ArrayList<>();
        cycleViewPager = new CycleViewPager();
        // The carousel is hosted as a child fragment in its container, so it is removed together
        // with this view.
        getSupportDelegate().loadRootFragment(R.id.fragment_cycle_viewpager_up, cycleViewPager);

        poductdetails_more = baseview.findViewById(R.id.poductdetails_more);
        llayout_commont = baseview.findViewById(R.id.llayout_commont);
        scrollview = baseview.findViewById(R.id.custScrollView);
        tvDay = baseview.findViewById(R.id.tvDay);
        productdetails_centent = baseview.findViewById(R.id.productdetails_centent);
        productdetails_price = baseview.findViewById(R.id.productdetails_price);
        productdetails_freight = baseview.findViewById(R.id.productdetails_freight);
        productdetails_count = baseview.findViewById(R.id.productdetails_count);
        comment_hue = baseview.findViewById(R.id.comment_hue);
        iv_countdown = baseview.findViewById(R.id.iv_countdown);
        productdetails_colorCount = baseview.findViewById(R.id.productdetails_colorCount);
        productup_noNetWork = baseview.findViewById(R.id.productup_noNetWork);
        playRlt = baseview.findViewById(R.id.play_rlt);
        product_click_work = baseview.findViewById(R.id.product_click_work);
        innergridview = baseview.findViewById(R.id.product_comment_gridview);
        productdetails_detils_titile = baseview.findViewById(R.id.productdetails_detils_titile);
        productdetails_titile = baseview.findViewById(R.id.productdetails_titile);
        productdetails_salepromotion = baseview.findViewById(R.id.productdetails_salepromotion);
        productdetails_checktype = baseview.findViewById(R.id.productdetails_checktype);
        productdetails_comommentCount = baseview.findViewById(R.id.productdetails_comommentCount);
        productdetails_username = baseview.findViewById(R.id.productdetails_username);
        productdetails_commentdata = baseview.findViewById(R.id.productdetails_commentdata);
        productdetails_time = baseview.findViewById(R.id.productdetails_time);
        productdetails_persion_imgs = baseview.findViewById(R.id.productdetails_persion_imgs);
        //选取立即开抢
        rush_to_purchase = baseview.findViewById(R.id.rush_to_purchase);
        llayout_rush = baseview.findViewById(R.id.llayout_rush);
        tv_rush_begin = baseview.findViewById(R.id.tv_rush_begin);
        flashsaleTv = baseview.findViewById(R.id.flashsaleTv);
        //选取限时优惠
        countdown_day = baseview.findViewById(R.id.countdown_day);
        countdown_houre = baseview.findViewById(R.id.countdown_houre);
        productdetails_give = baseview.findViewById(R.id.productdetails_give);
        countdown_mine = baseview.findViewById(R.id.countdown_mine);
        countdown_second = baseview.findViewById(R.id.countdown_second);

        //vip专享
        txt_price_notice = baseview.findViewById(R.id.txt_price_notice);
        rl_open_gold_card = baseview.findViewById(R.id.rl_open_gold_card);
        line_open_gold_card = baseview.findViewById(R.id.line_open_gold_card);
        //原价
        tv_original_price = baseview.findViewById(R.id.tv_original_price);
        // The original price is drawn with a line through it and anti-aliased text.
        tv_original_price.getPaint().setAntiAlias(true);
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        product_data = baseview.findViewById(R.id.product_data);
        view_bottom_line = baseview.findViewById(R.id.view_bottom_line);
        lt_sult = baseview.findViewById(R.id.lt_sult);
        productdetails_commentdataAll = baseview.findViewById(R.id.productdetails_commentdataAll);
        serviceLayout = baseview.findViewById(R.id.rl_service);
        rvServiceList = baseview.findViewById(R.id.rv_service_list);
        xiaoZhenStandard = baseview.findViewById(R.id.iv_xiao_zhen_standard);
        play = baseview.findViewById(R.id.play);
        rtLayouts = baseview.findViewById(R.id.rt_layouts);
        rootView = baseview.findViewById(R.id.rootview);
        palyImage = baseview.findViewById(R.id.palyImage);
        room_ratingbar = baseview.findViewById(R.id.room_ratingbar);

        //已成团
        alreadyRegimentTxt = baseview.findViewById(R.id.txt_already_regiment);
        txt_long_circle = baseview.findViewById(R.id.txt_long_circle);
        txt_ping_btn = baseview.findViewById(R.id.txt_ping_btn);
        goGroupTxt = baseview.findViewById(R.id.txt_go_group);

        //商城样式
        product_Malls = baseview.findViewById(R.id.product_Mall);
        mallPrices = baseview.findViewById(R.id.mall_Prices);
        mallVPrices = baseview.findViewById(R.id.mall_vPrices);
        mallNumber = baseview.findViewById(R.id.mall_number);
        mallToPurchase = baseview.findViewById(R.id.mall_to_purchase);
        mallCountdownDay = baseview.findViewById(R.id.mallCountdown_day);
        tvssyDay = baseview.findViewById(R.id.tv_day);
        mallCountdownHoure = baseview.findViewById(R.id.mallCountdown_houre);
        mallcountdownMine = baseview.findViewById(R.id.mallcountdown_mine);
        mallCountdownSecond = baseview.findViewById(R.id.mallCountdown_second);
        ltPriceMax = baseview.findViewById(R.id.lt_price_max);
        layoutSviipr = baseview.findViewById(R.id.layout_sviipr);
        bgmaxView = baseview.findViewById(R.id.bgmax_view);
        ivActivityImg = baseview.findViewById(R.id.iv_ActivityImg);
        ltMallcountdown = baseview.findViewById(R.id.lt_mallcountdown);

        tvFavorableRate = baseview.findViewById(R.id.tv_favorable_rate);
        viewHegihtSpace = baseview.findViewById(R.id.view_layout);
        reservationDivRlayout = baseview.findViewById(R.id.rlayout_reservation_div);
        reservationPriceTxt = baseview.findViewById(R.id.txt_reservation_price);
        reservationOriginalPriceTxt = baseview.findViewById(R.id.txt_reservation_original_price);
        reservationDepositTxt = baseview.findViewById(R.id.txt_reservation_deposit);
        bookNumTxt = baseview.findViewById(R.id.txt_book_num);
        reservationLogoImg = baseview.findViewById(R.id.img_reservation_logo);
        activityEndTimeTxt = baseview.findViewById(R.id.txt_activity_end_time);
        tailMoneyTimeTxt = baseview.findViewById(R.id.txt_tail_money_time);
        rulesDivRlayout = baseview.findViewById(R.id.rlayout_rules_div);
        rulesInfoTxt = baseview.findViewById(R.id.txt_rules_info);

        purchaseNoticeTxt = baseview.findViewById(R.id.txt_purchase_notice);
        purchaseRulesRlayout = baseview.findViewById(R.id.rlayout_purchase_rules);
        purchaseRulesTxt = baseview.findViewById(R.id.txt_purchase_rules);
        purchaseNoticeV = baseview.findViewById(R.id.v_purchase_notify);
        purchaseNotifyRlayout = baseview.findViewById(R.id.rlayout_purchase_notify);
        purchaseNotifyTxt = baseview.findViewById(R.id.txt_purchase_notify);
        purchasePersonAd = baseview.findViewById(R.id.ad_purchase_person);
        purchaseNoticePriceTxt = baseview.findViewById(R.id.txt_purchase_price_notice);
        purchasePriceTxt = baseview.findViewById(R.id.txt_purchase_price);
        goGroupNoticeTxt = baseview.findViewById(R.id.txt_go_group_notice);
        purchaseLabelTxt = baseview.findViewById(R.id.txt_purchase_label);
        purchaseLabelTxt1 = baseview.findViewById(R.id.txt_purchase_label1);

        rlayout_sellers = baseview.findViewById(R.id.rlayout_sellers);
        txt_hot = baseview.findViewById(R.id.txt_hot);
        txt_hot_content = baseview.findViewById(R.id.txt_hot_content);

        // These bottom bar views belong to the host activity, so the button methods here change
        // the activity's own views.
        rightText = instance.getRightText();
        leftText = instance.getLeftText();
        longText = instance.getLongText();
        shopCarRlayout = instance.getShopcar();
        depositBtnLlayout = instance.getDepositBtnLlayout();
        deposit1Txt = instance.getDeposit1Txt();
        deposit2Txt = instance.getDeposit2Txt();
        ltBootom = instance.getLtBootom();
        purchaseBeginLlayout = instance.getPurchaseBeginLlayout();
        purchase1Txt = instance.getPurchase1Txt();
        purchase2Txt = instance.getPurchase2Txt();

        /*** 缩放 */
        rlayout_top = baseview.findViewById(R.id.rlayout_top);
        llayout_top_switch = baseview.findViewById(R.id.llayout_top_switch);
        text_top_video = baseview.findViewById(R.id.text_top_video);
        text_top_picture = baseview.findViewById(R.id.text_top_picture);
        rlayout_bottom = baseview.findViewById(R.id.rlayout_bottom);
        text_switch_num = baseview.findViewById(R.id.text_switch_num);
        img_download = baseview.findViewById(R.id.img_download);
        circle_bar = baseview.findViewById(R.id.circle_bar);
        img_beMember = baseview.findViewById(R.id.img_beMember);
        txt_beMember = baseview.findViewById(R.id.txt_beMember);
        rlayout_menory_div = baseview.findViewById(R.id.rlayout_menory_div);
        img_menory = baseview.findViewById(R.id.img_menory);
        layout_week_countdown = baseview.findViewById(R.id.layout_week_countdown);

        txt_menory_price = (TextView) baseview.findViewById(R.id.txt_menory_price);
        txt_menory_original_price = (TextView) baseview.findViewById(R.id.txt_menory_original_price);
        pbar_week = (ProgressBar) baseview.findViewById(R.id.pbar_week);
        txt_week_percent = (AppCompatTextView) baseview.findViewById(R.id.txt_week_percent);
        txt_week_notice = (AppCompatTextView) baseview.findViewById(R.id.txt_week_notice);
        txt_week_begin_notice = (AppCompatTextView) baseview.findViewById(R.id.txt_week_begin_notice);

        txt_menory_logo = (AppCompatTextView) baseview.findViewById(R.id.txt_menory_logo);
        txt_menory_label = (TextView) baseview.findViewById(R.id.txt_menory_label);
        txt_count = (AppCompatTextView) baseview.findViewById(R.id.txt_count);
        txt_menory_label_flash = (LinearLayoutCompat) baseview.findViewById(R.id.txt_menory_label_flash);

        img_menory_logo = (AppCompatImageView) baseview.findViewById(R.id.img_menory_logo);
        llayout_tobecard = (ConstraintLayout) baseview.findViewById(R.id.llayout_tobecard);
        img_tobecard_bg = (AppCompatImageView) baseview.findViewById(R.id.img_tobecard_bg);
        img_tobecard_icon = (AppCompatImageView) baseview.findViewById(R.id.img_tobecard_icon);
        txt_tobecard = (AppCompatTextView) baseview.findViewById(R.id.txt_tobecard);
        img_tobecard = (AppCompatImageView) baseview.findViewById(R.id.img_tobecard);
        btn_tobecard = (AppCompatTextView) baseview.findViewById(R.id.btn_tobecard);
        // Sizes the full-screen top bar to 48dp plus JpApplication.mTopPadding and pads its
        // content down by that same value.
        ViewGroup.LayoutParams layoutParams = rlayout_top.getLayoutParams();
        layoutParams.height = (DensityUtil.dip2px(48) + JpApplication.mTopPadding);
        rlayout_top.setLayoutParams(layoutParams);
        rlayout_top.setPadding(0, JpApplication.mTopPadding, 0, 0);


        // The comment area stays hidden until message 2 brings at least one comment.
        showProductComment(View.GONE);
        setOnClick();

        // Adds a spacing of 10 between service items.
        rvServiceList.addItemDecoration(new ServiceListAdapter.SpaceItemDecoration(10));

    }

    /**
     * Shows or hides the whole single-comment block together.
     */
    public void showProductComment(int visibility) {
        productdetails_username.setVisibility(visibility);
        productdetails_commentdata.setVisibility(visibility);
        view_bottom_line.setVisibility(visibility);
        productdetails_commentdataAll.setVisibility(visibility);
    }

    private void setOnClick() {

        product_click_work.setOnClickListener(this);
        play.setOnClickListener(this);
        palyImage.setOnClickListener(this);
        poductdetails_more.setOnClickListener(this);
        llayout_commont.setOnClickListener(this);
        productdetails_colorCount.setOnClickListener(this);
        lt_sult.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        rl_open_gold_card.setOnClickListener(this);
        img_menory_logo.setOnClickListener(this);
        xiaoZhenStandard.setOnClickListener(this);
        txt_ping_btn.setOnClickListener(this);
        goGroupTxt.setOnClickListener(this);
        rlayout_sellers.setOnClickListener(this);

        // Keeps the last non-zero scroll offset in position; a scroll back to the top is ignored,
        // so position keeps its last value.
        scrollview.setOnScrollListener(scrollY -> {
            if (scrollY == 0) {
                return;
            }
            setCurentPosition(scrollY);
        });
    }

    protected void initEvents() {
        // Loads the product with the loading indicator; comments and the group list wait for the
        // first onResume.
        RequestProduct(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag limits this to the first resume.
        if (inInitView) {
            inInitView = false;
            RequestComment();
            RequestGroupList();
        }
    }

    public void RequestProduct(boolean isShowLoading) {
        // Builds the product query: UserId "" when unknown, groupid "0" when there is no group,
        // version "v6".
        Map<String, String> params = new ArrayMap<String, String>();
        if (sku != null) {
            params.put("sku", sku);
        }
        params.put("UserId", JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("v", "v6");
        params.put("userRatingId", JpApplication.getInstance().getUserRatingId());
        params.put("groupid", TextUtils.isEmpty(GroupId) ? "0" : GroupId);
        VolleryJsonByRequest.requestPost(mActivity, "/Product/Product", params, false, isShowLoading, new VolleryJsonByRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String returnCode, String error) {
                // A successful reply hides the no-network panel and hands the JSON to a pool
                // thread for parsing.
                productup_noNetWork.setVisibility(View.GONE);
                scrollview.setVisibility(View.VISIBLE);
                PaserProduct(response, returnCode, error);
            }

            @Override
            public void onFail(VolleyError error) {
                // A failed request shows the no-network panel, whose retry button calls
                // RequestProduct and RequestComment again.
                productup_noNetWork.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
            }


        });
    }

    /**
     * Latest parse task. Clearing it in onDestroyView drops the reference but does not stop a task
     * that is running.
     */
    private ParseData dataThread;

    public void PaserProduct(JSONObject response, String returnCode, String error) {
        dataThread = new ParseData(response, returnCode, error);
        ThreadPoolUtil.runTaskInThread(dataThread);
    }

    /**
     * Parses the product reply off the main thread, posts it as message 1, then rebuilds
     * BannerList and starts the banner on the UI thread.
     */
    public class ParseData implements Runnable {
        final ProductDetailsUpFragment fragment = ProductDetailsUpFragment.this;

        private JSONObject response;
        private String returnCode, error;

        public ParseData(JSONObject response, String returnCode, String error) {
            this.response = response;
            this.returnCode = returnCode;
            this.error = error;
        }

        @Override
        public void run() {
            try {
                if (response == null) {
                    return;
                }
                // A blank reply leaves the page as it was.
                if (EditTxtUtils.isNull(response.toString())) {
                    return;
                }
                ProductDetailsBean detailsBeen = GsonFactory.createGson().fromJson(response.toString(), ProductDetailsBean.class);
                // Without data.product nothing is posted, so setProductData never sees a product
                // without that block.
                if (detailsBeen.data == null || detailsBeen.data.product == null) {
                    return;
                }
                // The product is posted before the banner work, so text and prices show even when
                // there are no images.
                Message message = mHandler.obtainMessage();

                message.obj = detailsBeen;
                message.what = 1;
                mHandler.sendMessage(message);

                if (detailsBeen.data.product.ScrollImgList == null) {
                    return;
                }
                List<ProductDetailsBean.ProductData.Product.ScrollImgList> imagBeen = detailsBeen.data.product.ScrollImgList;
                List list = new ArrayList();
                // A video entry goes first, which makes banner page 1 the video whenever VideoId
                // is greater than 0.
                if (detailsBeen.data.product.VideoId > 0) {
                    try {
                        MallGridViewBean beans = new MallGridViewBean();
                        beans.VideoId = detailsBeen.data.product.VideoId;
                        beans.VideoImg = detailsBeen.data.product.VideoImg;
                        beans.VideoUrl = detailsBeen.data.product.VideoUrl;
                        beans.VideoName = detailsBeen.data.product.VideoName;
                        list.add(beans);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // BannerList is cleared at the first image only, so an empty image list leaves the
                // old entries in place.
                boolean isClean = true;

                for (int i = 0, size = imagBeen.size(); i < size; i++) {
                    if (isClean) {
                        BannerList.clear();
                        isClean = false;
                    }
                    // Null entries in ScrollImgList are skipped, so the banner can hold fewer
                    // images than the list has entries.
                    if (imagBeen.get(i) != null) {//因为这里会携带null数据
                        MallGridViewBean beans = new MallGridViewBean();
                        beans.Img = imagBeen.get(i).ImgUrl;
                        list.add(beans);
                    }
                }

                BannerList.addAll(list);
                // Finds the first entry with an image URL for sharing; the video entry has no Img
                // and is passed over. Setting i to the size ends the loop.
                if (BannerList.size() > 0 && isPalayVideo) {
                    for (int i = 0; i < BannerList.size(); i++) {
                        if (BannerList.get(i) != null && BannerList.get(i).Img != null) {
                            productImg = BannerList.get(i).Img;
                            i = BannerList.size();// 找到
                        }
                    }


                    // viewFactory builds views, so this runs on the UI thread and first checks
                    // that the context, the carousel and viewFactory still exist, since the view
                    // may have been destroyed in the meantime.
                    mActivity.runOnUiThread(() -> {
                        if (mContext == null || cycleViewPager == null || null == viewFactory) {
                            return;
                        }
                        // mProcuctdetailControl receives page changes and video start and end
                        // events from viewFactory.
                        viewFactory.initialize(mActivity, ivActivityImg, play, palyImage, cycleViewPager, playRlt, BannerList, new ParseDataBannerListener(this), mProcuctdetailControl);
                    });
                }
                isPalayVideo = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    //全屏

    final void setRlayout() {
        // Switches to full-screen gallery mode: the flag is set first so showLabel stays inactive,
        // the host's top bar, drag paging and bottom bar are turned off, and the scroll view is
        // locked at the top.
        try {
            isLargeWindow = true;
            hideLable();


            ((ProductdetailsActivity) getActivity()).hideTop();
            ((ProductdetailsActivity) getActivity()).draglayout.stopPage(true);
            ((ProductdetailsActivity) getActivity()).ltBootom.setVisibility(View.GONE);
            ((ProductdetailsActivity) getActivity()).hideHasNoCountNotice();
            txt_count.setVisibility(View.GONE);


            scrollview.stopScrollw(true);
            scrollview.scrollTo(0, 0);

            rlayout_top.setVisibility(View.VISIBLE);
            rlayout_bottom.setVisibility(View.VISIBLE);

            // The small play bar is hidden while full screen.
            playRlt.setVisibility(View.GONE);

            // The video/picture tabs appear only when the banner contains a video; their clicks go
            // to onClick.
            if (viewFactory.getVideoStatus()) {
                llayout_top_switch.setVisibility(View.VISIBLE);
                text_top_video.setOnClickListener(this);
                text_top_picture.setOnClickListener(this);
            } else {
                llayout_top_switch.setVisibility(View.GONE);
            }

            // Fills the page counter and tab highlight for the page shown when the mode started.
            setFullScreenCurrentText(curryIndex);


            img_download.setOnClickListener(this);

            setisFullScreen();
            // Stretches the gallery to the window decor height and the screen width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rtLayouts.getLayoutParams();
            layoutParams.height = getActivity().getWindow().getDecorView().getHeight();
            layoutParams.width = DensityUtil.getWidthPixels(mActivity);
            rtLayouts.setLayoutParams(layoutParams);

            ((ProductdetailsActivity) getActivity()).setZoomLayoutParams(65);
            // The activity icon is hidden in full screen.
            dealActivityImg(0);
        } catch (Exception e) {
        }
    }

    public void setisFullScreen() {
        // Tells viewFactory which mode to draw the carousel in, based on isLargeWindow.
        viewFactory.setisFullScreen(cycleViewPager, isLargeWindow);
    }


    /**
     * Renders a newly loaded product. The order matters: the bottom buttons are reset to normal
     * first, the group-buy, activity or reservation layout then overrides them, the stock and sale
     * checks override them again, and the first spec request runs last.
     */
    public void setProductData() {
        // Starts as clickable; the reservation and group-buy states may turn this off, and the
        // last line applies the result.
        canolorClick = true;
        if (instance != null) {
            // Updates the cart badge with the count sent with the product.
            instance.setCollentStaus(ProductDetails.data.CartUNM);
        }
        //商品名称
        productdetails_detils_titile.setText(ProductDetails.data.product.productOtherName);
        productdetails_titile.setText(ProductDetails.data.product.productname);

        // One try covers the price and sales block, so an error in it (such as a price that is not
        // a number) skips the rest of that block while the remaining steps still run.
        try {
            productCode = ProductDetails.data.product.productcode;
            if (ProductDetails.data.product.IsShowMarketTips == 1) {
                mGlideImageUtils.loadUrlImage(ProductDetails.data.product.MarketTipsIcon, img_beMember);
                txt_beMember.setText(ProductDetails.data.product.MarketTips);
                rl_open_gold_card.setVisibility(View.VISIBLE);
                line_open_gold_card.setVisibility(View.VISIBLE);
            } else {
                rl_open_gold_card.setVisibility(View.GONE);
                line_open_gold_card.setVisibility(View.GONE);
            }
            String priceStr = ProductDetails.data.product.gold_sprice;
            // Prices ending in "起" are redrawn with the suffix smaller. Example: "99.00起" becomes
            // "¥99.00 起" (length 8), and the 0.7 size span covers index 6 to 8, the space and "起".
            if (priceStr.endsWith("起")) {
                priceStr = priceStr.replace("起", "");
                String price = "¥" + priceStr + " 起";
                SpannableString ss = new SpannableString(price);
                ss.setSpan(new RelativeSizeSpan(0.7f), priceStr.length() + 1, price.length(), 0);
                productdetails_price.setText(ss);
            } else {
                productdetails_price.setText("¥" + ProductDetails.data.product.gold_sprice);
            }
            // The VIP-only notice shows when IsOnlyVipBuy is 1.
            txt_price_notice.setVisibility(ProductDetails.data.product.IsOnlyVipBuy == 1 ? View.VISIBLE : View.GONE);
            purchasePriceTxt.setText("¥" + ProductDetails.data.product.GroupPrice);
            String vStr = ProductDetails.data.product.gold_vprice;
            // Only the parsed copy loses the suffix; the struck price still shows gold_vprice with
            // its suffix.
            vStr = vStr.replace("起", "");//为了将‘成本价 120.00 起’ ->120.00
            // Group buy always shows GroupOldPrice as the struck price; other modes show
            // gold_vprice only when it is above zero.
            if ("Purchase".equals(type2)) {
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText("¥" + ProductDetails.data.product.GroupOldPrice);
            } else {
                if (Double.valueOf(vStr) > 0) {
                    tv_original_price.setVisibility(View.VISIBLE);
                    tv_original_price.setText("¥" + ProductDetails.data.product.gold_vprice);
                } else {
                    tv_original_price.setVisibility(View.GONE);
                }
            }


            // Sales are not shown for ProductType "1" products or group buy.
            if ("1".equals(ProductDetails.data.product.ProductType) || "Purchase".equals(type2)) {
                productdetails_count.setText("");
            } else {
                int sale = ProductDetails.data.product.saleCount;

                SpannableStringBuilder builder;
                // Caps the sales figure: 12345 gives "销量: 10000+件", while 10000 gives "销量:
                // 10000件". The color span covers the first three characters, "销量:".
                if (sale > 10000) {
                    builder = new SpannableStringBuilder("销量: " + 10000 + "+" + "件");
                } else {
                    builder = new SpannableStringBuilder("销量: " + sale + "件");
                }

                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#303030"));
                builder.setSpan(redSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                productdetails_count.setText(builder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //小镇标准
        if (TextUtils.equals(ProductDetails.data.product.HasStardand, "1")) {
            xiaoZhenStandard.setVisibility(View.VISIBLE);
        } else {
            xiaoZhenStandard.setVisibility(View.GONE);
        }

        // The promotion row and its divider show only when promotion text exists; tapping the row
        // fetches the promotion list.
        if (TextUtils.isEmpty(ProductDetails.data.promotion)) {
            lt_sult.setVisibility(View.GONE);
            baseview.findViewById(R.id.view_liens).setVisibility(View.GONE);
        } else {
            baseview.findViewById(R.id.view_liens).setVisibility(View.VISIBLE);
            lt_sult.setVisibility(View.VISIBLE);
            productdetails_give.setText(ProductDetails.data.promotion);
        }

        String productPacking = ProductDetails.data.product.Packing;
        // Packing text shows when present, and the price block margins then depend on IsActivity:
        // 4dp top and 16dp bottom for activity products, 9dp and 25dp otherwise.
        if (EditTxtUtils.isNull(productPacking)) {// 产品包装
            productdetails_salepromotion.setText("");
            productdetails_salepromotion.setVisibility(View.GONE);
        } else {
            productdetails_salepromotion.setVisibility(View.VISIBLE);
            productdetails_salepromotion.setText(productPacking);
            if (ProductDetails.data.product.IsActivity == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ltPriceMax.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dip2px(16);
                layoutParams.topMargin = DensityUtil.dip2px(4);
                ltPriceMax.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ltPriceMax.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dip2px(25);
                layoutParams.topMargin = DensityUtil.dip2px(9);
                ltPriceMax.setLayoutParams(layoutParams);
            }
        }

        String categoryName = ProductDetails.data.product.CategoryName;
        String descri = ProductDetails.data.product.Description;
        // 描述前加【分类名】
        if (descri != null) {
            if (categoryName != null) {
                productdetails_centent.setText("【" + categoryName + "】 " + descri);
            } else {
                productdetails_centent.setText(descri);
            }
        }

        // "包邮" when there is no freight config or the freight is 0.0; otherwise the amount as
        // formatted by Tools.save2Number with "元". The store name follows after a space when
        // present.
        String frceightStr = "包邮";
        if (ProductDetails.data.FreightConfigEntity != null && ProductDetails.data.FreightConfigEntity.Freight != 0.0) {
            frceightStr = Tools.save2Number("" + ProductDetails.data.FreightConfigEntity.Freight) + "元";
        }
        productdetails_freight.setText(frceightStr + (TextUtils.isEmpty(ProductDetails.data.product.StoreName) ? "" : " " + ProductDetails.data.product.StoreName));
        layoutSviipr.setVisibility(View.VISIBLE);
        // The activity image is loaded and shown only when its URL is set, and hidden otherwise.
        if (TextUtils.isEmpty(ProductDetails.data.product.ActivityImg)) {
            dealActivityImg(0);
        } else {
            ImageLoader.getInstance().displayImage(ProductDetails.data.product.ActivityImg, ivActivityImg, ImageConfig.DISPLAYIMAGEOPTIONS_K(R.drawable.shophead_defalut));
            dealActivityImg(1);
        }


        // The side image of the countdown row is hidden for activity products and when there is no
        // productImg.
        if (TextUtils.isEmpty(ProductDetails.data.product.productImg) || ProductDetails.data.product.IsActivity == 1) {
            iv_countdown.setVisibility(View.GONE);

        } else {
            iv_countdown.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ProductDetails.data.product.productImg, iv_countdown, ImageConfig.DISPLAYIMAGEOPTIONS_K());
        }
        //颜色、 页面第一次加载展示
        String color = ProductDetails.data.product.Color;
        String hue = ProductDetails.data.product.hue;

        // Shows the default spec the same way as a picked one: quoted color, then quoted hue when
        // set.
        if (color != null) {
            productdetails_checktype.setText("\"" + color + "\"" + (TextUtils.isEmpty(hue) ? "" : ("\"" + hue + "\"")));
        }

        mServiceList.clear();
        //ProductServiceNames ‘金支付,闪结算,包邮’
        if (!TextUtils.isEmpty(ProductDetails.data.product.ProductServiceNames)) {
            String[] serviceNamegroup = ProductDetails.data.product.ProductServiceNames.split(",");
            for (int i = 0; i < serviceNamegroup.length; i++) {
                mServiceList.add(new ProductDetailsBean.ProductData.ServiceList(serviceNamegroup[i]));
            }
        } else {
            serviceLayout.setVisibility(View.GONE);
        }

        // Two-column grid; a new adapter is set on every load.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvServiceList.setLayoutManager(layoutManager);
        ServiceListAdapter serviceListAdapter = new ServiceListAdapter(getActivity(), mServiceList);
        rvServiceList.setAdapter(serviceListAdapter);

        // The group-buy circle grows with animation on every page except group buy.
        if (!"Purchase".equals(type2)) {
            showCircle(true);
        }
        // Resets the bottom bar to the two normal buttons; the mode and stock branches below
        // replace it as needed.
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        depositBtnLlayout.setVisibility(View.GONE);
        purchaseBeginLlayout.setVisibility(View.GONE);
        onClickbuy();
        ((ProductdetailsActivity) getActivity()).hideHasNoCountNotice();
        txt_count.setVisibility(View.GONE);
        // Shows the member card using the context code: 5 when the product has a sale state, 0
        // otherwise.
        showT0beCard(ProductDetails.data.product.PurState > 0 ? 5 : 0);
        // Exactly one layout wins: group buy, else the market or mall activity, else reservation.
        // dealReservation also hides the reservation views when the product is not a reservation.
        if (!dealPurchase()) {
            if (!dealActivity()) {
                dealReservation();
            }
        }
        //荐
        if (ProductDetails.data.product.HotProductId > 0) {
            rlayout_sellers.setVisibility(View.VISIBLE);
            //小镇卖货榜
            HotSellersFragment.dealHotTv(getActivity(), txt_hot, ProductDetails.data.product.HotProductSort);
            txt_hot_content.setText(ProductDetails.data.product.HotName + " " + ProductDetails.data.product.HotProductSortString);
        } else {
            rlayout_sellers.setVisibility(View.GONE);
        }
        // ChanceState "1" shows ChanceMsg, applies the sale-time buttons, and then replaces them
        // with the single "还有机会" button, which has a warning icon and no click action.
        if ("1".equals(ProductDetails.data.product.ChanceState) && getActivity() != null) {
            DialogManager.showProductCustomToast(getActivity(), ProductDetails.data.product.ChanceMsg);
            setFlashScale();
            if ("1".equals(ProductDetails.data.product.ProductType)) {
                longText.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(ProductDetails.data.product.StarBtnColor) ? "#7E2DCD" : ProductDetails.data.product.StarBtnColor));
            }
            OnClickNull("还有机会", 1);
        } else if (ProductDetails.data.product.sumstatus < 1 && ProductDetails.data.product.IsMarketProduct != 1) {
            if (ProductDetails.data.product.IsActivity == 1) {
                setFlashScale();
            }
            if ("1".equals(ProductDetails.data.product.ProductType)) {
                OnClickNull("预订已结束", 0);
            } else if ("Purchase".equals(type2)) {
                finishPurchase();
            } else {
                OnClickNull("暂不销售", 0);
            }
        } else if (ProductDetails.data.product.sumstock < 1) {
            setFlashScale();
            if ("1".equals(ProductDetails.data.product.ProductType)) {
                OnClickNull("预订已结束", 0);
            } else if ("Purchase".equals(type2)) {
                finishPurchase();
            } else {
                OnClickNull("到货通知", 2);
            }
        } else {
            setFlashScale();
        }
        // Clears picks from an earlier product, then asks for the default spec with isInit true,
        // which returns as message 8.
        checkColor = "";
        checkHue = "";
        requestProductBuyParams(ProductDetails.data.product.styleId, ProductDetails.data.product.hue, ProductDetails.data.product.Color, true);
        // Applies the clickability decided by the mode methods above.
        productdetails_colorCount.setClickable(canolorClick);
    }

    private void showT0beCard(int stData) {
        // Hides the card when there is no product or no VipTips.
        if (null == ProductDetails || null == ProductDetails.data.product.VipTips) {
            llayout_tobecard.setVisibility(View.GONE);
            return;
        }
        // Guests (empty rating id or "-1"): context 0 shows the card for ShowType 0 or 2, contexts
        // 3 and 5 show it for ShowType 0 or 1, and the other contexts (1, 2 and 4) hide it. When
        // the ShowType does not match in the 0, 3 and 5 branches, the card keeps its current
        // visibility.
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId())
                || "-1".equals(JpApplication.getInstance().getUserRatingId())) {
            if (stData == 0) {
                if (ProductDetails.data.product.VipTips.ShowType == 0
                        || ProductDetails.data.product.VipTips.ShowType == 2) {
                    dealTObeCard(true);
                }
            } else if (stData == 3
                    || stData == 5) {
                if (ProductDetails.data.product.VipTips.ShowType == 0
                        || ProductDetails.data.product.VipTips.ShowType == 1) {
                    dealTObeCard(true);
                }
            } else {
                llayout_tobecard.setVisibility(View.GONE);
            }
        } else if ("3".equals(JpApplication.getInstance().getUserRatingId()) // userRatingId 为 3 且 Tips 不为空
                && !TextUtils.isEmpty(ProductDetails.data.product.VipTips.Tips)) {
            dealTObeCard(false);
        } else {
            llayout_tobecard.setVisibility(View.GONE);
        }
    }

    /**
     * 是否是menory直接显示开启成金卡
     *
     * @param isTobeCard
     */
    private void dealTObeCard(boolean isTobeCard) {
        // Loads the background and icon. With isTobeCard the button image and text appear and a
        // tap goes to login or BuyGoldCardActivity through onClick; without it the card only shows
        // the tip.
        mGlideImageUtils.loadNoHolderUrlImage(ProductDetails.data.product.VipTips.TipsBg, img_tobecard_bg);
        mGlideImageUtils.loadUrlImage(ProductDetails.data.product.VipTips.TipsIcon, img_tobecard_icon);
        if (isTobeCard) {
            mGlideImageUtils.loadUrlImage(ProductDetails.data.product.VipTips.TipsButton, img_tobecard);
            btn_tobecard.setText(ProductDetails.data.product.VipTips.ButtonText);
            btn_tobecard.setVisibility(View.VISIBLE);
            img_tobecard.setVisibility(View.VISIBLE);
            llayout_tobecard.setOnClickListener(this);
            llayout_tobecard.setClickable(true);
        } else {
            btn_tobecard.setVisibility(View.GONE);
            img_tobecard.setVisibility(View.GONE);
            llayout_tobecard.setClickable(false);
        }
        txt_tobecard.setText(ProductDetails.data.product.VipTips.Tips);
        llayout_tobecard.setVisibility(View.VISIBLE);
    }

    //倒计时逻辑
    private void openWeekCountDown() {
        // Runs only during a sale (PurState 2) with at least one second left; otherwise it cancels
        // any timer and hides the week countdown.
        final long countDown = ProductDetails.data.product.CountDown;
        if (countDown < 1 || ProductDetails.data.product.PurState != 2) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            layout_week_countdown.setVisibility(View.GONE);
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeTools = new CountDownUtils();
        timeTools.resetData();
        timeTools.initData(countDown);
        // Lasts one second longer than the remaining time and ticks every second, e.g. CountDown
        // 90 gives 91000 ms; each tick moves timeTools back one second.
        timer = new CountDownTimer((countDown + 1) * 1000, 1000) {
            String[] times = new String[4];

            /**
             * 间隔秒数回调
             * @param millisUntilFinished
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer holds views, so it stops itself once the activity is gone.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    cancel();
                    timer = null;
                    return;
                }
                timeTools.countdown();
                times = timeTools.getTimes();
                // Children 1, 3, 5 and 7 hold days, hours, minutes and seconds. With "0" days,
                // child 1 and the child at 2 after it are hidden.
                if (times[0].equals("0")) {
                    layout_week_countdown.getChildAt(1).setVisibility(View.GONE);
                    layout_week_countdown.getChildAt(2).setVisibility(View.GONE);
                } else {
                    layout_week_countdown.getChildAt(1).setVisibility(View.VISIBLE);
                    layout_week_countdown.getChildAt(2).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) (layout_week_countdown.getChildAt(1))).setText(times[0]);
                }
                ((AppCompatTextView) (layout_week_countdown.getChildAt(3))).setText(times[1]);
                ((AppCompatTextView) (layout_week_countdown.getChildAt(5))).setText(times[2]);
                ((AppCompatTextView) (layout_week_countdown.getChildAt(7))).setText(times[3]);
            }

            //完成时调用
            @Override
            public void onFinish() {
                // When the time is up, product and comments are fetched again so the sale state is
                // updated.
                RequestProduct(false);
                RequestComment();
            }
        }.start();
        layout_week_countdown.setVisibility(View.VISIBLE);
    }

    /**
     * 限时请购
     */
    public boolean dealActivity() {
        // Returns true when it drew an activity layout (a market product or a mall activity), so
        // setProductData skips the reservation layout; false otherwise.
        if (ProductDetails.data.product.IsMarketProduct == 1) {
            layoutSviipr.setVisibility(View.GONE);
            // The bar shows the stock left out of the limit, e.g. limit 100 with 37 left fills 37
            // percent.
            pbar_week.setMax(ProductDetails.data.product.MarketProductCount);
            pbar_week.setProgress(ProductDetails.data.product.sumstock);
            mGlideImageUtils.loadUrlImage(ProductDetails.data.product.MarketImg, img_menory, R.drawable.bg_long_placeholder);
            showT0beCard(4);

            // MarketVersion 1 uses the flash layout: the sale price, a label price split into
            // prefix and amount, the week countdown and the stock bar.
            if (ProductDetails.data.product.MarketVersion == 1) {
                Tools.setPrice(txt_menory_price, "¥" + ProductDetails.data.product.gold_sprice);
                ((AppCompatTextView) (txt_menory_label_flash.getChildAt(0))).setText(ProductDetails.data.product.PriceLabel + "¥");
                Tools.setPrice(((AppCompatTextView) (txt_menory_label_flash.getChildAt(1))), ProductDetails.data.product.MarketPrice);

                txt_menory_original_price.setText("小镇价");
                openWeekCountDown();
                pbar_week.setVisibility(View.VISIBLE);
                txt_week_percent.setVisibility(View.VISIBLE);

                img_menory_logo.setVisibility(View.GONE);

                txt_menory_label_flash.setVisibility(View.VISIBLE);
                txt_menory_label.setVisibility(View.GONE);

            } else {
                // Other versions show the market price with its label and the town price below it.
                // Guests see the share image in place of the stock bar, and the no-stock notice
                // may show.
                Tools.setPrice(txt_menory_price, "¥" + ProductDetails.data.product.MarketPrice);
                txt_menory_label.setText(ProductDetails.data.product.PriceLabel);
                txt_menory_original_price.setText("小镇价:" + "¥" + ProductDetails.data.product.gold_sprice);
                // 游客 和 成体卡显示
                if (TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId())
                        || "-1".equals(JpApplication.getInstance().getUserRatingId())) {
                    mGlideImageUtils.loadUrlImage(ProductDetails.data.product.VipShareImg, img_menory_logo);
                    img_menory_logo.setClickable(true);
                    img_menory_logo.setVisibility(View.VISIBLE);
                    pbar_week.setVisibility(View.GONE);
                    txt_week_percent.setVisibility(View.GONE);
                } else {
                    img_menory_logo.setVisibility(View.GONE);
                    pbar_week.setVisibility(View.VISIBLE);
                    txt_week_percent.setVisibility(View.VISIBLE);
                }
                showHasNoCountNotice();
                txt_menory_label_flash.setVisibility(View.GONE);
                txt_menory_label.setVisibility(View.VISIBLE);
                layout_week_countdown.setVisibility(View.GONE);

            }
            rlayout_menory_div.setVisibility(View.VISIBLE);
            return true;
        }
        rlayout_menory_div.setVisibility(View.GONE);
        // Group buy and reservation products never use the mall layout.
        if (("Purchase".equals(type2)) || ("1".equals(ProductDetails.data.product.ProductType))) {
            product_Malls.setVisibility(View.GONE);
            return false;
        }
        if (ProductDetails.data.product.IsActivity != 1) {
            product_Malls.setVisibility(View.GONE);
            return false;
        }
        product_Malls.setVisibility(View.VISIBLE);
        layoutSviipr.setVisibility(View.GONE);
        showT0beCard(3);
        // The activity price is hidden when empty, "0" or "0.00". Otherwise "¥" gets an 18 size
        // and a trailing character gets 22, e.g. "¥59起" sizes "¥" and "起".
        if (TextUtils.isEmpty(ProductDetails.data.product.activity_price)
                || TextUtils.equals(ProductDetails.data.product.activity_price, "0")
                || TextUtils.equals(ProductDetails.data.product.activity_price, "0.00")) {
            mallPrices.setVisibility(View.GONE);
        } else {
            String pirce1 = "¥" + ProductDetails.data.product.activity_price;
            SpannableString span1 = new SpannableString(pirce1);
            span1.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2spx(18)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (pirce1.indexOf("起") != -1) {
                span1.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2spx(22)), pirce1.length() - 1, pirce1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mallPrices.setVisibility(View.VISIBLE);
            mallPrices.setText(span1);
        }

        if (TextUtils.isEmpty(ProductDetails.data.product.gold_vprice)
                || TextUtils.equals(ProductDetails.data.product.gold_vprice, "0")
                || TextUtils.equals(ProductDetails.data.product.gold_vprice, "0.00")) {
            mallVPrices.setVisibility(View.GONE);
        } else {
            mallVPrices.setVisibility(View.VISIBLE);
            mallVPrices.setText("¥" + ProductDetails.data.product.gold_vprice);
            mallVPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }


        // Example: 12345 sold shows "已售: 10000+件", 80 sold shows "已售80件".
        if (ProductDetails.data.product.saleCount > 10000) {
            mallNumber.setText("已售: " + 10000 + "+" + "件");
        } else {
            mallNumber.setText("已售" + ProductDetails.data.product.saleCount + "件");
        }
        // Loads the product image at full size and sets it as the mall block background; a failed
        // load keeps the old background.
        Glide.with(getActivity()).load(ProductDetails.data.product.productImg).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable dra = new BitmapDrawable(resource);
                        bgmaxView.setBackground(dra);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                }
        );
        return true;
    }

    ImageView reservationLogoImg;

    //    预订商品
    private void dealReservation() {
        // Only non-group-buy ProductType "1" products are reservations. Setting type2 to
        // "Reservation" changes the "Purchase" checks in later calls as well.
        if (!"Purchase".equals(type2) && "1".equals(ProductDetails.data.product.ProductType)) {
            type2 = "Reservation";
        } else {
            productdetails_titile.setPadding(0, 0, 0, 0);
            reservationDivRlayout.setVisibility(View.GONE);
            rulesDivRlayout.setVisibility(View.GONE);
            return;
        }
        // Top padding of 40 px leaves room above the title for the reservation banner.
        productdetails_titile.setPadding(0, 40, 0, 0);
        layoutSviipr.setVisibility(View.GONE);
        reservationDivRlayout.setVisibility(View.VISIBLE);
        rulesDivRlayout.setVisibility(View.VISIBLE);
        rulesDivRlayout.setOnClickListener(this);
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        // Swaps the two normal buttons for the deposit button.
        depositBtnLlayout.setVisibility(View.VISIBLE);
        setReservationBottomBtn();
        // The banner and logo images become view backgrounds when their URLs are set.
        setImagUrl(reservationDivRlayout, ProductDetails.data.product.StarBanner);
        setImagUrl(reservationLogoImg, ProductDetails.data.product.StarImg);
        reservationPriceTxt.setText("¥" + ProductDetails.data.product.price);
        // The struck original price is set only when gold_vprice is non-empty and not "0";
        // otherwise the view keeps its earlier text.
        if (!TextUtils.isEmpty(ProductDetails.data.product.gold_vprice)
                && !"0".equals(ProductDetails.data.product.gold_vprice)) {
            reservationOriginalPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            reservationOriginalPriceTxt.setText("¥" + ProductDetails.data.product.gold_vprice);
        }
        reservationDepositTxt.setText("定金¥" + ProductDetails.data.product.StarAmout);
        bookNumTxt.setText("已预订" + ProductDetails.data.product.ReserveCount + "件");
        tailMoneyTimeTxt.setText("支付尾款时间：" + ProductDetails.data.product.TailBeginTime + "~" + ProductDetails.data.product.TailEndTime);

        // Joins the rule lines with two tabs after each line, e.g. ["a", "b"] gives "a\t\tb\t\t".
        mRuleInfo = ProductDetails.data.product.RuleDes;

        StringBuffer ruleInfoBuffer = new StringBuffer();
        for (int i = 0; i < mRuleInfo.length; i++) {
            ruleInfoBuffer.append(mRuleInfo[i] + "\t\t");
        }
        rulesInfoTxt.setText(ruleInfoBuffer);
        // Context 1 hides the member card for guests.
        showT0beCard(1);
    }

    private void setReservationBottomBtn() {
        // Tints the deposit button with StarBtnColor; when that color is missing or cannot be
        // parsed, the drawable keeps its own color.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_voal_goods_long_reservation_btn);
            gradientDrawable.setColor(Color.parseColor(ProductDetails.data.product.StarBtnColor));
            depositBtnLlayout.setBackground(gradientDrawable);
        } catch (Exception e) {
            depositBtnLlayout.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_long_reservation_btn));
        }
        // The deposit button is clickable only in state "1" with sumstatus and sumstock both at
        // least 1. State "0" means about to open, "1" open, "2" ended.
        depositBtnLlayout.setClickable(false);
        if ("0".equals(ProductDetails.data.product.StarStatus)) {
            canolorClick = false;
            setDepositTxt("即将开始付定金¥" + (ProductDetails.data.product.StarAmout == null ? "0.00" : ProductDetails.data.product.StarAmout),
                    "可抵扣尾款¥" + (ProductDetails.data.product.DisAmount == null ? "0.00" : ProductDetails.data.product.DisAmount),
                    1);

            startReservationCountDown();
        } else if ("1".equals(ProductDetails.data.product.StarStatus)) {
            canolorClick = true;
            if (ProductDetails.data.product.sumstatus >= 1 && ProductDetails.data.product.sumstock >= 1) {
                setDepositTxt("预付定金¥" + (ProductDetails.data.product.StarAmout == null ? "0.00" : ProductDetails.data.product.StarAmout),
                        "可抵扣尾款¥" + (ProductDetails.data.product.DisAmount == null ? "0.00" : ProductDetails.data.product.DisAmount),
                        1);
                depositBtnLlayout.setClickable(true);
            } else {
                setDepositTxt("预定已结束", null, 0);
            }
            startReservationCountDown();
        } else if ("2".equals(ProductDetails.data.product.StarStatus)) {
            canolorClick = false;
            setDepositTxt("已结束", null, 0);
            activityEndTimeTxt.setText("已结束");
        }
    }

    private void setDepositTxt(String deposit1Str, String deposit2Str, int type) {
        // Type 1 shows both lines, type 0 shows only the first line; any other type changes
        // nothing.
        if (type == 1) {
            deposit1Txt.setText(deposit1Str);
            deposit2Txt.setVisibility(View.VISIBLE);
            deposit2Txt.setText(deposit2Str);
        } else if (type == 0) {
            deposit1Txt.setText(deposit1Str);
            deposit2Txt.setVisibility(View.GONE);
        }
    }

    private void startReservationCountDown() {
        // The countdown text ends with "开始" (start) while the deposit has not opened and with "结束"
        // (end) otherwise.
        final String stateTxt = "0".equals(ProductDetails.data.product.StarStatus) ? "开始" : "结束";
        try {
            final long countDown = ProductDetails.data.product.StarDepCountDown;
            // Less than one second left shows "已结束" and starts no timer.
            if (countDown < 1) {
                activityEndTimeTxt.setText("已结束");
                return;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timeTools = new CountDownUtils();
            timeTools.resetData();
            timeTools.initData(countDown);
            // Same timing as the week countdown: CountDown plus one second, one tick each second;
            // at the end the data is fetched again.
            timer = new CountDownTimer((countDown + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeTools.countdown();
                    activityEndTimeTxt.setText(timeTools.getTime() + stateTxt);
                }

                //完成时调用
                @Override
                public void onFinish() {
                    RequestProduct(false);
                    RequestComment();
                }
            }.start();
        } catch (Exception e) {
            activityEndTimeTxt.setText("已结束");
        }
    }

    private void setImagUrl(final View img, String url) {
        // A detached fragment or an empty URL leaves the view as it was; otherwise the full-size
        // bitmap becomes its background.
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getActivity()).load(url).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                                                @Override
                                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                    Drawable dra = new BitmapDrawable(resource);
                                                                    img.setBackground(dra);
                                                                }

                                                                @Override
                                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                                    super.onLoadFailed(e, errorDrawable);
                                                                }
                                                            }
        );
    }

    /**
     * 拼团商品
     */
    private boolean dealPurchase() {
        // Outside group buy, the group-only views are hidden, the normal cart button background is
        // set, and the cart icon shows; it then returns false so the other layouts are tried.
        if (!"Purchase".equals(type2)) {
            alreadyRegimentTxt.setText("");
            leftText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_left_car_btn));
            purchaseNoticeTxt.setVisibility(View.GONE);
            purchaseRulesRlayout.setVisibility(View.GONE);
            purchaseLabelTxt.setVisibility(View.GONE);
            purchaseLabelTxt1.setVisibility(View.GONE);
            purchaseNoticeV.setVisibility(View.GONE);
            purchaseNotifyRlayout.setVisibility(View.GONE);
            purchasePersonAd.setVisibility(View.GONE);
            shopCarRlayout.setVisibility(View.VISIBLE);
            return false;
        }
        purchaseRulesRlayout.setOnClickListener(this);
        purchaseNotifyRlayout.setOnClickListener(this);
        // Group buy shows the group price, and the left button buys at the original price sprice;
        // its tag "Purchase" marks that action.
        productdetails_price.setText("¥" + ProductDetails.data.product.GroupPrice);
        leftText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_left_purchase_btn));
        leftText.setText("原价购买¥" + ProductDetails.data.product.sprice);
        leftText.setTag("Purchase");
        alreadyRegimentTxt.setText("已成团" + ProductDetails.data.product.GroupCount + "人");
        purchaseRulesTxt.setText(ProductDetails.data.product.GroupTips);
        String groupPerson = ProductDetails.data.product.GroupPersons;
        // Example: GroupPersons "3" gives "3人团" with "3" at an absolute 60 px.
        SpannableString spannableString = new SpannableString(groupPerson + "人团");
        spannableString.setSpan(new AbsoluteSizeSpan(60), 0, groupPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        purchaseLabelTxt.setText(spannableString);
        purchaseLabelTxt1.setText(ProductDetails.data.product.GroupPersons + "人团");
        setPurchaseBottomBtn();
        showT0beCard(2);
        purchaseNoticeTxt.setVisibility(View.VISIBLE);
        purchaseRulesRlayout.setVisibility(View.VISIBLE);
        purchaseBeginLlayout.setVisibility(View.VISIBLE);
        purchaseLabelTxt.setVisibility(View.VISIBLE);
        purchaseLabelTxt1.setVisibility(View.VISIBLE);
        purchaseNoticeV.setVisibility(View.VISIBLE);
        txt_long_circle.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        shopCarRlayout.setVisibility(View.GONE);


        return true;
    }

    private void setPurchaseBottomBtn() {
        // GroupStatus 2 is about to open (countdown), 1 is open (start a group at GroupPrice), 3
        // is full (still a chance), and any other value has ended. Only state 1 leaves the button
        // clickable.
        if (ProductDetails.data.product.GroupStatus == 2) {
            canolorClick = false;
            purchaseBeginLlayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_voal_goods_right_soon_btn));
            purchase1Txt.setVisibility(View.VISIBLE);
            startPurchaseCountDown();
            purchase1Txt.setText("拼团即将开始");
            purchase2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen._11sp));
        } else if (ProductDetails.data.product.GroupStatus == 1) {
            canolorClick = true;
            purchaseBeginLlayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_voal_goods_right_buy_btn));
            purchase1Txt.setVisibility(View.GONE);
            purchase2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen._15sp));
            purchase2Txt.setText("发起拼团¥" + ProductDetails.data.product.GroupPrice);
        } else if (ProductDetails.data.product.GroupStatus == 3) {
            canolorClick = false;
            purchaseBeginLlayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_voal_goods_right_soon_btn));
            purchaseBeginLlayout.setClickable(false);
            purchase1Txt.setVisibility(View.VISIBLE);
            purchase2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen._11sp));
            purchase1Txt.setText("拼团达到上限");
            purchase2Txt.setText("（还有机会）");
        } else {
            finishPurchase();
        }
        purchaseBeginLlayout.setClickable(canolorClick);
    }

    private void finishPurchase() {
        // Greys out the group button, makes it unclickable and shows "拼团已结束" in the larger size.
        canolorClick = false;
        purchaseBeginLlayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_voal_goods_right_soon_btn));
        purchaseBeginLlayout.setClickable(false);
        purchase1Txt.setVisibility(View.GONE);
        purchase2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen._15sp));
        purchase2Txt.setText("拼团已结束");
    }

    private void startPurchaseCountDown() {
        try {
            // Uses the shared timer like the other countdowns; less than one second left, or an
            // error, shows a zero time.
            final long countDown = ProductDetails.data.product.CountDown;
            if (countDown < 1) {
                purchase2Txt.setText("还有00:00:00");
                return;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timeTools = new CountDownUtils();
            timeTools.resetData();
            timeTools.initData(countDown);
            timer = new CountDownTimer((countDown + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeTools.countdown();
                    purchase2Txt.setText("还有" + timeTools.getTime());
                }

                //完成时调用
                @Override
                public void onFinish() {
                    RequestProduct(false);
                    RequestComment();
                }
            }.start();
        } catch (Exception e) {
            purchase2Txt.setText("还有00:00:00");
        }
    }


    /**
     * 请求评论
     */
    public void RequestComment() {
        // Asks for one comment (page 1, page size 1, label "0"). Any reply code other than "1"
        // hides the comment block and shows the server error when present.
        Map<String, String> params = new ArrayMap<String, String>();
        if (sku != null) {
            params.put("sku", sku);
        }
        params.put("page", String.valueOf(1));
        params.put("pageSize", String.valueOf(1));
        params.put("LabelId", "0");
        if (getActivity() != null) {
            VolleryJsonObjectRequest.requestPost(mActivity, "/Product/ProductComment", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject response, String returnCode) {

                    switch (returnCode) {
                        case "1":

                            PaserProductComment(response, returnCode);

                            break;
                        default:
                            try {
                                showProductComment(View.GONE);
                                JSONObject data = response.getJSONObject("state");
                                if (data.has("error")) {
                                    String error = (String) data.get("error");
                                    if (error != null) {
                                        DialogManager.showCustomToast(mActivity, error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;

                    }
                }

                @Override
                public void onFail(VolleyError error) {
                    DialogManager.showCustomToast(mActivity, R.string.no_network);
                    showProductComment(View.GONE);
                }
            });
        }
    }

    private ParseDataComment dataCommentThread;

    public void PaserProductComment(JSONObject response, String returnCode) {
        // Parsing runs on a pool thread and the result reaches the UI as message 2.
        dataCommentThread = new ParseDataComment(response, returnCode);
        ThreadPoolUtil.runTaskInThread(dataCommentThread);
    }

    public class ParseDataComment implements Runnable {

        private JSONObject response;
        private String returnCode;

        public ParseDataComment(JSONObject response, String returnCode) {
            this.response = response;
            this.returnCode = returnCode;
        }

        @Override
        public void run() {
            try {
                if (response == null || EditTxtUtils.isNull(response.toString())) {
                    return;
                }
                try {
                    CommentBean detailsBeen = GsonFactory.createGson().fromJson(response.toString(), CommentBean.class);
                    // When Gson returns null, msg.obj stays null and the handler returns without
                    // changes.
                    Message msg = new Message();
                    if (detailsBeen != null) {
                        msg.obj = detailsBeen;
                    }
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {

            }

        }

    }

    public void setFlashScale() {
        // Reservations and group buy keep the buttons their own layout set.
        if (("1".equals(ProductDetails.data.product.ProductType)) || "Purchase".equals(type2)) {
            return;
        }
        boolean isField;
        isField = startTime();// 什么时间不能购买
        // Before the sale starts, the buttons become a start reminder and add to cart; the tags
        // are set alongside the labels.
        if (isField) {

            leftText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_left_car_btn));
            rightText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_right_buy_btn));
            leftText.setText("开抢提醒");
            rightText.setText("加入购物车");
            leftText.setTag("notice");
            rightText.setTag("AddCar");
            leftText.setClickable(true);
            rightText.setClickable(true);
        } else {
            // A market product with MarketStatus 0 gets the ended button; otherwise the normal
            // buttons are restored.
            if ((ProductDetails.data.product.IsMarketProduct == 1) && (ProductDetails.data.product.MarketStatus == 0)) {
                OnClickNull("已结束", 0);
            } else {
                onClickbuy();
            }
        }
        // Reminders are offered only for products that are not activity products and whose sale
        // has not started.
        if (ProductDetails.data.product.IsActivity == 1) {
            isopenToBooking = false;
        } else {
            isopenToBooking = isField;
        }
    }


    /**
     * Replaces the two buttons with one long button. markHot 1 shows a warning icon and no action,
     * markHot 2 shows the hot style and on tap opens the spec picker or registers an arrival
     * notice, and any other value shows a grey button with no action.
     */
    public void OnClickNull(String textstr, int markHot) {
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        longText.setVisibility(View.VISIBLE);
        longText.setText(textstr);
        if (markHot == 1) {
            longText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_long_buy_btn));
            longText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.detailwarn, 0, 0, 0);
            longText.setOnClickListener(null);
            return;
        }
        if (markHot == 2) {
            longText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_long_hot_btn));
            longText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            longText.setOnClickListener(v -> {
                // Products with styles open the spec picker so a spec can be chosen for the
                // notice; others register the notice for sku directly.
                if (ProductDetails.data.product.hasStyle) {
                    requestProductBuyParams(false, "bottomSelect", isOriginalPrice, false);
                } else {
                    HotSellersAdapter.RequestHotNotice(getActivity(), 3, sku, null, "您的推送功能尚未开启~开启推送后多一份到货提醒");
                }
            });

            return;
        }
        longText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_long_soon_btn));
        longText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        longText.setOnClickListener(null);
    }

    private TextView longText;

    private boolean startTime() {
        // A tick loop of the data before a refresh is dropped, so only one loop counts down.
        mHandler.removeMessages(12);
        mHandler.removeMessages(13);
        // 限时抢购 PurState: 1 未开始 2 抢购中
        if (ProductDetails.data.product.PurState == 1) {
            // Market products before the sale show the limit; version 1 shows the start text
            // without an icon, and other versions use dealBeginNotice. It returns true with no
            // handler countdown.
            if (ProductDetails.data.product.IsMarketProduct == 1) {
                txt_week_percent.setText("限量" + ProductDetails.data.product.MarketProductCount + "件");

                if (ProductDetails.data.product.MarketVersion == 1) {
                    txt_week_begin_notice.setText(ProductDetails.data.product.StartTimeTips);
                    txt_week_begin_notice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    txt_week_begin_notice.setVisibility(View.VISIBLE);
                } else {
                    dealBeginNotice();
                }

                return true;
            }
            llayout_rush.setVisibility(View.GONE);
            tv_rush_begin.setVisibility(View.VISIBLE);
            tv_rush_begin.setText(ProductDetails.data.product.StartTimeTips);
            int countsum = ProductDetails.data.product.sumstock;
            // Activity products start the tick loop after 500 ms with the seconds as end_time, so
            // reaching zero means the sale has started; other products only show the "即将开抢" label.
            if (ProductDetails.data.product.IsActivity == 1) {
                timeTools = new CountDownUtils();
                timeTools.resetData();
                timeTools.initData(ProductDetails.data.product.CountDown);
                Message msg = mHandler.obtainMessage();
                msg.obj = String.valueOf(ProductDetails.data.product.CountDown);
                msg.what = 12;
                mHandler.sendMessageDelayed(msg, 500);

                if (ltMallcountdown.getVisibility() != View.VISIBLE) {
                    ltMallcountdown.setVisibility(View.VISIBLE);
                }

            } else {
                flashsaleTv.setText("即将开抢");
                product_data.setVisibility(View.VISIBLE);
            }


            // Shows the limit, e.g. "限量: 50件", with the first three characters colored.
            SpannableStringBuilder builder = new SpannableStringBuilder("限量: " + countsum + "件");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#303030"));
            builder.setSpan(redSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            productdetails_count.setText(builder);

            return true;
        } else if (ProductDetails.data.product.PurState == 2) {

            // Market products during the sale show the stock left and the text before the end; the
            // week timer itself is started by openWeekCountDown.
            if (ProductDetails.data.product.IsMarketProduct == 1) {
                txt_week_percent.setText("仅剩" + ProductDetails.data.product.sumstock + "件");
                txt_week_notice.setText("距结束");
                if (ProductDetails.data.product.MarketVersion == 1) {
                    txt_week_begin_notice.setVisibility(View.GONE);
                } else {
                    dealBeginNotice();
                }
                return false;
            }
            llayout_rush.setVisibility(View.VISIBLE);
            tv_rush_begin.setVisibility(View.GONE);
            /*时间*/
            timeTools = new CountDownUtils();
            timeTools.resetData();
            timeTools.initData(ProductDetails.data.product.CountDown);
            Message msg = new Message();
            msg.obj = "0";
            msg.what = 12;
            mHandler.sendMessageDelayed(msg, 200);

            if (ProductDetails.data.product.IsActivity == 1) {
                if (ltMallcountdown.getVisibility() != View.VISIBLE) {
                    ltMallcountdown.setVisibility(View.VISIBLE);
                }
                mallToPurchase.setText("距结束还剩");
                product_data.setVisibility(View.GONE);
            } else {
                rush_to_purchase.setText("距结束时间");
                flashsaleTv.setText("抢购中");
                product_data.setVisibility(View.VISIBLE);
            }


            int countsum = ProductDetails.data.product.sumstock;

            SpannableStringBuilder builder = new SpannableStringBuilder("仅剩: " + countsum + "件");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#303030"));
            builder.setSpan(redSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            productdetails_count.setText(builder);
            return false;
        }

        // Any other sale state: market products show the stock left, and the sale countdown views
        // are hidden.
        if (ProductDetails.data.product.IsMarketProduct == 1) {
            txt_week_percent.setText("仅剩" + ProductDetails.data.product.sumstock + "件");
            if (ProductDetails.data.product.MarketVersion == 1) {
                layout_week_countdown.setVisibility(View.VISIBLE);
                txt_week_begin_notice.setVisibility(View.GONE);
            } else {
                dealBeginNotice();
            }
        }
        ltMallcountdown.setVisibility(View.GONE);
        tv_rush_begin.setVisibility(View.GONE);
        return false;
    }

    private void dealBeginNotice() {
        // Guests see no notice; members see only the savings icon above an empty text.
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId())
                || "-1".equals(JpApplication.getInstance().getUserRatingId())) {
            txt_week_begin_notice.setVisibility(View.GONE);
        } else {
            txt_week_begin_notice.setVisibility(View.VISIBLE);
            txt_week_begin_notice.setText("");
            txt_week_begin_notice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_save_money, 0, 0);
        }
    }

    public void onClickbuy() {
        // Restores the normal pair: add to cart on the left, buy now on the right, both clickable,
        // and hides the long button.
        leftText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_left_car_btn));
        rightText.setBackground(getResources().getDrawable(R.drawable.bg_voal_goods_right_buy_btn));
        leftText.setText("加入购物车");
        rightText.setText("立即购买");
        leftText.setTag("AddCar");
        rightText.setTag("Buy");
        leftText.setClickable(true);
        rightText.setClickable(true);
        longText.setVisibility(View.GONE);
    }

    /**
     * Spec and quantity saved by RequestskuNmu; starSettleAccounts reads them, also again when the
     * address picker returns.
     */
    private ProductBuyParamsBean beanNow;
    private String numNowSum;

    /**
     * Where the spec request came from ("Specifications" or "bottomSelect"); handler message 6
     * reads it.
     */
    private String fromSelect;

    /**
     * Stores the flags that handler message 6, RequestskuNmu and starSettleAccounts read later,
     * then asks for the spec. Buying at the original price in group buy uses the product defaults;
     * otherwise a picked color (and its hue) replaces the defaults.
     */
    public void requestProductBuyParams(boolean isNowBuyOrAddCar, String fromSelect, boolean isOriginalPrice, boolean isJoin) {
        this.fromSelect = fromSelect;
        this.isJoin = isJoin;
        this.isNowBuyOrAddCar = isNowBuyOrAddCar;
        this.isOriginalPrice = isOriginalPrice;
        if ("Purchase".equals(type2) && isOriginalPrice) {
            requestProductBuyParams(ProductDetails.data.product.styleId, ProductDetails.data.product.hue, ProductDetails.data.product.Color, false);
        } else {
            if (ProductDetails != null && ProductDetails.data != null) {
                String styleId = ProductDetails.data.product.styleId;
                String hue = ProductDetails.data.product.hue;
                String color = ProductDetails.data.product.Color;

                if (!TextUtils.isEmpty(checkColor)) {
                    color = checkColor;
                    hue = checkHue;
                }
                requestProductBuyParams(styleId, hue, color, false);
            }
        }

    }

    public void requestProductBuyParams(String styleId, String hue, String color, Boolean isInit) {
        // Needs a loaded product; the reply is parsed on a pool thread and reaches the UI as
        // message 8 when isInit is true and message 6 otherwise.
        if (ProductDetails == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("ProductCode", sku);
        // The group price applies only with a group id and outside original-price mode; "0" asks
        // for the normal price.
        params.put("groupid", (TextUtils.isEmpty(GroupId) || isOriginalPrice) ? "0" : GroupId);
        params.put("styleId", styleId);
        params.put("v", "v3");
        params.put("color", color);
        params.put("hue", hue);
        params.put("userRatingId", JpApplication.getInstance().getUserRatingId());
        AsyncHttpRequestUtil.postUtils("/Product/GetCHProductCude", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                ThreadPoolUtil.runTaskInThread(() -> {
                    try {
                        String state = object.getJSONObject("state").getString("returnCode");
                        if (state == null || object == null || EditTxtUtils.isNull(object.toString())) {
                            return;
                        }
                        switch (state) {
                            case "1":
                                JSONObject data = object.getJSONObject("data");

                                if (data == null || EditTxtUtils.isNull(data.toString())) {
                                    return;
                                }
                                ProductBuyParamsBean productBuyParamsBean = GsonFactory.createGson().fromJson(data.toString(), ProductBuyParamsBean.class);
                                if (productBuyParamsBean == null || mHandler == null) {
                                    return;
                                }
                                Message message = mHandler.obtainMessage();
                                if (isInit) {
                                    message.what = 8;
                                } else {
                                    message.what = 6;
                                }
                                message.obj = productBuyParamsBean;
                                mHandler.sendMessage(message);
                                break;
                            // Code "0" shows the server error on the UI thread; other codes are
                            // ignored.
                            case "0":
                                String error = object.getJSONObject("state").getString("error");
                                mHandler.post(() -> {
                                    if (getActivity() != null) {
                                        DialogManager.showCustomToast(getActivity(), error);
                                    }
                                });
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(Throwable error, JSONObject errorResponse) {
                super.onFailure(error, errorResponse);
                // A failed request only shows a network toast.
                showToast(R.string.no_network);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.poductdetails_more:
            case R.id.llayout_commont:
                startComment("0");
                break;
            case R.id.play:// 切换视频
                viewFactory.setCliPlayt(cycleViewPager);
                break;
            case R.id.text_top_video:
                viewFactory.setCliPlayt(cycleViewPager);
                setFullVieoBtn(true);

                break;
            case R.id.text_top_picture:
                viewFactory.setImagePlayt(cycleViewPager);
                setFullVieoBtn(false);
                break;
            case R.id.palyImage:// 播放按钮
                viewFactory.setImagePlayt(cycleViewPager);
                break;
            case R.id.lt_sult:
                if (isShowShopStorePopup) {
                    isShowShopStorePopup = false;
                    requestShopStore(0);
                }
                break;
            case R.id.rl_service:
                requestShopStore(1);
                break;
            case R.id.productdetails_colorCount:
                // Group buy and reservation products open the picker in buy-now mode, others in
                // add-to-cart mode; "Specifications" lets message 6 skip the dialog when there is
                // only one option.
                if ("Purchase".equals(type2)) {//拼团按钮
                    requestProductBuyParams(true, "Specifications", false, false);
                } else if ("1".equals(ProductDetails.data.product.ProductType)) {
                    requestProductBuyParams(true, "Specifications", false, false);
                } else {
                    requestProductBuyParams(false, "Specifications", false, false);
                }
                break;
            case R.id.product_click_work: // 重新加载
                // Retry from the no-network panel reloads product and comments.
                RequestProduct(true);
                RequestComment();
                break;
            case R.id.llayout_tobecard:
            case R.id.img_menory_logo:
            case R.id.rl_open_gold_card:
                // Member-card taps open login when isLogin() is true, and the gold card page
                // otherwise.
                if (isLogin()) {
                    startLogin();
                } else {
                    startActivity(BuyGoldCardActivity.class);
                }
                break;
            case R.id.iv_xiao_zhen_standard:
                Intent intent = new Intent(mActivity, XiaoZhenStandardActivity.class);
                intent.putExtra("productCode", productCode);
                intent.putExtra("styleId", ProductDetails.data.product.styleId);
                startActivity(intent);
                break;
            case R.id.txt_ping_btn:
                // The visibility of the price text serves as the circle's state: hidden means
                // collapsed, so it expands, and otherwise it collapses.
                if (purchasePriceTxt.getVisibility() == View.GONE) {
                    showCircle(true);
                } else {
                    hiddenLongCircle();
                }
                break;
            case R.id.txt_go_group:
                // Opens the page again as group buy for the same sku and group, and finishes the
                // current activity.
                Intent in = new Intent(getActivity(), ProductdetailsActivity.class);
                in.putExtra("id", sku);
                in.putExtra("type", "Purchase");
                in.putExtra("GroupId", ProductDetails.data.product.GroupId);
                startActivity(in);
                getActivity().finish();
                break;

            case R.id.rlayout_rules_div://预订规则
            {
                // mRuleInfo is filled in dealReservation, the only place that sets this click
                // listener.
                List<String> ruleList = Arrays.asList(mRuleInfo);
                shopStoreWindow = new ShopStorePicPopupWindow(getActivity(), ruleList);
                shopStoreWindow.setTitle("预订规则");
                shopStoreWindow.showAtLocation(scrollview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
            case R.id.rlayout_purchase_rules://拼团规则
            {
                Intent intent1 = new Intent(mContext, ShaJiGuoHelpActivity.class);
                intent1.putExtra("helpUrl", ProductDetails.data.product.GroupRole);
                intent1.putExtra("title", "拼团规则");
                getActivity().startActivity(intent1);
            }
            break;
            case R.id.rlayout_purchase_notify://拼团记录
                // Opens the group records; picking a member opens the join dialog for that member.
                new PurchaseListDialog(getActivity(), person -> {
                    showGoDialog(person);
                }).show(mGroupPersons);
                break;
            case R.id.rlayout_sellers:
                Intent intentHot = new Intent(getActivity(), HotSellersActivity.class);
                intentHot.putExtra("HotProductId", ProductDetails.data.product.HotProductId);
                startActivity(intentHot);
                break;
            case R.id.img_download:
                // On page 1 with a video, BannerList[0] is the video; otherwise the image at
                // curryIndex - 1 is saved. The file name is the current time in milliseconds, e.g.
                // XUtil.path + "1766100000000.mp4".
                if (viewFactory.getVideoStatus() && curryIndex == 1) {
                    isDownload = true;
                    setDownLoading();
                    Tools.downloadVideo(mContext, BannerList.get(curryIndex - 1).VideoUrl, XUtil.path + System.currentTimeMillis() + ".mp4",
                            "视频保存成功", new DownloadInterface() {
                                @Override
                                public void downing(long current, long total) {
                                    circle_bar.setMaxNum(total);
                                    circle_bar.setProgressNum(current, 16);

                                }

                                @Override
                                public void downCancle() {
                                    isDownload = false;
                                    setDownLoading();
                                }
                            });
                } else {
                    Tools.downloadImg(mContext, BannerList.get(curryIndex - 1).Img, XUtil.pathImg + System.currentTimeMillis() + ".jpg", "图片保存成功");
                }
                break;
        }
    }

    private void setFullVieoBtn(boolean videoChick) {
        // Only matters in full screen: the active tab is white with an underline, the other white
        // at 0x80 alpha without one.
        if (!isLargeWindow) {
            return;
        }
        if (videoChick) {
            text_top_video.setTextColor(Color.parseColor("#ffffff"));
            text_top_video.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.bg_productdetail_underline);
            text_top_picture.setTextColor(Color.parseColor("#80ffffff"));
            text_top_picture.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            text_top_video.setTextColor(Color.parseColor("#80ffffff"));
            text_top_video.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            text_top_picture.setTextColor(Color.parseColor("#ffffff"));
            text_top_picture.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.bg_productdetail_underline);
        }

    }


    /**
     * Progress and cancel callbacks passed to Tools.downloadVideo.
     */
    public interface DownloadInterface {
        public void downing(long current, long total);

        public void downCancle();
    }

    private void setDownLoading() {
        // The progress ring replaces the download icon only while the video on page 1 downloads;
        // otherwise the ring fades out and the icon returns, if the icon is hidden.
        if (isDownload && curryIndex == 1 && viewFactory.getVideoStatus()) {
            if (circle_bar.getVisibility() == View.GONE) {
                img_download.setVisibility(View.GONE);
                circle_bar.setVisibility(View.VISIBLE);
            }
        } else {
            if (img_download.getVisibility() == View.GONE) {
                startApphaAnim(circle_bar, img_download);
            }
        }
    }

    private void startApphaAnim(final View goneVie, final View showView) {
        // A 50 ms fade-out of the first view, after which the views swap visibility.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(50);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                goneVie.setVisibility(View.GONE);
                showView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        goneVie.startAnimation(animation);
        animation.start();
    }

    /**
     * Progress ring for video downloads: downing sets its max to the total size and its progress
     * to the bytes received.
     */
    private CircleBarView circle_bar;
    /**
     * True from the start of a video download until downCancle.
     */
    private boolean isDownload;

    public void startComment(String type) {
        // Does nothing without an sku, a label or a host activity.
        if (sku != null && type != null && getActivity() != null) {
            Intent in = new Intent(getActivity(), NewProductCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sku", sku);
            bundle.putString("labelid", type);
            bundle.putAll(bundle);
            in.putExtras(bundle);
            startActivity(in);
        }
    }

    /**
     * Receives viewFactory events: a page change stores the index and updates labels, counter and
     * tabs; a video start hides labels and the activity icon; a video end shows them again.
     */
    private ProcuctdetailControl mProcuctdetailControl = new ProcuctdetailControl() {
        @Override
        public void onPageChange(int index) {
            curryIndex = index;

            dealLabel();
            setFullScreenCurrentText(index);
        }

        @Override
        public void onMovieStart() {
            hideLable();
            isMoviePlaying = true;
            dealActivityImg(0);
        }

        @Override
        public void onMovieEnd() {
            showLabel();
            isMoviePlaying = false;
            dealActivityImg(2);
        }
    };

    public interface ProcuctdetailControl {
        public void onPageChange(int index);

        public void onMovieStart();

        public void onMovieEnd();
    }


    public void setFullScreenCurrentText(int position) {
        // Only in full screen. With a video, page 1 shows no counter and page n shows n-1 of
        // size-1, e.g. five entries and page 3 give "2/4"; without a video page 3 of four gives
        // "3/4". Page 0, or a page above the size, leaves the text as it was.
        if (!isLargeWindow) {
            return;
        }
        if (viewFactory.getVideoStatus()) {
            if (position == 1) {
                text_switch_num.setText("");
            } else {
                if (position != 0 && position <= BannerList.size()) {
                    text_switch_num.setText((position - 1) + "/" + (BannerList.size() - 1));
                }
            }
        } else {
            if (position != 0 && position <= BannerList.size()) {
                text_switch_num.setText(position + "/" + BannerList.size());
            }
        }
        // Page 1 highlights the video tab, and the download icon or ring is updated for the new
        // page.
        setFullVieoBtn(position == 1 ? true : false);
        setDownLoading();
    }

    public void requestShopStore(final int type) {
        // Type 0 fetches the promotion list (message 5), type 1 the service list (message 9);
        // parsing runs on a pool thread.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sku", sku);
        params.put("categoryid", "" + ProductDetails.data.product.Categoryid);
        params.put("ProductType", ProductDetails.data.product.ProductType);
        params.put("styleId", ProductDetails.data.product.styleId);
        if (getActivity() != null) {
            VolleryJsonObjectRequest.requestPost(getActivity(), "/Product/ProductCUXIAO_V2", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject response, String returnCode) {
                    ThreadPoolUtil.runTaskInThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (returnCode == null || response == null) {
                                    isShowShopStorePopup = true;
                                    return;
                                }
                                // On an empty or missing list, a parse error or a network failure,
                                // the promotion row is enabled again.
                                boolean isSuccess = "1".equals(returnCode);
                                if (isSuccess) {
                                    if (type == 0) {   //type 0 显示 店铺促销 1 显示 服务列表
                                        JSONObject data = response.getJSONObject("data");
                                        if (data == null || EditTxtUtils.isNull(data.toString())) {
                                            isShowShopStorePopup = true;
                                            return;
                                        }
                                        JSONArray array = data.getJSONArray("list");
                                        if (array == null) {
                                            isShowShopStorePopup = true;
                                            return;
                                        }
                                        String arrayStr = array.toString();
                                        // The TypeToken keeps the generic type so Gson builds a
                                        // List of String.
                                        List<String> storeList = GsonFactory.createGson().fromJson(arrayStr, new TypeToken<List<String>>() {
                                        }.getType());
                                        if (storeList == null) {
                                            isShowShopStorePopup = true;
                                            return;
                                        }
                                        Message msg = new Message();
                                        msg.obj = storeList;
                                        msg.what = 5;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        JSONObject data = response.getJSONObject("data");
                                        String serviceStr = data.getString("serviceList");
                                        List<ServiceList> serviceList = GsonFactory.createGson().fromJson(serviceStr, new TypeToken<List<ServiceList>>() {
                                        }.getType());
                                        Message msg = new Message();
                                        msg.obj = serviceList;
                                        msg.what = 9;
                                        mHandler.sendMessage(msg);
                                    }
                                }
                            } catch (Exception e) {
                                isShowShopStorePopup = true;
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFail(VolleyError error) {
                    isShowShopStorePopup = true;
                    showToast(R.string.no_network);
                }
            });
        }
    }

    private void showCircle(boolean isAni) {
        // No product, or IsShowGroup 0, hides the circle.
        if (ProductDetails == null || ProductDetails.data.product.IsShowGroup == 0) {
            txt_long_circle.setVisibility(View.GONE);
            return;
        }
        txt_long_circle.setVisibility(View.VISIBLE);
        if (isAni) {
            // Grows the circle from 46dp to 250dp over 500 ms; the group texts appear only on the
            // frame that reaches the full width.
            final ValueAnimator animator = ValueAnimator.ofInt(circleWidth, longCircleWidth);
            animator.addUpdateListener(animation -> {
                int animValue = (int) animation.getAnimatedValue();
                if (animValue == longCircleWidth) {
                    purchasePriceTxt.setVisibility(View.VISIBLE);
                    purchaseNoticePriceTxt.setVisibility(View.VISIBLE);
                    goGroupNoticeTxt.setVisibility(View.VISIBLE);
                    goGroupTxt.setVisibility(View.VISIBLE);
                }
                txt_long_circle.getLayoutParams().width = animValue;
                txt_long_circle.requestLayout();
            });
            animator.setDuration(500);
            animator.start();
        } else {
            // Without animation the width matches the current state (collapsed while the price is
            // hidden) and the height is the collapsed width.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_long_circle.getLayoutParams();
            layoutParams.width = (purchasePriceTxt.getVisibility() == View.GONE ? circleWidth : longCircleWidth);
            layoutParams.height = circleWidth;
            txt_long_circle.setLayoutParams(layoutParams);

        }
    }

    private void hiddenLongCircle() {
        if (ProductDetails == null || ProductDetails.data.product.IsShowGroup == 0) {
            return;
        }
        // Hides the group texts first, then shrinks the circle from 250dp back to 46dp over 500
        // ms.
        purchasePriceTxt.setVisibility(View.GONE);
        purchaseNoticePriceTxt.setVisibility(View.GONE);
        goGroupNoticeTxt.setVisibility(View.GONE);
        goGroupTxt.setVisibility(View.GONE);
        final ValueAnimator animator = ValueAnimator.ofInt(DensityUtil.dip2px(250), DensityUtil.dip2px(46));
        animator.addUpdateListener(animation -> {
            txt_long_circle.getLayoutParams().width = (int) animation.getAnimatedValue();
            txt_long_circle.requestLayout();
        });
        animator.setDuration(500);
        animator.start();
    }

    public void postAddShopCar(ProductBuyParamsBean Bean, String num, View addcar) {

        // Without a picked spec product, "请选择尺码" is shown and the button is enabled again.
        if (Bean == null || Bean.modelproduct == null) {
            ToastUtils.showToast(mContext, "请选择尺码");
            addcar.setEnabled(true);

            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("sku", Bean.modelproduct.ProductCode + "");
        params.put("qty", num);
        params.put("ischecked", Bean.modelproduct.ischecked + "");
        if (mActivity != null) {


            VolleryJsonObjectRequest.requestPost(getActivity(), "/MyCart/AddItem/", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject response, String returnCode) {


                    // Every reply path enables the add button again.
                    addcar.setEnabled(true);
                    if (returnCode == null || response == null || EditTxtUtils.isNull(response.toString())) {
                        return;
                    }
                    // Code "2" dismisses the dialog and opens login.
                    if ("2".equals(returnCode)) {
                        mHandler.sendEmptyMessage(14);
                        startLogin();
                        return;
                    }
                    if ("1".equals(returnCode)) {

                        try {

                            JSONObject data = response.getJSONObject("data");
                            if (data == null || EditTxtUtils.isNull(data.toString())) {
                                mHandler.sendEmptyMessage(14);
                                return;
                            }
                            JSONObject object = data.getJSONObject("Cart");
                            if (object == null || EditTxtUtils.isNull(object.toString())) {
                                mHandler.sendEmptyMessage(14);
                                return;
                            }
                            // Saves a returned cart id so later cart requests use it.
                            String cartId = object.getString("CartId");
                            if (!EditTxtUtils.isNull(cartId)) {
                                JpApplication.getInstance().setCarId(cartId); // 保存购物车id
                            }
                            // The new cart count reaches the badge as message 7, which also shows
                            // the success toast.
                            int size = object.getInt("CartUNM");
                            Message message = mHandler.obtainMessage();
                            message.what = 7;
                            message.obj = size;
                            mHandler.sendMessage(message);
                            mHandler.sendEmptyMessage(14);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        // Any other code shows the server error on the UI thread.
                        mHandler.post(() -> {
                            try {
                                JSONObject data = response.getJSONObject("state");
                                if (data != null) {
                                    String error = data.getString("error");
                                    if (error != null && getActivity() != null) {
                                        DialogManager.showCustomToast(getActivity(), error);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    mHandler.sendEmptyMessage(14);

                }

                @Override
                public void onFail(VolleyError error) {
                    addcar.setEnabled(true);
                    mHandler.sendEmptyMessage(14);
                    showToast(R.string.no_network);
                }
            });
        }
    }

    /**
     * Last non-zero scroll offset, set by the scroll listener.
     */
    int position = 0;


    public void RequestskuNmu(final ProductBuyParamsBean Bean, final String skuNmu, final String num) {
        // When checkUserId reports true, nothing is sent.
        if (JpApplication.getInstance().checkUserId()) {
            return;
        }
        Map<String, String> params = new ArrayMap<String, String>();
        if (skuNmu != null) {
            params.put("sku", skuNmu);
            params.put("qty", num);
        }
        params.put("userId", JpApplication.getInstance().getUserId_2());

        // buytype: "4" buys at the group price, "5" is a reservation, "1" a normal purchase. For
        // example, buying at the original price on a normal product page sends "1".
        if ("Purchase".equals(type2) && !isOriginalPrice) {    //拼团购买
            params.put("buytype", "4");
        } else if ("1".equals(ProductDetails.data.product.ProductType)) {
            params.put("buytype", "5");
        } else {
            params.put("buytype", "1");
        }
        // The group log is sent only when joining a group; the group id falls back to "0" like in
        // the spec request.
        params.put("groupLogId", isJoin ? (mGroupLogId + "") : "");
        params.put("groupid", TextUtils.isEmpty(GroupId) || isOriginalPrice ? "0" : GroupId);
        VolleryJsonObjectRequest.requestPost(mActivity, "/mycart/GetCheckBySku", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                if (response == null) {
                    return;
                }
                try {
                    JSONObject state = response.getJSONObject("state");
                    JSONObject data = response.getJSONObject("data");
                    String code = state.getString("returnCode");
                    String error = state.getString("error");
                    switch (code) {
                        case "1":
                            // Code "1" keeps the spec and quantity for settlement and closes the
                            // dialog; settlement opens unless checkUserId now reports true, in
                            // which case login opens.
                            if (Bean.modelproduct != null) {
                                if (getActivity() != null) {
                                    beanNow = Bean;
                                    numNowSum = num;
                                    mHandler.sendEmptyMessage(14);
                                    if (JpApplication.getInstance().checkUserId()) {
                                        startLogin();
                                    } else {
                                        starSettleAccounts();
                                    }

                                }
                            }
                            break;
                        // Codes "2" and "3" show a fail dialog with the server title and content;
                        // its retry opens the spec picker in buy-now mode.
                        case "2":
                        case "3":
                            String title = data.getString("title");
                            String content = data.getString("content");
                            mHandler.sendEmptyMessage(14);
                            mHandler.post(() -> new PurchaseFailDialog(getActivity(), () -> requestProductBuyParams(true, "bottomSelect", false, false)).show(title, content));
                            break;
                        default:
                            mHandler.sendEmptyMessage(14);
                            mHandler.post(() -> {
                                DialogManager.showCustomToast(mActivity, error);
                            });


                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A failed request shows the no-network panel.
                productup_noNetWork.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
            }
        });
    }

    private void starSettleAccounts() {
        // Needs a saved spec and quantity.
        if (beanNow == null || EditTxtUtils.isNull(numNowSum)) {
            return;
        }
        ProductBuyParamsBean.Modelproduct proModel = beanNow.modelproduct;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), SettleAccountsActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("type", "NowBuy");

        // Buying at the original price in group buy sends no group: type2 is "Reservation" for
        // ProductType "1" and "" otherwise, GroupId "0" and GroupLogId 0. Otherwise the page's
        // mode and group are sent, with the group log only when joining.
        if ("Purchase".equals(type2) && isOriginalPrice) {
            intent.putExtra("type2", "1".equals(ProductDetails.data.product.ProductType) ? "Reservation" : "");
            intent.putExtra("GroupId", "0");
            intent.putExtra("GroupLogId", 0);
        } else {
            intent.putExtra("type2", type2);
            intent.putExtra("GroupId", GroupId);
            intent.putExtra("GroupLogId", isJoin ? mGroupLogId : 0L);
        }

        // Without price, product code or quantity no settlement is opened.
        if (proModel.price == null || proModel.ProductCode == null || numNowSum == null) {
            return;
        }
        intent.putExtra("productCode", proModel.ProductCode);
        intent.putExtra("productPrice", proModel.price);
        intent.putExtra("qty", numNowSum);
        intent.putExtra("AddressDataBean", objectData);
        // Request code 2000; a result code of 2000 from this screen opens the spec picker again.
        startActivityForResult(intent, 2000);
    }

    /**
     * 登陆
     */
    public void startLogin() {
        if (getActivity() != null) {
            // Request code 1, so onActivityResult reloads the product after login whatever the
            // result.
            JpApplication.b_isreturnMainActivity = true;
            Intent in = new Intent(getActivity(), WeiChatLoginActivity.class);
            in.putExtra("isBackGoStartPage", "isBackGoStartPage");
            startActivityForResult(in, 1);
        }

    }

    /**
     * 请求拼团记录
     */
    public void RequestGroupList() {
        Map<String, String> params = new ArrayMap<String, String>();
        // Group records for this product; the result reaches the UI as message 3, and failures are
        // ignored.
        params.put("GroupId", GroupId);
        params.put("ProductCode", sku);
        VolleryJsonObjectRequest.requestPost(mActivity, "product/GetJoinGroupList", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                switch (returnCode) {
                    case "1":
                        try {
                            String data = response.getString("data");
                            GroupBean beans = GsonFactory.createGson().fromJson(data, GroupBean.class);
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage(3, beans);
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }


    public int getCurentPosition() {
        return position;
    }

    public void setCurentPosition(int position) {
        this.position = position;
    }

    public void DialogTitileMsg() {
        // Reservation products simulate a tap on the deposit button; others show ChanceMsg, and
        // any error is ignored.
        if ("1".equals(ProductDetails.data.product.ProductType)) {
            depositBtnLlayout.performClick();
        } else {
            try {
                DialogManager.showProductCustomToast(getActivity(), ProductDetails.data.product.ChanceMsg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from login (request 1) reloads the product whatever the result.
        if (requestCode == 1) {
            RequestProduct(true);
        }
        switch (resultCode) {
            case 1000:


                // Result 1000 carries the picked address, which resumes settlement with the saved
                // spec; a missing address stops here.
                objectData = data.getParcelableExtra("object");
                if (objectData == null) {
                    return;
                }

                starSettleAccounts();
                break;

            case 2000:
                // Result 2000 opens the spec picker again in buy-now mode.
                requestProductBuyParams(true, "bottomSelect", false, false);
                break;
        }
    }

    public String getProductCode() {
        // Never returns null: an empty or missing sku gives "".
        return EditTxtUtils.isNull(sku) ? "" : sku;
    }

    public String getProductTitle() {
        return TextUtils.isEmpty(ProductDetails.data.product.productname) ? "" : ProductDetails.data.product.productname;
    }

    public String getProductDesc() {
        return TextUtils.isEmpty(ProductDetails.data.product.productOtherName) ? "" : ProductDetails.data.product.productOtherName;
    }

    public String getXiaochengxuShareUrl() {
        return TextUtils.isEmpty(ProductDetails.data.product.xiaochengxuShareUrl) ? "" : ProductDetails.data.product.xiaochengxuShareUrl;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductTwoCodeUrl() {
        return TextUtils.isEmpty(ProductDetails.data.product.ShareImg) ? "" : ProductDetails.data.product.ShareImg;
    }

    public void setplayRltVisiable() {
        // The play bar shows again only when the banner has a video.
        if (viewFactory.getVideoStatus()) {
            playRlt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示无库存的提示
     */
    public void showHasNoCountNotice() {
        if (ProductDetails == null) {
            return;
        }
        if (ProductDetails.data.product == null) {
            return;
        }
        // Applies only to market products of version 0: before the sale the host shows
        // StartTimeTips, and during the sale guests see StockTips under the price.
        if (ProductDetails.data.product.IsMarketProduct == 1
                && ProductDetails.data.product.MarketVersion == 0) {
            if (ProductDetails.data.product.PurState == 1) {// 限时请购没开始
                if (!TextUtils.isEmpty(ProductDetails.data.product.StartTimeTips)) {
                    ((ProductdetailsActivity) getActivity()).showHasNoCountNotice(ProductDetails.data.product.StartTimeTips);
                }
            }
            if (ProductDetails.data.product.PurState == 2) {// 库存提示
                if (!TextUtils.isEmpty(ProductDetails.data.product.StockTips))
                    if (TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId())
                            || "-1".equals(JpApplication.getInstance().getUserRatingId())) {
                        txt_count.setVisibility(View.VISIBLE);
                        txt_count.setText(ProductDetails.data.product.StockTips);
                    }
            }
        }
    }

    public void dealLabel() {
        // Page 1 shows the labels unless the video is playing; page 2 shows them only when a video
        // occupies page 1; every other page hides them. The activity icon is then set from the
        // current state.
        boolean hasVideo = false;
        if (viewFactory != null) {
            hasVideo = viewFactory.getVideoStatus();
        }
        switch (curryIndex) {
            default:
                hideLable();
                break;
            case 1:
                if (hasVideo && isMoviePlaying) {
                    hideLable();
                } else {
                    showLabel();
                }
                break;
            case 2:
                if (hasVideo) {
                    showLabel();
                } else {
                    hideLable();
                }
                break;
        }
        dealActivityImg(2);
    }

    /**
     * 活动icon
     *
     * @param type
     */
    private void dealActivityImg(int type) {
        // 0 hides the activity icon, 1 shows it, 2 decides: hidden without ActivityImg, in full
        // screen, or while the video plays on page 1, and shown otherwise; any error hides it.
        switch (type) {
            case 0:// 隐藏
                ivActivityImg.setVisibility(View.GONE);
                break;
            case 1:// 显示
                ivActivityImg.setVisibility(View.VISIBLE);
                break;
            case 2: {// 根据状态
                try {
                    if (TextUtils.isEmpty(ProductDetails.data.product.ActivityImg)) {
                        ivActivityImg.setVisibility(View.GONE);
                    } else {
                        if (isLargeWindow || (curryIndex == 1 && viewFactory.isPlaying())) {
                            ivActivityImg.setVisibility(View.GONE);
                        } else {
                            ivActivityImg.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    ivActivityImg.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showLabel() {
        // Does nothing in full screen. Group buy shows the people label; other modes show the
        // circle at the size its state implies, without animation.
        if (isLargeWindow) {
            return;
        }
        if ("Purchase".equals(type2)) {
            purchaseLabelTxt.setVisibility(View.VISIBLE);
        } else {
            showCircle(false);

        }
    }

    private void hideLable() {
        // Hides the group label and circle when they are visible.
        if (purchaseLabelTxt.getVisibility() == View.VISIBLE) {
            purchaseLabelTxt.setVisibility(View.GONE);
        }
        if (txt_long_circle.getVisibility() == View.VISIBLE) {
            txt_long_circle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onJDAdapterItemClick(GroupPerson groupPerson) {
        // A tap on a rolling row opens the same join dialog as the group records list.
        showGoDialog(groupPerson);
    }

    private void showGoDialog(GroupPerson groupPerson) {
        // Joining stores the chosen group log and opens the spec picker in buy-now mode with
        // isJoin true.
        new PurchaseGoDialog(getActivity(), goGroupLogId -> {
            mGroupLogId = goGroupLogId;
            requestProductBuyParams(true, "bottomSelect", false, true);
        }).show(groupPerson);
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Drops pending ticks and delayed refreshes so none of them touches destroyed views.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (dataThread != null) {
            dataThread = null;

        }
        if (dataCommentThread != null) {
            dataCommentThread = null;

        }
        // Releases the video, then cancels the running countdown timer.
        if (viewFactory != null) {
            viewFactory.onDestoryStopRelease();
            viewFactory = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroyView();
    }
}
