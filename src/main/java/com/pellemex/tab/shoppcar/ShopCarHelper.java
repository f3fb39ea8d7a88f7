/*
 * Builds the vlayout sub-adapters for a shopping cart screen: one for purchasable cart rows, one
 * for invalid rows, and a recommendation section made of a title and a two-column product grid.
 * addAdapters returns the cart adapters for the caller to install. The addTuijianAdapters
 * overloads and addCache append the recommendation pair to a DelegateAdapter. The helper keeps the
 * recommendation adapters between calls so they can be re-added after the cart is rebuilt. Every
 * row stores its CarData and quantity view in view tags, and the single onClick reads those tags
 * back and turns taps into onRightItemClickListener callbacks.
 */
package com.pellemex.tab.shoppcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pellemex.R;
import com.pellemex.adapter.ShopCarAdapter;
import com.pellemex.bean.CarBean;
import com.pellemex.bean.TuijianProductBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.FreightDialog;
import com.pellemex.ui.pwindow.ShopCarNumberPw;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the one shared click listener for the check box, quantity, plus, minus, delete and
 * warehouse widgets of every valid cart row; rows tell themselves apart only by view id and the
 * tags set during binding.
 */
public class ShopCarHelper implements View.OnClickListener{
    /**
     * Only read by the ProductType 2 branch of the valid-row binding, where it hides the row check
     * box; it takes effect on rows bound after isShowExchange changes it.
     */
    private boolean isExchange;//兑换模式
    private Context mContext;
    /**
     * Holds the title adapter followed by the grid adapter from the last non-empty recommendation
     * load, so the no-data overloads can re-add the same instances without rebuilding them.
     */
    private List<DelegateAdapter.Adapter> mTuijianAdapters;//推荐adapter
    /**
     * This list instance is handed to getTuijianItem, so the grid adapter reads from it directly;
     * it is cleared and refilled in place rather than replaced.
     */
    private List<TuijianProductBean.TuijianBean> mTuijianDatas;//推荐商品
    /**
     * Refilled by addAdapters before the adapters are built; the invalid-row adapter reads its
     * size to decide whether its header needs a divider.
     */
    private List<CarBean.CarData> mDatas;
    /**
     * Stays null with the single-argument constructor; the check box, delete and warehouse paths
     * in onClick test for null before calling it.
     */
    private onRightItemClickListener mListener;
    private GlideImageUtils mGlideImageUtils;

    /**
     * Creates empty lists so clear/addAll calls work before any data arrives; no listener is set
     * here.
     */
    public ShopCarHelper(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        mTuijianDatas = new ArrayList<>();
        mTuijianAdapters = new ArrayList<>();
        mGlideImageUtils = new GlideImageUtils(mContext);
    }

    /**
     * Package-private entry point used when the caller wants item operations reported back.
     */
    ShopCarHelper(Context context, onRightItemClickListener listener) {
        this(context);
        mListener = listener;
    }

    /**
     * 加载购物车
     *
     * @param unCarList 无效商品
     */
    List<DelegateAdapter.Adapter> addAdapters(List<CarBean.CarData> datas, List<CarBean.CarData> unCarList) {
        // Returns a new list each call, with the valid adapter first and, when present, the
        // invalid adapter second. For example, 3 valid and 2 invalid items give two adapters with
        // counts 3 and 2.
        final List<DelegateAdapter.Adapter> list = new ArrayList<>();
        //购物车有效商品
        mDatas.clear();
        // Copying into mDatas before building the adapters matters because the invalid adapter's
        // header checks mDatas.size() when it binds.
        mDatas.addAll(datas);
        final ShopCarAdapter shopCarAdapter = getShopCarItem(mDatas);
        list.add(shopCarAdapter);

        //失效商品
        if (unCarList != null && unCarList.size() > 0) {
            final ShopCarAdapter invalidshopCarAdapter = getInvalidShopCarItem(unCarList);
            list.add(invalidshopCarAdapter);
        }
        return list;
    }

    /**
     * Holds 10dp converted to pixels. It is used as both grid gaps and as the left, right and
     * bottom margin of the recommendation grid.
     */
    private final int twenty_pixels = DensityUtil.dip2px( 10);

    /**
     * 加载热销推荐
     */
    public void addTuijianAdapters(DelegateAdapter delegateAdapter, TuijianProductBean tuijianProductBean, int productType) {
        // Clearing first means an empty or missing response leaves nothing cached, so later
        // addCache or no-data addTuijianAdapters calls add nothing. The bean itself must not be
        // null.
        mTuijianDatas.clear();
        mTuijianAdapters.clear();

        if(tuijianProductBean.data == null || tuijianProductBean.data.list == null || tuijianProductBean.data.list.size() == 0) {
            return;
        }

        mTuijianDatas.addAll(tuijianProductBean.data.list);
        // The title is added before the grid, so it lays out above the products; getTitle reads
        // the message fields from the same bean when it binds.
        mTuijianAdapters.add(getTitle(tuijianProductBean, productType));
        mTuijianAdapters.add(getTuijianItem(mTuijianDatas));
        // Appends after whatever adapters the delegate already holds, so call this after the cart
        // adapters are installed to keep recommendations at the bottom.
        delegateAdapter.addAdapters(mTuijianAdapters);
    }

    /**
     * 重新加载热销推荐
     */
    public void addTuijianAdapters(DelegateAdapter delegateAdapter) {
        // Re-adds the cached instances from the last successful load. If that load found no
        // products, nothing is added.
        if(mTuijianAdapters.size() == 0) {
            return;
        }

        delegateAdapter.addAdapters(mTuijianAdapters);
    }

    /**
     * 如果当前已经加载过热销推荐，就直接加载到页面
     */
    public void addCache(DelegateAdapter delegateAdapter) {
        // Has the same effect as the one-argument addTuijianAdapters: cached recommendation
        // adapters are appended only when a previous load produced them.
        if(mTuijianAdapters.size() > 0) {
            delegateAdapter.addAdapters(mTuijianAdapters);
        }
    }

    /**
     * 购物车有效商品adapter
     */
    private ShopCarAdapter getShopCarItem(final List<CarBean.CarData> datas) {
        // Uses a single-column grid, so each cart item takes a full-width row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);
        // The item count is fixed from datas.size() when the adapter is built, so a changed list
        // needs a new adapter from addAdapters. View type 1 picks the cart row holder.
        return new ShopCarAdapter(gridLayoutHelper, datas.size(), mContext, 1, R.layout.adapter_item_shopcar) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                ViewHolder holder = (ViewHolder) viewHolder;

                CarBean.CarData data;
                // A position outside the list just leaves the recycled row as it was instead of
                // crashing.
                try {
                    data = datas.get(i);
                } catch (Exception e) {
                    return;
                }

                // The warehouse header shows only when IsShowStore is 1. Its top divider is hidden
                // on the first row, so the list does not start with a separator.
                boolean openWarehouse = data.IsShowStore == 1;//是否有仓库
                if (openWarehouse) {
                    holder.v_warehouse.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                    holder.llayout_warehouse.setVisibility(View.VISIBLE);

                    holder.txt_warehouse_name.setText(data.StoreName);
                    // Sets a three-way icon: -1 shows the not-buyable icon, 1 shows checked, and
                    // any other value shows unchecked. onClick ignores taps when the value is -1.
                    holder.img_check_warehouse.setImageResource(data.WarehouseCheckedType == -1 ? R.drawable.check_nobuy : data.WarehouseCheckedType == 1 ?
                            R.drawable.checked_onsuccess : R.drawable.check_nomarl);
                    holder.txt_postage.setText(data.FreeShippString);

                    //是否显示运费说明图标,按需显示
                    if (data.IsShowDialog == 1) {
                        holder.txt_postage.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_notice, 0, 0, 0);
                        holder.txt_postage.setOnClickListener(view -> {
                            FreightDialog dialog = new FreightDialog(mContext);
                            dialog.show(data.Dialogs, data.Remark);
                        });
                    } else {
                        holder.txt_postage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        holder.txt_postage.setOnClickListener(null);
                    }

                    //是否显示到付运费
                    if (data.Freight > 0 && "0".equals(data.StoreId)) {
                        holder.txt_postage.setText(data.FreeShippString + ",");
                        holder.txt_postage1.setVisibility(View.VISIBLE);
                        holder.txt_postage1.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, CollectBillsActivity.class)));
                    } else {
                        holder.txt_postage1.setVisibility(View.GONE);
                    }
                } else {
                    holder.txt_logo.setVisibility(View.GONE);
                    holder.v_warehouse.setVisibility(View.GONE);
                    holder.llayout_warehouse.setVisibility(View.GONE);
                }

                // Reset on every bind; only the ProductType 2 branch turns it back on, and only
                // when StoreMsg is non-empty.
                holder.txt_warehouse_notice.setVisibility(View.GONE);
                holder.txt_logo.setVisibility(data.IsToMainStore ? View.VISIBLE : View.GONE);

                //是否置灰不可购买
                if (data.IsGray) {
                    holder.product_Check.setOnClickListener(null);
                    holder.product_Check.setImageResource(R.drawable.check_nobuy);
                } else {
                    holder.product_Check.setOnClickListener(ShopCarHelper.this);
                    holder.product_Check.setImageResource(data.Ischecked ? R.drawable.checked_onsuccess : R.drawable.check_nomarl);
                }

                // These defaults undo state a recycled holder may carry from a different product
                // type before the switch sets the views for this one.
                holder.tv_is_vip_price.setVisibility(View.GONE);
                holder.txt_sprice1.setVisibility(View.GONE);
                holder.txt_sprice1_notice.setVisibility(View.GONE);
                holder.product_Check.setVisibility(View.VISIBLE);

                // ProductType 2 is priced in Integral and shows the duihuan badge, and 3 shows
                // ¥0.00 with no delete or quantity controls. Any other value takes the default
                // branch with full quantity editing.
                switch (data.ProductType) {
                    default:
                        holder.iv_zhengping.setVisibility(View.GONE);
                        holder.shopcar_delete.setVisibility(View.VISIBLE);
                        holder.popup_datacounts.setOnClickListener(ShopCarHelper.this);
                        holder.image_cuts.setVisibility(View.VISIBLE);
                        holder.image_plus.setVisibility(View.VISIBLE);
                        holder.popup_datacounts.setText(data.Qty);

                        // An IsOrder of exactly "0" hides the booking badge; any other value,
                        // including null, shows it.
                        if (TextUtils.equals("0",data.IsOrder)){
                            holder.iv_opentobooking.setVisibility(View.GONE);
                        }else {
                            holder.iv_opentobooking.setImageResource(R.drawable.opentobooking);
                            holder.iv_opentobooking.setVisibility(View.VISIBLE);
                        }

                        //商品标识：网采标识或周活动标识
                        if (data.Price != null) {
                            // Without a VipPriceImg, the badge depends only on IsPurchase,
                            // recolored to color_eb5902. The badge background must be a
                            // GradientDrawable or the cast fails.
                            if (TextUtils.isEmpty(data.VipPriceImg)) {//无周活动图片
                                if (data.IsPurchase == 1) {//是否是网采
                                    holder.tv_is_vip_price.setText(data.PurchaseSpan);
                                    holder.tv_is_vip_price.setVisibility(View.VISIBLE);
                                    GradientDrawable drawable = (GradientDrawable) holder.tv_is_vip_price.getBackground();
                                    drawable.setColor(mContext.getResources().getColor(R.color.color_eb5902));
                                } else {
                                    holder.tv_is_vip_price.setVisibility(View.GONE);
                                }

                                holder.txt_sprice1.setVisibility(View.GONE);
                                holder.txt_sprice1_notice.setVisibility(View.GONE);
                            }

                            //商品价格
                            String vip = null;
                            // The formatted SingleSuperPrice goes to one of three places. With no
                            // VipPriceImg, it goes in product_price alone. With WeekVersion 0, it
                            // goes in product_price with a red WeekSpan badge. Otherwise
                            // product_price is emptied and the price moves to txt_sprice1 with
                            // WeekSpan beside it.
                            vip = Tools.save2Number(data.SingleSuperPrice);
                            if (TextUtils.isEmpty(data.VipPriceImg)) {
                                holder.product_price.setText("\u00A5" + vip);
                            } else if (data.WeekVersion == 0) {//有图片周活动商品VIP价格;
                                holder.product_price.setText("\u00A5" + vip);
                                holder.tv_is_vip_price.setText(data.WeekSpan);
                                holder.tv_is_vip_price.setVisibility(View.VISIBLE);
                                GradientDrawable drawable = (GradientDrawable) holder.tv_is_vip_price.getBackground();
                                drawable.setColor(mContext.getResources().getColor(R.color._ED1A15));

                                holder.txt_sprice1.setVisibility(View.GONE);
                                holder.txt_sprice1_notice.setVisibility(View.GONE);
                            } else {//无图片周活动;
                                holder.product_price.setText("");
                                holder.txt_sprice1.setText("\u00A5" + vip);
                                holder.txt_sprice1_notice.setText(data.WeekSpan);

                                holder.tv_is_vip_price.setVisibility(View.GONE);
                                holder.txt_sprice1.setVisibility(View.VISIBLE);
                                holder.txt_sprice1_notice.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.tv_is_vip_price.setVisibility(View.GONE);
                        }

                        //商品原价：与单价相同时不显示
                        if (data.Price != null && data.Price.equals(data.SingleSuperPrice)) {
                            holder.product_discont_price.setVisibility(View.GONE);
                        } else if (data.Price != null && data.SuperPrice != null && data.SingleSuperPrice != null) {
                            holder.product_discont_price.setVisibility(View.VISIBLE);
                            holder.product_discont_price.setText("\u00A5" + data.Price);
                            // setFlags replaces every paint flag with strike-through plus
                            // anti-aliasing instead of adding to the existing ones.
                            holder.product_discont_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            holder.product_discont_price.getPaint().setAntiAlias(true);// 抗锯齿
                        } else {
                            holder.product_discont_price.setVisibility(View.GONE);
                        }
                        break;
                    // In this branch the quantity cannot be edited: the popup listener is removed
                    // and the plus and minus buttons are made INVISIBLE, so they keep their space
                    // in the layout.
                    case 2:
                        holder.iv_zhengping.setVisibility(View.GONE);
                        holder.iv_opentobooking.setVisibility(View.VISIBLE);
                        holder.iv_opentobooking.setImageResource(R.drawable.duihuan);
                        holder.shopcar_delete.setVisibility(View.VISIBLE);
                        holder.popup_datacounts.setOnClickListener(null);
                        holder.image_cuts.setVisibility(View.INVISIBLE);
                        holder.image_plus.setVisibility(View.INVISIBLE);

                        //商品数量与价格
                        holder.product_discont_price.setVisibility(View.GONE);

                        //兑换状态，左侧是否显示勾选
                        holder.product_Check.setVisibility(isExchange ? View.INVISIBLE : View.VISIBLE);

                        if (data.Integral != null) {
                            holder.product_price.setText(data.Integral + "颗");
                        }

                        // The "x" prefix is display text. The delete button passes this trimmed
                        // text as its count, for example "x2" rather than "2".
                        holder.popup_datacounts.setText("x" + data.Qty);

                        if (!TextUtils.isEmpty(data.StoreMsg)) {
                            holder.txt_warehouse_notice.setVisibility(View.VISIBLE);
                            holder.txt_warehouse_notice.setText(data.StoreMsg);
                        }
                        break;
                    // The check box listener is removed here even for non-gray items, and delete
                    // is hidden, so the row can only be viewed or opened.
                    case 3:
                        holder.iv_zhengping.setVisibility(View.VISIBLE);
                        holder.iv_opentobooking.setVisibility(View.GONE);
                        holder.product_Check.setOnClickListener(null);
                        holder.popup_datacounts.setOnClickListener(null);
                        holder.shopcar_delete.setVisibility(View.GONE);
                        holder.image_cuts.setVisibility(View.INVISIBLE);
                        holder.image_plus.setVisibility(View.INVISIBLE);

                        holder.product_price.setText("¥0.00");
                        holder.popup_datacounts.setText("x" + data.Qty);
                        break;
                }

                // The image comes from Universal Image Loader with the shared ImageConfig options,
                // replacing whatever the recycled view showed.
                ImageLoader.getInstance().displayImage(data.Img, holder.product_Img, ImageConfig.DISPLAYIMAGEOPTIONS_K());
                // 设置商品名称
                if (data.Name != null) {
                    holder.product_name.setText(data.Name);
                } else {
                    holder.product_name.setText("");
                }

                //设置商品颜色
                if (data.Color != null) {
                    holder.product_Color.setText("" + data.Color);
                } else {
                    holder.product_Color.setText("");
                }

                // These tags are the contract with onClick. The default tag on the check boxes and
                // delete holds the CarData. On plus, minus and the quantity view, the default tag
                // is the quantity TextView and tag_first is the CarData. On delete, tag_first is
                // the quantity TextView.
                holder.img_check_warehouse.setTag(data);
                holder.product_Check.setTag(data);
                // The quantity view tags itself so onClick can use the same getTag() lookup
                // whether the tap came from it or from plus or minus.
                holder.popup_datacounts.setTag(holder.popup_datacounts);
                holder.popup_datacounts.setTag(R.id.tag_first, data);
                holder.shopcar_delete.setTag(data);
                holder.shopcar_delete.setTag(R.id.tag_first, holder.popup_datacounts);
                holder.image_cuts.setTag(holder.popup_datacounts);
                holder.image_cuts.setTag(R.id.tag_first, data);
                holder.image_plus.setTag(holder.popup_datacounts);
                holder.image_plus.setTag(R.id.tag_first, data);

                holder.img_check_warehouse.setOnClickListener(ShopCarHelper.this);
                holder.image_cuts.setOnClickListener(ShopCarHelper.this);
                holder.image_plus.setOnClickListener(ShopCarHelper.this);
                holder.shopcar_delete.setOnClickListener(ShopCarHelper.this);
                // A tap anywhere on the row opens the product details screen, passing ProductCode
                // under the "id" extra.
                holder.rlayout_entity.setOnClickListener(view -> {
                    String id = data.ProductCode;
                    Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                });

                // The bottom spacer is made visible only while binding the final position.
                if (i == datas.size() - 1) {
                    holder.view_shocar.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * 购物车失效商品adapter
     */
    private ShopCarAdapter getInvalidShopCarItem(final List<CarBean.CarData> datas1) {
        // Uses view type 4 with its own layout; like the valid adapter, the count is fixed at
        // construction.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);
        return new ShopCarAdapter(gridLayoutHelper, datas1.size(), mContext, 4, R.layout.adapter_invalidshopcar) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                InvalidHolder invalidholder = (InvalidHolder) holder;

                CarBean.CarData data;
                try {
                    data = datas1.get(i);
                } catch (Exception e) {
                    return;
                }

                // Only the first invalid row carries the section header and its clear-all button.
                // The divider above it shows only when valid items exist, so it is not drawn right
                // after an empty cart section.
                if (i == 0) {
                    Tools.setViewVISIBLEorGONE(mDatas.size() > 0, invalidholder.v_warehouse);
                    Tools.setViewVISIBLE(invalidholder.llayout_warehouse);
                    invalidholder.txt_empty.setOnClickListener(view -> {
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setTitle("");
                        builder.setMessage("确定清空所有失效商品吗");
                        builder.setNegativeButton("暂不", (dialog1, which) -> dialog1.dismiss());
                        // The confirm button dismisses the dialog and then asks the listener to
                        // delete all invalid items. Without a listener, it only dismisses.
                        builder.setPositiveButton("清空", (dialog12, which) -> {
                            dialog12.dismiss();
                            if (mListener != null) {
                                mListener.onBatchDelete();
                            }
                        });
                        builder.create(false, false).show();
                    });
                } else {
                    Tools.setViewGONE(invalidholder.v_warehouse);
                    Tools.setViewGONE(invalidholder.llayout_warehouse);
                }
                //失效商品
                ImageLoader.getInstance().displayImage(data.Img, invalidholder.product_Img, ImageConfig.DISPLAYIMAGEOPTIONS_K());

                invalidholder.product_name.setText(data.Name);
                invalidholder.product_Color.setText(data.Color);

                //商品价格
                invalidholder.product_price.setText("¥" + Tools.save2Number(data.SingleSuperPrice));
                // Invalid rows report delete directly with the item's Qty field instead of going
                // through the shared onClick.
                invalidholder.shopcar_delete.setOnClickListener(view -> mListener.onDeleteItemClick(invalidholder.shopcar_delete, data, data.Qty));
                invalidholder.rlayout_entity.setOnClickListener(view -> {
                    String id = data.ProductCode;
                    Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                });
            }
        };
    }

    /**
     * 热销推荐：商品
     */
    private ShopCarAdapter getTuijianItem(final List<TuijianProductBean.TuijianBean> datas) {
        // Lays products out two per row, with the 10dp pixel value between cells and around the
        // grid except at the top.
        final GridLayoutHelper mainHelper = new GridLayoutHelper(2);
        mainHelper.setAutoExpand(false);
        mainHelper.setHGap(twenty_pixels);
        mainHelper.setGap(twenty_pixels);
        mainHelper.setMargin(twenty_pixels, 0, twenty_pixels, twenty_pixels);
        // View type 3 selects the recommendation product holder.
        return new ShopCarAdapter(mainHelper, datas.size(), mContext, 3, R.layout.adapter_tuijian) {

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holders, int position) {
                TuijianHolder holder = (TuijianHolder) holders;
                //加载图片
                mGlideImageUtils.loadUriImage(datas.get(position).Img, holder.img_goods);
                //名字
                holder.txt_title.setText(datas.get(position).ProductName);

                // The default label text is only used by the activity branch below, where it is
                // set into txt_price through the span.
                String vpricetext = "¥" + datas.get(position).SPrice + "  小镇价";

                // Clears only the strike-through bit, because a recycled holder may still have it
                // from the purchase branch.
                holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                // A positive WkActivityId means a weekly activity item. WeekVersion 1 puts the
                // price in txt_sprice1 with a text note; any other version shows it in txt_sprice
                // with a red WeekSpan badge.
                if (datas.get(position).WkActivityId > 0) {
                    holder.txt_vprice.setVisibility(View.GONE);
                    holder.txt_price.setVisibility(View.VISIBLE);

                    if (datas.get(position).WeekVersion == 1) {
                        vpricetext = "¥" + datas.get(position).SPrice + "  小镇价";
                        holder.txt_sprice.setText("");
                        holder.txt_sprice1.setText("\u00A5" + datas.get(position).Price);
                        holder.txt_sprice1_notice.setText(datas.get(position).WeekSpan);

                        holder.img_sprice.setVisibility(View.GONE);
                        holder.txt_sprice1.setVisibility(View.VISIBLE);
                        holder.txt_sprice1_notice.setVisibility(View.VISIBLE);
                    } else {
                        holder.txt_sprice.setText("\u00A5" + datas.get(position).Price);
                        holder.img_sprice.setText(datas.get(position).WeekSpan);
                        GradientDrawable drawable = (GradientDrawable) holder.img_sprice.getBackground();
                        drawable.setColor(mContext.getResources().getColor(R.color._ED1A15));

                        holder.img_sprice.setVisibility(View.VISIBLE);
                        holder.txt_sprice1.setVisibility(View.GONE);
                        holder.txt_sprice1_notice.setVisibility(View.GONE);
                    }

                    // The smaller text size runs from one past the index Tools.getLastNumindex
                    // returns to the end of the label. Any exception while building the span falls
                    // back to unstyled text.
                    try {
                        SpannableString signSpanText = new SpannableString(vpricetext);
                        signSpanText.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen._11sp)),
                                Tools.getLastNumindex(signSpanText
                                        .toString()) + 1, signSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.txt_price.setText(signSpanText);
                    } catch (Exception e) {
                        holder.txt_price.setText(vpricetext);
                    }
                } else {
                    holder.txt_sprice.setText("\u00A5" + datas.get(position).Price);
                    holder.txt_sprice1.setVisibility(View.GONE);
                    holder.txt_sprice1_notice.setVisibility(View.GONE);

                    // For a non-activity item with IsPurchase 1, a purchase badge is shown and
                    // VPrice is struck through in txt_price. Otherwise VPrice is struck through in
                    // txt_vprice. A VPrice of exactly "0" hides the struck price in either case.
                    if (datas.get(position).IsPurchase == 1) {
                        holder.img_sprice.setText(datas.get(position).PurchaseSpan);
                        holder.img_sprice.setVisibility(View.VISIBLE);
                        GradientDrawable drawable = (GradientDrawable) holder.img_sprice.getBackground();
                        drawable.setColor(mContext.getResources().getColor(R.color.color_eb5902));

                        holder.txt_vprice.setVisibility(View.GONE);

                        if ("0".equals(datas.get(position).VPrice)) {
                            holder.txt_price.setVisibility(View.INVISIBLE);
                        } else {
                            holder.txt_price.setText("\u00A5" + datas.get(position).VPrice);
                            holder.txt_price.setVisibility(View.VISIBLE);
                            // This replaces all paint flags with strike-through alone, unlike the
                            // cart row, which also keeps anti-aliasing.
                            holder.txt_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    } else {
                        holder.img_sprice.setVisibility(View.GONE);

                        if ("0".equals(datas.get(position).VPrice)) {
                            holder.txt_vprice.setVisibility(View.GONE);
                        } else {
                            holder.txt_vprice.setVisibility(View.VISIBLE);
                            holder.txt_vprice.setText("\u00A5" + datas.get(position).VPrice);
                            holder.txt_vprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        holder.txt_price.setVisibility(View.INVISIBLE);
                    }
                }

                // The listener captures position at bind time, so it opens details for the product
                // bound to this row.
                holder.clayout_root.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                    intent.putExtra("id", datas.get(position).ProductCode);
                    mContext.startActivity(intent);
                });
            }
        };
    }

    /**
     * 热销推荐：title
     */
    private ShopCarAdapter getTitle(final TuijianProductBean tuijianProductBean, final int productType) {
        // A single full-width row with count 1 and view type 2 holds the section heading.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);
        return new ShopCarAdapter(gridLayoutHelper, 1, mContext, 2, R.layout.adapter_tuijian_title) {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                TitleHolder holder1 = (TitleHolder) holder;

                // productType chooses the heading: 1 uses productMsg, 2 uses commonMsg, and any
                // other value uses cartMsg.
                if (productType == 1) {
                    holder1.txt_titile.setText(tuijianProductBean.data.productMsg);
                } else if (productType == 2) {
                    holder1.txt_titile.setText(tuijianProductBean.data.commonMsg);
                } else {
                    holder1.txt_titile.setText(tuijianProductBean.data.cartMsg);
                }
            }
        };
    }

    //整个购物车点击事件
    @Override
    public void onClick(View view) {
        // Dispatches by view id and recovers the row's CarData and quantity view from the tags set
        // in the valid-row binding. Ids not listed are ignored.
        switch (view.getId()) {
            case R.id.cb_product_check://勾选一个商品
                CarBean.CarData cb_data = (CarBean.CarData) view.getTag();
                if(mListener != null && cb_data != null) {
                    mListener.onCheckBoxItemClick(view, cb_data);
                }
                break;
            case R.id.shopcar_delete://删除一个商品
                CarBean.CarData delete_Data = (CarBean.CarData) view.getTag();
                TextView delete_countsView = (TextView) view.getTag(R.id.tag_first);
                // The count sent to the delete callback is whatever the quantity view currently
                // shows, trimmed.
                String delete_id = delete_countsView.getText().toString().trim();
                if(delete_Data != null && mListener != null) {
                    mListener.onDeleteItemClick(view, delete_Data, delete_id);
                }
                break;
            case R.id.popup_datacounts://点击数量输入
                final TextView textView = (TextView) view.getTag();
                final CarBean.CarData data = (CarBean.CarData) view.getTag(R.id.tag_first);
                // Opens the number popup prefilled with the current text. An entry of "5" calls
                // onAddNumItemClick with "5", while "0", "-2" or "abc" only show the
                // invalid-quantity toast.
                new ShopCarNumberPw().showPopup(mContext, textView.getText().toString(), string -> {
                    if (EditTxtUtils.isNull(string)) {
                        return;
                    }
                    try {
                        int counts = Integer.valueOf(string);
                        if(counts > 0) {
                            mListener.onAddNumItemClick(textView, data, counts + "");
                        } else {
                            ToastUtils.showToast(mContext,"请输入正确的数量！");
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(mContext, "请输入正确的数量！");
                    }
                });
                break;
            // Sends the parsed count plus one; "3" becomes "4". The shown text is not changed
            // here, so the listener decides whether to update it.
            case R.id.on_image_plus://“+”号
                TextView plusTextViwe = (TextView) view.getTag();
                CarBean.CarData plusdata = (CarBean.CarData) view.getTag(R.id.tag_first);

                if (plusTextViwe != null && plusdata != null) {
                    String counts = plusTextViwe.getText().toString().trim();

                    if (EditTxtUtils.isNull(counts)) {
                        return;
                    } else {
                        try {
                            int i = Integer.valueOf(counts);
                            mListener.onAddNumItemClick(plusTextViwe, plusdata, (i + 1) + "");
                        } catch (Exception e) {
                            // 数量不是数字时忽略
                        }
                    }
                }
                break;
            // Subtracts one and calls back only when the result is still positive. "2" becomes
            // "1", and "1" makes no call, so this button never asks for zero.
            case R.id.image_cuts://“—”号
                TextView cutTextView = (TextView) view.getTag();
                CarBean.CarData cutdata = (CarBean.CarData) view.getTag(R.id.tag_first);

                if (cutTextView != null && cutdata != null) {
                    String counts = cutTextView.getText().toString().trim();

                    if (EditTxtUtils.isNull(counts)) {
                        return;
                    } else {
                        try {
                            int i = Integer.valueOf(counts) - 1;
                            if(i > 0) {//判断如果是1,点击减号就不做处理。
                                mListener.onAddNumItemClick(cutTextView, cutdata, i + "");
                            }
                        } catch (Exception e) {
                            // 数量不是数字时忽略
                        }
                    }
                }
                break;
            // A warehouse marked -1 cannot be toggled. Otherwise state 1 requests "0" and any
            // other state requests "1" for that StoreId.
            case R.id.img_check_warehouse://仓库
                final CarBean.CarData data1 = (CarBean.CarData) view.getTag();
                if(mListener != null && data1 != null) {
                    if(data1.WarehouseCheckedType != -1) {
                        mListener.onCheckWarehouseItemClick(data1.StoreId, data1.WarehouseCheckedType == 1 ? "0" : "1");
                    }
                }
                break;
        }
    }

    /**
     * 操作某一个商品，向主页提交更改
     */
    public interface onRightItemClickListener {
        void onAddNumItemClick(TextView textView, CarBean.CarData data, String counts);

        void onBatchDelete();//批量删除
        void onCheckBoxItemClick(View view, CarBean.CarData data);//勾选商品

        void onDeleteItemClick(View view, CarBean.CarData data, String counts);
        void onCheckWarehouseItemClick(String storeId, String type);
    }

    /**
     * Only stores the flag; rows already on screen keep their check box until they are bound
     * again.
     */
    void isShowExchange(boolean b) {
        isExchange = b;
    }

    /**
     * 清空数据
     */
    public void clear(DelegateAdapter delegateAdapter) {
        // Empties the delegate only. mTuijianAdapters and mTuijianDatas keep their contents, so
        // addCache can put the recommendations back afterwards.
        delegateAdapter.clear();
    }
}
