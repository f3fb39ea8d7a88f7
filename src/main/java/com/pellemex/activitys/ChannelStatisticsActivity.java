/*
 * Shows channel sales statistics on four tabbed pages: all, daily, monthly and yearly. Each page
 * has its own ChannelStatisticsFragment, told its kind through a "type" argument. Both a page
 * change and the search button end in that fragment's seachOrder, which receives the store-code
 * text, the returns flag and a start and end date. Three maps, keyed by the same type strings,
 * record for each page its last dates and whether it was last loaded with its preset range (true)
 * or with typed dates from a search (false). getStartTime and getEndTime read these back for the
 * current page, while setData and setPageHeight fill the totals row and size the pager.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.PagerSlidingTabStripAdapter;
import com.pellemex.banner.BaseViewPager;
import com.pellemex.bean.ChanneltatiscsBean;
import com.pellemex.fragment.ChannelStatisticsFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.ChannelTimeInterface;
import com.pellemex.tools.utils.TimeTools;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChannelStatisticsActivity extends BaseAllTabAtivity {

    /**
     * Fields without a modifier are filled by ChannelStatisticsActivity_ViewBinding through
     * ButterKnife.bind, so they stay null until onCreate has bound the layout.
     */
    CheckBox channelstatisticsactivityCheckbox;
    TextView incomeexpenditureSearch;
    PagerSlidingTabStrip channelstatisticsactivityTab;
    ViewPager channelstatisticsactivityViewPagers;
    ClearEditText UserNameEditTexts;
    TextView StartTime;
    TextView EndTime;
    TextView chanelstatisticsaStatisticsCount;
    TextView chanelstatisticsaMyPrice;
    TextView chanelstatisticsa_StatisticsPrice;
    ImageView channelstatisticsActivity_del;
    ImageView channelstatisticsactivity_Dels;
    private String CurrentDate;
    private PagerSlidingTabStrip tab;
    private List<Fragment> fragmentList;
    /**
     * Kept as fields so selectType and onClick can call seachOrder directly; their order in
     * fragmentList matches the titles array and page indexes 0 to 3.
     */
    private ChannelStatisticsFragment AllSalesVolume, EveryDaySalesVolume,
            MonthSalesVolume, YearSalesVolume;
    private Tools tools;
    /**
     * Set to true by the SelectTime callback; while false, loading page 0 wipes both date fields
     * so the all-sales query carries no range.
     */
    private boolean isSelectTime = false;
    /**
     * Tallest pager height applied so far; setPageHeight only ever raises it.
     */
    private int listViewHeight;
    public BaseViewPager mViewpager;
    /**
     * Marks a page change started by the search button so the listener skips clearing dates on
     * page 0; the listener resets it on the next selection.
     */
    private boolean isserch = false;
    /**
     * Per page: true after selectType loaded the preset range, false after a search loaded typed
     * dates. Keys are the same type strings the fragments receive.
     */
    private ArrayMap<String, Boolean> isCheckMap = new ArrayMap<>();
    private ArrayMap<String, String> StartTimeMap = new ArrayMap<>();
    private ArrayMap<String, String> EndTimeMap = new ArrayMap<>();
    private String[] titles = {"全部", "日销量", "月销量", "年销量"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be added before ButterKnife.bind can find views,
        // initViews must build fragmentList before InitTabInfo hands it to the adapter, and
        // initEvents runs last because selectType(0) reads the bound date fields.
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_channelstatisticsactivity);
        setTitle("渠道统计");
        ButterKnife.bind(this);
        listViewHeight = 0;
        initViews();
        InitTabInfo();
        initEvents();
    }

    private void InitTabInfo() {
        // tab and mViewpager are looked up again by the same ids the binding fills; mViewpager is
        // the reference every other method reads the page index from.
        tab = (PagerSlidingTabStrip) findViewById(R.id.channelstatisticsactivity_tab);
        tab.setScrollOffset(0);
        tab.setShouldExpand(true);
        tab.setIndicatorHeight(10);
        tab.setIndicatorColor(getResources().getColor(R.color.color_eb5902));
        tab.setDividerColor(getResources().getColor(R.color.huise));
        tab.setTextColor(getResources().getColor(R.color.heise));
        tab.setSelectedTextColor(getResources().getColor(R.color.color_eb5902));
        mViewpager = (BaseViewPager) findViewById(R.id.channelstatisticsactivity_viewPagers);
        PagerSlidingTabStripAdapter adapter = new PagerSlidingTabStripAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(adapter);
        adapter.setTitle(Arrays.asList(titles));
        tab.setViewPager(mViewpager);
        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }


            @Override
            public void onPageSelected(int Position) {
                // A search has already filled the date fields, so the page is loaded with them and
                // the flag is consumed.
                if (isserch) {
                    isserch = false;
                    selectType(Position);
                } else {
                    // Returning to page 0 without a search clears any dates still shown, such as
                    // the daily range left by page 1, before selectType loads it.
                    if (Position == 0) {
                        if (!TextUtils.isEmpty(StartTime.getText().toString())) {
                            StartTime.setText("");
                            EndTime.setText("");
                        }
                    }
                    selectType(Position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        tools = new Tools();
        fragmentList = new ArrayList<>();
        AllSalesVolume = new ChannelStatisticsFragment();
        EveryDaySalesVolume = new ChannelStatisticsFragment();
        MonthSalesVolume = new ChannelStatisticsFragment();
        YearSalesVolume = new ChannelStatisticsFragment();
        // Each fragment receives its kind under the key "type"; the same four strings key the
        // three maps below and are passed to seachOrder.
        Bundle b1 = new Bundle(), b2 = new Bundle(), b3 = new Bundle(), b4 = new Bundle();
        b1.putString("type", "allSalesVolume");
        b2.putString("type", "everyDaySalesVolume");
        b3.putString("type", "monthSalesVolume");
        b4.putString("type", "yearSalesVolume");
        AllSalesVolume.setArguments(b1);
        EveryDaySalesVolume.setArguments(b2);
        MonthSalesVolume.setArguments(b3);
        YearSalesVolume.setArguments(b4);
        fragmentList.add(AllSalesVolume);
        fragmentList.add(EveryDaySalesVolume);
        fragmentList.add(MonthSalesVolume);
        fragmentList.add(YearSalesVolume);
        UserNameEditTexts.setHint("店铺编码");
        CurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both date fields go through SelectTime once at start, so the callback that sets
        // isSelectTime is in place for each of them.
        SelectTime(StartTime);
        SelectTime(EndTime);
        // Every page starts false with empty dates, so the Boolean lookups in getStartTime and
        // getEndTime always find a value to unbox.
        isCheckMap.put("allSalesVolume", false);
        isCheckMap.put("everyDaySalesVolume", false);
        isCheckMap.put("monthSalesVolume", false);
        isCheckMap.put("yearSalesVolume", false);
        StartTimeMap.put("allSalesVolume", "");
        StartTimeMap.put("everyDaySalesVolume", "");
        StartTimeMap.put("monthSalesVolume", "");
        StartTimeMap.put("yearSalesVolume", "");
        EndTimeMap.put("allSalesVolume", "");
        EndTimeMap.put("everyDaySalesVolume", "");
        EndTimeMap.put("monthSalesVolume", "");
        EndTimeMap.put("yearSalesVolume", "");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Loads page 0 once the views, fragments and maps exist.
        selectType(0);
    }

    /**
     * Returns "1" when the returns checkbox is ticked and "0" otherwise; this string is the
     * IsHasReturn argument of every seachOrder call.
     */
    public String getStausCheckbox() {
    //是否包含退货
        return channelstatisticsactivityCheckbox.isChecked() ? "1" : "0";
    }

    /**
     * A null or empty value shows "0元"; anything else gets the 元 suffix, so "25.5" becomes
     * "25.5元".
     */
    public void setData(ChanneltatiscsBean bean) {
        //订单统计
        chanelstatisticsaStatisticsCount.setText(TextUtils.isEmpty(bean.ContractPrice) ? "0元" : bean.ContractPrice + "元");
        //总运营额
        chanelstatisticsa_StatisticsPrice.setText(TextUtils.isEmpty(bean.StatisticsPrice) ? "0元" : bean.StatisticsPrice + "元");
        //我的利润
        chanelstatisticsaMyPrice.setText(TextUtils.isEmpty(bean.MyPrice) ? "0元" : bean.MyPrice + "元");
    }

    public int getCurrentPage() {
    //获取当前位置
        return mViewpager.getCurrentItem();
    }

    /**
     * Writes each page's preset range into the date fields and its map entries, marks the page
     * true in isCheckMap, then queries. Page 0 keeps typed dates only once isSelectTime is set;
     * pages 1 to 3 always overwrite them. A Position outside 0 to 3 does nothing.
     */
    public void selectType(int Position) {
    //将各页的检索条件记录到map
        String uname = UserNameEditTexts.getText().toString().trim();
        // Pages 2 and 3 each step this Calendar back from now only once, because it is created
        // fresh on every call.
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String Start = StartTime.getText().toString();
        String End = EndTime.getText().toString();
        String IsHasReturn = getStausCheckbox();
        switch (Position) {
            case 0: {
            //全部
                if (!isSelectTime) {
                //未选择时间时清空时间条件
                    Start = "";
                    End = "";
                    StartTime.setText("");
                    EndTime.setText("");
                }
                StartTimeMap.put("allSalesVolume", Start);
                EndTimeMap.put("allSalesVolume", End);
                isCheckMap.put("allSalesVolume", true);
                AllSalesVolume.seachOrder(uname, IsHasReturn, Start, End, "allSalesVolume");
            }
            break;
            case 1:
            //日销
                isCheckMap.put("everyDaySalesVolume", true);
                StartTime.setText(TimeTools.getCurrentDay());
                EndTime.setText(TimeTools.getfutureDay(1));
                StartTimeMap.put("everyDaySalesVolume", TimeTools.getCurrentDay());
                EndTimeMap.put("everyDaySalesVolume", TimeTools.getfutureDay(1));
                // This reads the fields after this case set the new range. The same holds in
                // case 2.
                EveryDaySalesVolume.seachOrder(uname, IsHasReturn, StartTime.getText().toString(), EndTime.getText().toString(), "everyDaySalesVolume");
                break;
            case 2: {
            //月销
                isCheckMap.put("monthSalesVolume", true);
                // Calendar.add clamps the day of month, so the 31st, when the previous month has
                // 30 days, becomes the 30th of that month.
                ca.add(Calendar.MONTH, -1);
                String StartMonth = simpleDateFormat.format(ca.getTime());
                StartTime.setText(StartMonth);
                EndTime.setText(TimeTools.getCurrentDay());
                StartTimeMap.put("monthSalesVolume", StartMonth);
                EndTimeMap.put("monthSalesVolume", TimeTools.getCurrentDay());
                MonthSalesVolume.seachOrder(uname, IsHasReturn, StartTime.getText().toString(), EndTime.getText().toString(), "monthSalesVolume");
            }
            break;
            case 3: {
            //年销
                isCheckMap.put("yearSalesVolume", true);
                // For the same reason, 29 February steps back to 28 February of the year before.
                ca.add(Calendar.YEAR, -1);
                String StartYear = simpleDateFormat.format(ca.getTime());
                StartTime.setText(StartYear);
                EndTime.setText(TimeTools.getCurrentDay());
                StartTimeMap.put("yearSalesVolume", StartYear);
                EndTimeMap.put("yearSalesVolume", TimeTools.getCurrentDay());
                YearSalesVolume.seachOrder(uname, IsHasReturn, StartTime.getText().toString(), EndTime.getText().toString(), "yearSalesVolume");
            }
            break;
        }

    }

    /**
     * Handles the five views the binding routes here: search, the two date fields and the two
     * clear icons. A clear icon only empties its field's text; the maps keep their values until
     * the next load.
     */
    public void onClick(View v) {
        String Start, End;
        switch (v.getId()) {
            case R.id.incomeexpenditure_search:
                // Set before moving to page 0, so that if the move changes the page,
                // onPageSelected loads it without wiping the typed dates.
                isserch = true;
                mViewpager.setCurrentItem(0);
                String ordercode = UserNameEditTexts.getText().toString().trim();
                Start = StartTime.getText().toString().trim();
                End = EndTime.getText().toString().trim();
                String isreruen = getStausCheckbox();
                int Position = mViewpager.getCurrentItem();
                // Each branch stores the typed dates for the page and marks it false, so
                // getStartTime and getEndTime return these dates instead of the page's preset.
                switch (Position) {
                    case 0:
                        isCheckMap.put("allSalesVolume", false);
                        StartTimeMap.put("allSalesVolume", Start);
                        EndTimeMap.put("allSalesVolume", End);
                        AllSalesVolume.seachOrder(ordercode, isreruen, Start, End, "allSalesVolume");
                        break;
                    case 1:
                        isCheckMap.put("everyDaySalesVolume", false);
                        StartTimeMap.put("everyDaySalesVolume", Start);
                        EndTimeMap.put("everyDaySalesVolume", End);
                        EveryDaySalesVolume.seachOrder(ordercode, isreruen, Start, End, "everyDaySalesVolume");
                        break;
                    case 2:
                        isCheckMap.put("monthSalesVolume", false);
                        StartTimeMap.put("monthSalesVolume", Start);
                        EndTimeMap.put("monthSalesVolume", End);
                        MonthSalesVolume.seachOrder(ordercode, isreruen, Start, End, "monthSalesVolume");
                        break;
                    case 3:
                        isCheckMap.put("yearSalesVolume", false);
                        StartTimeMap.put("yearSalesVolume", Start);
                        EndTimeMap.put("yearSalesVolume", End);
                        YearSalesVolume.seachOrder(ordercode, isreruen, Start, End, "yearSalesVolume");
                        break;
                }
                break;
            case R.id.channelstatisticsactivity_startTime:
                // Clicking a date field passes it to SelectTime again.
                SelectTime(StartTime);
                break;
            case R.id.channelstatisticsactivity_endTime:
                SelectTime(EndTime);
                break;
            case R.id.channelstatisticsactivity_del:
                StartTime.setText("");
                break;
            case R.id.channelstatisticsactivity_dels:
                EndTime.setText("");
                break;
        }
    }

    /**
     * Delegates to Tools.SelectTime with the view, this activity, today's date as "yyyy-MM-dd" and
     * a ChannelTimeInterface whose onCallBank sets isSelectTime; once set, the flag stays true for
     * the life of the activity.
     */
    public void SelectTime(View v) {
        tools.SelectTime(v, this, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), new ChannelTimeInterface() {
            @Override
            public void onCallBank() {
                isSelectTime = true;
            }
        });
    }

    /**
     * For a page marked true, returns the preset start: empty for page 0,
     * TimeTools.getCurrentDay() for page 1, and one month or one year back from now for pages 2
     * and 3. Otherwise it returns the date stored by the last search. An index outside 0 to 3
     * returns the empty string.
     */
    public String getStartTime() {
        int Position = mViewpager.getCurrentItem();
        Calendar ca;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String Start = "";
        switch (Position) {
            case 0:
                if (isCheckMap.get("allSalesVolume")) {
                    Start = "";
                } else {
                    Start = StartTimeMap.get("allSalesVolume");
                }
                break;
            case 1:
                if (isCheckMap.get("everyDaySalesVolume")) {
                    Start = TimeTools.getCurrentDay();
                } else {
                    Start = StartTimeMap.get("everyDaySalesVolume");
                }
                break;
            case 2:
                // The preset is recomputed from the current time rather than read from
                // StartTimeMap, and is replaced only when the page was last loaded by a search.
                ca = Calendar.getInstance();
                ca.add(Calendar.MONTH, -1);
                Start = simpleDateFormat.format(ca.getTime());
                if (!isCheckMap.get("monthSalesVolume")) {
                    Start = StartTimeMap.get("monthSalesVolume");
                }
                break;
            case 3:
                ca = Calendar.getInstance();
                ca.add(Calendar.YEAR, -1);
                Start = simpleDateFormat.format(ca.getTime());
                if (!isCheckMap.get("yearSalesVolume")) {
                    Start = StartTimeMap.get("yearSalesVolume");
                }
                break;
        }
        return Start;
    }

    /**
     * Mirrors getStartTime: the presets are empty for page 0, TimeTools.getfutureDay(1) for page 1
     * and TimeTools.getCurrentDay() for pages 2 and 3; after a search the stored end date is
     * returned.
     */
    public String getEndTime() {
        int Position = mViewpager.getCurrentItem();
        String End = "";
        switch (Position) {
            case 0:
                if (isCheckMap.get("allSalesVolume")) {
                    End = "";
                } else {
                    End = EndTimeMap.get("allSalesVolume");
                }
                break;
            case 1:
                if (isCheckMap.get("everyDaySalesVolume")) {
                    End = TimeTools.getfutureDay(1);
                } else {
                    End = EndTimeMap.get("everyDaySalesVolume");
                }
                break;
            case 2:
                if (isCheckMap.get("monthSalesVolume")) {
                    End = TimeTools.getCurrentDay();
                } else {
                    End = EndTimeMap.get("monthSalesVolume");
                }
                break;
            case 3:
                if (isCheckMap.get("yearSalesVolume")) {
                    End = TimeTools.getCurrentDay();
                } else {
                    End = EndTimeMap.get("yearSalesVolume");
                }

                break;
        }
        return End;
    }

    /**
     * The pager grows to the tallest height reported and never shrinks: calls with 300, 200 and
     * then 500 leave it at 300, 300 and then 500. Zero or negative heights leave the layout
     * unchanged.
     */
    public void setPageHeight(int listViewHeight) {
        if (listViewHeight <= 0) {
            return;
        }
        if (listViewHeight > this.listViewHeight) {
            this.listViewHeight = listViewHeight;
            // The height is written back through setLayoutParams so the pager is laid out again
            // with it.
            ViewGroup.LayoutParams layoutParams = mViewpager.getLayoutParams();
            layoutParams.height = this.listViewHeight;
            mViewpager.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears and releases the three maps, and drops titles and tools, before handing over to
        // the base class teardown.
        if (isCheckMap != null) {
            isCheckMap.clear();
            isCheckMap = null;
        }
        if (StartTimeMap != null) {
            StartTimeMap.clear();
            StartTimeMap = null;
        }
        if (EndTimeMap != null) {
            EndTimeMap.clear();
            EndTimeMap = null;
        }
        if (titles != null) {
            titles = null;
        }
        if (tools != null) {
            tools = null;
        }
        super.onDestroy();
    }
}
