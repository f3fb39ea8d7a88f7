/*
 * Drives a three-row RecyclerView for one item's detail screen. Row 0 is an image carousel with an
 * author header, row 1 is a WebView that renders the item's HTML with a JavaScript bridge, and row
 * 2 is a footer with a recommendation list, a message list and a reply button. The constructor
 * pads the caller's string list so that positions 0 to 2 line up with the three view types, and
 * the strings themselves are never displayed. The header bean and user id arrive later through
 * addMaxBean, and binding reads them from there. Taps on carousel images, page images, recommended
 * rows and avatars each start another activity with an id extra.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.MyFootPrintActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.LiveDetailsBean;
import com.pellemex.interfaces.InterfaceTest;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tab.mine.LiveDetailsActivity;
import com.pellemex.tab.xiaozhen.MyAnswerActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.ui.listview.MyListView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
    /**
     * Only its size is used, because getItemCount returns it and no element is ever read, so each
     * entry is just a row slot.
     */
    private List<String> mList;
    private Context mContext;
    private List<LiveDetailsBean.DataBean.MessBannerBean> bannerBeanList;
    /**
     * Header bean stored by addMaxBean. Rows 0 and 1 read it on every bind, and each ViewHolder
     * captures the value it had when that holder was created.
     */
    private LiveDetailsBean maxbean;
    /**
     * The view type constants equal the fixed row positions: header, web content and footer.
     */
    private static final int HEADZERO=0;
    private static final int LAYOUTONE=1;
    private static final int FLOOTTWO=2;
    /**
     * Sent as MessID when the footer reply button opens the answer screen; if it is empty, that
     * tap does nothing once the login check passes.
     */
    private String messid;
    /**
     * Set only by addMaxBean and sent as the userid extra when a page image opens another detail
     * screen, so it is null until addMaxBean runs.
     */
    private String userId;
    private List<LiveDetailsBean.DataBean.MessMessLeavesBean>MessLeaves;
    private List<LiveDetailsBean.DataBean.MessRecommendBean>recommendList;
    /**
     * The given list is changed in place and kept by reference, so it must be mutable and hold at
     * least one entry. For example, ["x"] becomes ["", "x", ""], giving three rows, one per view
     * type. An empty list makes the second insert throw IndexOutOfBoundsException.
     */
    public LiveAdapter(String messid, List<String> list, List<LiveDetailsBean.DataBean.MessBannerBean> messBanner, List<LiveDetailsBean.DataBean.MessRecommendBean>MessRecommend, List<LiveDetailsBean.DataBean.MessMessLeavesBean>MessLeaves, Context context) {
            mContext=context;
            mList=list;
            bannerBeanList=messBanner;
            this.messid=messid;
            this.MessLeaves=MessLeaves;
            this.recommendList=MessRecommend;
            // Order matters: index 2 is counted after the first blank has already shifted the
            // caller's entries one place to the right.
            list.add(0,"");
            list.add(2,"");
    }
    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows. With the constructor's padding, the count is
        // normally the caller's size plus two.
        if (mList != null && mList.size()>0) {
            return mList.size();
        }
        return 0;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADZERO;
        }else if(position==1){
            return LAYOUTONE;
        }
        else if(position==2){
            return FLOOTTWO;
        }
        // Positions past 2 fall through to the base class, which returns 0, the same value as
        // HEADZERO.
        return super.getItemViewType(position);
    }

    @Override
    public LiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewHolder holder = null;
        if(viewType==HEADZERO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livedetails_youthbanner, parent, false);
            // The header holder receives bannerBeanList and the current maxbean, and its click
            // listeners keep these references, so a bean stored by addMaxBean after this point
            // does not reach an already built header holder.
            holder = new ViewHolder(view, bannerBeanList,HEADZERO,maxbean);
        } else if(viewType==LAYOUTONE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_livedetails, parent, false);
            holder = new ViewHolder(view,null,LAYOUTONE,maxbean);
        }else if(viewType==FLOOTTWO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livedtils_follt, parent, false);
            holder = new ViewHolder(view,null,FLOOTTWO,maxbean);
        }else {
            // Any other type inflates the web content layout and is built as LAYOUTONE.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_livedetails, parent, false);
            holder = new ViewHolder(view,null,LAYOUTONE,maxbean);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The branches test the position, not the holder's type; they agree only because the type
        // values equal positions 0 to 2.
        if(position==0) {
            // Collects each banner's Img in list order, so a carousel index also indexes
            // bannerBeanList when a click is handled.
            List<String>mimagList=new ArrayList<>();
            // A null bannerBeanList leaves mimagList empty.
            if(bannerBeanList!=null){
                for (LiveDetailsBean.DataBean.MessBannerBean messBannerBean : bannerBeanList) {
                    mimagList.add(messBannerBean.Img);
                }
            }
            // Images are set and playback is started only when there is at least one URL; with
            // none, the root is collapsed just below.
            if(mimagList.size()>0){
                holder.banner.setImages(mimagList);
                holder.banner.start();
                holder.banner.setDelayTime(2000);
            }
             // Height is forced to 0 as well as hidden, and the other branch restores 200 dp,
             // because a reused holder would otherwise keep the previous bind's size. The cast
             // requires the root's parent to be a LinearLayout.
             if(bannerBeanList==null||bannerBeanList.size()==0){
                holder.youbannaer_RootView.setVisibility(View.GONE);
                 //设置空白宽高
                 LinearLayout.LayoutParams layout= (LinearLayout.LayoutParams) holder.youbannaer_RootView.getLayoutParams();
                 layout.height=0;
                 holder.youbannaer_RootView.setLayoutParams(layout);
             }else {
                 LinearLayout.LayoutParams layout= (LinearLayout.LayoutParams) holder.youbannaer_RootView.getLayoutParams();
                 layout.height= DensityUtil.dip2px(200);
                 holder.youbannaer_RootView.setLayoutParams(layout);
                 holder.youbannaer_RootView.setVisibility(View.VISIBLE);
             }
             //添加头部的显示view
            if(maxbean!=null&&maxbean.data!=null){
                    try {
                        holder.youthbanner_Title.setText(maxbean.data.Title);
                        holder.youthbanner_Time.setText(maxbean.data.ModifyDate);
                        holder.youthbanner_Name.setText(maxbean.data.NickName);
                        GlideImageUtils.loadCircleUrlImage(mContext,maxbean.data.UserHead,holder.head_Youbannaeritem,R.drawable.shophead_defalut);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
             }
            // The badge shows only when IsSuperLife equals the string "2". Both branches set
            // visibility, so a reused holder never keeps a stale state.
            if(this.maxbean!=null&&this.maxbean.data!=null&&TextUtils.equals(this.maxbean.data.IsSuperLife,"2")){
                holder.head_youbannaeritemV.setVisibility(View.VISIBLE);
            }else {
                holder.head_youbannaeritemV.setVisibility(View.GONE);
            }
        }else if(position==1){
            /**
             * 设置webview
             */
            WebSettings wvs = holder.mviewView.getSettings();
            wvs.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
            wvs.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            // Every link the page follows loads in this same WebView, because the method returns
            // true. The bridge is removed first, so the next page no longer exposes InterfaceTest.
            holder.mviewView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    holder.mviewView.removeJavascriptInterface("InterfaceTest");
                    holder.mviewView.loadUrl(url);
                    return true;
                }

                // 开始加载
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // This and the two callbacks below only call the default behaviour and add
                    // nothing.
                    super.onPageStarted(view, url, favicon);
                }

                // 结束加载
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

            });
            wvs.setLoadWithOverviewMode(true);
            // JavaScript must be enabled for the injected script that routes image clicks to the
            // bridge.
            wvs.setJavaScriptEnabled(true);
            //webwiew互通的js
            if(maxbean!=null&&maxbean.data!=null&&!TextUtils.isEmpty(maxbean.data.ImgContext)){
                // Exposes javaPassValue to page scripts as window.InterfaceTest.javaPassValue, and
                // the @JavascriptInterface annotation is what makes it callable from JavaScript.
                InterfaceTest javaInterface = new InterfaceTest() {
                    @Override
                    @JavascriptInterface
                    public void javaPassValue(String messid, String messType) {
                                // Calls with an empty id or type, or with id "0", are ignored.
                                // Type "1" opens ProductdetailsActivity with the id as "id". Type
                                // "0" opens LiveDetailsActivity with it as "messid", plus the
                                // stored userId. Any other type does nothing. Here messid is the
                                // page's argument, which shadows the field.
                                if(!TextUtils.isEmpty(messType)&&!TextUtils.isEmpty(messid)&&!TextUtils.equals("0",messid)){
                                    if (TextUtils.equals("1",messType)){
                                        Intent intent = new Intent(mContext,ProductdetailsActivity.class);
                                        intent.putExtra("id",messid);
                                        mContext.startActivity(intent);

                                    }else if(TextUtils.equals("0",messType)){
                                        Intent intent = new Intent(mContext,LiveDetailsActivity.class);
                                        intent.putExtra("messid",messid);
                                        intent.putExtra("userid",userId);
                                        mContext.startActivity(intent);
                                    }
                           }
                    }
                    @Override
                    public void javaShareValue(String title, String description, String imgUrl) {
                    }
                };
               //点击跳转页面的js
                final String JS = "\n<script type=\"text/javascript\">\n" +
                        "    window.onload=function(){\n" +
                        "        var myPro=document.getElementsByTagName('img');\n" +
                        "        for(var i=0; i<myPro.length; i++){\n" +
                        "            myPro[i].onclick=function(){\n" +
                        "                var mynum=this.getAttribute(\"id\");\n" +
                        "                var linknum=this.getAttribute(\"type\");\n" +
                        "                iosPassValue(mynum,linknum);\n" +
                        "                window.InterfaceTest.javaPassValue(mynum,linknum);\n" +
                        "             \n" +
                        "            };\n" +
                        "        };\n" +
                        "    }\n" +
                        "</script>\n\n";
                //webview自适应屏幕宽度
                final String style = "<style>\n" +
                        "  *{padding:0; margin:0;}\n" +
                        "    tbody,html{width:100%;}\n" +
                        "  p{width:100%; overflow:hidden;}\n" +
                        "p>img { display: block; width: 100%; border: 0 none; vertical-align: bottom;    transform: scaleY(1.002);\n" +
                        "            -wekit-transform: scaleY(1.002);\n" +
                        "            -moz-transform: scaleY(1.002);} \n   " +
                        "</style>";
                // The script and style are appended after the content rather than placed in a
                // head; getNewContent's parse then places them in the document.
                String detailHtml=maxbean.data.ImgContext+JS+style;
               // Every occurrence of the iosPassValue call text is deleted, in the content as well
               // as the script. Calling that undefined function would raise a JavaScript error and
               // stop the handler before it reached the bridge line.
               String pageHtml= detailHtml.replace("iosPassValue(mynum,linknum);","");
                String content= getNewContent(pageHtml);
                // The object is registered before the load, because an injected interface only
                // appears in JavaScript on the next page load.
                holder.mviewView.addJavascriptInterface(javaInterface,"InterfaceTest");//Wekit核心
                // With a null base URL the page loads as about:blank, so relative resource paths
                // in the HTML have no real base to resolve against.
                holder.mviewView.loadDataWithBaseURL(null,content, "text/html","UTF-8", null);
            }
        }
        else if(position==2){
            // When checkUserId() returns true, the login screen opens with the isBackGoStartPage
            // extra; otherwise the answer screen opens for messid. That start goes through
            // startActivityForResult with code 2000 on mContext cast to LiveDetailsActivity, so
            // the adapter must be built with that activity as its context, or the tap throws
            // ClassCastException.
            holder.onMesClickedsa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(JpApplication.getInstance().checkUserId()) {
                        Intent intent = new Intent(mContext, WeiChatLoginActivity.class);
                        intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                        mContext.startActivity(intent);
                    }else {
                        if(!TextUtils.isEmpty("MyAnswer") && !TextUtils.isEmpty(messid)) {
                            Intent intent = new Intent(mContext, MyAnswerActivity.class);
                            intent.putExtra("live","MyAnswer");
                            intent.putExtra("MessID",messid);
                            ((LiveDetailsActivity) mContext).startActivityForResult(intent,2000);
                        }
                    }
                }
            });
            // 热门推荐适配器
            class  MyAdapter extends BaseAdapter {
                /**
                 * getCount treats a null recommendList as empty.
                 */
                private List<LiveDetailsBean.DataBean.MessRecommendBean>mList;
                public MyAdapter(List<LiveDetailsBean.DataBean.MessRecommendBean>mList) {
                    this.mList=mList;
                }
                @Override
                public int getCount() {
                    return mList==null?0:mList.size();
                }
                @Override
                public Object getItem(int i) {
                    return null;
                }
                @Override
                public long getItemId(int i) {
                    return 0;
                }
                @Override
                public View getView(int position, View view, ViewGroup viewGroup) {
                    ViewImageViewHolder holder;
                    if(view==null){
                        holder=new ViewImageViewHolder();
                        view=LayoutInflater.from(mContext).inflate(R.layout.adapter_livedetials,null);
                        holder.base_tv= (TextView) view.findViewById(R.id.base_tv);
                        holder.imageView= (ImageView) view.findViewById(R.id.base_image);
                        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                        layout.height= DensityUtil.dip2px(198);
                        layout.width= DensityUtil.getWidthPixels(mContext);
                        holder.imageView.setLayoutParams(layout);
                        view.setTag(holder);
                    }else {
                        holder= (ViewImageViewHolder) view.getTag();
                    }
                    // Text and image are bound on every call, including for recycled views, so a
                    // reused row shows its current bean.
                    holder.base_tv.setText(mList.get(position).Title);
                    GlideImageUtils.loadBigUrlImg(mContext, mList.get(position).Img,holder.imageView);
                    return view;
                }
                class ViewImageViewHolder {
                    TextView base_tv;
                    ImageView imageView;
                }
            }
            MyAdapter adapter=new MyAdapter(recommendList);
            holder.mCommend.setAdapter(adapter);
            //判断列表留言有没有
            if(MessLeaves==null||MessLeaves.size()==0){
                 holder.saytitla.setVisibility(View.GONE);
                 holder.space_viewsay.setVisibility(View.GONE);
            }else {
                holder.saytitla.setVisibility(View.VISIBLE);
                holder.space_viewsay.setVisibility(View.VISIBLE);
            }
            // The recommendation section is hidden when its list is null or empty.
            if(recommendList==null||recommendList.size()==0){
                holder.liveditls_Hottuijian.setVisibility(View.GONE);
            }else {
                holder.liveditls_Hottuijian.setVisibility(View.VISIBLE);
            }
            // 留言列表的适配器
            class  MyLevaeAdapter extends BaseAdapter {
                private List<LiveDetailsBean.DataBean.MessMessLeavesBean>mList;
                public MyLevaeAdapter(List<LiveDetailsBean.DataBean.MessMessLeavesBean>mList) {
                    this.mList=mList;
                }
                @Override
                public int getCount() {
                    return mList.size();
                }
                @Override
                public Object getItem(int i) {
                    return null;
                }
                @Override
                public long getItemId(int i) {
                    return 0;
                }
                @Override
                public View getView(final int position, View view, ViewGroup viewGroup) {
                    ViewImageViewHolder holder;
                    if(view==null){
                        holder=new ViewImageViewHolder();
                        view=LayoutInflater.from(mContext).inflate(R.layout.adapter_levealstay,null);
                        holder.livedtilsfollt_Name= (TextView) view.findViewById(R.id.livedtilsfollt_Name);
                        holder.livedtilsfollt_Time= (TextView) view.findViewById(R.id.livedtilsfollt_Time);
                        holder.livedtilsfollt_OnIntroduce= (TextView) view.findViewById(R.id.livedtilsfollt_OnIntroduce);
                        holder.onMesHead=view.findViewById(R.id.onMesHead);
                        holder.head_levealstyV=view.findViewById(R.id.head_levealstyV);
                        view.setTag(holder);
                    }else {
                        holder= (ViewImageViewHolder) view.getTag();
                    }
                    holder.livedtilsfollt_Name.setText(mList.get(position).NickName);
                    holder.livedtilsfollt_OnIntroduce.setText(mList.get(position).Context);
                    GlideImageUtils.loadCircleUrlImage(mContext,mList.get(position).UserHead,holder.onMesHead,R.drawable.shophead_defalut);
                    // A fresh listener replaces the previous row's listener on every bind. It
                    // captures this position and opens MyFootPrintActivity with that row's UserId.
                    holder.onMesHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mList!=null&&!mList.isEmpty()){
                                Intent intent=new Intent(mContext,MyFootPrintActivity.class);
                                intent.putExtra("UserId",mList.get(position).UserId);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    // Both branches set visibility because rows are recycled; a badge left visible
                    // from an earlier row would otherwise remain.
                    if("2".equals(mList.get(position).IsSuperLife)){
                        holder.head_levealstyV.setVisibility(View.VISIBLE);
                    }else {
                        holder.head_levealstyV.setVisibility(View.GONE);
                    }

                    return view;
                }
                class ViewImageViewHolder {
                    TextView livedtilsfollt_Name;
                    TextView livedtilsfollt_Time;
                    TextView livedtilsfollt_OnIntroduce; ImageView onMesHead;
                    ImageView head_levealstyV;
                }
            }
            MyLevaeAdapter myLevaeAdapter=new MyLevaeAdapter(MessLeaves);
            holder.listview_leaveStay.setAdapter(myLevaeAdapter);
            // Rows with MessID below 1 are ignored; otherwise another detail screen opens with the
            // id as a string, so MessID 15 becomes messid "15". Reported positions stay below
            // getCount, which equals the list size, so the index is always in range.
            holder.mCommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(recommendList!=null&&recommendList.size()>=position){
                        if (recommendList.get(position).MessID<1){
                            return;
                        }
                        Intent intent = new Intent(mContext, LiveDetailsActivity.class);
                        intent.putExtra("messid", recommendList.get(position).MessID+"");
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
    //==================================================================================
    public static class  ViewHolder extends RecyclerView.ViewHolder{
      private   Banner banner;
      public  LinearLayout youbannaer_RootView;
      public  ImageView head_Youbannaeritem;
      public  ImageView head_youbannaeritemV;
      public   TextView youthbanner_Time;
      public   TextView youthbanner_Title;
      public   TextView youthbanner_Name;
      public  WebView mviewView;
      public LinearLayout downdetailsloading;
      public TextView livedtilsfollt_Name;
      public TextView livedtilsfollt_Time;
      public TextView livedtilsfollt_OnIntroduce; public ImageView onMesHead;
      public TextView onMesClickedsa; private LinearLayout rootview_floot;
      private MyListView mCommend; private MyListView listview_leaveStay;
      private LinearLayout liveditls_Hottuijian; private TextView space_viewsaytitle;
      private TextView saytitla; private View space_viewsay;
        /**
         * Only the views for the given type are looked up, and all other fields stay null.
         */
        public ViewHolder(View itemView, final List<LiveDetailsBean.DataBean.MessBannerBean> imags, int type, final LiveDetailsBean maxbean) {
            super(itemView);
            if (type==HEADZERO){
                youbannaer_RootView= (LinearLayout) itemView.findViewById(R.id.youbannaer_rootView);
                youthbanner_Time= (TextView) itemView.findViewById(R.id.youthbanner_Time);
                youthbanner_Title= (TextView) itemView.findViewById(R.id.youthbanner_Title);
                youthbanner_Name= (TextView) itemView.findViewById(R.id.youthbanner_Name);
                head_Youbannaeritem= itemView.findViewById(R.id.head_youbannaeritem);
                head_youbannaeritemV= itemView.findViewById(R.id.head_youbannaeritemV);
                // The carousel's style, loader, animation and autoplay are set once per holder;
                // images and start() are applied later in onBindViewHolder.
                banner = (Banner) itemView.findViewById(R.id.youthbanner);
                //设置banner样式
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoder());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                banner.isAutoPlay(true);
                // This reads the captured maxbean parameter, not the adapter's field, so if the
                // holder was built before addMaxBean ran, the tap does nothing.
                head_Youbannaeritem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            if(maxbean!=null&&maxbean.data!=null){
                                Intent intent=new Intent(itemView.getContext(),MyFootPrintActivity.class);
                                intent.putExtra("UserId",String.valueOf(maxbean.data.UserId));
                                itemView.getContext().startActivity(intent);
                            }
                    }
                });
                // The position indexes imags directly, because the carousel images were built from
                // this same list in the same order. LinkType 1 opens ProductdetailsActivity with
                // LinkCode as "id", 0 opens LiveDetailsActivity with it as "messid", and other
                // values do nothing.
                banner.setOnBannerListener(new OnBannerListener(){
                    @Override
                    public void OnBannerClick(int position) {
                        if(imags!=null&&!imags.isEmpty()) {
                            if (1==imags.get(position).LinkType) {// 商品
                                Intent intent = new Intent(itemView.getContext(), ProductdetailsActivity.class);
                                intent.putExtra("id", imags.get(position).LinkCode);
                                itemView.getContext().startActivity(intent);
                                 }
                            else if (imags.get(position).LinkType==0) {// 直播
                                Intent intent = new Intent(itemView.getContext(), LiveDetailsActivity.class);
                                intent.putExtra("messid", imags.get(position).LinkCode);
                                itemView.getContext().startActivity(intent);
                           }

                        }
                    }
                });
            }else if(type==LAYOUTONE){
                mviewView =  itemView.findViewById(R.id.livedials_webview);
                downdetailsloading= itemView.findViewById(R.id.liveditliasloading);
            }else if (type==FLOOTTWO){// 显示尾部view
                rootview_floot=(LinearLayout)itemView.findViewById(R.id.rootview_floot);
                // The footer root is made visible 1500 ms after the holder is built, whatever
                // visibility the layout gives it; the timer starts at construction, not at
                // binding.
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                         rootview_floot.setVisibility(View.VISIBLE);
                    }
                },1500);
                mCommend=itemView.findViewById(R.id.saystay_listview);
                 listview_leaveStay=itemView.findViewById(R.id.listview_leaveStay);
                liveditls_Hottuijian=itemView.findViewById(R.id.liveditls_hottuijian);
                 saytitla=itemView.findViewById(R.id.folt_view);
                space_viewsaytitle=itemView.findViewById(R.id.space_viewsaytitle);
                space_viewsay=itemView.findViewById(R.id.space_viewsay);
                onMesClickedsa=itemView.findViewById(R.id.onMesClickedsa);

            }
        }
    }

    /**
     * Parses the HTML into a full Jsoup document, sets width="100%" and height="auto" on every
     * img, overwriting any existing values, and returns the whole document as a string. For
     * example, <img src="a.jpg"> comes back as <img src="a.jpg" width="100%" height="auto">
     * wrapped in html, head and body elements.
     */
    public static String getNewContent(String htmltext){
            Document doc= Jsoup.parse(htmltext);
            Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }

    /**
     * 传入头部bean数据
     * @param maxbean
     */
    public void addMaxBean(LiveDetailsBean maxbean,String userId){
        // It only stores the values and sends no notify call, so rows already bound keep their
        // content until the caller triggers a rebind, for example through addList.
        this.maxbean=maxbean;
        this.userId=userId;
    }
    /**
     * 添加数据
     *
     * @param list
     */
    public void addList(List<String> list) {
        // The new list replaces the rows without the constructor's blank padding, so it must
        // already hold one entry per row: passing ["x"] leaves a single row, the header.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 轮播所用到的图片加载器
     */
    public static class GlideImageLoder extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is the value given to setImages, here each banner's Img string, and a failed
            // load shows the fixed fallback drawable.
            Glide.with(context).load(path)
                    .error(R.drawable.exhibitionposition750x420)
                    .into(imageView);
        }
    }
}
