/*
 * Shows a full-screen popup with an agreement title and text taken from SettingAccountBean.model.
 * Its confirm text dismisses the popup and then calls onSureClick. showPopupWindow works as a
 * toggle: it shows the popup below the anchor when it is hidden and dismisses it when it is
 * showing. The anchor's x offset is half its layout-params width, so an anchor width of 200 px
 * shifts it 100 px, with 18 px down.
 */
package com.pellemex.ui.pwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.SettingAccountBean;

/**
 * 类描述：保证金账号管理协议 PopWindow
 */
public class DepositAgreementPopWindow extends PopupWindow {
    private View conentView;
    private Context mContext;
    private SettingAccountBean mSettingAccountBean;
    /**
     * Must be non-null, since the confirm click calls it without a check.
     */
    private DepPopClickerListener mDepPopClickerListener;

    /**
     * @param context              上下文
     * @param settingAccountBean   数据 bean
     * @param depPopClickerListener 确定按钮点击回调
     */
    public DepositAgreementPopWindow(Context context, SettingAccountBean settingAccountBean, DepPopClickerListener depPopClickerListener) {
        super(context);
        mContext = context;
        mSettingAccountBean = settingAccountBean;
        mDepPopClickerListener = depPopClickerListener;
        initPopupWindow();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popuo_deposit_agreement, null);
        // The layout is inflated and set once, in the constructor; the text is filled from the
        // bean only then.
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置out side可点击
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x77000000));
        // 设置PopupWindow进出动画
        this.setAnimationStyle(R.style.ActivityInOutAnimation);
        //查找id
        TextView txt_deposit_title = (TextView) conentView.findViewById(R.id.txt_deposit_title);//标题
        TextView txt_deposit_info = (TextView) conentView.findViewById(R.id.txt_deposit_info);//协议内容
        TextView txt_know = (TextView) conentView.findViewById(R.id.txt_know);//确定按钮
        //传值
        txt_deposit_title.setText(mSettingAccountBean.model.AgreementTitle);//给协议title赋值
        StringBuilder sb = new StringBuilder("");
        // Each entry is followed by a newline, the last one included; ["a","b"] gives "a\nb\n". An
        // empty list leaves the text empty.
        for (String str : mSettingAccountBean.model.Agreement) {//循环拼一个
            sb.append(str + "\n");
        }
        txt_deposit_info.setText(sb);//给协议content赋值
        txt_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, so the callback runs after it is gone.
                dismiss();
                mDepPopClickerListener.onSureClick();
            }
        });

    }

    /**
     * 显示popupWindow
     *
     * @param view 锚点视图
     */
    public void showPopupWindow(View view) {
        // 判断是否正在显示
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(view, view.getLayoutParams().width / 2, 18);
        } else {
            // A second call while the popup is showing closes it instead of showing it again.
            this.dismiss();
        }
    }

    public interface DepPopClickerListener {
        public void onSureClick();
    }
}
