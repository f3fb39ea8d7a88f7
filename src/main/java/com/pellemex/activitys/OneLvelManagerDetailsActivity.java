/*
 * Shows the details of one lower-level shop, identified by the "ShopId" extra, and lets the user
 * filter its sales figures by month or by date range. Each POST request answers on a Volley
 * callback, which wraps the parsed bean in a Message for mHandler: what=1 feeds setData to fill
 * the whole screen, and what=2 feeds setDataSearch to refresh only the totals and the pie chart.
 * The last detail bean is kept in the bean field, and the click handlers that navigate or reload
 * read it. The share button fetches share content separately and opens a WEIXIN share.
 */
package com.pellemex.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pellemex.R;
import com.pellemex.adapter.OneManagerDetialsAdapter;
import com.pellemex.adapter.SpnnierBankAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.OneLevelDetailsBean;
import com.pellemex.bean.SearchBean;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.intfaces.InterfaceDatials;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.pwindow.showAsPw;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLvelManagerDetailsActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    @BindView(R.id.channel_statistics_activity_startTime)
    TextView channelstatisticsactivityStartTime;
    @BindView(R.id.channelstatisticsactivity_del)
    ImageView channelstatisticsactivityDel;
    @BindView(R.id.channel_statistics_activity_endTime)
    TextView channelstatisticsactivityEndTime;
    @BindView(R.id.channelstatisticsactivity_dels)
    ImageView channelstatisticsactivityDels;
    @BindView(R.id.activity_channel_tv_search)
    TextView activityChannelTvSearch;
    @BindView(R.id.layout_listView)
    MyListView layoutListView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.allxs)
    TextView allxs;
    @BindView(R.id.image_path)
    ImageView headLevle;
    @BindView(R.id.persion_name)
    TextView persionName;
    @BindView(R.id.img_levely_jxq)
    ImageView imglevelyJxq;
    @BindView(R.id.czz_year)
    TextView czzYear;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.end_Time)
    TextView endTime;
    @BindView(R.id.ziying)
    TextView ziying;
    @BindView(R.id.shouyi)
    TextView shouyi;
    @BindView(R.id.all_chart)
    PieChart mPieChart;
    @BindView(R.id.layout_all_imgs)
    RelativeLayout layoutAllimgs;
    @BindView(R.id.progressHorizontalColor)
    ProgressBar progressHorizontalColor;
    @BindView(R.id.progressHorizontalColor_tv)
    TextView grogressTv;
    @BindView(R.id.myself_return_max)
    LinearLayout myearningsReturnMax;
    @BindView(R.id.btn_share_one)
    AppCompatButton btn_share_one;

    @BindView(R.id.titile_tv)
    TextView toolbarRightsTitle;
    @BindView(R.id.llayout_person)
    LinearLayout llayout_person;
    @BindView(R.id.tv_Personcode)
    TextView tv_Personcode;
    @BindView(R.id.img_Personcode)
    ImageView img_Personcode;
    @BindView(R.id.tiitle_1)
    TextView tiitle1;
    @BindView(R.id.myzy)
    LinearLayout myzyLayout;
    @BindView(R.id.ll_task_progress)
    LinearLayout llTaskProgress;
    @BindView(R.id.top_params)
    TextView topParams;
    @BindView(R.id.toolbar_focus_back)
    ImageView toolbarFocusBack;
    @BindView(R.id.rl_head)
    ConstraintLayout rl_head;
    @BindView(R.id.layout_type)
    TextView typeSelect;

    @BindView(R.id.end_need1)
    TextView end_needzjHineall;
    @BindView(R.id.end_need)
    RelativeLayout end_needHineall;
    @BindView(R.id.viess)
    View vieVsa;
    private String shopId;
    private Tools tools;
    private OneLevelDetailsBean bean;
    private OneManagerDetialsAdapter madaper;
    private List<OneLevelDetailsBean.DataBean.ProductTopBean> mList;
    /**
     * Last whole-number progress value given to the progress bar, in percent.
     */
    private int mCountPress = 0;
    /**
     * Nothing in this class reassigns Type, so every updateInit(Type) call in setData sets up
     * range mode.
     */
    private int Type = 1;//0月份1区间
    /**
     * Set by requestData before each request. It is true only for the first load from onCreate, so
     * setData resets the date filter controls only on that first response and not on reloads
     * triggered by clearing a date.
     */
    private boolean isFreshType = true;
    /**
     * Taken from the launching intent, defaulting to 2. It gates the referral badge in initView
     * and the llayout_person click, which is separate from bean.data.UserRatingId.
     */
    private int UserRatingId;

    /**
     * Counts rating-3 responses that set the mode label. It is incremented once and never reset,
     * so that label is set at most once per activity instance.
     */
    int i = 0;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // This is kept in the field because click handlers later read bean.data. Those
                    // clicks do nothing with it until a detail response has arrived.
                    bean = (OneLevelDetailsBean) msg.obj;
                    setData(bean);
                    break;
                case 2:
                    SearchBean search = (SearchBean) msg.obj;
                    setDataSearch(search);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.immersiveStatusBar(this, 0f);       //状态栏沉浸
        setContentView(R.layout.layout_onelevledetials);
        ButterKnife.bind(this);
        // Pushes the header below the status bar, because the immersive call above lets content
        // draw under it.
        rl_head.setPadding(0, JpApplication.mTopPadding, 0, 0);
        Intent intent = getIntent();
        if (intent != null) {
            // With no extra, shopId stays null and is put into every request map as null.
            shopId = intent.getStringExtra("ShopId");
        }
        tools = new Tools();
        mList = new ArrayList<>();
        madaper = new OneManagerDetialsAdapter(this, mList, R.layout.adapter_managerdetials);
        layoutListView.setAdapter(madaper);
        // data_list must exist before the mode selector is clicked, since that handler clears and
        // refills it.
        setDataList();
        initView();
        // Passing true marks this as the first load, so the first response also sets up the date
        // filter controls.
        requestData(true);
    }

    /**
     * Fills the mode options with month ("月") then range ("区间"); the loop always adds exactly
     * these two entries.
     */
    public void setDataList() {
        data_list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                data_list.add("月");
            } else {
                data_list.add("区间");
            }
        }
    }


    private void initView() {
        // Slices are shown as percentages of the total. Description text is off, and a white hole
        // is drawn until data arrives, when setData disables it.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterText(generateCenterSpannableText());
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);

        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.setOnChartValueSelectedListener(this);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(12f);
        l.setYEntrySpace(14f);
        l.setYOffset(0f);
        l.setFormSize(13f);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(12f);

        // If the extra is missing, 2 is the default, so the badge block runs only when the caller
        // passes 3 explicitly.
        UserRatingId = getIntent().getIntExtra("UserRatingId", 2);
        if (UserRatingId == 3) {
            img_Personcode.setVisibility(View.VISIBLE);
            int refStr = getIntent().getIntExtra("RefShopCount", 0);
            // A count of 0 hides the text and leaves only the badge image.
            if (refStr == 0) {
                tv_Personcode.setVisibility(View.GONE);
            } else {
                SpannableString span = new SpannableString("T" + refStr);//发展的人数数值
                // The span starts at index 1, so only the digits are resized. For example, 12
                // becomes "T12" and the size applies to "12" alone.
                span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen._10sp)), 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_Personcode.setText(span);
                tv_Personcode.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({
            R.id.channelstatisticsactivity_del, R.id.channelstatisticsactivity_dels, R.id.activity_channel_tv_search,
            R.id.toolbar_focus_back, R.id.btn_share_one, R.id.toolbarRights_title, R.id.layout_type, R.id.llayout_person
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_focus_back:
                finish();
                break;
            // Clearing the start date triggers a full reload only while the mode label reads "月".
            // In range mode it just empties the field. Both rating branches call
            // requestData(false), so the filter controls keep their current state.
            case R.id.channelstatisticsactivity_del:
                channelstatisticsactivityDel.setVisibility(View.GONE);
                channelstatisticsactivityStartTime.setText("");
                if (bean == null) {
                    return;
                }
                if (bean.data.UserRatingId == 2) {
                    if ("月".equals(typeSelect.getText().toString().trim())) {
                        requestData(false);
                    }
                } else if (bean.data.UserRatingId == 3) {
                    if ("月".equals(typeSelect.getText().toString().trim())) {
                        requestData(false);
                    }
                }
                break;
            case R.id.channelstatisticsactivity_dels:
                channelstatisticsactivityDels.setVisibility(View.GONE);
                channelstatisticsactivityEndTime.setText("");
                // A full reload happens only when both dates are now empty; otherwise the
                // remaining start date stays for the next search.
                if (channelstatisticsactivityStartTime.getText().toString().trim().length() == 0) {
                    requestData(false);
                }
                break;
            case R.id.activity_channel_tv_search:
                // Empty strings are sent as they are; requestSeachData expands a lone month into a
                // full range.
                String startTime = channelstatisticsactivityStartTime.getText().toString().trim();
                String endTime = channelstatisticsactivityEndTime.getText().toString().trim();
                requestSeachData(startTime, endTime);
                break;
            case R.id.btn_share_one:
                requestShare();
                break;
            case R.id.toolbarRights_title:
                if (bean == null) {
                    return;
                }
                // Rating-2 shops open OneLevelActivity with typePage "qxjk". Rating-3 shops open
                // the order manager with source 1. Any other rating does nothing.
                if (bean.data.UserRatingId == 2) {
                    Intent intent = new Intent(this, OneLevelActivity.class);
                    intent.putExtra("UserRatingId", -1);
                    intent.putExtra("typePage", "qxjk");
                    intent.putExtra("shopid", bean.data.ShopId);
                    startActivity(intent);
                } else if (bean.data.UserRatingId == 3) {
                    Intent intent = new Intent(this, OrderfromManagerActivity.class);
                    intent.putExtra("type", "isReturnOrderManager");
                    intent.putExtra("UserRatingId", bean.data.UserRatingId);
                    intent.putExtra("ShopId", bean.data.ShopId);
                    intent.putExtra("source", 1);
                    startActivity(intent);
                }
                break;
            case R.id.layout_type:
                // The popup lists only the mode that is not current, so position 0 always switches
                // mode. For example, with label "区间" the list is just ["月"].
                String strTypes = typeSelect.getText().toString().trim();
                data_list.clear();
                if ("区间".equals(strTypes)) {
                    data_list.add("月");
                } else if ("月".equals(strTypes)) {
                    data_list.add("区间");
                }
                // The arrow points up while the popup is open. Both callbacks below set it back to
                // down.
                typeSelect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arr_ups, 0, 0, 0);
                showAsPw = new showAsPw();
                popupWindow = showAsPw.initPopWindow(OneLvelManagerDetailsActivity.this, data_list, vieVsa, new InterfaceDatials() {
                    @Override
                    public void callbacks(int position) {
                        // A mode change clears both date texts before updateInit rebuilds the
                        // pickers, so no stale date is carried into the new mode.
                        typeSelect.setText(data_list.get(position));
                        channelstatisticsactivityStartTime.setText("");
                        channelstatisticsactivityEndTime.setText("");
                        if ("月".equals(data_list.get(position))) {
                            updateInit(0);
                        } else if ("区间".equals(data_list.get(position))) {
                            updateInit(1);
                        }
                        typeSelect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arr_downs, 0, 0, 0);
                    }

                    @Override
                    public void dissmiss() {
                        //下拉列表消失的时候设置向下箭头
                        typeSelect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arr_downs, 0, 0, 0);
                    }
                });
                break;
            case R.id.llayout_person:
                // The check uses the intent rating, but the extras passed on come from the loaded
                // bean. The click is ignored until details have arrived.
                if (UserRatingId == 3 && bean != null) {
                    Intent intentShouyi = new Intent(this, RecommendationDetails.class);
                    intentShouyi.putExtra("ShopId", bean.data.ShopId);
                    intentShouyi.putExtra("UserRatingId", bean.data.UserRatingId);
                    startActivity(intentShouyi);
                }
                break;
        }
    }

    /**
     * Posts the shop id and the current user's shop code. Only result code "1" leads to sharing;
     * other codes and network failures are silently dropped.
     */
    private void requestShare() {
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", shopId);
        map.put("ShopCode", JpApplication.getInstance().getShopCode());
        VolleryJsonByRequest.requestPost(this, "/Shop/CreateLevelUpNew", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String resultCode, String message) {
                try {
                    switch (resultCode) {
                        case "1":
                            JSONObject shareBean = response.getJSONObject("data");
                            // Sharing stops when the data object is null or EditTxtUtils.isNull
                            // accepts its text. A missing key makes getJSONObject or getString
                            // throw JSONException, which is caught below.
                            if (shareBean == null || EditTxtUtils.isNull(shareBean.toString())) {
                                return;
                            }
                            ShareUtils shareUtils = new ShareUtils();
                            // The title, image, content and URL fields of the data object are
                            // passed straight to ShareUtils with the WEIXIN target.
                            shareUtils.onClickShared(OneLvelManagerDetailsActivity.this, shareBean.getString("ShareTitle"), shareBean.getString("ShareImg"), shareBean.getString("ShareContent"), shareBean.getString("ShareUrl"), SHARE_MEDIA.WEIXIN);
                            break;
                        default:

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError e) {

            }
        });
    }

    /**
     * Type 0 is month mode: the end-date row is hidden and the start field gets the month picker.
     * Type 1 is range mode: the start field gets the full-date picker and the end row is shown.
     * Either way both clear icons are hidden, because the callers have just emptied or are about
     * to fill the fields.
     */
    private void updateInit(int type) {
        if (type == 0) {
            end_needzjHineall.setVisibility(View.GONE);//结束时间显示
            end_needHineall.setVisibility(View.GONE);//结束时间
            channelstatisticsactivityStartTime.setHint("请选择月份");
            SelectTimeHinday(channelstatisticsactivityStartTime, channelstatisticsactivityDel);
        } else if (type == 1) {
            SelectTime(channelstatisticsactivityStartTime, channelstatisticsactivityDel);
            end_needzjHineall.setVisibility(View.VISIBLE);//结束时间显示
            end_needHineall.setVisibility(View.VISIBLE);//结束时间
            channelstatisticsactivityStartTime.setHint("请选择时间");
        }
        channelstatisticsactivityDel.setVisibility(View.GONE);
        channelstatisticsactivityDels.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setData(OneLevelDetailsBean bean) {
        // The list instance is reused so the adapter, which was built on mList, sees the new rows
        // after notifyDataSetChanged.
        if (mList != null) {
            mList.clear();
        }
        toolbarRightsTitle.setVisibility(View.GONE);
        mList.addAll(bean.data.ProductTop);
        madaper.notifyDataSetChanged();
        // The logo is skipped once the activity is finishing, so no image load is started for a
        // closing screen.
        if (!isFinishing()) {
            new GlideImageUtils(this).loadCircleImage(bean.data.ShopLogo, headLevle);
        }
        if (bean.data.UserRatingId == 3 || bean.data.UserRatingId == 2) {
            try {
                // The renewal icon is shown when ContractRenewSum parses to a positive number. For
                // 0 or less nothing is changed, and any parse failure, including null, lands in
                // the catch and hides it.
                if (Integer.valueOf(bean.data.ContractRenewSum) > 0) {
                    imglevelyJxq.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {//非数字会崩溃
                imglevelyJxq.setVisibility(View.GONE);
            }
        } else {
            imglevelyJxq.setVisibility(View.GONE);
        }
        // Rating 2 shows the own-sales block and the "旗下金卡" action. Rating 3 hides that block and
        // shows "查看订单". Each uses its own colour for the last-order date.
        if (bean.data.UserRatingId == 2) {
            myzyLayout.setVisibility(View.VISIBLE);
            if (isFreshType) {
                updateInit(Type);
                typeSelect.setText("区间");
            }
            toolbarRightsTitle.setVisibility(View.VISIBLE);
            toolbarRightsTitle.setText("旗下金卡");
            endTime.setTextColor(Color.parseColor("#a5ad2a"));
        } else if (bean.data.UserRatingId == 3) {
            toolbarRightsTitle.setVisibility(View.VISIBLE);
            toolbarRightsTitle.setText("查看订单");
            myzyLayout.setVisibility(View.GONE);
            if (isFreshType) {
                if (i == 0) {
                    i++;
                    typeSelect.setText("区间");
                }
                updateInit(Type);
            }
            endTime.setTextColor(Color.parseColor("#ed9663"));
        }

        // The share button appears only for a rating-3 shop with non-empty button text while the
        // logged-in user's rating is "1" or "2"; otherwise it is hidden.
        if (!TextUtils.isEmpty(bean.data.LevelBtnStr) && bean.data.UserRatingId == 3 && JpApplication.getInstance().getUser_2() != null && (TextUtils.equals(JpApplication.getInstance().getUser_2().UserRatingId, "1") || TextUtils.equals(JpApplication.getInstance().getUser_2().UserRatingId, "2"))) {
            btn_share_one.setText(bean.data.LevelBtnStr);
            btn_share_one.setVisibility(View.VISIBLE);
        } else {
            btn_share_one.setVisibility(View.GONE);
        }
        persionName.setText(bean.data.PersonName);
        czzYear.setText(bean.data.SalesTaskedStr);
        times.setText(bean.data.ContractDateStr);
        endTime.setText(bean.data.LastOrderPostDateStr);
        allxs.setText(bean.data.Allsell);
        ziying.setText(bean.data.Selfsell);
        shouyi.setText(bean.data.Banksell);
        tiitle1.setText(bean.data.ProStr1);
        topParams.setText(bean.data.ProStr2);
        // SalesTasked is a fraction that showProgressbar scales to percent. SalesTaskedStr1 is the
        // label shown beside the bar.
        showProgressbar(Double.valueOf(bean.data.SalesTasked), bean.data.SalesTaskedStr1);

        // The end-date picker is attached on every detail response, independent of isFreshType.
        SelectTime(channelstatisticsactivityEndTime, channelstatisticsactivityDels);

        // This calls the overload taking the category list, which draws the pie chart.
        setData(bean.data.ShopSell);
        // The root view becomes visible only after all fields are filled.
        rootView.setVisibility(View.VISIBLE);
    }

    //进度条
    public void showProgressbar(double per, String persont) {
        //当有数据的时候 此处需要转换，因为数值是小数，ProgressBar只主动显示整数
        progressHorizontalColor.setProgress(0);
        // Determinate mode is set here so setProgress takes effect.
        progressHorizontalColor.setIndeterminate(false);
        per = per * 100;
        if (per > 0) {
            // The cast truncates, so a tiny positive value is bumped to 1 to keep it visible. For
            // example, 0.256 gives 25.6 and then 25, while 0.004 gives 0.4, then 0, then 1.
            mCountPress = (int) per;
            if (mCountPress <= 0) {
                mCountPress = 1;
            }
            progressHorizontalColor.setProgress(mCountPress);
            // An empty label keeps whatever text was shown before.
            if (!TextUtils.isEmpty(persont)) {
                grogressTv.setText(persont);
            }
        } else {
            // For zero or negative input the bar stays at the 0 set above, and the label shows a
            // fixed zero percent.
            grogressTv.setText("0.00%");
        }
    }

    private SpnnierBankAdapter spinner_arr_adapter;
    /**
     * Keeps the reference returned by showAsPw for the popup opened from the mode selector.
     */
    private PopupWindow popupWindow;
    private showAsPw showAsPw;
    /**
     * Options for the mode popup. It is filled by setDataList and reduced to the single other mode
     * on each selector click.
     */
    private List<String> data_list;

    //设置 百分比饼状图
    private void setData(List<OneLevelDetailsBean.DataBean.ShopSellBean> shopSellBeans) {
        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
        List<Integer> listColor = new ArrayList<>();
        boolean isAvailable = false;
        for (OneLevelDetailsBean.DataBean.ShopSellBean shopSell : shopSellBeans) {
            // The chart is drawn only if at least one category is above zero. When every category
            // is zero or negative, the whole chart container is hidden.
            double per = Double.parseDouble(shopSell.CategoryComplete);
            if (per > 0) {
                isAvailable = true;
            }
            yVals1.add(new PieEntry((int) (per * 100), shopSell.CategoryName + '-' + shopSell.CategoryCompleteStr));
            try {      //颜色
                // CategoryColore is hex without the leading '#'. Invalid colours are skipped, so
                // the colour list can be shorter than the entries and MPAndroidChart reuses
                // colours by index.
                int mColor = Color.parseColor('#' + shopSell.CategoryColore);
                listColor.add(mColor);//设置颜色
            } catch (Exception ignored) {

            }
        }
        if (isAvailable) { //有图表
            layoutAllimgs.setVisibility(View.VISIBLE);
            PieDataSet dataSet = new PieDataSet(yVals1, "");
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);


            // This overrides the left offset of 5 set in initView, moving the pie left beside the
            // right-aligned legend.
            mPieChart.setExtraOffsets(-50, 10, 5, 5);
            dataSet.setDrawValues(false);
            mPieChart.setDrawSliceText(false);
            mPieChart.highlightValues(null);
            // One extra colour is appended after all category colours.
            listColor.add(ColorTemplate.getHoloBlue());//设置颜色
            // 添加一些颜色
            dataSet.setColors(listColor);

            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            mPieChart.setData(data);

            // undo all highlights
            mPieChart.highlightValues(null);
            mPieChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
            // This overrides initView's hole setting, so once data exists a solid pie is drawn and
            // the empty center text is not shown.
            mPieChart.setDrawHoleEnabled(false);
            mPieChart.invalidate();
            mPieChart.setVisibility(View.VISIBLE);
        } else { //没有图表
            layoutAllimgs.setVisibility(View.GONE);
        }
    }

    /**
     * Returns empty center text.
     */
    private SpannableString generateCenterSpannableText() {
        return new SpannableString("");
    }

    /**
     * The chart registers this activity as its listener, so a tap highlights a slice but triggers
     * nothing else.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {


    }

    @Override
    public void onNothingSelected() {

    }

    public void SelectTime(final View view, final ImageView imageView) {
        // Passes today's date as "yyyy-MM-dd" to Tools. The callback shows the given clear icon,
        // so the icon appears only once Tools invokes it.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        tools.SelectTime(view, OneLvelManagerDetailsActivity.this, nowTime, () -> imageView.setVisibility(View.VISIBLE));
    }

    public void SelectTimeHinday(View view, final ImageView imageView) {
        // Same as SelectTime but uses Tools.SelectTimeHinday with false as the extra argument;
        // this picker is the one used for month mode.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        tools.SelectTimeHinday(view, OneLvelManagerDetailsActivity.this, nowTime, false, () -> imageView.setVisibility(View.VISIBLE));
    }

    public void requestData(boolean isFreshType) {
        // Stored before the request so the Handler-driven setData knows whether this response
        // should reset the filter controls.
        this.isFreshType = isFreshType;
        Map<String, String> map = new HashMap<>();
        boolean isASKToken = JpApplication.getInstance().checkUserShopId();
        // When checkUserShopId returns true, the screen closes without sending the request.
        if (isASKToken) {
            finish();
            return;
        }
        map.put("ShopId", shopId);
        VolleryJsonByRequest.requestPost(this, "shop/GetLowerShopDetails", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String resultCode, String message) {
                // Parsed on the callback, then handed to mHandler as code 1, so setData runs on
                // the main thread. Failures are ignored and the screen stays as it was.
                OneLevelDetailsBean oneLevelDetailsBean = GsonFactory.createGson().fromJson(response.toString(), OneLevelDetailsBean.class);
                Message mymessge = new Message();
                mymessge.obj = oneLevelDetailsBean;
                mymessge.what = 1;
                mHandler.sendMessage(mymessge);
            }

            @Override
            public void onFail(VolleyError e) {

            }
        });
    }


    /**
     * Updates only the three sales totals and the chart; the header, product list and progress bar
     * keep the values from the last detail load.
     */
    public void setDataSearch(SearchBean bean) {
        allxs.setText(bean.data.Allsell);
        ziying.setText(bean.data.Selfsell);
        shouyi.setText(bean.data.Banksell);
        List<OneLevelDetailsBean.DataBean.ShopSellBean> list = new ArrayList<>();
        for (SearchBean.DataBean.ShopSellBean shop : bean.data.ShopSell) {
            // ShopSellBean is an inner class of DataBean, which is itself inner to
            // OneLevelDetailsBean, so outer instances are built for each entry. This lets the
            // pie-chart setData be reused without change.
            OneLevelDetailsBean onebean = new OneLevelDetailsBean();
            OneLevelDetailsBean.DataBean oneBean = onebean.new DataBean();
            OneLevelDetailsBean.DataBean.ShopSellBean shops = oneBean.new ShopSellBean();
            shops.CategoryColore = shop.CategoryColore;
            shops.CategoryComplete = shop.CategoryComplete;
            shops.CategoryCompleteStr = shop.CategoryCompleteStr;
            shops.CategoryName = shop.CategoryName;
            list.add(shops);
        }
        setData(list);
        rootView.setVisibility(View.VISIBLE);
    }

    // A start given as a month only is expanded to the whole month
    public void requestSeachData(String stadate, String endData) {
        // A 7-character "yyyy-MM" start with no end becomes "yyyy-MM-01" through the last real day
        // of that month, such as 28 or 29 for February and 31 for a 31-day month. A full
        // 10-character date skips this. If parsing fails, both values are sent unchanged.
        if (!TextUtils.isEmpty(stadate) && stadate.length() <= 7 && TextUtils.isEmpty(endData)) {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            try {
                String firstDay = stadate + "-01";
                calendar.setTime(myFmt.parse(firstDay));
                // getActualMaximum accounts for month length and leap years, so the end date is
                // always a valid day.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                endData = myFmt.format(calendar.getTime());
                stadate = firstDay;
            } catch (Exception e) {
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", shopId);
        map.put("stadate", stadate);
        map.put("EndDate", endData);
        // The response is parsed as a SearchBean and passed to mHandler as code 2; failures are
        // ignored.
        VolleryJsonByRequest.requestPost(this, "shop/GetLowerShopDetailsSearch", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String resultCode, String message) {
                SearchBean oneLevelDetailsBean = GsonFactory.createGson().fromJson(response.toString(), SearchBean.class);
                Message mymessge = new Message();
                mymessge.obj = oneLevelDetailsBean;
                mymessge.what = 2;
                mHandler.sendMessage(mymessge);
            }

            @Override
            public void onFail(VolleyError e) {

            }
        });
    }
}
