/*
 * Loads a shop's daily traffic and sales analysis and shows it as a grid of labelled figures,
 * three headline numbers, a seven-point line chart and a histogram. The "type" argument picks the
 * ShopId sent: the current shop's own id, or 0 for the channel view. requestData posts to
 * UserCenter/Analysis, parses the data object off the UI thread and hands the bean to mHandler,
 * which calls setData on the UI thread. setData fills the grid and text views, then setRestory
 * parses the comma-separated conversion values into ydata via update and draws both charts against
 * the DateList labels. The three text views are bound by ButterKnife in onCreateView, so setData
 * needs that binding to exist.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.pellemex.R;
import com.pellemex.adapter.RecyClerView_ShopAdviserAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AdviserGridViewBean;
import com.pellemex.bean.ShopAdviserBean;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.LineChartUtil;
import com.pellemex.ui.gridview.MyGridView;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.zqx.chart.view.Histogram;
import com.zqx.chart.view.HistogramData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopAdviserFragment extends Fragment {

    /**
     * These four fields are assigned by ShopAdviserFragment_ViewBinding when ButterKnife.bind runs
     * in onCreateView.
     */
    GridView shopdviserGridview;
    TextView itemOrdercont;
    TextView itemUsercount;
    TextView itemZhangjhau;
    private View rootView;
    private List<ShopAdviserBean> mList;
    private RelativeLayout rt_frament_list;
    private RecyClerView_ShopAdviserAdapter mAdapter;
    /**
     * Grid items shown by mAdapter; setData rebuilds the list in full on each response.
     */
    private List<AdviserGridViewBean> adviserBean;
    private LinearLayout productsearch_nodata;
    private Histogram histogramChart;
    private LineChart chart;
    /**
     * Chart y values, one per slot for seven slots; update writes from index 0 and leaves later
     * slots with their previous values, zero at first.
     */
    float[] ydata = new float[7];
    /**
     * Holds the same values as ydata multiplied by 100.
     */
    float[] ydata2 = new float[7];
    /**
     * Read from the fragment arguments; requestData does nothing while it is empty.
     */
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the cached-view check, so it is set again even when the view is reused.
        type = getArguments().getString("type");
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_shopadviser, container, false);
        initViews();
        // Binding comes after initViews; the request started there completes asynchronously, and
        // the bound text views are read only once its response reaches setData.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void initViews() {

        mList = new ArrayList();
        adviserBean = new ArrayList();
        MyGridView shopdviser_gridview = (MyGridView) rootView.findViewById(R.id.shopdviser_gridview);

        mAdapter = new RecyClerView_ShopAdviserAdapter(getActivity(), adviserBean, R.layout.adapter_item_adviser);
        shopdviser_gridview.setAdapter(mAdapter);
        histogramChart = (Histogram) rootView.findViewById(R.id.histogramchart);
        chart = (LineChart) rootView.findViewById(R.id.chart);
        // Clearing the description and the empty-chart text leaves the chart blank until
        // setRestory supplies data.
        chart.setDescription(null);
        chart.setNoDataText("");
        chart.invalidate();

        requestData();
    }

    public void requestData() {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (JpApplication.getInstance().checkUserShopId()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("FatherShopId", JpApplication.getInstance().getUser_2().ShopId);//父级店铺
        // Any other type sends only FatherShopId, without a ShopId.
        switch (type) {
            case "MyShopFragment":
                map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
                break;
            case "ChannelFragment":
                map.put("ShopId", "0");
                break;
        }

        VolleryJsonByRequest.requestPost(getActivity(), "UserCenter/Analysis", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode, final String error) {
                // All response handling runs on a new thread; a success code starts a further
                // thread for parsing, and every view change is passed back through mHandler.
                new Thread() {
                    @Override
                    public void run() {
                        switch (returnCode) {
                            case "1":
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {

                                            // A missing data object or a parse failure sends
                                            // nothing, so the previous figures stay on screen.
                                            if (!response.has("data")) {
                                                return;
                                            }
                                            JSONObject jsonObject = response.getJSONObject("data");
                                            if (jsonObject == null) {
                                                return;
                                            }
                                            ShopAdviserBean adviserMessage = GsonFactory.createGson().fromJson(jsonObject.toString(), ShopAdviserBean.class);
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = adviserMessage;
                                            mHandler.sendMessage(msg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                                break;
                            default:
                                if (getActivity() == null) {
                                    return;
                                }
                                // A toast needs a looper: it is shown on the main thread.
                                mHandler.post(() -> DialogManager.showCustomToast(getActivity(), error));
                                break;
                        }
                    }
                }.start();
            }

            // Network failures show no toast and leave the screen as it was.
            @Override
            public void onFail(VolleyError e) {
            }

        });

    }

    /**
     * Bound to the UI thread it is created on; both the parsed bean and the error toast are run
     * here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ShopAdviserBean bean = (ShopAdviserBean) msg.obj;
                setData(bean);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Builds nine grid cells: seven metrics in fixed order, then two blank cells; any metric that
     * EditTxtUtils.isNull flags shows as an empty string.
     */
    public void setData(ShopAdviserBean bean) {
        if (bean != null) {
            adviserBean.clear();
            adviserBean.add(new AdviserGridViewBean("今日总访量", EditTxtUtils.isNull(bean.AllUserCount) ? "" : bean.AllUserCount));
            adviserBean.add(new AdviserGridViewBean("今日访问量", EditTxtUtils.isNull(bean.AllPageVisitCount) ? "" : bean.AllPageVisitCount));
            adviserBean.add(new AdviserGridViewBean("今日被浏览宝贝", EditTxtUtils.isNull(bean.ProductVisitCount) ? "" : bean.ProductVisitCount));
            adviserBean.add(new AdviserGridViewBean("今日购物车宝贝", EditTxtUtils.isNull(bean.CartProductCount) ? "" : bean.CartProductCount));
            adviserBean.add(new AdviserGridViewBean("今日订单数", EditTxtUtils.isNull(bean.OrderCount) ? "" : bean.OrderCount));
            adviserBean.add(new AdviserGridViewBean("今日总成交额", EditTxtUtils.isNull(bean.OrderAmount) ? "" : bean.OrderAmount));
            adviserBean.add(new AdviserGridViewBean("待付款", EditTxtUtils.isNull(bean.WaitPayOrderCount) ? "" : bean.WaitPayOrderCount));
            adviserBean.add(new AdviserGridViewBean(" ", ""));
            adviserBean.add(new AdviserGridViewBean(" ", ""));
            mAdapter.notifyDataSetChanged();

            itemOrdercont.setText(EditTxtUtils.isNull(bean.OrderCount) ? "" : bean.OrderCount);
            itemUsercount.setText(EditTxtUtils.isNull(bean.AllUserCount) ? "" : bean.AllUserCount);
            // The percent sign is appended only when a conversion value is present, so a missing
            // value shows as empty rather than a lone "%".
            itemZhangjhau.setText(EditTxtUtils.isNull(bean.TodayConversion) ? "" : bean.TodayConversion + "%");

            setRestory(bean);
        }
    }

    public void setRestory(ShopAdviserBean bean) {
        if (bean == null) {
            return;
        }
        // Without Conversion neither chart is redrawn; without DateList ydata is still updated,
        // but the charts keep their old data.
        if (bean.Conversion == null) {
            return;
        }
        update(bean.Conversion);
        if (bean.DateList == null) {
            return;
        }
        // DateList supplies the x-axis labels, one per comma-separated item, shared by the line
        // chart and the histogram.
        String[] pase = bean.DateList.split("\\,");

        if (pase == null) {
            return;
        }

        LineChartUtil.initChart(chart);
        LineChartUtil.notifyDataSetChanged(chart, getData(), pase);

        // The histogram takes the fraction values in ydata as they are.
        HistogramData data = HistogramData.builder()
                .setXdata(pase)
                .setYdata(ydata)
                .setYpCount(7)
                .setAnimType(1)
                .build();
        histogramChart.setChartData(data);
    }

    /**
     * Example: "0.12,0.3" stores 0.12 and 0.3 in ydata[0] and ydata[1], and 12 and 30 in ydata2[0]
     * and ydata2[1], while slots 2 to 6 keep what they held. A value that fails to parse ends the
     * loop in the catch, keeping the slots already written.
     */
    private void update(String proportion) {
        if (proportion == null) {
            return;
        }
        try {
            String[] ss = proportion.split("\\,");
            if (ss == null) {
                return;
            }
            for (int i = 0; i < ss.length; i++) {
                double f = Double.parseDouble(ss[i]);
                NumberFormat format = NumberFormat.getPercentInstance();
                format.format(f);
                ydata[i] = (float) f;
                ydata2[i] = (float) (f * 100);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Always yields seven entries, x from 0 to 6, however many values update parsed; unfilled
     * slots plot as zero or as older values.
     */
    private List<Entry> getData() {
        List<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < ydata.length; i++) {
            values.add(new Entry(i, ydata[i]));
        }
        return values;
    }

}
