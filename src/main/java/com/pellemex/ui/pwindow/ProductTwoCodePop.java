/*
 * Shows a full-screen popup with a product's QR image loaded from imgUrl, a close button, and a
 * button that saves the image and closes. Views are looked up by id right after inflation, Glide
 * fills the image, and every way out ends in dismiss(): close, save, or a tap above the panel.
 */
package com.pellemex.ui.pwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellemex.R;
import com.pellemex.tools.utils.Tools;
import com.pellemex.xutils.XUtil;


public class ProductTwoCodePop extends PopupWindow {
    View mMenuView;

    ImageView productPic;
    Button downPic;
    ImageView close;

    @SuppressWarnings("deprecation")
    public ProductTwoCodePop(final Context context, final String imgUrl) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root is used as the window content.
        mMenuView = inflater.inflate(R.layout.layout_product_two_code, null);

        productPic = (ImageView) mMenuView.findViewById(R.id.iv_product_img);
        downPic = (Button) mMenuView.findViewById(R.id.bt_down_pic);
        close = (ImageView) mMenuView.findViewById(R.id.bt_close);

        // SOURCE caching keeps the downloaded original on disk rather than resized results.
        Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.exhibitionposition)
                .error(R.drawable.exhibitionposition)
                .crossFade()
                .into(productPic);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        //触摸弹窗外部区域消失
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top, in its parent's coordinates, is the dividing line: with top
                // 500, a release at y 300 closes the popup and one at y 600 does not.
                int height =   mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                    // Every event is consumed whatever its action, so mMenuView's own touch
                    // handling never runs.
                    return true;
                }else {
                    return true;
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        downPic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The file is saved as pathImg followed by the current time in milliseconds and
                // ".jpg", e.g. 1766100000000.jpg.
                Tools.downloadImg( context,
                        imgUrl,
                        XUtil.pathImg+System.currentTimeMillis()+".jpg",
                        "保存成功");
                // Dismisses right after starting the save, without waiting on its outcome; the
                // success text is passed to Tools.downloadImg.
                dismiss();
            }
        });
    }
}
