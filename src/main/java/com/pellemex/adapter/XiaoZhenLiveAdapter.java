/*
 * Feeds a RecyclerView with a banner header, live entries and a load-more footer. getItemCount and
 * getItemViewType both test whether mBannerList is null, and onCreateViewHolder picks a holder
 * class from the resulting type. onBindViewHolder dispatches on that holder class. Callers change
 * the footer through updateLoadStatus, which stores the status and rebinds every row. Entry taps
 * go to the OnLiveItemClick listener, while avatar and banner taps start activities directly.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.pellemex.activitys.MyFootPrintActivity;
import com.pellemex.bean.XiaoZhenLiveBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.tab.mine.LiveDetailsActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.Tools;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a banner header at position 0, one row per data entry, and a load-more footer at the last
 * position. The item count is the data size plus two, or plus one without a banner list.
 */
public class XiaoZhenLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Both special types are negative, so they never clash with the non-negative positions that
     * entry rows use as their type.
     */
    private static final int TYPE_TOP = -1;
    private static final int TYPE_FOOTER = -2;
    /**
     * Both lists are kept by reference, not copied. A null banner list removes the header row,
     * while an empty one keeps it but collapses the banner.
     */
    private List<XiaoZhenLiveBean.DataBean.BannerlistBean> mBannerList;
    private List<XiaoZhenLiveBean.DataBean.ListBean> mDataList;

    //正在加载中
    public static final int LOAD_MORE = 0;
    //上拉加载更多
    public static final int LOAD_PULL_TO = 1;
    //加载到底部
    public static final int LOAD_NONE = 2;
    //隐藏加载
    public static final int LOAD_END = 3;
    /**
     * The footer's bindItem reads this on each bind. It starts as LOAD_PULL_TO and changes only
     * through updateLoadStatus.
     */
    private int status = LOAD_PULL_TO;

    public XiaoZhenLiveAdapter(Context context, List<XiaoZhenLiveBean.DataBean.BannerlistBean> bannerList, List<XiaoZhenLiveBean.DataBean.ListBean> dataList) {
        mContext = context;
        this.mBannerList = bannerList;
        this.mDataList = dataList;
    }

    /**
     * Receives the tapped entry's Title and MessID, as set up in XiaoZhenLiveViewHolder.bindItem.
     */
    public interface OnLiveItemClick {
        void onItemClick(String title, String messId);
    }

    private OnLiveItemClick onLiveItemClick;

    public void setOnLiveItemClick(OnLiveItemClick onLiveItemClick) {
        this.onLiveItemClick = onLiveItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test calls getItemCount, so both methods must agree on whether a header
        // exists. With an empty data list and no banner list, position 0 is the footer.
        if (mBannerList != null) {
            if (position == 0) {
                return TYPE_TOP;
            } else if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                // An entry's view type is its own position, so RecyclerView pools an entry holder
                // only for that same position.
                return position;
            }
        } else {
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return position;
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_TOP) {
            // Inflating with no parent means the layout root's size attributes are not applied,
            // which is why the footer sets its own layout params.
            View topView = View.inflate(parent.getContext(), R.layout.layout_xiao_zhen_live_banner, null);
            viewHolder = new TopViewHolder(topView);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = View.inflate(parent.getContext(), R.layout.foot_view, null);
            viewHolder = new FooterViewHolder(footerView);
        } else {
            View xiaoZhenLive = View.inflate(parent.getContext(), R.layout.adapter_xiao_zhen_live_item, null);
            viewHolder = new XiaoZhenLiveViewHolder(xiaoZhenLive);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not position, so it follows whatever onCreateViewHolder
        // built for the view type.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bindItem();
        } else if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.bindView(mBannerList);
        } else if (holder instanceof XiaoZhenLiveViewHolder) {
            XiaoZhenLiveViewHolder xiaoZhenLiveViewHolder = (XiaoZhenLiveViewHolder) holder;
            // Subtract one to skip the header when there is one, so position 1 shows entry 0.
            xiaoZhenLiveViewHolder.bindItem(mDataList.get(mBannerList != null ? position - 1 : position));
        }
    }

    /**
     * 上拉加载更多
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loadMore_pb)
        ProgressBar loadMorePb;
        @BindView(R.id.loadMore_tv)
        TextView loadMoreTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width fills the parent and the height is 60 raw pixels, not dp, so the footer's
            // on-screen height varies with density.
            itemView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    60));
        }

        /**
         * 数据的绑定
         */
        private void bindItem() {
            // Any status other than the four constants leaves the footer exactly as its last bind
            // left it.
            switch (status) {
                case LOAD_MORE:
                    loadMorePb.setVisibility(View.VISIBLE);
                    loadMoreTv.setText("正在加载...");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_PULL_TO:
                    loadMorePb.setVisibility(View.GONE);
                    loadMoreTv.setText("上拉加载更多");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                // This case does not touch itemView visibility, so the row keeps whatever
                // visibility its previous bind gave it.
                case LOAD_NONE:
                    loadMorePb.setVisibility(View.GONE);
                    loadMoreTv.setText("已无更多加载");
                    break;
                case LOAD_END:
                    //隐藏加载
                    itemView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    class XiaoZhenLiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_live_item)
        LinearLayout llLiveItem;
        @BindView(R.id.civ_member_photo)
        CircleImageView civMemberPhoto;
        @BindView(R.id.iv_isXiaoZhenMan)
        ImageView ivIsXiaoZhenMan;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_post_time)
        TextView tvPostTime;
        @BindView(R.id.iv_live_image)
        ImageView ivLiveImage;
        @BindView(R.id.iv_isRecommend)
        ImageView ivIsRecommend;
        @BindView(R.id.tv_live_title)
        TextView tvLiveTitle;
        @BindView(R.id.tv_live_content)
        TextView tvLiveContent;
        @BindView(R.id.rl_iv)
        RelativeLayout rlIv;

        public XiaoZhenLiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindItem(XiaoZhenLiveBean.DataBean.ListBean listBean) {
            // The image height keeps a 17:10 ratio to screen width minus 36. For example, a width
            // of 1080 gives 1044 * 10 / 17 = 614 with integer division, while the width is set to
            // the full screen width.
            int screenWidth = Tools.getScreenWidth(mContext);
            int imageWidth = screenWidth - 36;
            int imageHeight = imageWidth * 10 / 17;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLiveImage.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = imageHeight;
            ivLiveImage.setLayoutParams(layoutParams);
            tvMemberName.setText(listBean.NickName);
            tvPostTime.setText(listBean.ModifyDate);
            tvLiveTitle.setText(listBean.Title);
            tvLiveContent.setText(listBean.ReTitle);
            // The fully qualified name is needed because the imported ImageLoader is the banner
            // library's class, which GlideImageLoder extends.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(listBean.UserHead, civMemberPhoto);
            Tools.loadRoundImage(mContext, 4, listBean.Img, ivLiveImage);
            // Listeners are set again on every bind, so a reused holder captures the current
            // listBean. This one opens MyFootPrintActivity with the entry's UserId under the key
            // "UserId".
            civMemberPhoto.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MyFootPrintActivity.class);
                intent.putExtra("UserId", listBean.UserId);
                mContext.startActivity(intent);
            });
            // Istop "1" shows the recommend badge and IsSuperLife "2" shows the other badge.
            // Otherwise each is hidden.
            if (TextUtils.equals(listBean.Istop, "1")) {
                ivIsRecommend.setVisibility(View.VISIBLE);
            } else {
                ivIsRecommend.setVisibility(View.GONE);
            }
            if (TextUtils.equals(listBean.IsSuperLife, "2")) {
                ivIsXiaoZhenMan.setVisibility(View.VISIBLE);
            } else {
                ivIsXiaoZhenMan.setVisibility(View.GONE);
            }
            // A row tap reports Title and MessID to the listener set through setOnLiveItemClick.
            llLiveItem.setOnClickListener(v -> onLiveItemClick.onItemClick(listBean.Title,listBean.MessID));

        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder implements OnBannerListener {
        /**
         * These three lists run in parallel, so index i in each describes the same banner entry.
         * OnBannerClick depends on that alignment.
         */
        List<String> LinkCodeList = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        List<String> linkTypeList = new ArrayList<>();
        @BindView(R.id.xiaoZhenBanner)
        Banner xiaoZhenBanner;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(List<XiaoZhenLiveBean.DataBean.BannerlistBean> bannerList) {
            // The holder can be bound more than once, for example after updateLoadStatus. Clearing
            // first stops a rebind from appending duplicates and shifting the indexes.
            imageList.clear();
            LinkCodeList.clear();
            linkTypeList.clear();
            if (bannerList == null || bannerList.size() == 0) {
                xiaoZhenBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            } else {
                // A non-empty list gets the pixel value that DensityUtil.dip2px returns for 200.
                int height = DensityUtil.dip2px(200);
                xiaoZhenBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }
            for (int i = 0; i < bannerList.size(); i++) {
                imageList.add(bannerList.get(i).Img);
                LinkCodeList.add(bannerList.get(i).LinkCode);
                linkTypeList.add(bannerList.get(i).LinkType);
            }
            xiaoZhenBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            xiaoZhenBanner.setIndicatorGravity(BannerConfig.CENTER);
            xiaoZhenBanner.setImageLoader(new GlideImageLoder());
            xiaoZhenBanner.setImages(imageList);
            xiaoZhenBanner.isAutoPlay(true);
            xiaoZhenBanner.setDelayTime(3000);
            xiaoZhenBanner.setIndicatorGravity(BannerConfig.CENTER);
            //设置点击事件
            xiaoZhenBanner.setOnBannerListener(TopViewHolder.this);
            // start comes last, so the images, loader, timing and listener set above are all in
            // place when the banner begins.
            xiaoZhenBanner.start();
        }

        @Override
        public void OnBannerClick(int position) {
            // LinkType "1" opens ProductdetailsActivity with LinkCode as "id", and "0" opens
            // LiveDetailsActivity with LinkCode as "messid". Any other type does nothing.
            if (TextUtils.equals(linkTypeList.get(position), "1")) { //跳到商品详情页面
                Intent productIntent = new Intent(mContext, ProductdetailsActivity.class);
                productIntent.putExtra("id", LinkCodeList.get(position));
                mContext.startActivity(productIntent);
            } else if (TextUtils.equals(linkTypeList.get(position), "0")) { //跳到心得详情
                Intent liveIntent = new Intent(mContext, LiveDetailsActivity.class);
                liveIntent.putExtra("messid", LinkCodeList.get(position));
                mContext.startActivity(liveIntent);
            }
        }
    }

    /**
     * 加载图片
     */
    class GlideImageLoder extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is whatever the banner passes from imageList, meaning the Img strings gathered
            // in bindView.
            Glide.with(context).load(path).into(imageView);
        }

    }

    /**
     * The extra rows are the footer and, when the banner list is non-null, the header.
     */
    @Override
    public int getItemCount() {
        // With three entries and a banner list this returns 5: the header at 0, entries 0 to 2 at
        // positions 1 to 3, and the footer at 4.
        return mDataList.size() + (mBannerList != null ? 2 : 1);
    }

    /**
     * 外部调用接口，改变当前状态
     *
     * @param status 新的加载状态
     */
    public void updateLoadStatus(int status) {
        // notifyDataSetChanged rebinds every visible row, not only the footer. So the header's
        // bindView runs again and restarts the banner.
        this.status = status;
        //刷新
        notifyDataSetChanged();
    }
}
