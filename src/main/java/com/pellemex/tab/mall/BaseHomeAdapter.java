/*
 * Serves one block of a vlayout DelegateAdapter page. Each instance reports mCount items, all of
 * the single view type mViewTypeItem, placed by the LayoutHelper it was given. When RecyclerView
 * asks for a holder, onCreateViewHolder maps that type code to one of the inner holder classes and
 * inflates mLayoutId for it, except for type 1, which builds a HomeHeaderBannerView from mMall.
 * Each holder constructor calls ButterKnife.bind, which fills its @BindView fields through the
 * matching _ViewBinding class; some holders then round views or configure a web view.
 * onBindViewHolder writes nothing here, so items show their layouts as inflated.
 */
package com.pellemex.tab.mall;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellemex.R;
import com.pellemex.bean.MallData;
import com.pellemex.tab.mall.view.HomeHeaderBannerView;
import com.pellemex.tempview.TagListView;
import com.pellemex.ui.view.RoundContrainLayoutLayout;
import com.pellemex.ui.view.RoundLinearLayout;
import com.pellemex.ui.view.RoundTextView;
import com.pellemex.ui.webview.MyWebView;

public class BaseHomeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned unchanged by onCreateLayoutHelper; vlayout uses it to place this adapter's items.
     */
    private LayoutHelper mLayoutHelper;
    /**
     * Fixed item count reported by getItemCount. A value of 0 means this block shows nothing and
     * no holder is ever created.
     */
    private int mCount;
    /**
     * View type code for every position. onCreateViewHolder switches on it, so it must be one of
     * the codes listed there.
     */
    private int mViewTypeItem;
    /**
     * Used for LayoutInflater and, for type 1, cast to Activity, so that type needs an Activity
     * context.
     */
    private Context mContext;
    /**
     * Layout resource inflated for every type except 1; it must hold each id the chosen holder
     * binds.
     */
    private int mLayoutId;
    /**
     * Only read for type 1, and null when the five-argument constructor is used.
     */
    private MallData mMall;


    /**
     * Leaves mMall null, so it suits every type except 1, whose holder calls mMall.getModule().
     * Example: new BaseHomeAdapter(helper, 4, layout, ctx, 3) yields four VerticalHolder items.
     */
    public BaseHomeAdapter(LayoutHelper layoutHelper, int count, int layoutId, Context context, int viewTypeItem) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.mViewTypeItem = viewTypeItem;
    }


    /**
     * Needed for the banner block (type 1): mall.getModule() is handed to
     * HomeHeaderBannerView.getBannerView when that holder is created.
     */
    public BaseHomeAdapter(LayoutHelper layoutHelper, int count, int layoutId, Context context, int viewTypeItem, MallData mall) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.mViewTypeItem = viewTypeItem;
        this.mMall = mall;
    }

    /**
     * vlayout calls this to get the LayoutHelper for this sub-adapter, and the same instance is
     * returned each time.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * i is always mViewTypeItem here. Some codes share one holder: 2 and 21, 3 and 13, 16 and 17.
     * Every holder but the banner inflates mLayoutId against the list without attaching it, so
     * the root's layout_ attributes are applied. That layout must contain every id the chosen
     * holder binds, or ButterKnife throws IllegalStateException.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                // The banner path inflates nothing. HomeHeaderBannerView is built from mContext
                // cast to Activity, so any other context throws ClassCastException here.
                HomeHeaderBannerView view1 = new HomeHeaderBannerView((Activity) mContext);
                // The holder keeps the banner object as well as the view it produced; mMall must
                // be non-null at this point.
                return new PagerHolder(view1.getBannerView(mMall.getModule()), view1);

            case 2:
            case 21:
                return new HorizontalHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));

            case 6:
                return new SlideMoudleHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 7:
                return new SingleProductHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 8:
                return new LeftTwoRightOneHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 9:
                return new HolderHorizontalImgTextHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 11:
                return new FlashScaleHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 3:
            case 13:
                return new VerticalHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 14:
                // The web holder configures its WebView in its constructor, so each new type 14
                // holder gets fresh settings and a fresh client.
                return new WebHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 16:
            case 17:
                return new SpacilHorizontalHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 18:
                // 18 gets the Spacil version of the vertical card. It binds a different id set
                // (txt_gride_bug, but no griview_Vprice), so its layout differs from the one used
                // for 3 and 13.
                return new VerticalSpacilHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 19:
                // 19 pairs with 9 the same way: its layout's layout_hotbuys_root must be a
                // RoundContrainLayoutLayout rather than a RoundLinearLayout.
                return new HolderHorizontalSpacilImgTextHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 22:
                return new KingKongHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));

            case 98:
                return new TitleHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 99:
                return new ImageHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            case 24:
                return new ActivityBarHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
            default:
                // Codes with no case, for example 4, 10 or 23, return null, so mViewTypeItem must
                // be one of the codes above.
                return null;
        }
    }

    /**
     * Empty here, so views keep what the layout or the holder constructor set, and nothing from
     * mMall reaches them through this method.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }


    /**
     * Ignores any data size; the count is fixed at construction.
     */
    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Same type for every position. For example, with mCount 3 and mViewTypeItem 98, all three
     * positions are 98, so any holder of this adapter can be reused at any of its positions.
     */
    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    /**
     * 热卖
     */
    class HorizontalHolder extends RecyclerView.ViewHolder {

        /**
         * Serves view types 2 and 21. flayout_round is the net.miriria.widget round frame, not one of
         * the app's own round layouts.
         */
        @BindView(R.id.horizontal_ivs)
        ImageView horizontal_ivs;
        @BindView(R.id.flayout_round)
        net.miriria.widget.RoundFrameLayoutLayout flayout_round;

        /**
         * After this call returns, ButterKnife has set both fields through
         * BaseHomeAdapter$HorizontalHolder_ViewBinding.
         */
        HorizontalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 热卖 上面的viewpager
     */
    class PagerHolder extends RecyclerView.ViewHolder {
        /**
         * Banner object that produced itemView, kept beside it.
         */
        HomeHeaderBannerView headerBannerView;

        /**
         * No ButterKnife binding here: the item view comes from HomeHeaderBannerView, not from
         * mLayoutId.
         */
        PagerHolder(@NonNull View itemView, HomeHeaderBannerView headerBannerView) {
            super(itemView);
            this.headerBannerView = headerBannerView;
        }

    }

    /**
     * 滑动的模块
     */
    class SlideMoudleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mNewProductfristLinearLayout)
        LinearLayout mNewProductfristHorizontalLinearLayout;
        @BindView(R.id.mNewProductfristHorizontalScrollView)
        HorizontalScrollView mNewProductfristHorizontalScrollView;
        @BindView(R.id.adapter_newproductfrist_titile)
        TextView adapter_newproductfrist_titile;

        /**
         * Created only for type 6. mLayoutId must then hold a HorizontalScrollView, a LinearLayout
         * and a TextView under the bound ids.
         */
        SlideMoudleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 限时抢购
     */
    class FlashScaleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapterFlashcsaleBg)
        ImageView adapterFlashcsaleBg;
        @BindView(R.id.flashscaleTitile)
        TextView flashscaleTitile;
        @BindView(R.id.flashscaleTime)
        TextView flashscaleTime;
        @BindView(R.id.countdownDay)
        TextView countdownDay;
        @BindView(R.id.tvDay)
        TextView tvDay;
        @BindView(R.id.countdownHour)
        TextView countdownHour;
        @BindView(R.id.countdown_Minute)
        TextView countdown_Minute;
        @BindView(R.id.countdownSecond)
        TextView countdownSecond;

        /**
         * Created for type 11; its layout needs all eight ids, including the four countdown
         * fields.
         */
        FlashScaleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * 单块商品
     */
    class SingleProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_singroduct_head)
        ImageView layout_singroduct_head;
        @BindView(R.id.layout_singroduct_titile)
        TextView layout_singroduct_titile;
        @BindView(R.id.layout_singroduct_detailsInfo)
        TextView layout_singroduct_detailsInfo;
        @BindView(R.id.layout_singroduct_describe)
        TextView layout_singroduct_describe;
        @BindView(R.id.layout_singroduct_price)
        TextView layout_singroduct_price;
        @BindView(R.id.layout_singproduct_root)
        LinearLayout layout_singproduct_root;

        /**
         * Created for type 7. Nothing in this class fills the six views, so they show what the
         * layout defines.
         */
        SingleProductHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * 左侧2个  后侧1个 Banner
     */
    class LeftTwoRightOneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_recommend_ImageViewLeftTop)
        ImageView adapter_recommend_ImageViewLeftTop;
        @BindView(R.id.adapter_recommend_ImageViewLeftBottom)
        ImageView adapter_recommend_ImageViewLeftBottom;
        @BindView(R.id.adapter_recommend_ImageViewRight)
        ImageView adapter_recommend_ImageViewRight;
        @BindView(R.id.recommed_popularity)
        TextView mRecommedPopularity;
        @BindView(R.id.ll_recommend_ImageViewLeft)
        LinearLayout ll_recommend_ImageViewLeft;

        /**
         * Created for type 8. The three images and the popularity text show the layout's content
         * until something sets them.
         */
        LeftTwoRightOneHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Product card for type 9. Compared with HolderHorizontalSpacilImgTextHolder, it binds
     * layout_hotbuys_root as a RoundLinearLayout, has a TagListView and applies no rounding in its
     * constructor.
     */
    class HolderHorizontalImgTextHolder extends RecyclerView.ViewHolder {
        // 包含一个流式布局图片
        @BindView(R.id.layout_hotbuys_root)
        RoundLinearLayout layout_hotbuys_root;
        @BindView(R.id.adapter_singproduct_productimg)
        AppCompatImageView adapter_singproduct_productimg;
        @BindView(R.id.adapter_singproduct_name)
        AppCompatTextView adapter_singproduct_name;
        @BindView(R.id.adapter_singproduct_describe)
        AppCompatTextView adapter_singproduct_describe;
        @BindView(R.id.adapter_singproduct_packings)
        TagListView adapter_singproduct_packings;
        @BindView(R.id.adapter_singproduct_price)
        AppCompatTextView adapter_singproduct_price;
        @BindView(R.id.img_vip_price)
        AppCompatTextView img_vip_price;
        @BindView(R.id.llayout_price)
        LinearLayoutCompat llayout_price;
        @BindView(R.id.threeModeImg)
        AppCompatImageView threeModeImg;
        @BindView(R.id.txt_townprice)
        AppCompatTextView txt_townprice;
        @BindView(R.id.txt_vprice)
        AppCompatTextView txt_vprice;
        @BindView(R.id.txt_cover)
        AppCompatTextView txt_cover;

        HolderHorizontalImgTextHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Product card for type 19. It binds the same ids as the type 9 card except the tag list, adds
     * txt_hot_buy, and uses a round root from the constraint-layout family.
     */
    class HolderHorizontalSpacilImgTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_singproduct_productimg)
        AppCompatImageView adapter_singproduct_productimg;
        @BindView(R.id.adapter_singproduct_name)
        AppCompatTextView adapter_singproduct_name;
        @BindView(R.id.adapter_singproduct_describe)
        AppCompatTextView adapter_singproduct_describe;
        @BindView(R.id.layout_hotbuys_root)
        RoundContrainLayoutLayout layout_hotbuys_root;
        @BindView(R.id.threeModeImg)
        AppCompatImageView threeModeImg;
        @BindView(R.id.adapter_singproduct_price)
        AppCompatTextView adapter_singproduct_price;
        @BindView(R.id.img_vip_price)
        AppCompatTextView img_vip_price;
        @BindView(R.id.txt_vprice)
        AppCompatTextView txt_vprice;
        @BindView(R.id.txt_hot_buy)
        RoundTextView txt_hot_buy;
        @BindView(R.id.txt_townprice)
        AppCompatTextView txt_townprice;
        @BindView(R.id.llayout_price)
        LinearLayoutCompat llayout_price;
        @BindView(R.id.txt_cover)
        AppCompatTextView txt_cover;

        HolderHorizontalSpacilImgTextHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These calls must come after bind, because the fields are null before it. Both views
            // get an 8.0F corner radius, the same for every item.
            layout_hotbuys_root.setRoundLayoutRadius(8.0F);
            txt_hot_buy.setRoundLayoutRadius(8.0F);

        }


    }

    /**
     * Card for types 3 and 13. It binds three price texts the type 18 card lacks (griview_Vprice,
     * txt_vprice, show_Vprice) and rounds nothing.
     */
    class VerticalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grivview_title)
        AppCompatTextView grivview_title;
        @BindView(R.id.griview_price)
        AppCompatTextView griview_price;
        @BindView(R.id.griview_vprice)
        AppCompatTextView griview_vprice;
        /**
         * Field griview_Vprice reads id grivie_Vprice, so the field and id names differ in
         * spelling.
         */
        @BindView(R.id.grivie_Vprice)
        AppCompatTextView griview_Vprice;
        @BindView(R.id.img_vip_price)
        AppCompatTextView img_vip_price;
        @BindView(R.id.txt_vprice)
        AppCompatTextView txt_vprice;
        @BindView(R.id.show_Vprice)
        AppCompatTextView show_Vprice;
        @BindView(R.id.gridview_iv)
        AppCompatImageView gridview_iv;
        @BindView(R.id.threeModeImg)
        AppCompatImageView threeModeImg;
        @BindView(R.id.child_item)
        RoundContrainLayoutLayout child_item;
        @BindView(R.id.child_bottom)
        ConstraintLayout child_bottom;
        @BindView(R.id.txt_price1)
        AppCompatTextView txt_price1;
        @BindView(R.id.txt_price_notify)
        AppCompatTextView txt_price_notify;
        @BindView(R.id.txt_cover)
        AppCompatTextView txt_cover;


        VerticalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Card for type 18; it adds the RoundTextView txt_gride_bug and rounds it together with
     * child_item.
     */
    class VerticalSpacilHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grivview_title)
        AppCompatTextView grivview_title;
        @BindView(R.id.griview_price)
        AppCompatTextView griview_price;
        @BindView(R.id.griview_vprice)
        AppCompatTextView griview_vprice;
        @BindView(R.id.img_vip_price)
        AppCompatTextView img_vip_price;
        @BindView(R.id.gridview_iv)
        AppCompatImageView gridview_iv;
        @BindView(R.id.child_item)
        RoundContrainLayoutLayout child_item;
        @BindView(R.id.threeModeImg)
        AppCompatImageView threeModeImg;
        @BindView(R.id.child_bottom)
        ConstraintLayout child_bottom;
        @BindView(R.id.txt_price1)
        AppCompatTextView txt_price1;
        @BindView(R.id.txt_price_notify)
        AppCompatTextView txt_price_notify;
        @BindView(R.id.txt_gride_bug)
        RoundTextView txt_gride_bug;
        @BindView(R.id.txt_cover)
        AppCompatTextView txt_cover;

        VerticalSpacilHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must follow bind. A radius of 8.0F is set on both round views once, when the
            // holder is created, not per item.
            child_item.setRoundLayoutRadius(8.0F);
            txt_gride_bug.setRoundLayoutRadius(8.0F);
        }


    }

    /**
     * Only llayout_bg is rounded here; rlayout_round keeps whatever the layout sets.
     */
    class SpacilHorizontalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlayout_round)
        net.miriria.widget.RoundFrameLayoutLayout rlayout_round;
        @BindView(R.id.img_reservation)
        AppCompatImageView img_reservation;
        @BindView(R.id.txt_group_purchase)
        AppCompatTextView txt_group_purchase;
        @BindView(R.id.llayout_bg)
        RoundLinearLayout llayout_bg;
        @BindView(R.id.txt_already_regiment)
        AppCompatTextView txt_already_regiment;
        @BindView(R.id.txt_reservation_num)
        AppCompatTextView txt_reservation_num;
        @BindView(R.id.txt_num_notify)
        AppCompatTextView txt_num_notify;

        SpacilHorizontalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after bind has set llayout_bg; a layout without that id throws inside bind
            // before this line.
            llayout_bg.setRoundLayoutRadius(8.0F);
        }

    }


    /**
     * Created for type 22; it binds only a LinearLayoutCompat under id llayout_kk.
     */
    class KingKongHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llayout_kk)
        LinearLayoutCompat kkLlayout;

        KingKongHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Created for type 14. Every setting and the WebViewClient are applied once per holder in the
     * constructor, so a reused holder keeps them across items.
     */
    class WebHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview_id)
        public MyWebView webview;

        WebHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Settings are read after bind, so webview is non-null here.
            WebSettings webSettings = webview.getSettings();
            //让WebView优先级变高，不代表一定能拿到cpu时间片，但是相对提升了加载优先级
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            // With wide viewport and overview mode both on, a page's viewport meta tag is honoured
            // and the page starts zoomed out to fit the view width.
            webSettings.setUseWideViewPort(true);
            // 判断SDK版本 5.0兼容HTTP和HTTPS的问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(webSettings.getMixedContentMode());
            }
            // LOAD_DEFAULT uses a cached copy while it has not expired and the network otherwise.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // 开启缓存
            webSettings.setAppCacheEnabled(true);
            // 开启DomStorage 缓存
            webSettings.setDomStorageEnabled(true);
            // 让当前webview只处理我们自己的请求，其他浏览器的不再处理（即去掉选择浏览器的对话框）
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    // Returning true tells the WebView the host handled the URL; loadUrl above has
                    // already started loading it in this same view.
                    return true;
                }

                // This older callback reports network-level failures by code. Only host lookup,
                // connection and timeout failures blank the page; other codes, such as
                // ERROR_FILE_NOT_FOUND, leave it as it is.
                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    switch (errorCode) {
                        case ERROR_HOST_LOOKUP:
                        case ERROR_CONNECT:
                        case ERROR_TIMEOUT:
                            view.loadUrl("about:blank"); // 避免出现默认的错误界面
                            break;
                    }
                }

                // The WebView calls this only on API 23 and above, for HTTP error statuses of any
                // resource the page requests.
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int statusCode = errorResponse.getStatusCode();
                    System.out.println("onReceivedHttpError code = " + statusCode);
                    // Only a 404 or 500 for the page itself blanks the view. Other error statuses,
                    // and errors of an image or script in the page, stay displayed.
                    if (request.isForMainFrame() && (404 == statusCode || 500 == statusCode)) {
                        view.loadUrl("about:blank");// 避免出现默认的错误界面
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // setCanRefresh(false) holds from page start until onPageFinished passes true.
                    webview.setCanRefresh(false);
                    // The cast assumes the WebView's parent is a FrameLayout; any other
                    // LayoutParams type throws ClassCastException here.
                    FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) webview.getLayoutParams();
                    // Each new page resets the height to WRAP_CONTENT, so the view re-measures to
                    // that page's content instead of keeping a height set earlier.
                    ll.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webview.setLayoutParams(ll);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Pairs with onPageStarted: refresh is enabled again only once the page
                    // finishes.
                    webview.setCanRefresh(true);
                    // Lifts any block on network images so they load once the page is done.
                    webview.getSettings().setBlockNetworkImage(false);
                }
            });

        }


    }

    class WeekNewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_week_bg)
        AppCompatImageView img_week_bg;
        @BindView(R.id.txt_begin_bug_notice)
        AppCompatTextView txt_begin_bug_notice;
        @BindView(R.id.txt_week_progress1)
        AppCompatTextView txt_week_progress1;
        @BindView(R.id.txt_week_progress2)
        AppCompatTextView txt_week_progress2;
        @BindView(R.id.txt_week_percent)
        AppCompatTextView txt_week_percent;
        @BindView(R.id.pb_week)
        ProgressBar pb_week;

        WeekNewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Created for type 98; it binds a head layout, a logo, three texts and the untyped
     * v_title_line.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_title_logo)
        AppCompatImageView img_title_logo;
        @BindView(R.id.gridview_img_monve)
        AppCompatTextView gridview_img_monve;
        @BindView(R.id.left_title)
        AppCompatTextView left_title;
        @BindView(R.id.vertical_title)
        AppCompatTextView vertical_title;
        @BindView(R.id.v_title_line)
        View v_title_line;
        @BindView(R.id.head_item)
        RelativeLayout head_item;


        TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Created for type 99. gridview_img_ivs_line is bound without a type check, so any View works.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gridview_img_ivs)
        AppCompatImageView gridview_img_ivs;

        @BindView(R.id.gridview_img_ivs_line)
        View gridview_img_ivs_line;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Created for type 24; it binds a ConstraintLayout container, a background image and two text
     * views.
     */
    class ActivityBarHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clayout_invatation)
        ConstraintLayout clayout_invatation;
        @BindView(R.id.img_bg_invatation)
        AppCompatImageView img_bg_invatation;
        @BindView(R.id.txt_tuijian)
        AppCompatTextView txt_tuijian;
        @BindView(R.id.btn_invatation)
        AppCompatTextView btn_invatation;


        ActivityBarHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
