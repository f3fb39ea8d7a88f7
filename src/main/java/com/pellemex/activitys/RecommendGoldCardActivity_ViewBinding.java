/*
 * Connects each view field of RecommendGoldCardActivity to the view with the matching id, and
 * clears those fields again on unbind. ButterKnife.bind(this) in the activity's onCreate builds
 * this class. With only an activity, it searches the window's decor view; the two-argument form
 * searches a given root view.
 */
package com.pellemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.scrollview.BounceScrollView;

public class RecommendGoldCardActivity_ViewBinding implements Unbinder {
    private RecommendGoldCardActivity target;

    @UiThread
    public RecommendGoldCardActivity_ViewBinding(RecommendGoldCardActivity target) {
        // The decor view is the root of the whole window, so every view set by the activity's
        // content layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendGoldCardActivity_ViewBinding(RecommendGoldCardActivity target, View source) {
        this.target = target;

        // The popup in the activity is anchored to this scroll view, so it must be present before
        // any share button is clicked.
        target.boncescrollview = Utils.findRequiredViewAsType(source, R.id.boncescrollview, "field 'boncescrollview'", BounceScrollView.class);
        target.mTvRecommendGoldCardRule = Utils.findRequiredViewAsType(source, R.id.tv_recommend_gold_card_rule, "field 'mTvRecommendGoldCardRule'", TextView.class);
        target.mTvRecommendCost = Utils.findRequiredViewAsType(source, R.id.tv_recommend_cost, "field 'mTvRecommendCost'", TextView.class);
        target.mTvRecommendExplain = Utils.findRequiredViewAsType(source, R.id.tv_recommend_explain, "field 'mTvRecommendExplain'", TextView.class);
        target.mTvRecommendGoldCard = Utils.findRequiredViewAsType(source, R.id.tv_recommend_gold_card, "field 'mTvRecommendGoldCard'", TextView.class);
        target.mIvRecommendGoldCardDonation = Utils.findRequiredViewAsType(source, R.id.iv_recommend_gold_card_donation, "field 'mIvRecommendGoldCardDonation'", ImageView.class);
        target.mycontractUp = Utils.findRequiredViewAsType(source, R.id.mycontract_up, "field 'mycontractUp'", ImageView.class);
        target.recommendRlBig = Utils.findRequiredViewAsType(source, R.id.recommend_rl_big, "field 'recommendRlBig'", LinearLayout.class);
        target.mIvRecommendGoldCardDonationByGoldMedalAndLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_gold_card_donation_by_gold_medal_and_level_1, "field 'mIvRecommendGoldCardDonationByGoldMedalAndLevel1'", ImageView.class);
        target.mTvRecommendGoldCardbyGoldMedalAndLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_gold_cardby_gold_medal_and_level_1, "field 'mTvRecommendGoldCardbyGoldMedalAndLevel1'", TextView.class);
        target.mRecommendGoldCardDonationByGoldMedalAndLevel1 = Utils.findRequiredViewAsType(source, R.id.recommend_gold_card_donation_by_gold_medal_and_level_1, "field 'mRecommendGoldCardDonationByGoldMedalAndLevel1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendGoldCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity would hit null. So unbind must come
        // after the last code that touches the views.
        target.boncescrollview = null;
        target.mTvRecommendGoldCardRule = null;
        target.mTvRecommendCost = null;
        target.mTvRecommendExplain = null;
        target.mTvRecommendGoldCard = null;
        target.mIvRecommendGoldCardDonation = null;
        target.mycontractUp = null;
        target.recommendRlBig = null;
        target.mIvRecommendGoldCardDonationByGoldMedalAndLevel1 = null;
        target.mTvRecommendGoldCardbyGoldMedalAndLevel1 = null;
        target.mRecommendGoldCardDonationByGoldMedalAndLevel1 = null;
    }
}
