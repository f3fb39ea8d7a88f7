/*
 * Shows a product's standard report by posting the product code and style id from the launching
 * Intent to the server and filling two RecyclerViews and several header views from the parsed JSON
 * reply. The reply reaches the UI through a static Runnable that holds the activity only weakly,
 * so a reply that arrives after the activity is collected does nothing. Wherever images exist, for
 * the safe standard header and for each value row, the code builds a complete HTML page: a fixed
 * head, then one img tag per URL, then the closing tags. That page is passed as the "url" extra to
 * the detail activity. Both adapters read the activity's own lists, and only the reply runnable
 * adds items to those lists.
 */
package com.pellemex.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.bean.XiaoZhenStandardBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.LiveDetailsActivity;
import com.pellemex.tab.xiaozhen.BaseAdapter;
import com.pellemex.tab.xiaozhen.SingleTypeAdapter;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class XiaoZhenStandardActivity extends BaseAllTabAtivity {
    @BindView(R.id.tv_safe_standard)
    TextView tvSafeStandard;
    @BindView(R.id.tv_standard_tip)
    TextView tvStandardTip;
    @BindView(R.id.rlv_safe_standard)
    RecyclerView rlvSafeStandard;
    @BindView(R.id.tv_value_standard)
    TextView tvValueStandard;
    @BindView(R.id.rlv_value_standard)
    RecyclerView rlvValueStandard;
    @BindView(R.id.tv_global_point)
    TextView tvGlobalPoint;
    @BindView(R.id.tv_global_point_content)
    TextView tvGlobalPointContent;
    @BindView(R.id.rl_global_point)
    RelativeLayout rlGlobalPoint;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_safe_standard_more)
    TextView tvSafeStandardMore;
    @BindView(R.id.rl_safe_standard)
    RelativeLayout rlSafeStandard;

    /**
     * Read from the launching Intent in onCreate; either stays null when its extra is absent and
     * is then put into the request map as null.
     */
    private String productCode;
    private String styleId;

    /**
     * Shared page prefix ending with the opening body tag; each detail page is this prefix, then
     * the img tags, then "</body>\n</html>".
     */
    private String XiaoZhenStandardDetailHtml;
    /**
     * Handed to the adapters by reference and read by position in bindView, so items are appended
     * to these same lists before notifying, never swapped for new lists.
     */
    private List<XiaoZhenStandardBean.DataBean.SafeStandardBean.ContentListBean> mSafeStandardList;
    private List<XiaoZhenStandardBean.DataBean.ValueStandardBean.ContentListBeanX> mValueStandardList;
    private SafeStandardAdapter mSafeStandardAdapter;
    private ValueStandardAdapter mValueStandardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_xiao_zhen_standard);
        Intent intent = getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            styleId = intent.getStringExtra("styleId");
        }
        // initViews runs first so the lists, adapters and HTML head exist before the request whose
        // callback fills them is sent.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSafeStandardList = new ArrayList<>();
        mValueStandardList = new ArrayList<>();

        LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(mContext);
        mLinearLayoutManager1.setSmoothScrollbarEnabled(true);
        // Auto-measure lets each list size itself to its content; with nested scrolling turned off
        // below, the lists move with their parent instead of scrolling on their own.
        mLinearLayoutManager1.setAutoMeasureEnabled(true);
        rlvSafeStandard.setLayoutManager(mLinearLayoutManager1);
        rlvSafeStandard.setHasFixedSize(true);
        rlvSafeStandard.setNestedScrollingEnabled(false);

        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(mContext);
        mLinearLayoutManager2.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager2.setAutoMeasureEnabled(true);
        rlvValueStandard.setLayoutManager(mLinearLayoutManager2);
        rlvValueStandard.setHasFixedSize(true);
        rlvValueStandard.setNestedScrollingEnabled(false);

        mSafeStandardAdapter = new SafeStandardAdapter(mSafeStandardList, R.layout.adapter_safe_standard_item);
        mValueStandardAdapter = new ValueStandardAdapter(mValueStandardList,R.layout.adapter_value_standard_item);
        rlvSafeStandard.setAdapter(mSafeStandardAdapter);
        rlvValueStandard.setAdapter(mValueStandardAdapter);
        XiaoZhenStandardDetailHtml = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head lang=\"en\">\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <style>\n" +
                "      *{\n" +
                "            margin:0px;\n" +
                "        padding:0px;\n" +
                "       }\n" +
                "        body{\n" +
                "            padding-top: 5px;\n" +
                "        } \n" +
                "        img{ box-shadow:0px 2px 12px #aaa;margin:0 1.5% 5px 1.5%;width:97%;}\n" +
                "    </style> \n" +
                "</head> \n" +
                "<body>";
        // Starts empty; it is rebuilt for each header reply and for each value row that is bound.
        imageDiv = "";
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    private void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("productCode", productCode);
        map.put("StyleId", styleId);
        VolleryJsonObjectRequest.requestPost(this, "Standard/Index", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String flag) {
                Log.d("response",response.toString());
                try {
                    // Only flag "1" is handled; any other flag leaves the screen unchanged, and a
                    // parse error is caught below and only printed.
                    switch (flag) {
                        case "1":
                            XiaoZhenStandardBean zhenStandardBean = GsonFactory.createGson().fromJson(response.toString(), XiaoZhenStandardBean.class);
                            // Views may only be touched on the UI thread, so the parsed bean is
                            // wrapped in a runnable and posted there instead of being applied
                            // inside the callback.
                            mRunnable = new SetDataRunnable(XiaoZhenStandardActivity.this,zhenStandardBean);
                            ThreadPoolUtil.runTaskInUIThread(mRunnable);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                error.printStackTrace();
                showToast(R.string.no_network);
            }
        });
    }

    /**
     * Latest runnable posted to the UI thread.
     */
    private SetDataRunnable mRunnable;
    /**
     * Scratch buffer of img tags shared by the header runnable and the value adapter; each of them
     * empties it before appending, so it holds only the tags of whichever ran last.
     */
    private String imageDiv;

    /**
     * Builds one image element. The URL is HTML-escaped so quotes or angle brackets cannot end the
     * src attribute, e.g. "a&b" becomes "a&amp;b". A null URL becomes the text "null".
     */
    private static String imageTag(String imgUrl) {
        return "<img style=\"user-select: none; cursor: zoom-in;\" src=\"" + TextUtils.htmlEncode(String.valueOf(imgUrl)) + "\">\n<dir/>";
    }

    /**
     * A static nested class has no hidden link to the activity, so the weak reference is its only
     * one and run() returns early once the activity has been collected.
     */
    private static class SetDataRunnable implements Runnable{
        private WeakReference<XiaoZhenStandardActivity> mWeakReference;
        private XiaoZhenStandardBean zhenStandardBean;
        public SetDataRunnable(XiaoZhenStandardActivity activity, XiaoZhenStandardBean zhenStandardBean) {
            mWeakReference = new WeakReference<XiaoZhenStandardActivity>(activity);
            this.zhenStandardBean = zhenStandardBean;
        }
        @Override
        public void run() {
            XiaoZhenStandardActivity mActivity = mWeakReference.get();
            if (mActivity == null) {
                return;
            }
            // Every section object (data, safeStandard, valueStandard, globalPoint) is read
            // without a null check, so the reply must contain all of them.
            mActivity.setTitle(zhenStandardBean.data.title);
            mActivity.tvSafeStandard.setText(zhenStandardBean.data.safeStandard.title);
            mActivity.tvStandardTip.setText(zhenStandardBean.data.safeStandard.CategoryName);
            mActivity.tvValueStandard.setText(zhenStandardBean.data.valueStandard.title);
            mActivity.tvGlobalPoint.setText(zhenStandardBean.data.globalPoint.title);
            // The global point block and its separator show only when showGlobalPoint is positive;
            // 0 or a negative value hides both.
            if (zhenStandardBean.data.showGlobalPoint > 0) {
                mActivity.rlGlobalPoint.setVisibility(View.VISIBLE);
                mActivity.view.setVisibility(View.VISIBLE);
            } else {
                mActivity.view.setVisibility(View.GONE);
                mActivity.rlGlobalPoint.setVisibility(View.GONE);
            }
            String messId = zhenStandardBean.data.globalPoint.MessId;
            // A non-empty MessId adds " >>" as a sign that the text leads somewhere; the click
            // listener below is set either way and passes MessId as the "messid" extra even when
            // it is empty.
            if(!TextUtils.isEmpty(messId)){
                mActivity.tvGlobalPointContent.setText(zhenStandardBean.data.globalPoint.CategoryName+ " >>");
            }else{
                mActivity.tvGlobalPointContent.setText(zhenStandardBean.data.globalPoint.CategoryName);
            }
            mActivity.tvGlobalPointContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击到直播详情
                    Intent intent = new Intent(mActivity, LiveDetailsActivity.class);
                    intent.putExtra("messid", messId);
                    intent.putExtra("title","");
                    mActivity.startActivity(intent);
                }
            });
            // The "more" label and the header's clickability follow whether any images exist: an
            // ImgList of 3 URLs shows the label and enables the row, while a null or empty list
            // hides the label and disables the row.
            if(zhenStandardBean.data.safeStandard.ImgList != null && zhenStandardBean.data.safeStandard.ImgList.size() >0){
                mActivity.tvSafeStandardMore.setVisibility(View.VISIBLE);
                mActivity.rlSafeStandard.setEnabled(true);
            }else{
                mActivity.tvSafeStandardMore.setVisibility(View.GONE);
                mActivity.rlSafeStandard.setEnabled(false);
            }
            // addAll appends, so each successful reply adds rows after those already shown;
            // contentList must be non-null or addAll throws.
            mActivity.mSafeStandardList.addAll(zhenStandardBean.data.safeStandard.contentList);
            mActivity.mValueStandardList.addAll(zhenStandardBean.data.valueStandard.contentList);
            mActivity.mSafeStandardAdapter.notifyDataSetChanged();
            mActivity.mValueStandardAdapter.notifyDataSetChanged();

            // Reset to empty so that tags left by an earlier reply or by a bound value row are not
            // carried into this page.
            mActivity.imageDiv="";
            if (zhenStandardBean.data.safeStandard.ImgList != null) {
                // One img tag per image in list order; for example, two URLs give two tags between
                // the head and "</body>".
                for(int i=0;i<zhenStandardBean.data.safeStandard.ImgList.size();i++){
                    mActivity.imageDiv+=imageTag(zhenStandardBean.data.safeStandard.ImgList.get(i).ImgUrl);
                }
            }
            // Copied into a final local so the click listener keeps this exact page even after
            // imageDiv is reused.
            final String xiaoZhenDetailHtml= mActivity.XiaoZhenStandardDetailHtml+mActivity.imageDiv+"</body>\n</html>";
            mActivity.rlSafeStandard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,XiaoZhenStandardDetailActivity.class);
                    intent.putExtra("url",xiaoZhenDetailHtml);
                    mActivity.startActivity(intent);
                }
            });
        }

        /**
         * Returns mes plus " >>", with a clickable span covering only the trailing three
         * characters; for mes "abc" the text is "abc >>" and the span covers indices 3 to 6. A
         * click opens the live detail with messid and an empty title, and the span is drawn in
         * color_666666 without an underline.
         */
        private SpannableString setClickWord(final Context context, String mes,final String messid) {
            String string = mes+" >>";
            SpannableString spannableString = new SpannableString(string);
            // 末尾的 " >>" 可点击，跳转到直播详情
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, LiveDetailsActivity.class);
                    intent.putExtra("messid", messid);
                    intent.putExtra("title","");
                    context.startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.color_666666));
                    ds.setUnderlineText(false);
                }
            }, mes.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Shows each safe standard item's Title and Contents in a row with alternating backgrounds.
     */
    private class SafeStandardAdapter extends SingleTypeAdapter<XiaoZhenStandardBean.DataBean.SafeStandardBean.ContentListBean> {
        public SafeStandardAdapter(List<XiaoZhenStandardBean.DataBean.SafeStandardBean.ContentListBean> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        public void bindView(BaseAdapter.ViewHolder holder, int position, View convertView) {
            // The row is taken from the activity's list, the same list passed to super, so
            // position indexes both.
            XiaoZhenStandardBean.DataBean.SafeStandardBean.ContentListBean contentListBean = mSafeStandardList.get(position);
            LinearLayout linearLayout = ButterKnife.findById(convertView, R.id.ll_safe_standard_item);
            TextView tvSafeName = ButterKnife.findById(convertView, R.id.tv_safeName);
            TextView tvIsSafe = ButterKnife.findById(convertView, R.id.tv_isSafe);
            // Even positions (0, 2, 4…) get the light background; odd positions have it cleared.
            if(position%2 == 0){
                linearLayout.setBackgroundResource(R.color.color_eff8ff);
            }else{
                // Resource id 0 clears the background; recycled rows need this because they may
                // have had the coloured background before.
                linearLayout.setBackgroundResource(0);
            }
            tvSafeName.setText(contentListBean.Title);
            tvIsSafe.setText(contentListBean.Contents);
        }
    }
    /**
     * Binds value standard rows: a row with images shows " >>" and opens its own image page, while
     * a row without images is disabled.
     */
    private class ValueStandardAdapter extends SingleTypeAdapter<XiaoZhenStandardBean.DataBean.ValueStandardBean.ContentListBeanX> {
       public ValueStandardAdapter(List<XiaoZhenStandardBean.DataBean.ValueStandardBean.ContentListBeanX> list,int layoutId) {
           super(list,layoutId);
        }

        @Override
        public void bindView(BaseAdapter.ViewHolder holder, int position, View convertView) {
            XiaoZhenStandardBean.DataBean.ValueStandardBean.ContentListBeanX contentListBeanX = mValueStandardList.get(position);
            RelativeLayout relativeLayout = ButterKnife.findById(convertView, R.id.ll_value_standard_item);
            TextView tvValueName = ButterKnife.findById(convertView, R.id.tv_valueName);
            if(position%2 ==0){
                relativeLayout.setBackgroundResource(R.color.color_eff8ff);
            }else{
                relativeLayout.setBackgroundResource(0);
            }
            // For example, a row whose ImgList holds 2 URLs reads "Name >>" and is enabled; a null
            // or empty ImgList shows the bare name and disables the row.
            if(contentListBeanX.ImgList !=null && contentListBeanX.ImgList.size() > 0){
                tvValueName.setText(contentListBeanX.CategoryName + " >>");
                relativeLayout.setEnabled(true);
            }else{
                tvValueName.setText(contentListBeanX.CategoryName);
                relativeLayout.setEnabled(false);
            }
            // The shared imageDiv is emptied and refilled for this row and then copied into a
            // final string, so each row's listener keeps its own page even though the next bind
            // overwrites imageDiv.
            imageDiv="";
            if (contentListBeanX.ImgList != null) {
                for(int j=0;j<contentListBeanX.ImgList.size();j++){
                    imageDiv+=imageTag(contentListBeanX.ImgList.get(j).ImgUrl);
                }
            }
            final String xiaoZhenDetailHtml = XiaoZhenStandardDetailHtml+imageDiv+"</body>\n</html>";

            // Rows without images also get this listener, but because they were disabled above, a
            // click does not reach it.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(XiaoZhenStandardActivity.this,XiaoZhenStandardDetailActivity.class);
                    intent.putExtra("url",xiaoZhenDetailHtml);
                    mActivity.startActivity(intent);
                }
            });

        }
    }
}
