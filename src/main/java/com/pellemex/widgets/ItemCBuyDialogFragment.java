/*
 * Bottom-sheet dialog where a shopper picks a specification, an optional size and a quantity for
 * one product, then buys, asks for an arrival notice or reads a chance message. setData stores the
 * bean, product name and activity id and, once the view exists, rebuilds both tag rows, the price
 * area and the action button; onViewCreated replays data stored earlier. Tag taps only record the
 * picked tag and report the choice through AddCarListener.addColorCar, while the buy button hands
 * the bean and the typed quantity to onPostShopCar. colorTag and hueTag are shared between the tag
 * listeners and the action-button checks.
 */
package com.pellemex.widgets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellemex.R;
import com.pellemex.adapter.HotSellersAdapter;
import com.pellemex.bean.ProductBuyParamsBean;
import com.pellemex.bean.TagBean;
import com.pellemex.tempview.TagListView;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

public class ItemCBuyDialogFragment extends BottomSheetDialogFragment {
    private AppCompatTextView addcaor_price;
    private AppCompatTextView addcaor_price1;
    private AppCompatTextView addcaor_price1_notice;
    private AppCompatTextView txt_member_price;
    private AppCompatImageView img_buy_logo;
    private LinearLayoutCompat rt_btn_click;
    private TagListView tagListview;
    private TagListView addcar_hue_tagview;
    private AppCompatTextView addcaor_title;
    private AppCompatTextView txt_limit_num;
    private AppCompatEditText popup_datacount;
    private ImageView imagIcon;
    /**
     * Last product data given to setData; every action-button handler returns early while it is
     * null, and the plus button ignores the limit then.
     */
    private ProductBuyParamsBean Bean;
    private AppCompatImageView image_colse;
    private AppCompatImageView image_cut;
    private AppCompatImageView image_plus;
    private AppCompatTextView addcaor_deposit;
    private View mMenuView;
    private String ProductName;
    private AppCompatTextView txt_buy;
    private AppCompatTextView addcarbuy_titils;
    private AppCompatTextView specifications_data;//规格
    private AppCompatTextView color_data;//尺码
    private AppCompatTextView tv_isVip;
    /**
     * Tag text size in pixels from the _13sp dimension, read in onCreate and passed to every
     * setTagView call.
     */
    private float textSize;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Action-button states handled by setClickUi; any other value changes the label but leaves the
     * old background and click handler in place, since the switch has no default.
     */
    private static final int TYPE_BUY = 0;
    private static final int TYPE_CHANCE = 1;
    private static final int TYPE_N0_STOCK = 2;
    private static final int TYPE_ARRICAL_NOTICE = 3;
    /**
     * Tag paddings in pixels, converted from dp when the fragment object is constructed.
     */
    private final int TagPaddingTop = DensityUtil.dip2px(5);
    private final int TagPaddingNormalLeft = DensityUtil.dip2px(9);

    public static ItemCBuyDialogFragment newInstance() {
        return new ItemCBuyDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textSize = getResources().getDimension(R.dimen._13sp);
        mGlideImageUtils = new GlideImageUtils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the view is kept in mMenuView, which setData checks to
        // know whether it can draw yet.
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
        // Only the minus, plus and close buttons get handlers here; the action button's handler is
        // set per state by setClickUi.
        setOnclick();
        return mMenuView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies whatever setData stored while the view did not exist yet.
        if (Bean != null) {
            setData(Bean, ProductName, WkActivityId);
        }
    }

    /**
     * Currently selected specification and size tags; reset and refilled from the Selected flags
     * on each rebuild, and replaced when a tag is tapped.
     */
    private TagBean colorTag;//记录规格标签
    private TagBean hueTag;//记录尺码标签
    private int WkActivityId;

    /**
     * Stores its arguments first and draws only when the view is built and the fragment added;
     * otherwise onViewCreated draws later. If the new bean has no modelproduct, the previous
     * bean's one is carried over, so a bean holding only new tag lists keeps the old price, image
     * and stock. bean must not be null once drawing runs, because the tag methods read its lists.
     */
    public void setData(ProductBuyParamsBean bean, String ProductName, int WkActivityId) {
        if (bean != null && bean.modelproduct == null && Bean != null) {
            bean.modelproduct = Bean.modelproduct;
        }
        Bean = bean;
        this.ProductName = ProductName;
        this.WkActivityId = WkActivityId;
        if (mMenuView == null || !isAdded()) return;
        dealSpecificationsTag();
        dealSizeTag();
        addcaor_title.setText(ProductName);
        // Joins the quoted titles of the selected tags with no separator, e.g. red and L give
        // "red""L"; a row with no selection adds nothing.
        addcarbuy_titils.setText("已选择：" + getSelectStr(colorTag == null ? "" : colorTag.getTitle()) + getSelectStr(hueTag == null ? "" : hueTag.getTitle()));
        // Without modelproduct the image, price, limit text and action button are left as they
        // were.
        if (Bean.modelproduct != null) {
            mGlideImageUtils.loadUrlImage(Bean.modelproduct.img, imagIcon);
            // The limit text shows only when LimitCount is positive and a tips string exists;
            // otherwise it is cleared.
            txt_limit_num.setText(Bean.modelproduct.LimitCount > 0 && Bean.modelproduct.LimitCountTips != null ? Bean.modelproduct.LimitCountTips : "");
            // A positive activity id switches to the activity price layout built from gold_price,
            // with sprice shown as a secondary price.
            if (WkActivityId > 0) {
                SpannableStringBuilder gold_price = new SpannableStringBuilder("¥" + Tools.save2Number(Bean.modelproduct.gold_price));
                // Shrinks only the first character, the currency sign, to 70% size.
                gold_price.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // WeekVersion 1 moves the price into the second price view with WeekSpan as its
                // notice and empties the main one; other values keep the main price and show
                // WeekSpan as a badge only when it is non-empty.
                if (Bean.modelproduct.WeekVersion == 1) {
                    addcaor_price.setText("");
                    addcaor_price1.setText(gold_price);
                    addcaor_price1_notice.setText(Bean.modelproduct.WeekSpan);
                    tv_isVip.setVisibility(View.GONE);
                    addcaor_price1.setVisibility(View.VISIBLE);
                    addcaor_price1_notice.setVisibility(View.VISIBLE);
                } else {
                    addcaor_price.setText(gold_price);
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
                // Uses gold_price as written when it parses above zero, otherwise sprice through
                // save2Number; e.g. gold_price "0" or empty falls back to sprice. Non-numeric
                // gold_price makes parseDouble throw.
                addcaor_price.setText("价格: ¥" + (!TextUtils.isEmpty(Bean.modelproduct.gold_price) && Double.parseDouble(Bean.modelproduct.gold_price) > 0 ? Bean.modelproduct.gold_price : Tools.save2Number(Bean.modelproduct.sprice)));
                tv_isVip.setVisibility(View.GONE);
                addcaor_price1.setVisibility(View.GONE);
                addcaor_price1_notice.setVisibility(View.GONE);
            }
            // Checks run in priority order: status 0 wins over ChanceState 1, which wins over no
            // stock; only when all fail is the product buyable.
            if (Bean.modelproduct.status == 0) {                // 暂不销售
                setClickUi("暂不销售", TYPE_N0_STOCK);
            } else if (Bean.modelproduct.ChanceState == 1) {  // 还有机会
                setClickUi("还有机会", TYPE_CHANCE);
            } else if (hasNoStock()) {               // 无货的情况
                setClickUi("到货通知", TYPE_ARRICAL_NOTICE);
            } else {                                       // 默认可买
                setClickUi("确定", TYPE_BUY);
            }

        }
    }

    private String getSelectStr(String title) {
        // Wraps a non-empty title in double quotes and returns an empty string for null or empty
        // input.
        return TextUtils.isEmpty(title) ? "" : "\"" + title + "\"";
    }

    /**
     * 是否无货
     */
    private boolean hasNoStock() {
        // True only when stock is zero or below; any exception while reading it, such as a null
        // modelproduct, counts as in stock.
        try {
            if (Bean.modelproduct.stock <= 0) {
                return true;
            }
        } catch (Exception ex) {
            ;
        }
        return false;
    }

    //处理规格标签
    private void dealSpecificationsTag() {
        // The row header falls back to a default label when Bean.Color is empty.
        specifications_data.setText(TextUtils.isEmpty(Bean.Color) ? "规格" : Bean.Color);
        colorTag = null;
        // Clears old tags so repeated setData calls rebuild the row instead of adding to it.
        tagListview.clear();
        for (int i = 0; i < Bean.modelcolor.size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setIndex(i);
            tagBean.setTitle(Bean.modelcolor.get(i).Color.replaceAll("\"", ""));
            tagListview.addTag(tagBean);
            // Selected == 1 marks the preselected tag, drawn with the highlight background and
            // white text; if several are marked, the last one becomes colorTag. Others use the
            // plain background with -1 as text colour.
            if (Bean.modelcolor.get(i).Selected == 1) {
                colorTag = tagBean;
                tagListview.setTagView(tagBean, true, R.drawable.shape_rectangle_eb5920, R.color.white, true, textSize,
                        TagPaddingNormalLeft, TagPaddingTop);
            } else {
                tagListview.setTagView(tagBean, true, R.drawable.shape_rectangle_ffffff, -1, true, textSize,
                        TagPaddingNormalLeft, TagPaddingTop);
            }
        }
        // A tap only records the tag and reports it with an empty size; nothing is redrawn here.
        // With no listener set, taps change nothing, not even colorTag.
        tagListview.setOnTagClickListener((tagView, tagBean) -> {
            if (listener != null) {
                colorTag = tagBean;
                listener.addColorCar(tagBean.getTitle(), "");
            }
        });
    }

    //处理尺码标签
    private void dealSizeTag() {
        // Same rebuild as the specification row, but for size options from modelhue.
        hueTag = null;
        addcar_hue_tagview.clear();
        for (int i = 0; i < Bean.modelhue.size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setIndex(i);
            tagBean.setTitle(Bean.modelhue.get(i).Hue.replaceAll("\"", ""));
            addcar_hue_tagview.addTag(tagBean);
            if (Bean.modelhue.get(i).Selected == 1) {
                hueTag = tagBean;
                addcar_hue_tagview.setTagView(tagBean, true, R.drawable.shape_rectangle_eb5920, R.color.white, true, textSize,
                        TagPaddingNormalLeft, TagPaddingTop);
            } else {
                addcar_hue_tagview.setTagView(tagBean, true, R.drawable.shape_rectangle_ffffff, -1, true, textSize,
                        TagPaddingNormalLeft, TagPaddingTop);
            }
        }
        // Without size options the size row and its header are hidden and no click listener is
        // attached.
        if (Bean.modelhue.size() > 0) {
            addcar_hue_tagview.setVisibility(View.VISIBLE);
            color_data.setText(TextUtils.isEmpty(Bean.Hue) ? "尺码" : Bean.Hue);
            color_data.setVisibility(View.VISIBLE);
            addcar_hue_tagview.setOnTagClickListener((tagView, tagBean) -> {
                if (listener != null) {
                    hueTag = tagBean;
                    // Sends the current specification title, or an empty one when none is chosen,
                    // together with the tapped size.
                    listener.addColorCar(colorTag == null ? "" : colorTag.getTitle(), tagBean.getTitle());
                }
            });
        } else {
            addcar_hue_tagview.setVisibility(View.GONE);
            color_data.setVisibility(View.GONE);
        }
    }

    private int getNum() {
        // Parses the trimmed quantity field; empty or non-integer text resets the field to "0" and
        // returns 0, e.g. "abc" gives 0.
        String num = popup_datacount.getText().toString().trim();
        int count = 0;
        try {
            count = Integer.parseInt(num);
        } catch (Exception ex) {
            popup_datacount.setText("0");
        }
        return count;
    }

    private void setOnclick() {
        //cut
        image_cut.setOnClickListener(v -> {
            if (popup_datacount != null) {
                int dakacount = getNum();
                // Counts of 1 or less are written back unchanged, so minus stops at 1 and leaves 0
                // as 0; e.g. 3 becomes 2, 1 stays 1.
                if (dakacount - 1 < 1) {
                    popup_datacount.setText(dakacount + "");
                } else {
                    popup_datacount.setText(dakacount - 1 + "");
                }
            }

        });
        //plus
        image_plus.setOnClickListener(v -> {
            if (popup_datacount != null) {
                int daka_count = getNum();
                // A positive LimitCount caps the count: with limit 3, 2 becomes 3 and 3 stays 3;
                // without a limit each tap adds one.
                if (Bean != null && Bean.modelproduct != null && Bean.modelproduct.LimitCount > 0) {
                    popup_datacount.setText(daka_count < Bean.modelproduct.LimitCount ? (daka_count + 1) + "" : daka_count + "");
                } else {
                    popup_datacount.setText(daka_count + 1 + "");
                }
            }
        });


        //close
        image_colse.setOnClickListener(v -> dismiss());

    }


    /**
     * 状态切换
     */
    public void setClickUi(String text, int type) {
        // The label is set before the switch, so it changes even for an unknown type.
        txt_buy.setText(text);
        switch (type) {
            case TYPE_BUY://可以买的状态
                img_buy_logo.setVisibility(View.GONE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_buy_btn);
                rt_btn_click.setOnClickListener(v -> {
                    // Checks run in order: sheet ready, a size chosen when sizes exist, then a
                    // non-zero quantity; only then is the purchase handed on.
                    if (popup_datacount == null || this.listener == null) return;
                    if (getActivity() == null || getActivity().isDestroyed()) return;
                    if (Bean == null) return;
                    if (Bean.modelhue.size() > 0 && hueTag == null) {
                        ToastUtils.showToast(getActivity(), "请选择尺码");
                        return;
                    }
                    if (getNum() == 0) {
                        ToastUtils.showToast(getActivity(), "请选择商品数量");
                        return;
                    }
                    // Disables the button before the call so repeat taps can't resubmit; the
                    // listener receives the button, and nothing here enables it again.
                    v.setEnabled(false);
                    if (listener != null)
                        listener.onPostShopCar(Bean, popup_datacount.getText().toString().trim(), v);//购买功能
                });
                break;
            case TYPE_CHANCE:
                img_buy_logo.setVisibility(View.VISIBLE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_buy_btn);
                rt_btn_click.setOnClickListener(v -> {
                    if (getActivity() == null || getActivity().isDestroyed()) return;
                    if (Bean == null) return;
                    // setData sets this state only when modelproduct exists, so ChanceMsg is read
                    // from it directly.
                    ToastUtils.showToast(getActivity(), Bean.modelproduct.ChanceMsg);
                });
                break;
            case TYPE_N0_STOCK:
                img_buy_logo.setVisibility(View.GONE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_soon_btn);
                // An empty handler replaces the one from any earlier state, so taps do nothing.
                rt_btn_click.setOnClickListener(v -> {
                });
                break;
            case TYPE_ARRICAL_NOTICE:
                img_buy_logo.setVisibility(View.GONE);
                rt_btn_click.setBackgroundResource(R.drawable.bg_voal_goods_long_hot_btn);
                rt_btn_click.setOnClickListener(v -> {
                    if (getActivity() == null || getActivity().isDestroyed()) return;
                    if (Bean == null) return;
                    if (Bean.modelhue.size() > 0 && hueTag == null) {
                        ToastUtils.showToast(getActivity(), "请选择尺码");
                        return;
                    }
                    // Requests an arrival notice for the product code through HotSellersAdapter,
                    // then closes the sheet.
                    HotSellersAdapter.RequestHotNotice(getActivity(), 3, Bean.modelproduct.ProductCode, null,
                            "您的推送功能尚未开启~开启推送后多一份到货提醒");
                    dismiss();
                });
                break;
        }
    }

    /**
     * Callbacks to the host: onPostShopCar gets the bean, the trimmed quantity text and the
     * disabled button; addColorCar gets the chosen specification and size titles, either of which
     * may be empty.
     */
    public interface AddCarListener {
        void onPostShopCar(ProductBuyParamsBean bean, String daka, View v);

        void addColorCar(String color, String hue);

    }

    private AddCarListener listener;

    public void setListener(AddCarListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    public int show(FragmentTransaction transaction, String tag) {
        // Returns the commit id that DialogFragment.show gives for the transaction.
        return super.show(transaction, tag);
    }

    public void dismiss() {
        // Does nothing when the fragment is not added; otherwise dismisses and then cancels the
        // current toast through ToastUtils.
        if (isAdded()) {
            super.dismiss();
            ToastUtils.cancleToast();
        }
    }

}
