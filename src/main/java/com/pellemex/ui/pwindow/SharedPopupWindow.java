/*
 * Offers four share targets in a grid inside a full-screen popup that slides with
 * ActionSheetDialogAnimation over a nearly transparent background. The constructor builds the
 * targets with getData and shows them through ShardGridAdapter. On a tap it passes the chosen
 * ShapeObject and its position to the caller's SharePopup, then dismisses. Lifting a finger above
 * the top of pop_layout also dismisses, without calling back.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.adapter.ShardGridAdapter;
import com.pellemex.bean.ShapeObject;
import com.pellemex.bean.TagBean;
import com.pellemex.interfaces.CouponListeners;
import com.pellemex.tempview.TagListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */
public class SharedPopupWindow extends PopupWindow {
    private final List<TagBean> mTags = new ArrayList<TagBean>();
    private final List<TagBean> HuemTags = new ArrayList<TagBean>();
    private Button btn_cancel;
    private View mMenuView;
    private Activity context;
    private TextView titils;
    private ImageView imagIcon;
    private TextView addcaor_price;
    private TagListView tagListview;
    private TextView popup_datacount;
    private TagListView addcar_hue_tagview;
    private ImageView image_colse;
    private List<String> bean;
    private SharePopup addcar;
    private ImageView image_plus;
    private ImageView image_cut;
    private CouponListeners listener;
    private String colorParams;
    private String hueParams;

    public SharedPopupWindow(Activity context, SharePopup al) {
        super(context);
        this.addcar = al;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_popupshare, null);

        // This local GridView hides the tagListview field of type TagListView; the grid is reached
        // only through the local.
        final GridView tagListview = (GridView) mMenuView.findViewById(R.id.shape_gridview);

        final List<ShapeObject> bea = getData();
        tagListview.setAdapter(new ShardGridAdapter(context, bea));
        tagListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check skips taps on a null entry; getData never adds one, so a tap on any of
                // the four items reaches the callback.
                if (bea != null && bea.get(position) != null) {
                    // The callback runs before dismiss, so the caller acts while the popup is
                    // still showing.
                    al.sharePopup(bea.get(position), position);
                    dismiss();
                }
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x02000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // A lift at y above the top of pop_layout closes the window; true is returned for
            // every event, so ACTION_UP is delivered after ACTION_DOWN.
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    //GridView的分享选项数据
    private List<ShapeObject> getData() {
        List<ShapeObject> bean = new ArrayList<ShapeObject>();
        // Labels and icons are parallel arrays: index i pairs ftext[i] with fimg[i], so 0 is
        // WeChat Moments with umeng_weixin_icon and 3 is QQ friends with umeng_qq. Both arrays
        // must stay the same length because the loop runs over ftext.
        String[] ftext = new String[]{
                "微信朋友圈",
                "微博",
                "qq空间",
                "qq 好友"};
        int[] fimg = new int[]{
                R.drawable.umeng_weixin_icon,
                R.drawable.umeng_singlang,
                R.drawable.umeng_qzone,
                R.drawable.umeng_qq,};

        for (int i = 0; i < ftext.length; i++) {
            ShapeObject shapemodel = new ShapeObject();
            shapemodel.img = fimg[i];
            shapemodel.titleString = ftext[i];
            bean.add(shapemodel);

        }
        return bean;
    }

    /**
     * The caller implements this; position is the grid index, which follows the order built in
     * getData.
     */
    public interface SharePopup {
        /**
         * 分享项点击回调
         */
        void sharePopup(ShapeObject beanSting, int positon);
    }
}
