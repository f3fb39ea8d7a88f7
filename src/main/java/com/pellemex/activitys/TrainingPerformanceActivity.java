/*
 * Shows a shop's training figures as two text labels and three bar charts. onCreate binds the
 * views, clears the chart placeholders and then starts one POST to "/UserCenter/tranPer" with the
 * shop id. A status "1" reply is parsed into a TrainingPerformanceBean and passed through mHandler
 * to setData. setData fills the labels, then turns each comma-separated series into six bar
 * heights and draws it. update and getData share ydata and isNoData, so each series must be parsed
 * and read before the next one is parsed.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TrainingPerformanceBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.BarChartUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 培训绩效
 */

public class TrainingPerformanceActivity  extends BaseAllTabAtivity {

    /**
     * Bound by the view binder, but nothing in this class writes to it.
     */
    TextView mTvPerformanceTime;
    TextView mTvTrainingNum;
    TextView mTvTrainingResults;

    //BarChart
    BarChart mChartTrainingNum;
    BarChart mChartTrainingResult;
    BarChart mChartTrainingResultVouches;

    /**
     * Six bar heights shared by update and getData. Each update call overwrites them, so every
     * chart reads them through getData before the next series is parsed.
     */
    int []ydata = new int[6];
    /**
     * Set when any value of the series last parsed by update exceeds 20. It is cleared at the
     * start of each update.
     */
    boolean isNoData;

    /**
     * Only messages with what == 1 are handled, and their obj must be a TrainingPerformanceBean;
     * setData then draws the labels and charts.
     */
    private Handler mHandler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                TrainingPerformanceBean resp=(TrainingPerformanceBean)msg.obj;
                setData(resp);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_training_performance);
        // Binding has to follow addContentView so that the layout's views exist when they are
        // looked up; initViews below then uses the bound charts.
        ButterKnife.bind(this);
        setTitle("培训绩效");
        initViews();
        // initEvents sends the network request, so the charts are set up before any reply can
        // reach setData.
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // no description text
        mChartTrainingNum.setDescription(null);
        // An empty no-data text keeps each chart blank until data is drawn into it.
        mChartTrainingNum.setNoDataText("");
        mChartTrainingNum.invalidate();

        // no description text
        mChartTrainingResult.setDescription(null);
        mChartTrainingResult.setNoDataText("");
        mChartTrainingResult.invalidate();

        // no description text
        mChartTrainingResultVouches.setDescription(null);
        mChartTrainingResultVouches.setNoDataText("");
        mChartTrainingResultVouches.invalidate();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    private void requestData() {

        // When checkUserShopId returns true, no request is sent and the screen keeps its empty
        // state.
        if (JpApplication.getInstance().checkUserShopId())
            return;

        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("ShopId", JpApplication.getInstance().getShopId());

        VolleryJsonObjectRequest.requestPost(this, "/UserCenter/tranPer", mMap, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String str_jsonstatus) {
                Log.d("response", response.toString());

                try {
                    // getJSONObject throws when "state" is absent; the catch below only prints it,
                    // so neither data nor a toast appears.
                    JSONObject jsonstatus = response.getJSONObject("state");
                    switch (str_jsonstatus) {
                        case "1":
                            TrainingPerformanceBean resp=GsonFactory.createGson().fromJson(response.toString(),TrainingPerformanceBean.class);
                            Message msg=new Message();
                            msg.what=1;
                            msg.obj=resp;
                            mHandler.sendMessage(msg);
                            break;
                        default:
                            if (jsonstatus.has("error")) {
                                String str_status = jsonstatus.getString("error");
                                // Any status other than "1" shows the server's error text, if
                                // there is one, and leaves the screen unchanged.
                                showToast(str_status);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(VolleyError error) {
                // A network failure only shows a toast; nothing is retried.
                showToast(R.string.no_network);
            }

        });
    }


    private void setData(TrainingPerformanceBean train){

        if (train == null)
            return;

        // The number is turned into text before the check. For example, recordCount 12 gives
        // "12人", and recordMoney 300 gives "300元" on the next line.
        mTvTrainingNum.setText(EditTxtUtils.isNull(""+ train.data.recordCount)?"":train.data.recordCount +"人");
        mTvTrainingResults.setText(EditTxtUtils.isNull(""+ train.data.recordMoney)?"": train.data.recordMoney +"元");

        // Without dates no chart is drawn, but the two labels above have already been set.
        if (train.data.strdate == null)
            return;

        if (train.data.strshop == null)
            return;
        // Example: strshop "3,25,7" leaves ydata as [3,25,7,0,0,0] with isNoData true, because 25
        // > 20.
        update(train.data.strshop);
        // The comma-split dates are the x labels for all three charts.
        String[] xdata = train.data.strdate.split("\\,");

        // String.split never returns null, so this chart is drawn whenever this point is reached.
        if (xdata != null){
            BarChartUtil.initChart(mChartTrainingNum);
            BarChartUtil.notifyDataSetChanged(mChartTrainingNum,getData(),xdata,1, isNoData);
        }

        // When strmoney is null, the first chart stays drawn and the other two are not drawn.
        if (train.data.strmoney == null)
            return;

        update(train.data.strmoney);

        if (xdata != null){
            BarChartUtil.initChart(mChartTrainingResult);
            BarChartUtil.notifyDataSetChanged(mChartTrainingResult,getData(),xdata,2, isNoData);
        }

        // strcard is not checked for null. update then leaves ydata all zero, so the third chart
        // shows empty bars.
        update(train.data.strcard);

        if (xdata != null){
            BarChartUtil.initChart(mChartTrainingResultVouches);
            BarChartUtil.notifyDataSetChanged(mChartTrainingResultVouches,getData(),xdata,3, isNoData);
        }
    }

    private void update(String val) {
        // Zeroing first stops values from the previous series leaking into this one when this list
        // is shorter.
        Arrays.fill(ydata, 0);
        isNoData = false;
        if (val == null)
            return;

        try{
            // Slots past the length of the list stay zero. Parsing stops at
            // the first non-integer entry or at a seventh entry; the slots written before that
            // stay written.
            String[] strs = val.split("\\,");
            if (strs != null){

                for (int i = 0;i< strs.length; i++){
                    // A non-numeric entry throws NumberFormatException. The empty catch below
                    // swallows it and the remaining slots keep zero.
                    int j = Integer.parseInt(strs[i]);
                    // A single entry above 20 is enough to set the flag for the whole series; it
                    // is passed on to BarChartUtil.
                    if (j > 20) {
                        isNoData = true;
                    }
                    ydata[i] = j;
                }
            }
        } catch (Exception ex){

        }

    }


    /**
     * Builds a new list of six entries each call, with x equal to the slot index and y the height
     * from ydata, e.g. slot 1 with 25 gives BarEntry(1, 25).
     */
    private List<BarEntry> getData(){

        List<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < ydata.length; i++){
            values.add(new BarEntry(i, ydata[i]));
        }
        return values;
    }
}
