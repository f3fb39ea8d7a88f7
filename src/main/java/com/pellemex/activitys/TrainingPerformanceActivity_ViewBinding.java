/*
 * Connects the training performance activity to its layout by finding each required view by id
 * under a root view and storing it in the activity's fields. unbind clears those fields and throws
 * if it is called a second time.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.pellemex.R;

public class TrainingPerformanceActivity_ViewBinding implements Unbinder {
    private TrainingPerformanceActivity target;

    public TrainingPerformanceActivity_ViewBinding(TrainingPerformanceActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TrainingPerformanceActivity_ViewBinding(TrainingPerformanceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type, so
        // the layout must contain all six views.
        target.mTvPerformanceTime = Utils.findRequiredViewAsType(source, R.id.tv_performance_time, "field 'mTvPerformanceTime'", TextView.class);
        target.mTvTrainingNum = Utils.findRequiredViewAsType(source, R.id.tv_training_num, "field 'mTvTrainingNum'", TextView.class);
        target.mTvTrainingResults = Utils.findRequiredViewAsType(source, R.id.tv_training_results, "field 'mTvTrainingResults'", TextView.class);
        target.mChartTrainingNum= Utils.findRequiredViewAsType(source, R.id.chart_training_num, "field 'mChartTrainingNum'", BarChart.class);
        target.mChartTrainingResult = Utils.findRequiredViewAsType(source, R.id.chart_training_result, "field 'mChartTrainingResult'", BarChart.class);
        target.mChartTrainingResultVouches = Utils.findRequiredViewAsType(source, R.id.chart_training_result_vouches, "field 'mChartTrainingResultVouches'", BarChart.class);
    }

    @Override
    public void unbind() {
        TrainingPerformanceActivity target = this.target;
        // target is nulled on the first call, which makes this throw on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPerformanceTime = null;
        target.mTvTrainingNum = null;
        target.mTvTrainingResults = null;
        target.mChartTrainingNum = null;
        target.mChartTrainingResult = null;
        target.mChartTrainingResultVouches = null;
    }
}
