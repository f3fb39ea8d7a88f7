/*
 * Shows one user's square page. It reads the viewed user's id from the launching intent, puts a
 * single SquareListFragment into the ViewPager, and posts to /Square/SquareCenter for that user's
 * profile summary. A successful response is parsed into TownCenterBean off the main thread with
 * RxJava and stored in mBan. The header views are then filled on the main thread. The fragment
 * calls back through onRefresh to repeat the request and through onDelItem to lower counts in
 * mBan, and onDestroy cancels any parse still running.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TownCenterBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TownSquareActivity extends SupportActivity implements SquareListFragment.OnSquareListFragmentListener {

    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.txt_user_name)
    AppCompatTextView txt_user_name;
    @BindView(R.id.llayout_follow)
    LinearLayoutCompat llayout_follow;
    @BindView(R.id.llayout_fans)
    LinearLayoutCompat llayout_fans;
    @BindView(R.id.llayout_collection)
    LinearLayoutCompat llayout_collection;
    @BindView(R.id.vpage_square)
    ViewPager vpage_square;
    /**
     * Kept so onDestroy can cancel a parse still in flight; each successful request replaces it
     * with a new subscription.
     */
    private Subscription mParseSubscription;
    /**
     * Written on the computation thread in parseJson and read on the main thread in onCompleted;
     * it stays null until the first successful parse.
     */
    private TownCenterBean.Person mBan;
    /**
     * Id of the user whose square is shown, taken from the "UserId" extra and sent as
     * SquareUserId; it stays null if the extra is absent.
     */
    private String UserId;
    List<Fragment> fragments;
    private boolean isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setLightStatusBar(this, true);
        setContentView(R.layout.activity_town_square);
        // Binding must come before IninView, which uses vpage_square.
        ButterKnife.bind(this);
        InitData();
        IninView();
        // The header stays empty until this request succeeds and its response is parsed.
        requestData();
    }

    private void InitData() {
        Intent intent = getIntent();
        if (intent != null) {
            UserId = intent.getStringExtra("UserId");
        }
        fragments = new ArrayList<>();
        // The fragment gets isVip's current value, which defaults to false, together with the
        // viewed user's id.
        SquareListFragment fragment = SquareListFragment.newInstance(isVip, false, UserId, 0, null, 0);
        fragments.add(fragment);
    }

    private void IninView() {
        // One title per page, matching the single fragment in fragments.
        String[] title = {"11"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), title, fragments);
        vpage_square.setAdapter(adapter);
    }

    private void requestData() {
        Map<String, String> map = new ArrayMap<>();
        // The logged-in user's id is sent as UserId, and the viewed user's id is sent as
        // SquareUserId.
        map.put("UserId", JpApplication.getInstance().getUserId_2());
        map.put("SquareUserId", UserId);
        VolleryJsonByApi2Request.requestPost(this, "/Square/SquareCenter", map, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String stateCode, String msg) {
                // Only state code "1" counts as success; any other code goes to the branch that
                // reads state.error.
                if ("1".equals(stateCode)) {
                    if (jsonObject != null) {
                        parseJson(jsonObject);
                    }
                } else {
                    try {
                        // getJSONObject throws JSONException when "state" is missing, and the
                        // catch below only prints it.
                        JSONObject json = jsonObject.getJSONObject("state");
                        if (json.has("error")) {
                            String error = (String) json.get("error");
                            if (error != null) {
                                DialogManager.showCustomToast(TownSquareActivity.this, error);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(VolleyError e) {
                // Any Volley failure is shown as a network problem, whatever its cause.
                DialogManager.showCustomToast(TownSquareActivity.this,R.string.no_network);
            }
        });
    }

    private void parseJson(final JSONObject obj) {
        mParseSubscription =
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // Gson parsing runs on the computation scheduler chosen below, keeping
                        // this work off the UI thread.
                        TownCenterBean bean = GsonFactory.createGson().fromJson(obj.toString(), TownCenterBean.class);
                        mBan = bean.data.list;
                        // No onNext is emitted; completion alone tells the observer that mBan is
                        // ready.
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Runs on the main thread because of observeOn, so views may be touched
                        // here.
                        new GlideImageUtils(TownSquareActivity.this).loadUrlImage(mBan.UserHead, img_head);
                        // Each counter layout must hold a TextView as child 0, or the casts below
                        // fail. Follow shows DownNu, fans shows CommentNum and collection shows
                        // LikeNum.
                        txt_user_name.setText(mBan.NickName);
                        ((AppCompatTextView)(llayout_follow.getChildAt(0))).setText(mBan.DownNu);
                        ((AppCompatTextView)(llayout_fans.getChildAt(0))).setText(mBan.CommentNum);
                        ((AppCompatTextView)(llayout_collection.getChildAt(0))).setText(mBan.LikeNum);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object s) {

                    }
                });
    }

    /**
     * Closes the page; its single View parameter fits an XML onClick handler.
     */
    public void onLeftClicked(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        // Repeats the whole header request, which starts a new parse subscription on success.
        requestData();
    }

    @Override
    public void onDelItem(int pos) {
        // pos 0 lowers SquareCount and pos 1 lowers LikeCount; any other value changes nothing.
        if(pos == 0){
            mBan.SquareCount--;
        }else if(pos == 1){
            mBan.LikeCount--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a pending onCompleted, so it cannot write to the views of a
        // destroyed activity.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
