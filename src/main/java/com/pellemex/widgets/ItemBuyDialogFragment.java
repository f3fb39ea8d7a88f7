/*
 * Shows a bottom-sheet dialog where the user picks a product's spec and size tags and a quantity,
 * then acts on the product with the main button. A caller passes the beans through setData. The
 * call is stored, and the views are only filled once they exist, so onViewCreated replays it.
 * setData rebuilds both tag lists, fills the title, image and price texts, and picks one of four
 * button modes through setClickUi. Tag clicks and the buy button report back through the
 * AddCarListener given to setListener. The other buttons change the quantity field or close the
 * dialog.
 */
package com.pellemex.widgets;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellemex.R;
import com.pellemex.adapter.HotSellersAdapter;
import com.pellemex.bean.ProductBuyParamsBean;
import com.pellemex.bean.ProductDetailsBean;
import com.pellemex.bean.TagBean;
import com.pellemex.tab.mall.ProductDetailsUpFragment;
import com.pellemex.tempview.TagListView;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

public class ItemBuyDialogFragment extends BottomSheetDialogFragment {
    /**
     * Paddings are converted from dp to pixels once per instance and passed to every tag view.
     */
    private final int TagPaddingTop = DensityUtil.dip2px(5f);
    private final int TagPaddingNormalLeft = DensityUtil.dip2px(9f);
    private View mMenuView;

    private ImageView imagIcon;
    private TagListView tagListview, addcar_hue_tagview;
    private AppCompatImageView image_colse, image_cut, image_plus, img_buy_logo;
    private AppCompatTextView addcarbuy_titils, specifications_data, color_data, addcaor_title, addcaor_price,
            txt_buy, txt_member_price, txt_limit_num, addcaor_deposit, addcaor_price1, addcaor_price1_notice;
    private AppCompatTextView tv_isVip;
    private AppCompatEditText popup_datacount;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Read in onCreate, which runs before onCreateView assigns mMenuView, so setData never builds
     * tags before this size is known.
     */
    private float textSize;
    /**
     * Holds the latest setData arguments so onViewCreated and the button handlers can use them.
     */
    private ProductBuyParamsBean Bean;
    /**
     * Hold the currently selected tags. Each tag rebuild resets them, then sets them from the
     * Selected == 1 entries and later from clicks.
     */
    private TagBean colorTag, hueTag;
    private LinearLayoutCompat rt_btn_click;

    /**
     * Button modes for setClickUi, chosen in setData from the product's status, chance state and
     * stock.
     */
    private final static int TYPE_BUY = 0;
    private final static int TYPE_CHANCE = 1;
    private final static int TYPE_N0_STOCK = 2;
    private final static int TYPE_ARRICAL_NOTICE = 3;


    /**
     * Takes no arguments; all data arrives later through setData.
     */
    public static ItemBuyDialogFragment newInstance() {
        return new ItemBuyDialogFragment();
    }

    private ProductDetailsBean productDetailsBean;

    private ProductDetailsUpFragment mProductDetailsUpFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textSize = getResources().getDimension(R.dimen._13sp);
        mGlideImageUtils = new GlideImageUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMenuView = inflater.inflate(R.layout.popup_addcarbuy, null);
        addcaor_price = (AppCompatTextView) mMenuView.findViewById(R.id.addcaor_price);
        addcaor_price1 = (AppCompatTextView) mMenuView.findViewById(R.id.addcaor_price1);
        addcaor_price1_notice = (AppCompatTextView) mMenuView.findViewById(R.id.addcaor_price1_notice);
        txt_member_price = (AppCompatTextView) mMenuView.findViewById(R.id.txt_member_price);
        addcaor_title = (AppCompatTextView) mMenuView.findViewById(R.id.addcaor_title);
        imagIcon = (ImageView) mMenuView.findViewById(R.id.image_icon);
        tagListview = (TagListView) mMenuView.findViewById(R.id.addcar_tagview);
        addcar_hue_tagview = (TagListView) mMenuView.findViewById(R.id.addcar_hue_tagview);
        image_colse = (AppCompatImageView) mMenuView.findViewById(R.id.image_colse);
        popup_datacount = (AppCompatEditText) mMenuView.findViewById(R.id.popup_datacount);
        // Focuses the quantity field and puts the cursor after its existing text.
        popup_datacount.requestFocus();
        popup_datacount.setSelection(popup_datacount.getEditableText().toString().length());
        image_cut = (AppCompatImageView) mMenuView.findViewById(R.id.image_cut);
        image_plus = (AppCompatImageView) mMenuView.findViewById(R.id.image_plus);
        addcarbuy_titils = (AppCompatTextView) mMenuView.findViewById(R.id.addcarbuy_titils);
        specifications_data = (AppCompatTextView) mMenuView.findViewById(R.id.specifications_data);
        color_data = (AppCompatTextView) mMenuView.findViewById(R.id.color_data);
        rt_btn_click = (LinearLayoutCompat) mMenuView.findViewById(R.id.rt_btn_click);
        img_buy_logo = (AppCompatImageView) mMenuView.findViewById(R.id.img_buy_logo);
        addcaor_deposit = (AppCompatTextView) mMenuView.findViewById(R.id.addcaor_deposit);
        txt_buy = (AppCompatTextView) mMenuView.findViewById(R.id.txt_buy);
        tv_isVip = (AppCompatTextView) mMenuView.findViewById(R.id.tv_is_vip);
        txt_limit_num = (AppCompatTextView) mMenuView.findViewById(R.id.txt_limit_num);
        // Minus, plus and close handlers are attached once per created view, while the main
        // button's handler is replaced on every setData through setClickUi.
        setOnclick();
        return mMenuView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Redraws data that was passed to setData before the view existed.
        if (Bean != null) {
            setData(Bean, productDetailsBean, mProductDetailsUpFragment);
        }
    }

    public void setData(ProductBuyParamsBean Bean, ProductDetailsBean productDetailsBean, ProductDetailsUpFragment upFragment) {
        // When a later bean has no modelproduct, the earlier one's is carried over, so the image,
        // prices and button mode still render.
        if (Bean != null && Bean.modelproduct == null && this.Bean != null) {
            Bean.modelproduct = this.Bean.modelproduct;
        }
        this.Bean = Bean;

        this.productDetailsBean = productDetailsBean;
        this.mProductDetailsUpFragment = upFragment;

        // Before onCreateView, or while not attached, the arguments are only stored and no view is
        // touched.
        if (mMenuView == null || !isAdded()) {
            return;
        }
        // Tags are rebuilt first because the summary line below reads the colorTag and hueTag that
        // these calls set.
        dealSpecificationsTag();
        dealSizeTag();
        addcaor_title.setText(productDetailsBean.data.product.productname);
        // Each selected title is wrapped in quotes and appended. For example, a selected color
        // "Red" and no selected size gives the prefix followed by "\"Red\"".
        addcarbuy_titils.setText("已选择：" + getSelectStr(colorTag == null ? "" : colorTag.getTitle()) + getSelectStr(hueTag == null ? "" : hueTag.getTitle()));
        // Without a modelproduct, the image, price texts and button mode keep whatever a previous
        // call set.
        if (Bean.modelproduct != null) {

            mGlideImageUtils.loadUrlImage(Bean.modelproduct.img, imagIcon);
            // The limit note is shown only when LimitCount is positive and its tips text exists;
            // otherwise it is cleared.
            txt_limit_num.setText(Bean.modelproduct.LimitCount > 0 && Bean.modelproduct.LimitCountTips != null ? Bean.modelproduct.LimitCountTips : "");
            if (productDetailsBean.data.product.IsMarketProduct == 1) {
                // The span covers index 0 to 1, which is just the yen sign, drawing it at 70% of
                // the price size.
                SpannableStringBuilder style = new SpannableStringBuilder("¥" + Tools.save2Number(Bean.modelproduct.gold_price));
                style.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // With WeekVersion 1 the price moves into the secondary price field with WeekSpan
                // as its note. Otherwise the main field shows it, and WeekSpan becomes a badge
                // only when non-empty.
                if (Bean.modelproduct.WeekVersion == 1) {
                    addcaor_price.setText("");
                    addcaor_price1.setText(style);
                    addcaor_price1_notice.setText(Bean.modelproduct.WeekSpan);
                    tv_isVip.setVisibility(View.GONE);
                    addcaor_price1.setVisibility(View.VISIBLE);
                    addcaor_price1_notice.setVisibility(View.VISIBLE);
                } else {
                    addcaor_price.setText(style);
                    if (!TextUtils.isEmpty(Bean.modelproduct.WeekSpan)) {
                        tv_isVip.setText(Bean.modelproduct.WeekSpan);
                        tv_isVip.setBackground(getResources().getDrawable(R.drawable.shape_4_radius_color_ee1a14));
                        tv_isVip.setVisibility(View.VISIBLE);
                    } else {
                        tv_isVip.setVisibility(View.GONE);
                    }
                    addcaor_price1.setVisibility(View.GONE);
                    addcaor_price1_notice.setVisibility(View.GONE);
                }
                txt_member_price.setText("小镇价¥" + Tools.save2Number(Bean.modelproduct.sprice));
            } else {
                txt_member_price.setText("");
                // Uses the raw gold_price when it parses above zero, else the formatted sprice.
                // For example, gold_price "12.5" shows as 12.5, while "" or "0" falls back to
                // save2Number(sprice).
                addcaor_price.setText("价格: ¥" + ((!TextUtils.isEmpty(Bean.modelproduct.gold_price) && Double.parseDouble(Bean.modelproduct.gold_price) > 0) ? Bean.modelproduct.gold_price : Tools.save2Number(Bean.modelproduct.sprice)));
                tv_isVip.setVisibility(View.GONE);
                addcaor_price1.setVisibility(View.GONE);
                addcaor_price1_notice.setVisibility(View.GONE);
            }
            // The checks run in order: status 0 wins over ChanceState 1, which wins over the stock
            // check.
            if (Bean.modelproduct.status == 0) {
                setClickUi("暂不销售", TYPE_N0_STOCK);

            } else if (Bean.modelproduct.ChanceState == 1) {
                setClickUi("还有机会", TYPE_CHANCE);
            } else {

                if (hasNoStock()) {
                    setClickUi("到货通知", TYPE_ARRICAL_NOTICE);
                } else {
                    setClickUi("确定", TYPE_BUY);
                }

            }
        }
        // The group-buy price overrides any price text set above when type2 is "Purchase" and the
        // details fragment is not in original-price mode. It also hides the badge and the deposit
        // line.
        if ("Purchase".equals(getType2()) && !upFragment.isOriginalPrice) {//团购显示
            addcaor_price.setText("价格: ¥" + Tools.save2Number(productDetailsBean.data.product.GroupPrice));
            tv_isVip.setVisibility(View.GONE);
            addcaor_deposit.setVisibility(View.GONE);
        } else if ("1".equals(productDetailsBean.data.product.ProductType)) {//显示定金
            addcaor_deposit.setVisibility(View.VISIBLE);
            addcaor_deposit.setText("定金¥" + productDetailsBean.data.product.StarAmout + "抵¥" + productDetailsBean.data.product.DisAmount);
        } else {
            addcaor_deposit.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "" for null or empty input, so an unselected tag adds nothing to the summary.
     */
    private String getSelectStr(String str) {
        if (TextUtils.isEmpty(str)) return "";
        return "\"" + str + "\"";
    }

    /**
     * True only when stock is zero or below; any exception while reading it yields false.
     */
    private boolean hasNoStock() {
        try {
            if (Bean.modelproduct.stock <= 0)
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Rebuilds the spec tags from modelcolor, with double quotes stripped from titles and the list
     * position as each index. The header falls back to a default label when Bean.Color is empty.
     */
    private void dealSpecificationsTag() {
        specifications_data.setText(TextUtils.isEmpty(Bean.Color) ? "规格" : Bean.Color);
        colorTag = null;
        tagListview.clear();
        for (int i = 0; i < Bean.modelcolor.size(); i++) {
            TagBean tag = new TagBean();
            tag.setIndex(i);
            tag.setTitle(Bean.modelcolor.get(i).Color.replaceAll("\"", ""));
            tagListview.addTag(tag);

            // If several entries are selected, every one is highlighted, but colorTag ends as the
            // last of them.
            if (Bean.modelcolor.get(i).Selected == 1) {
                colorTag = tag;
                tagListview.setTagView(tag, true, R.drawable.shape_rectangle_eb5920, R.color.white, true, textSize, TagPaddingNormalLeft, TagPaddingTop);
            } else {
                tagListview.setTagView(tag, true, R.drawable.shape_rectangle_ffffff, -1, true, textSize, TagPaddingNormalLeft, TagPaddingTop);
            }
        }
        // A click records the tag and asks the listener with an empty size; with no listener the
        // click changes nothing.
        tagListview.setOnTagClickListener((view, tag) -> {
            if (listener != null) {
                this.colorTag = tag;
                listener.addColorCar(tag.getTitle(), "");
            }
        });
    }

    /**
     * Builds the size tags from modelhue in the same way as the spec tags. The list and its header
     * are hidden when there are no sizes.
     */
    private void dealSizeTag() {

        this.hueTag = null;
        addcar_hue_tagview.clear();
        for (int i = 0; i < Bean.modelhue.size(); i++) {
            TagBean tag = new TagBean();
            tag.setIndex(i);
            tag.setTitle(Bean.modelhue.get(i).Hue.replaceAll("\"", ""));
            addcar_hue_tagview.addTag(tag);

            if (Bean.modelhue.get(i).Selected == 1) {
                this.hueTag = tag;
                addcar_hue_tagview.setTagView(tag, true, R.drawable.shape_rectangle_eb5920, R.color.white, true, textSize, TagPaddingNormalLeft, TagPaddingTop);
            } else {
                addcar_hue_tagview.setTagView(tag, true, R.drawable.shape_rectangle_ffffff, -1, true, textSize, TagPaddingNormalLeft, TagPaddingTop);
            }
        }
        if (Bean.modelhue.size() > 0) {
            addcar_hue_tagview.setVisibility(View.VISIBLE);
            color_data.setText(TextUtils.isEmpty(Bean.Hue) ? "尺码" : Bean.Hue);
            color_data.setVisibility(View.VISIBLE);
            // A size click passes the current color title, or "" if none is selected, along with
            // the clicked size.
            addcar_hue_tagview.setOnTagClickListener((view, tag) -> {
                if (listener != null) {
                    this.hueTag = tag;
                    listener.addColorCar(colorTag == null ? "" : colorTag.getTitle(), tag.getTitle());
                }
            });
        } else {
            addcar_hue_tagview.setVisibility(View.GONE);
            color_data.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the trimmed quantity text. Anything that is not an int, such as an empty or too-large
     * value, resets the field to "0" and returns 0.
     */
    private int getNum() {
        String num = popup_datacount.getText().toString().trim();
        int number;
        try {
            number = Integer.parseInt(num);
        } catch (Exception e) {
            number = 0;
            popup_datacount.setText("0");
        }
        return number;
    }

    private void setOnclick() {
        image_cut.setOnClickListener(v -> {
            if (popup_datacount != null) {

                int num = getNum();
                // Never steps below 1. For example, 5 becomes 4 and 1 stays 1, while 0 from an
                // unparsable field stays 0.
                if (num - 1 >= 1) {
                    num--;
                }
                popup_datacount.setText(num + "");
            }
        });

        // 点击相加图片
        image_plus.setOnClickListener(v -> {
            if (popup_datacount != null) {
                int num = getNum();
                // With a positive LimitCount the count stops at the limit. For example, with a
                // limit of 3 the count goes from 2 to 3, then stays at 3; without a limit it grows
                // freely.
                if (Bean != null && Bean.modelproduct != null && Bean.modelproduct.LimitCount > 0) {
                    popup_datacount.setText(num < Bean.modelproduct.LimitCount ? (num + 1) + "" : num + "");
                } else {
                    popup_datacount.setText((num + 1) + "");
                }
            }
        });
        image_colse.setOnClickListener(v -> dismiss());
    }


    /**
     * Returns the details fragment's type2, or "" when no fragment was given, so the "Purchase"
     * check fails.
     */
    private String getType2() {
        if (mProductDetailsUpFragment != null) return mProductDetailsUpFragment.type2;
        return "";
    }

    /**
     * Sets the label and replaces the button's click listener, so only the latest mode's handler
     * stays active.
     */
    public void setClickUi(String text, int type) {
        txt_buy.setText(text);
        switch (type) {
            case TYPE_BUY:

                img_buy_logo.setVisibility(View.GONE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_buy_btn);
                rt_btn_click.setOnClickListener(v -> {//正常状态
                    if (popup_datacount == null || listener == null || getActivity() == null || getActivity().isDestroyed() || this.Bean == null)
                        return;
                    // When the product has sizes, one must be selected before adding.
                    if (this.Bean.modelhue.size() > 0 && this.hueTag == null) {
                        ToastUtils.showToast(getActivity(), "请选择尺码");
                        return;
                    }

                    // getNum returns 0 for an unparsable field as well, so that case is also
                    // rejected here.
                    if (getNum() == 0) {
                        ToastUtils.showToast(getActivity(), "请选择商品数量");
                        return;
                    }
                    // The button is disabled before the call and not re-enabled in this class; the
                    // view is handed to onPostShopCar.
                    v.setEnabled(false);
                    listener.onPostShopCar(Bean, popup_datacount.getText().toString().trim(), v);
                });
                break;
            case TYPE_CHANCE:
                img_buy_logo.setVisibility(View.VISIBLE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_buy_btn);
                rt_btn_click.setOnClickListener(v -> {//还有机会
                    if (getActivity() == null || getActivity().isDestroyed() || this.Bean == null)
                        return;

                    // Shows the product's ChanceMsg instead of adding to the cart.
                    ToastUtils.showToast(getActivity(), this.Bean.modelproduct.ChanceMsg);
                });
                break;
            case TYPE_N0_STOCK:
                img_buy_logo.setVisibility(View.GONE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_soon_btn);
                // An empty handler replaces any earlier one, so the button does nothing in this
                // mode.
                rt_btn_click.setOnClickListener(v -> {//暂不销售
                });
                break;
            case TYPE_ARRICAL_NOTICE://到货通知
                img_buy_logo.setVisibility(View.GONE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_hot_btn);
                rt_btn_click.setOnClickListener(v -> {//到货通知
                    if (getActivity() == null || getActivity().isDestroyed() || this.Bean == null)
                        return;
                    if (this.Bean.modelhue.size() > 0 && this.hueTag == null) {
                        ToastUtils.showToast(getActivity(), "请选择尺码");
                        return;
                    }
                    // Requests an arrival notice for the model product's code, then closes the
                    // dialog.
                    HotSellersAdapter.RequestHotNotice(getActivity(), 3, Bean.modelproduct.ProductCode, null,
                            "您的推送功能尚未开启~开启推送后多一份到货提醒");
                    dismiss();
                });
                break;
        }

    }

    /**
     * Delegates to DialogFragment, returning the identifier of the committed transaction.
     */
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * Dismisses only while attached, and also cancels any toast this dialog may have shown.
     */
    public void dismiss() {
        if (isAdded()) {
            super.dismiss();
            ToastUtils.cancleToast();
        }
    }

    /**
     * Stays null until setListener is called; while null, tag clicks and the buy button do
     * nothing.
     */
    private AddCarListener listener;

    public void setListener(AddCarListener listener) {
        this.listener = listener;
    }

    public interface AddCarListener {

        /**
         * Receives the selected color title and size title, with "" for none.
         */
        void addColorCar(String colorStr, String hue);

        /**
         * Receives the bean, the trimmed quantity text and the disabled button view.
         */
        void onPostShopCar(ProductBuyParamsBean bean, String count, View view);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


}
