/*
 * Shows a three-column grid of six placeholder cards and lets one card be revealed through the
 * "/Integral/AppSign" request. A tap closes the static click gate, records the card's screen
 * position and posts the 1-based position. On result "1" the response is saved in user preferences
 * behind the tapped index, ObtainPageActivity opens with that position, and the close image fades
 * out. When that screen returns, the grid is rebuilt from the response's resultArray strings and
 * the title is set. When started with the "IsSigin" extra, the saved string is read back and the
 * revealed grid is drawn at once. Closing by the image or the back key returns mMsg and isOk with
 * result code 10000.
 */
package com.pellemex.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.ObtainListAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ObtainList;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 刮卡的地方
 */

public class ObtainShowCardActivity extends Activity{

    private Button btn_cancel;
    /**
     * Holds the activity only weakly; here it is used just for the 100 ms postDelayed after the
     * fade-out animation.
     */
    private Handler mHandler = new MyHandler(this);
    private RelativeLayout rootView ;
    private Activity mContext;
    /**
     * Display width divided by 1.2, set in onCreate; for example a 1080 px display gives 900.0,
     * and the card container width is this plus 20.
     */
    private double width ;
    private double height ;
    private RecyclerView rvServiceList;
    private List<String> bean;
    private RelativeLayout ppRelayout;
    LayoutParams lt;


    // adapter, 加载集合
    private List<ObtainList> mServiceList;
    private ObtainListAdapter mServiceListAdapter;

    private GridLayoutManager mLayoutManager;

    /**
     * Screen x and y of the tapped card, filled on each tap and read when the reveal screen is
     * started.
     */
    private int[] mLacations;

    private DisplayMetrics mDisplayMetrics;

    /**
     * Zero-based position of the last requested card; it is sent as num + 1, saved as the prefix
     * of the stored response, and handed to the adapter.
     */
    private int currenCheck ;
    /**
     * Static, so the click gate is shared across instances. It closes on a card tap and reopens on
     * request failure, on a non-success result, on a parse exception, or when the reveal screen returns.
     */
    private static boolean  isCanClick ;

    private ImageView obtain_false ;

    private boolean type ;

    private TextView Titile ;
    private Intent mIntent ;

    /**
     * Becomes true once the reveal screen returns, and is passed back to the caller as "isOk".
     */
    private boolean isOk ;

    /**
     * Holds data.msg from the last result "1"; it becomes the title text and is returned as
     * "mMsg", so it is null if no result arrived.
     */
    private String mMsg ;

    /**
     * Text before the first '{' of the stored preference string, i.e. the saved card index, parsed
     * with Integer.valueOf for the adapter.
     */
    private String mSpk ;

    /**
     * resultArray entries as strings, set in parseJson before the reveal screen starts, so
     * onActivityResult can rebuild the grid from it.
     */
    private List<String> mStringList ;



    /**
     * Read from the "IsSigin" extra; when true, parseJson draws the stored result instead of
     * saving it and launching the reveal screen.
     */
    private boolean mIsSing ;

    /**
     * Status bar height, subtracted from the tapped card's y so the "top" extra is measured below
     * the status bar.
     */
    private  int mViewTop ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reopened for every new instance, since the static gate may have been left closed by an
        // earlier one.
        isCanClick = true ;
        setContentView(R.layout.activity_obtainnoshowcard) ;
        Intent intent = getIntent() ;
        if(intent == null)
            finish();
        mIsSing = intent.getBooleanExtra("IsSigin",false) ;
        mServiceList = new ArrayList<ObtainList>();
        // 常规项目添加
        ObtainList bean = new ObtainList() ;
        ObtainList bean1 = new ObtainList();
        mViewTop = getStatusBarHeight() ;

        // Six entries but only two distinct objects, since bean1 is added five times; they act as
        // blank cards before any result.
        mServiceList.add(bean) ;
        mServiceList.add(bean1) ;
        mServiceList.add(bean1) ;
        mServiceList.add(bean1) ;
        mServiceList.add(bean1) ;
        mServiceList.add(bean1) ;

        mDisplayMetrics =  new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
         width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 1.2 ;
         height = getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2 ;
        ppRelayout = (RelativeLayout) this.findViewById(R.id.ppRelayout);

        obtain_false = (ImageView) this.findViewById(R.id.obtain_false);
        obtain_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActicity();
            }
        });
        rootView = (RelativeLayout) this.findViewById(R.id.tsldfsaf);
        Titile = (TextView) this.findViewById(R.id.titile);
        // Applies the size once, on the first global layout pass.
        ppRelayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float dp1 = mDisplayMetrics.density * 40 ;
                float dp2 = mDisplayMetrics.density * 20 ;
                float dp3 = mDisplayMetrics.density * 10 ;
                    float dp5 = (mDisplayMetrics.density * 85)*2  ;
                lt = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Height in px is density * (170 + 40 + 20 + 10) + 150; at density 3 that is 510 +
                // 120 + 60 + 30 + 150 = 870.
                lt.height = (int) (dp5 + dp1 + dp2 + dp3 + 30 * 5);
                lt.width = (int) width + 20;
                lt.addRule(RelativeLayout.CENTER_IN_PARENT);

                ppRelayout.setLayoutParams(lt);
                // Removing the listener stops setLayoutParams, which triggers another layout pass,
                // from calling this again.
                ppRelayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
           }
        });

        // 设定首先加载
        rvServiceList = (RecyclerView) findViewById(R.id.rv_service_list);
        mLayoutManager = new GridLayoutManager(this, 3);
        rvServiceList.setLayoutManager(mLayoutManager);
        // The type field is never assigned before this, so the adapter receives false.
        mServiceListAdapter = new ObtainListAdapter(this, mServiceList,type);
        rvServiceList.addItemDecoration(new ObtainListAdapter.SpaceItemDecoration(5));
        rvServiceList.setAdapter(mServiceListAdapter);

        mServiceListAdapter.seOnItemtListener(new ObtainListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // The gate closes before the request so a second tap cannot send another request
               // while one is pending.
               if(isCanClick){
                isCanClick = false ;
                mLacations = new int[2];
                view.getLocationOnScreen(mLacations);
                   requestObtain(position) ;
               }
            }
        });
        if(mIsSing){
            try {
                // The stored value is the card index followed by the response JSON, as written in
                // parseJson; for example "2{...}" gives mSpk "2" and the JSON rest.
                String mString =  JpApplication.getUserPreferences().getString("/Integral/AppSign");
                if(!TextUtils.isEmpty(mString))
                {
                    // With no '{' present, indexOf gives -1 and substring throws, which the catch
                    // below absorbs.
                    int firstValue = mString.indexOf("{");
                    mSpk = mString.substring(0, firstValue);
                    String mstringJson = mString.substring(firstValue);
                    JSONObject mJsonObject = new JSONObject(mstringJson);
                    if(!TextUtils.isEmpty(mstringJson))
                     parseJson("1", "", mJsonObject);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到状态栏高度
     * @return
     */
    public  int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, leaving the height at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    /**
     * 刮卡
     * @param num
     */
    public void requestObtain(int num){


        Map<String, String> params = new HashMap<>();
        // When checkUserShopId() is true no request is sent and currenCheck keeps its earlier
        // value.
        if (JpApplication.getInstance().checkUserShopId())
            return;
        currenCheck = num ;
        params.put("userId",JpApplication.getInstance().getPersionUser().Userid);
        // Positions are zero-based in the grid, so tapping the third card sends "3".
        params.put("num", String.valueOf(num + 1));

        VolleryJsonByRequest.requestPost(this, "/Integral/AppSign", params, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject json, String result, String resMsg) {
                try {
                    // Any exception from parsing reopens the click gate so the user can tap again.
                    parseJson(result, resMsg, json);
                } catch (Exception e) {
                    e.printStackTrace();
                    isCanClick = true ;
                }

            }

            @Override
            public void onFail(VolleyError error) {
                isCanClick = true ;
            }
        });

    }

    /**
     * Only result "1" is handled. It needs data.resultArray and data.integral, and it takes
     * data.msg as the title. Any other result shows resMsg and reopens clicks.
     */
    public void parseJson(String result,String resMsg,JSONObject json) throws Exception {
        switch (result) {
            case "1":
                if(json.has("data"))
                {
                    if(json.getJSONObject("data").has("resultArray")){
                        if(json.getJSONObject("data").getJSONArray("resultArray") != null){
                            // getString throws JSONException when a key is absent rather than
                            // returning null, so a missing integral or msg ends in the caller's
                            // catch.
                            if(json.getJSONObject("data").getString("integral") != null) {
                                mMsg = json.getJSONObject("data").getString("msg") ;
                                JSONArray ss = json.getJSONObject("data").getJSONArray("resultArray");
                                System.out.print(ss);
                                // Flattens the array text to a comma list and splits it; for
                                // example ["5","10","20"] becomes 5,10,20 and then three strings.
                                String joined = ss.toString().replace("[", "")
                                        .replace("]", "")
                                        .replaceAll("\"", "");
                                String[] split = joined.split(",");
                                  // Arrays.asList gives a fixed-size list backed by the split
                                  // array.
                                  mStringList = Arrays.asList(split) ;
                                if (!mIsSing) {
                                    JpApplication.getInstance();
                                    // Saves the index and the response together so a later
                                    // "IsSigin" start can restore both.
                                    JpApplication.getUserPreferences().putString("/Integral/AppSign",currenCheck + json.toString());
                                    mIntent = new Intent(ObtainShowCardActivity.this, ObtainPageActivity.class);
                                    mIntent.putExtra("lelf", mLacations[0]);
                                    mIntent.putExtra("top", mLacations[1] - mViewTop);
                                    mIntent.putExtra("selectCard", json.getJSONObject("data").getString("integral").toString());
                                    // Request code 1000 is the one onActivityResult reacts to.
                                    startActivityForResult(mIntent, 1000);
                                    // Fades the close image out over 500 ms after an 80 ms delay;
                                    // 100 ms after it ends the adapter is told about the tapped
                                    // position.
                                    ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(obtain_false, "alpha", 1f, 0f);
                                    mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mServiceListAdapter.setType(false, currenCheck ,currenCheck);
                                                    mServiceListAdapter.notifyDataSetChanged();
                                                }
                                            }, 100);
                                        }

                                    }) ;
                                    mObjectAnimator.setDuration(500) ;
                                    mObjectAnimator.setStartDelay(80);

                                    mObjectAnimator.start();
                                } else {
                                    // The grid is replaced by one entry per resultArray string, so
                                    // its size follows the server array rather than staying at
                                    // six.
                                    mServiceList.clear();
                                    for (int i = 0; i < mStringList.size(); i++) {
                                        ObtainList bean = new ObtainList();
                                        if (mStringList.get(i) != null)
                                            bean.titile = mStringList.get(i);
                                        mServiceList.add(bean);
                                    }
                                    // Integer.valueOf throws NumberFormatException on a
                                    // non-numeric prefix, which the catch in onCreate absorbs.
                                    mServiceListAdapter.setType(true, -1,  Integer.valueOf(mSpk));
                                    mServiceListAdapter.notifyDataSetChanged();
                                    Titile.setText(mMsg);
                                }
                            }
                        }
                    }
                }
                break;

            // Every result other than "1" lands here, showing resMsg and reopening the gate.
            default:
                ToastUtils.showToast(ObtainShowCardActivity.this, resMsg);
                isCanClick = true ;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the reveal screen is accepted; only the request code is checked.
        if(requestCode == 1000){
            // Fades the close image back in, reversing the fade-out started in parseJson.
            ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(obtain_false, "alpha", 0f, 1f);
            mObjectAnimator.setDuration(500) ;
            mObjectAnimator.start();
            mServiceList.clear();
            for (int i = 0; i < mStringList.size(); i++) {
                ObtainList bean = new ObtainList();
                if (mStringList.get(i) != null)
                    bean.titile = mStringList.get(i);
                mServiceList.add(bean);
            }
            // currenCheck plays the same role here as the stored index does in the "IsSigin" path.
            mServiceListAdapter.setType(true, -1,  currenCheck);
            mServiceListAdapter.notifyDataSetChanged();
            Titile.setText(mMsg);
            // The gate reopens only now, after the reveal screen has closed, so no new request can
            // start while it is shown.
            isCanClick = true ;
            isOk = true ;
        }
    }

    private static class MyHandler extends Handler {

        private WeakReference<ObtainShowCardActivity> mWeakReference;

        public MyHandler(ObtainShowCardActivity weakRefrence){
            mWeakReference = new WeakReference<ObtainShowCardActivity>(weakRefrence);
        }

        @Override
        public void handleMessage(Message msg) {
            ObtainShowCardActivity lifeForBusinessActivity = mWeakReference.get();

            if (lifeForBusinessActivity == null) {
                return;
            }
            switch (msg.what) {


            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finishActicity so the caller still gets the result extras; other
        // keys return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActicity();
            return true;
        }
        return false;
    }

    private void finishActicity(){
        Intent mIntent = new Intent() ;
        mIntent.putExtra("mMsg",mMsg) ;
        mIntent.putExtra("isOk",isOk) ;
        // Result code 10000 carries mMsg and isOk; the exit uses anima_out with no enter
        // animation.
        setResult(10000, mIntent);
        finish();
        this.overridePendingTransition(0, R.anim.anima_out);
    }

}
