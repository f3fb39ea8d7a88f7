/*
 * Builds the feed of posts out of vlayout DelegateAdapter sub-adapters. For each SquareContent
 * from the refresh position onward it makes a group: a header and text adapter, an optional
 * picture adapter chosen by image count, and a product and action-bar adapter. setRefreshPosition
 * arms addAdapter, which appends the new groups to the DelegateAdapter and records each group in a
 * linked list so removeItem can pull a post's adapters out by index. Taps at bind time are passed
 * to SquareCallback, with yes/no dialogs from dealCancle and a popup menu from showPop. pageType
 * sets the margins and whether the author's head and time show.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pellemex.R;
import com.pellemex.adapter.TownSquareAdapter;
import com.pellemex.adapter.TownSquareAdapter.ProductHolder;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TownContentBean;
import com.pellemex.helper.TextViewLinesUtil;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.widgets.MyImageGetter;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 小镇广场列表辅助类
 */
public class SquareListHelper {
    /**
     * Used to inflate views, start activities and read system services; the download click casts
     * it to Activity when a permission request is needed.
     */
    private Context mContext;
    /**
     * 1 hides the author head and time and uses the 35/37/23dp margins; any other value shows them
     * and uses the 59/15/15dp margins.
     */
    private int pageType;
    /**
     * Sent as the "isVip" extra when an author's page is opened; it changes only through setVip.
     */
    private boolean isVip;
    /**
     * The caller's own list, not a copy. Bind code reads it by post index at bind time, so each
     * index held by an adapter must still point at the same post.
     */
    private List<TownContentBean.SquareContent> mDatas;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Holds 5dp in pixels, used as both gaps of the three-column picture grid.
     */
    private int tenPadding;
    private int topPadding;
    private int leftPadding;
    private int rightPadding;
    private int topTownPadding;
    /**
     * Width passed to the line count for post text: screen width minus 59dp.
     */
    private int contentWidth;
    private SquareCallback mSquareCallback;
    /**
     * One entry per post built by addAdapter, in build order, each holding that post's two or
     * three sub-adapters. Entries are dropped only by clear.
     */
    private LinkedList<List<DelegateAdapter.Adapter>> mLlinkedList;
    /**
     * Set by setRefreshPosition and reset at the end of addAdapter, so each refresh position gives
     * at most one build pass.
     */
    private boolean canAddView;
    /**
     * First index into mDatas that the next addAdapter pass builds from.
     */
    private int reefreshPosition;

    public SquareListHelper(Context mContext, List<TownContentBean.SquareContent> datas, int pageType, SquareCallback callback) {
        this.mContext = mContext;
        this.pageType = pageType;
        mSquareCallback = callback;
        mDatas = datas;
        mGlideImageUtils = new GlideImageUtils(mContext);
        mLlinkedList = new LinkedList<>();
        tenPadding = DensityUtil.dip2px(mContext, 5f);
        topPadding = DensityUtil.dip2px(mContext, 10f);

        // For example, if dip2px scales by a density of 3, a 1080px-wide screen gives 1080 - 177 =
        // 903px of text width.
        contentWidth = com.pellemex.tools.utils.DensityUtil.getWidthPixels(JpApplication.getInstance())
                - com.pellemex.tools.utils.DensityUtil.dip2px(59f);

        // The left margin lines the pictures and products up under the text column, and the top
        // margin spaces post headers apart.
        if(pageType == 1){
            leftPadding = DensityUtil.dip2px(mContext, 35f);
            rightPadding = DensityUtil.dip2px(mContext, 37f);
            topTownPadding = DensityUtil.dip2px(mContext, 23f);
        }else {
            leftPadding = DensityUtil.dip2px(mContext, 59f);
            rightPadding = DensityUtil.dip2px(mContext, 15f);
            topTownPadding = DensityUtil.dip2px(mContext, 15f);
        }
    }

    /**
     * Must be called before addAdapter, or addAdapter returns at once. Pass the first index of
     * posts not yet built, such as the old list size after a page is appended.
     */
    public void setRefreshPosition(int position) {
        reefreshPosition = position;
        canAddView = true;
    }

    /**
     * Empties the caller's data list too, since mDatas is that same list. Adapters already handed
     * to a DelegateAdapter are left in place.
     */
    public void clear() {
        mDatas.clear();
        mLlinkedList.clear();
    }

    /**
     * pos indexes the groups in the order addAdapter appended them. The group stays in
     * mLlinkedList after its adapters are removed.
     */
    public void removeItem(DelegateAdapter mDelegateAdapter, int pos) {
        mDelegateAdapter.removeAdapters(mLlinkedList.get(pos));
    }

    /**
     * Each post's group is ordered header, pictures, products. Image counts map as follows: 1
     * gives the single layout, 2 the pair, 4 the four-picture layout, 3 or 5 or more the
     * three-column grid, and 0 no picture adapter, which leaves a group of two.
     */
    public void addAdapter(DelegateAdapter mAdapter) {
        if(!canAddView){
            return;
        }
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (int i = reefreshPosition; i < mDatas.size(); i++) {
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            adapterList.add(getListHolder(i));
            List<TownContentBean.Imgs> imgs = mDatas.get(i).Imgs;
            // Imgs must be non-null for every post from reefreshPosition on.
            int squareSize = imgs.size();
            if (squareSize > 0) {
                if (squareSize == 1) {
                    adapterList.add(getPicOneHolder(imgs));
                } else if (squareSize == 2) {
                    adapterList.add(getPicTwoHolder(imgs));
                } else if (squareSize == 4) {
                    adapterList.add(getPicFourHolder(imgs));
                } else {
                    adapterList.add(getPicHolder(imgs));
                }
            }
            adapterList.add(getProductHolder(i));
            adapters.addAll(adapterList);
            // The group is recorded per post, and all groups go to the DelegateAdapter in a single
            // addAdapters call after the loop.
            mLlinkedList.add(adapterList);
        }
        mAdapter.addAdapters(adapters);
        canAddView = false;
    }

    /**
     * The adapter has one item, so position, the captured post index, picks the data and
     * bindPosition is not used to find it.
     */
    private TownSquareAdapter getListHolder(int position) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMarginTop(topTownPadding);
        gridLayoutHelper.setMarginRight(rightPadding);
        TownSquareAdapter goodsListAdapter = new TownSquareAdapter(gridLayoutHelper, 1, R.layout.item_town_square, mContext, 1) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int bindPosition) {
                super.onBindViewHolder(holder, bindPosition);
                MyViewHolder myHolder = (MyViewHolder) holder;

                // 设置UI
                if(pageType == 1){
                    myHolder.img_head.setVisibility(View.GONE);
                    myHolder.txt_square_time.setVisibility(View.GONE);
                    // On pageType 1 the title shows the post date in place of a nickname.
                    myHolder.txt_square_title.setText(mDatas.get(position).AddDate);
                }else {
                    myHolder.img_head.setVisibility(View.VISIBLE);
                    myHolder.txt_square_time.setVisibility(View.VISIBLE);
                    mGlideImageUtils.loadUrlImage(mDatas.get(position).UserHead, myHolder.img_head);
                    myHolder.txt_square_title.setText(mDatas.get(position).NickName);
                    myHolder.txt_square_time.setText(mDatas.get(position).AddDate);
                }

                // Badges go in front of the text as <img> tags, which MyImageGetter resolves.
                // IsSquare is added first, and an Istop or IsSelected badge goes in front of it,
                // so with both set the order is Istop badge, IsSquare badge, text.
                String squareContent = mDatas.get(position).SquareContent;

                // 置顶/精选  其实这里只可能是一个
                if (!TextUtils.isEmpty(mDatas.get(position).IsSquare)) {
                    squareContent = "<img src='" + mDatas.get(position).IsSquare + "'/>" + squareContent;
                }

                if (!TextUtils.isEmpty(mDatas.get(position).Istop)) {
                    squareContent = "<img src='" + mDatas.get(position).Istop + "'/>" + squareContent;
                } else if (!TextUtils.isEmpty(mDatas.get(position).IsSelected)) {
                    squareContent = "<img src='" + mDatas.get(position).IsSelected + "'/>" + squareContent;
                }

                myHolder.txt_square_content.setText(Html.fromHtml(squareContent, new MyImageGetter(mContext, myHolder.txt_square_content), null));

                // 文案显示行数处理
                int txtMaxLine = 5;
                // More than five measured lines shows the 全部/收起 toggle. isUp on the post keeps the
                // expanded state across rebinds: 99 lines when expanded, five with an end ellipsis
                // when not.
                if (TextViewLinesUtil.getTextViewLines(myHolder.txt_square_content, contentWidth) > txtMaxLine) {
                    myHolder.text_all.setVisibility(View.VISIBLE);
                    if(mDatas.get(position).isUp){
                        myHolder.txt_square_content.setMaxLines(99);
                        myHolder.text_all.setText("收起");
                    }else {
                        // valueOf("END") gives TruncateAt.END.
                        myHolder.txt_square_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        myHolder.txt_square_content.setMaxLines(txtMaxLine);
                        myHolder.text_all.setText("全部");
                    }
                } else {
                    // At five lines or fewer, the toggle shows only if the last line is
                    // ellipsized. getLayout is null before the view is laid out, and the resulting
                    // exception hides the toggle.
                    try {
                        int offset = myHolder.txt_square_content.getLayout().getEllipsisCount(myHolder.txt_square_content.getLineCount() - 1);
                        myHolder.txt_square_content.getLayout().getEllipsisCount(myHolder.txt_square_content.getLineCount() - 1);
                        if (offset > 0) {
                            myHolder.text_all.setVisibility(View.VISIBLE);
                            myHolder.text_all.setText("全部");
                        } else {
                            myHolder.text_all.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                        myHolder.text_all.setVisibility(View.GONE);
                    }
                }

                // The ellipsis count of the last line decides the direction: cut text expands to
                // 99 lines and sets isUp, otherwise the text drops back to five lines and isUp is
                // cleared.
                myHolder.text_all.setOnClickListener((View v) -> {
                    int offset = myHolder.txt_square_content.getLayout().getEllipsisCount(myHolder.txt_square_content.getLineCount() - 1);
                    myHolder.txt_square_content.getLayout().getEllipsisCount(myHolder.txt_square_content.getLineCount() - 1);
                    if (offset > 0) {
                        mDatas.get(position).isUp = true;
                        myHolder.txt_square_content.setMaxLines(99);
                        myHolder.text_all.setText("收起");
                    } else {
                        mDatas.get(position).isUp = false;
                        myHolder.text_all.setText("全部");
                        myHolder.txt_square_content.setMaxLines(txtMaxLine);
                    }
                });

                myHolder.txt_square_content.setOnLongClickListener(( v) -> {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager != null) {
                        try {
                            // Removes U+FFFC, the object replacement character that stands for
                            // each image span, so badge images do not end up as stray characters
                            // in the copied text.
                            ClipData clip = ClipData.newPlainText("square_data", myHolder.txt_square_content.getText().toString().replace("\uFFFC","")); // 这里过滤掉占位符
                            clipboardManager.setPrimaryClip(clip);
                            ToastUtils.showToast(mContext, "文案已复制成功");
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, "文案已复制失败");
                        }
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                });

                // The delete icon shows only on posts whose UserId equals the signed-in user's id.
                // getUserId_2 must not return null here. The confirm dialog is opened with no
                // popup.
                if (JpApplication.getInstance().getUserId_2().equals(mDatas.get(position).UserId)) {
                    myHolder.img_del.setVisibility(View.VISIBLE);
                    myHolder.img_del.setOnClickListener((View v) -> dealCancle("是否确认删除心得？", 1, null, position));
                } else {
                    myHolder.img_del.setVisibility(View.GONE);
                }

                myHolder.img_open.setOnClickListener((View v) -> mSquareCallback.getPopuWindow(position, v));
                // Tapping the head or the title opens TownSquareActivity for the post's author,
                // carrying the current isVip.
                myHolder.img_head.setOnClickListener((View v) -> {
                    Intent intent = new Intent(mContext, TownSquareActivity.class);
                    intent.putExtra("UserId", mDatas.get(position).UserId);
                    intent.putExtra("isVip", isVip);
                    mContext.startActivity(intent);
                });

                myHolder.txt_square_title
                        .setOnClickListener((View v) -> {
                            Intent intent = new Intent(mContext, TownSquareActivity.class);
                            intent.putExtra("UserId", mDatas.get(position).UserId);
                            intent.putExtra("isVip", isVip);
                            mContext.startActivity(intent);
                        });
            }
        };
        return goodsListAdapter;
    }

    /**
     * Builds the one-picture row with the shared margins. setAutoExpand(false) keeps a single item
     * from stretching to fill the row.
     */
    private TownSquareAdapter getPicOneHolder(List<TownContentBean.Imgs> squareData) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMarginLeft(leftPadding);
        gridLayoutHelper.setMarginTop(topPadding);
        gridLayoutHelper.setMarginRight(rightPadding);
        gridLayoutHelper.setAutoExpand(false);
        TownSquareAdapter goodsListAdapter = new TownSquareAdapter(gridLayoutHelper, 1, R.layout.item_square_one_picture, mContext, 3) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                PictureOneHolder myHolder = (PictureOneHolder) holder;

                // 视频或图片显示
                if(squareData.get(position).UploadType == 1) {
                    myHolder.img_video.setVisibility(View.VISIBLE);
                    myHolder.img_play_cion.setVisibility(View.VISIBLE);
                    myHolder.img_good.setVisibility(View.GONE);
                    mGlideImageUtils.loadUriImage(squareData.get(0).videoimg, myHolder.img_video);
                    myHolder.img_video.setOnClickListener((View v) -> dealImgClick(squareData, 0));
                } else {
                    myHolder.img_video.setVisibility(View.GONE);
                    myHolder.img_play_cion.setVisibility(View.GONE);
                    myHolder.img_good.setVisibility(View.VISIBLE);
                    mGlideImageUtils.loadUriImage(squareData.get(0).Imgurl, myHolder.img_good);
                    myHolder.img_good.setOnClickListener((View v) -> dealImgClick(squareData, 0));
                }
            }
        };
        return goodsListAdapter;
    }

    /**
     * Expects exactly two images, at indices 0 and 1, as addAdapter ensures.
     */
    private TownSquareAdapter getPicTwoHolder(List<TownContentBean.Imgs> squareData) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMarginLeft(leftPadding);
        gridLayoutHelper.setMarginTop(topPadding);
        gridLayoutHelper.setMarginRight(rightPadding);
        gridLayoutHelper.setAutoExpand(false);
        TownSquareAdapter goodsListAdapter = new TownSquareAdapter(gridLayoutHelper, 1, R.layout.item_square_two_picture, mContext, 4) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TownSquareAdapter.PictureTwoHolder myHolder = (TownSquareAdapter.PictureTwoHolder) holder;

                mGlideImageUtils.loadUriImage(squareData.get(0).Imgurl, myHolder.img_good1);
                mGlideImageUtils.loadUriImage(squareData.get(1).Imgurl, myHolder.img_good2);

                myHolder.img_good1.setOnClickListener((View v) -> dealImgClick(squareData, 0));
                myHolder.img_good2.setOnClickListener((View v) -> dealImgClick(squareData, 1));
            }
        };
        return goodsListAdapter;
    }

    /**
     * Expects exactly four images, at indices 0 to 3, as addAdapter ensures.
     */
    private TownSquareAdapter getPicFourHolder(List<TownContentBean.Imgs> squareData) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMarginLeft(leftPadding);
        gridLayoutHelper.setMarginTop(topPadding);
        gridLayoutHelper.setMarginRight(rightPadding);
        gridLayoutHelper.setAutoExpand(false);
        TownSquareAdapter goodsListAdapter = new TownSquareAdapter(gridLayoutHelper, 1, R.layout.item_square_four_picture, mContext, 5) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TownSquareAdapter.PictureFourHolder myHolder = (TownSquareAdapter.PictureFourHolder) holder;

                mGlideImageUtils.loadUriImage(squareData.get(0).Imgurl, myHolder.img_good1);
                mGlideImageUtils.loadUriImage(squareData.get(1).Imgurl, myHolder.img_good2);
                mGlideImageUtils.loadUriImage(squareData.get(2).Imgurl, myHolder.img_good3);
                mGlideImageUtils.loadUriImage(squareData.get(3).Imgurl, myHolder.img_good4);

                myHolder.img_good1.setOnClickListener((View v) -> dealImgClick(squareData, 0));
                myHolder.img_good2.setOnClickListener((View v) -> dealImgClick(squareData, 1));
                myHolder.img_good3.setOnClickListener((View v) -> dealImgClick(squareData, 2));
                myHolder.img_good4.setOnClickListener((View v) -> dealImgClick(squareData, 3));
            }
        };
        return goodsListAdapter;
    }

    private TownSquareAdapter getPicHolder(List<TownContentBean.Imgs> squareData) {
        // Three columns with one grid item per image, so the bind position is the image index. For
        // 5 images this gives rows of 3 and 2.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMarginLeft(leftPadding);
        gridLayoutHelper.setMarginTop(topPadding);
        gridLayoutHelper.setMarginRight(rightPadding);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setHGap(tenPadding);
        gridLayoutHelper.setGap(tenPadding);
        TownSquareAdapter goodsListAdapter = new TownSquareAdapter(gridLayoutHelper, squareData.size(), R.layout.item_square_nine_picture, mContext, 6) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Any bind error leaves the cell unfilled rather than failing the whole list.
                try {
                    TownSquareAdapter.NineImageHolder myHolder = (TownSquareAdapter.NineImageHolder) holder;
                    mGlideImageUtils.loadUriImage(squareData.get(position).Imgurl, myHolder.img_good);
                    myHolder.img_good.setOnClickListener((View v) ->dealImgClick(squareData, position));
                } catch (Exception ignored) {
                }
            }
        };
        return goodsListAdapter;
    }

    /**
     * Passes every image URL of the post together with the tapped index. If the tapped item is a
     * video, the first item's videoimg and true go along as well. Nothing happens without a
     * callback or images.
     */
    private void dealImgClick(List<TownContentBean.Imgs> squareData, int position) {
        if(mSquareCallback != null && squareData != null) {
            ArrayList<String> imgUrls = new ArrayList<>();
            for (TownContentBean.Imgs img : squareData) {
                imgUrls.add(img.Imgurl);
            }

            if (squareData.get(position).UploadType == 1) {
                mSquareCallback.OnImageClickCallback(position, imgUrls, squareData.get(0).videoimg, true);
            } else {
                mSquareCallback.OnImageClickCallback(position, imgUrls, null, false);
            }
        }
    }

    /**
     * 广场部分
     * square_product
     *
     * @param position 位置参数
     */
    private TownSquareAdapter getProductHolder(int position) {
        // One row per product, and one row for an empty list so the action bar still shows. A null
        // product list gives zero rows, which hides the action bar too.
        int layoutCount = 0;
        if (mDatas.get(position) != null && mDatas.get(position).SquareProductList != null) {
            layoutCount = mDatas.get(position).SquareProductList.size() == 0 ? 1 : mDatas.get(position).SquareProductList.size();
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMarginLeft(leftPadding);
        gridLayoutHelper.setMarginRight(rightPadding);
        TownSquareAdapter goodsListAdapter = new TownSquareAdapter(gridLayoutHelper, layoutCount, R.layout.item_square_product, mContext, 2) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
                super.onBindViewHolder(holder, position1);
                ProductHolder myHolder = (ProductHolder) holder;

                // Sets which parts of this row show according to the product count, then fills in
                // the product at position1.
                dealProduct(myHolder, mDatas, position, position1, this);

                // 下载或点赞次数处理
                int downCount = mDatas.get(position).DownNum;
                int msgCount = mDatas.get(position).CommentNum;
                int fabuCount = mDatas.get(position).LikeNum;
                // A count of 0 shows the word label, above 9999 shows "1万+", and anything else
                // shows the number: 25 gives "25" and 12000 gives "1万+".
                myHolder.txt_square_download.setText(downCount == 0 ? "下载" : downCount > 9999 ? "1万+" : downCount + "");
                myHolder.txt_square_msg.setText(msgCount == 0 ? "留言" : msgCount > 9999 ? "1万+" : msgCount + "");
                myHolder.txt_square_fabulous.setText(fabuCount == 0 ? "点赞" : fabuCount > 9999 ? "1万+" : fabuCount + "");

                // IsLike 0 gets the plain like icon; any other value gets the liked icon.
                myHolder.txt_square_fabulous.setCompoundDrawablesRelativeWithIntrinsicBounds(mDatas.get(position).IsLike == 0 ? R.drawable.icon_town_fabulous: R.drawable.icon_lfabulous, 0, 0, 0);

                myHolder.txt_square_download.setOnClickListener((View v) -> {
                    PackageManager pkgManager = mContext.getPackageManager();

                    // 读写权限
                    boolean sdCardWritePermission =
                            pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

                    // On API 23 and up without write-storage permission, three permissions are
                    // requested with request code 0 and the callback is skipped, so the user must
                    // tap again once permission is granted.
                    if (Build.VERSION.SDK_INT >= 23
                            && !sdCardWritePermission) {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.RECEIVE_BOOT_COMPLETED,

                        }, 0);
                    } else {
                        if (mSquareCallback != null) {
                            mSquareCallback.onUploadCallback(position);
                        }
                    }
                });
                myHolder.txt_square_msg.setOnClickListener((View v) -> mSquareCallback.onMessageCallback(position));
                myHolder.txt_square_fabulous.setOnClickListener((View v) -> {
                    if(mSquareCallback != null){
                        mSquareCallback.onCollageCallback(null, position);
                    }
                });
            }
        };
        return goodsListAdapter;
    }

    /**
     * Decides layout per row. With 0 or 1 products a single row shows the goods card (when there
     * is one), the top divider and the action bar. With more products, only the last row has the
     * expand bar and the action bar. For example, with 3 products collapsed, row 0 shows its card
     * and divider, row 1 is hidden, and row 2 shows only the bar with "更多相关产品". Expanded, every
     * card shows.
     */
    private void dealProduct(ProductHolder myHolder, List<TownContentBean.SquareContent> datas, int position, int position1, TownSquareAdapter adapter) {
        if(datas.get(position).SquareProductList.size() == 1){
            myHolder.clayout_goods.setVisibility(View.VISIBLE);
            myHolder.lllayout_up.setVisibility(View.GONE);

            // 改变底部的间隔距离
            myHolder.txt_square_download.setVisibility(View.VISIBLE);
            myHolder.txt_square_msg.setVisibility(View.VISIBLE);
            myHolder.txt_square_fabulous.setVisibility(View.VISIBLE);
            myHolder.v_top.setVisibility(View.VISIBLE);
        }else if(datas.get(position).SquareProductList.size() == 0){
            myHolder.clayout_goods.setVisibility(View.GONE);
            myHolder.lllayout_up.setVisibility(View.GONE);

            // 改变底部的间隔距离
            myHolder.txt_square_download.setVisibility(View.VISIBLE);
            myHolder.txt_square_msg.setVisibility(View.VISIBLE);
            myHolder.txt_square_fabulous.setVisibility(View.VISIBLE);
            myHolder.v_top.setVisibility(View.VISIBLE);
        }else {
            // 当商品多于1个时
            // 判断是不是最后一个
            if(position1 == datas.get(position).SquareProductList.size() - 1){
                myHolder.clayout_goods.setVisibility(datas.get(position).isGoodsUp ? View.VISIBLE : View.GONE);
                myHolder.lllayout_up.setVisibility(View.VISIBLE);

                // 判断当前是否展开
                if(datas.get(position).isGoodsUp){
                    ((AppCompatTextView)myHolder.lllayout_up.getChildAt(0)).setText("收起");
                    ((AppCompatTextView)myHolder.lllayout_up.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up,0);
                } else{
                    ((AppCompatTextView)myHolder.lllayout_up.getChildAt(0)).setText("更多相关产品");
                    ((AppCompatTextView)myHolder.lllayout_up.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down,0);
                }

                // Flips isGoodsUp on the post and rebinds every row of this product adapter, so
                // all cards and the bar label update together.
                myHolder.lllayout_up.setOnClickListener((View v) -> {
                    datas.get(position).isGoodsUp = !datas.get(position).isGoodsUp;
                    adapter.notifyDataSetChanged();
                });

                // 当展开/收起时，恢复底部的间隔距离
                myHolder.txt_square_download.setVisibility(View.VISIBLE);
                myHolder.txt_square_msg.setVisibility(View.VISIBLE);
                myHolder.txt_square_fabulous.setVisibility(View.VISIBLE);
                myHolder.v_top.setVisibility(View.GONE);
            }else {
                // Middle rows hide the action bar, so it appears once, under the last product.
                myHolder.clayout_goods.setVisibility(position1 == 0 || datas.get(position).isGoodsUp ? View.VISIBLE : View.GONE);
                myHolder.lllayout_up.setVisibility(View.GONE);

                // 收起时，要改变底部的间隔距离
                myHolder.txt_square_download.setVisibility(View.GONE);
                myHolder.txt_square_msg.setVisibility(View.GONE);
                myHolder.txt_square_fabulous.setVisibility(View.GONE);
                myHolder.v_top.setVisibility(position1 == 0 ? View.VISIBLE : View.GONE);
            }
        }
        // 商品展示UI
        try {
            mGlideImageUtils.loadUrlImage(datas.get(position).SquareProductList.get(position1).ProductImg, myHolder.img_goods);
            myHolder.txt_goods_title.setText(datas.get(position).SquareProductList.get(position1).ProductName);
            myHolder.txt_goods_price.setText("¥" + datas.get(position).SquareProductList.get(position1).Sprice);

            // 跳转商品
            myHolder.clayout_goods.setOnClickListener(( View v) -> {
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                // The product page receives the ProductCode as its "id" extra.
                intent.putExtra("id", datas.get(position).SquareProductList.get(position1).ProductCode);
                mContext.startActivity(intent);
            });
        } catch (Exception ignored) {
        }
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Shows the per-post menu under v. fabulousType 1 offers un-collect, otherwise collect. ownId
     * other than -1 offers delete, otherwise userId 1 offers unfollow and any other value offers
     * follow. Collect and follow call the callback directly; un-collect, delete and unfollow ask
     * first through dealCancle.
     */
    public void showPop(int position, View v, int fabulousType, int ownId, int userId) {
        ViewGroup popuView = (ViewGroup) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuo_tips, null, true);
        // The final true makes the popup focusable, so it takes input while it is open.
        final PopupWindow popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the popup can draw and react to touches outside it;
        // color 0 is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);

        // 设置文字
        AppCompatTextView txt_collage = popuView.findViewById(R.id.txt_collage);
        AppCompatTextView txt_follow = popuView.findViewById(R.id.txt_follow);
        // 判断收藏
        if(fabulousType == 1){
            txt_collage.setText("取消收藏");
            txt_collage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_uncollage, 0 ,0 ,0);
        }else {
            txt_collage.setText("收藏心得");
            txt_collage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collage, 0 ,0 ,0);
        }

        // 判读关注
        if(ownId != -1){
            txt_follow.setText("删除心得");
            txt_follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_del_my, 0 ,0 ,0);
        }else {
            if(userId == 1){
                txt_follow.setText("取消关注");
                txt_follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unfollow, 0 ,0 ,0);
            }else {
                txt_follow.setText("关注用户");
                txt_follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_follow, 0 ,0 ,0);
            }
        }

        txt_collage.setOnClickListener((View v1) -> {
            // 取消收藏
            if(fabulousType == 1){
                dealCancle("是否要取消收藏？", 0, popupWindow, position);
            } else {
                mSquareCallback.onCollageCallback(popupWindow, position);
            }
        });

        txt_follow.setOnClickListener((View v1) -> {
            // 删除
            if(ownId != -1){
                dealCancle("是否要删除心得？", 1, popupWindow, position);
            } else {
                // 取消关注
                if(userId == 1){
                    dealCancle("是否要取消关注？", 2, popupWindow, position);
                } else {
                    mSquareCallback.onFollowCallback(popupWindow, position);
                }
            }
        });

        // Opens below the anchor, shifted 100px to the left.
        popupWindow.showAsDropDown(v, -100, 0);
    }

    /**
     * type 0 goes to onCollageCallback, 1 to OnDelCallback and 2 to onFollowCallback, each with
     * the popup and post index. Cancel closes both the dialog and any popup. Confirm closes only
     * the dialog, leaving the popup to the callback. Any other type just closes the dialog.
     */
    private void dealCancle(String s, int type, PopupWindow popupWindow, int realPosition) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(s);
        builder.setNegativeButton("取消",
                (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                (DialogInterface dialog, int which) -> {
                    switch (type){
                        // 收藏
                        case 0:
                            if(mSquareCallback != null){
                                mSquareCallback.onCollageCallback(popupWindow, realPosition);
                            }
                            break;
                        case 1:
                            if(mSquareCallback != null){
                                mSquareCallback.OnDelCallback(popupWindow, realPosition);
                            }
                             break;
                        case 2:
                            if(mSquareCallback != null){
                                mSquareCallback.onFollowCallback(popupWindow, realPosition);
                            }
                            break;
                    }
                    dialog.dismiss();
                });
        CustomDialog mDialog = builder.create(true, true);
        mDialog.show();
    }

    /**
     * Every pos is an index into the post list. The popup argument is null when a call starts from
     * the delete icon or the like button.
     */
    public interface SquareCallback {
        void getPopuWindow(int position, View v);
        void onFollowCallback(PopupWindow popupWindow, int pos);
        void onCollageCallback(PopupWindow popupWindow, int pos);
        void OnDelCallback(PopupWindow popupWindow, int pos);
        void onUploadCallback(int pos);
        void onMessageCallback(int pos);
        void OnImageClickCallback(int pos, ArrayList<String> data, String img, boolean isVideo);
    }

    /**
     * Converts characters one by one: 12288 becomes 32, a space, and each char from 65281 to 65374
     * is lowered by 65248 into 33 to 126. For example, 65281 becomes 33, which is '!'. Every other
     * char is kept. A null input throws.
     */
    public String ToDBC(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 12288) {
                chars[i] = (char) 32;
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }
}
