/*
 * Shows self-run sales totals: a SelfSellStatisticsFragment placed in a frame, two date fields
 * with delete icons, and four summary text views. The search click passes the trimmed dates to the
 * fragment's setSearch, and setData fills the summary views from a SelfSellStatisticsBean.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.SelfSellStatisticsBean;
import com.pellemex.fragment.SelfSellStatisticsFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.ChannelTimeInterface;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自营
 *
 */

public class SelfSellStatisticsActivity extends BaseAllTabAtivity {

    FrameLayout selfsellstaticsticsFt;
    private SelfSellStatisticsFragment selfsellstatisticsft;
    TextView selfsellstatisticsNumber;
    TextView selfsellstatisticsOrderMenory;
    TextView selfsellstatisticsSummenory;
    TextView selfsellstatisticsMymenory;
    TextView activityChannelTvSearch;
    ImageView channelstatisticsActivity_del;
    ImageView channelstatisticsactivity_Dels;
    ClearEditText SelfSellStatisticsStarttime;
    ClearEditText SelfSellStatisticsEndtime;
    private Tools mTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_selfsellstatistics);
        setTitle("自营统计");
        ButterKnife.bind(this);
        // mTools must exist before initViews, whose SelectTime calls use it; binding must also
        // come first because initViews reads the bound date fields.
        mTools = new Tools();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        selfsellstatisticsft = new SelfSellStatisticsFragment();
        // commit schedules the replace rather than running it at once, so the fragment is attached
        // later.
        getSupportFragmentManager().beginTransaction().replace(R.id.selfsellstaticstics_ft, selfsellstatisticsft).commit();
        SelectTime(SelfSellStatisticsStarttime);
        SelectTime(SelfSellStatisticsEndtime);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * A value shows blank when EditTxtUtils.isNull holds for it. Otherwise the three amounts are
     * formatted with Tools.save2Number and end in 元, and the order count ends in 单. A null bean
     * leaves the views as they were, and any exception stops the remaining lines.
     */
    public void setData(SelfSellStatisticsBean data) {
        if (data != null) {
            try {
                selfsellstatisticsNumber.setText(EditTxtUtils.isNull(data.OrderCount) ? "" : data.OrderCount + "单"); // 订单数
                selfsellstatisticsOrderMenory.setText(EditTxtUtils.isNull(data.Price) ? "" : Tools.save2Number(data.Price) + "元");
                selfsellstatisticsSummenory.setText(EditTxtUtils.isNull(data.CVtoPrice) ? "" : Tools.save2Number(data.CVtoPrice) + "元");
                selfsellstatisticsMymenory.setText(EditTxtUtils.isNull(data.Profit) ? "" : Tools.save2Number(data.Profit) + "元");//Profit=利润
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SelfSellStatistics_starttime:
                SelectTime(SelfSellStatisticsStarttime);
                break;
            case R.id.SelfSellStatistics_endtime:
                SelectTime(SelfSellStatisticsEndtime);
                break;
            case R.id.channelstatisticsactivity_del:
                SelfSellStatisticsStarttime.setText("");
                break;
            case R.id.channelstatisticsactivity_dels:
                SelfSellStatisticsEndtime.setText("");
                break;
            case R.id.activity_channel_tv_search:
                // The date fields are read only on search, so clearing a date and then searching
                // sends an empty string for it.
                String starttimes = SelfSellStatisticsStarttime.getText().toString().trim();
                String endtimes = SelfSellStatisticsEndtime.getText().toString().trim();
                if (selfsellstatisticsft != null) {
                    selfsellstatisticsft.setSearch(starttimes, endtimes);
                }
                break;
            default:
                break;

        }
    }


    /**
     * 调用日历视图
     */

    public void SelectTime(View view) {
        ChannelTimeInterface mTimeinterface = new ChannelTimeInterface() {
            @Override
            public void onCallBank() {
            }
        };
        String NowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's date in yyyy-MM-dd form goes to Tools.SelectTime, together with the view, this
        // activity and a callback whose body is empty.
        mTools.SelectTime(view, this, NowTime, mTimeinterface);
    }

}
