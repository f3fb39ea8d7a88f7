/*
 * Binds each signed-contract row: a header image, labelled text fields, and up to three actions
 * driven by "1"/other string flags on the bean. The details link opens ContractDetilsActivity. The
 * editor button opens either PayMoneyActivity or CreateContractActvity, chosen by the text it
 * shows, and the flag logic sets that text on each bind. The share row sends the bean's payment
 * URL to WeChat through ShareUtils. The detailShow and editShow fields are overwritten on every
 * bind, so they hold only the most recently bound row's state.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.activitys.ContractDetilsActivity;
import com.pellemex.activitys.CreateContractActvity;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.bean.MyContractBean;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 我的签约
 */
public class MyContractAdapter extends CustomizationBaseAdaper {

    /**
     * Kept alongside the superclass context because the click listeners start activities from it.
     */
    public Context mContext;
    private boolean detailShow;
    private boolean editShow;
    private boolean isShowPay;


    public MyContractAdapter(Context mContext, List datas, int itemLayoutId) {
        super(mContext, datas, itemLayoutId);
        this.mContext = mContext;
    }

    @Override
    protected void mConvetView(int position, final BaseViewHolder ViewHolder, Object item) {

        if (item != null) {
            // Non-null items must be MyContractBean.ListBean or the cast throws; a null item
            // leaves the row's views untouched.
            final MyContractBean.ListBean bean = (MyContractBean.ListBean) item;
            // Each field falls back to an empty string when EditTxtUtils.isNull reports it
            // missing, so the row shows just the label, e.g. "姓名 : ".
            ViewHolder.setImageByGlide(R.id.mycontract_head, EditTxtUtils.isNull(bean.ShopLogo) ? "" : bean.ShopLogo);
            ViewHolder.setTextView(R.id.mycontract_coded, "编号 : " + (EditTxtUtils.isNull(bean.LoginName) ? "" : bean.LoginName));
            ViewHolder.setTextView(R.id.mycontract_name, "姓名 : " + (EditTxtUtils.isNull(bean.FullName) ? "" : bean.FullName));
            ViewHolder.setTextView(R.id.mycontract_status, "状态 : " + (EditTxtUtils.isNull(bean.status) ? "" : bean.status));
            ViewHolder.setTextView(R.id.mycontract_levle, "级别 : " + (EditTxtUtils.isNull(bean.UserRatingName) ? "" : bean.UserRatingName));
            ViewHolder.setTextView(R.id.mycontract_moblie, "手机 : " + (EditTxtUtils.isNull(bean.Mobile) ? "" : bean.Mobile));
            ViewHolder.setTextView(R.id.mycontract_type, "类型 : " + (EditTxtUtils.isNull(bean.PFTypeText) ? "" : bean.PFTypeText));

            // 点击查看详情
            ViewHolder.getViewById(R.id.mycontract_details).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The details link and the edit path both pass Page=UpdateContract with the
                    // contract and rating ids; the pay path passes only the contract id.
                    Intent intent = new Intent(mContext, ContractDetilsActivity.class);
                    intent.putExtra("Page","UpdateContract");
                    intent.putExtra("ContractId", bean.id);
                    intent.putExtra("UserRatingId",bean.UserRatingId);
                    mContext.startActivity(intent);
                }
            });

            // 点击支付或编辑更新
            ViewHolder.setOnClick(R.id.mycontract_editor, new BaseViewHolder.onClick() {
                @Override
                public void click(String item, int position) {

                    //支付按钮
                    String pay = ((TextView) ViewHolder.getViewById(R.id.mycontract_editor)).getText().toString();
                    // The action is chosen from the button's displayed text at click time, not
                    // from the flags. This relies on the flag block below having set "支付" or "编辑"
                    // for this same row.
                    if (pay.equals("支付")) {
                        Intent intent = new Intent(mContext, PayMoneyActivity.class);
                        intent.putExtra("ContractId", bean.id);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CreateContractActvity.class);
                        intent.putExtra("ContractId", bean.id);
                        intent.putExtra("Page", "UpdateContract");
                        intent.putExtra("UserRatingId",bean.UserRatingId);
                        mContext.startActivity(intent);
                    }
                }
            }, bean.id, position);

            // A flag counts as set only when it equals "1", so null or any other value hides that
            // action. The divider is hidden only when none of the three actions applies, e.g.
            // IsDetailShow=0, IsSendShow=0 and IsPayShow=0.
            detailShow = "1".equals(bean.IsDetailShow);
            editShow = "1".equals(bean.IsSendShow);
            if (!editShow && !detailShow && !"1".equals(bean.IsPayShow))
                ViewHolder.isVisiable(R.id.line, View.GONE);
            else
                ViewHolder.isVisiable(R.id.line, View.VISIBLE);
            if("1".equals(bean.IsDetailShow)){
                ViewHolder.isVisiable(R.id.mycontract_details, View.VISIBLE);
                ViewHolder.setTextView(R.id.mycontract_details, "详情");
            }else{
                ViewHolder.isVisiable(R.id.mycontract_details, View.GONE);
            }
            if ("1".equals(bean.IsSendShow)) {
                ViewHolder.isVisiable(R.id.mycontract_editor, View.VISIBLE);
                ViewHolder.isVisiable(R.id.ll_share, View.VISIBLE);
                editShow = true;
            } else {
                editShow = false;
                ViewHolder.isVisiable(R.id.mycontract_editor, View.GONE);
                ViewHolder.isVisiable(R.id.ll_share, View.GONE);
            }
            // This runs after the IsSendShow check: IsPayShow shows the editor button as "支付",
            // otherwise IsSendShow decides its visibility and it reads "编辑". IsSendShow still
            // controls the share row.
            if ("1".equals(bean.IsPayShow)) {
                ViewHolder.isVisiable(R.id.mycontract_editor, View.VISIBLE);
                ViewHolder.setTextView(R.id.mycontract_editor,"支付");
            }else{
                // Example: IsPayShow=0 with IsSendShow=1 shows "编辑", and both at 0 hides the
                // button. IsPayShow=1 shows "支付" whatever IsSendShow is.
                ViewHolder.isVisiable(R.id.mycontract_editor, editShow ? View.VISIBLE : View.GONE);
                ViewHolder.setTextView(R.id.mycontract_editor, "编辑");
            }

            // Captured per row, so each share button sends its own row's payment URL; the title
            // and content are read from the same bean when tapped.
            final String shareUrl = bean.SendPayUrl;
            ViewHolder.getViewById(R.id.iv_share_weichat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareUtils().onClickShared(mContext,bean.title,"", bean.content,
                            shareUrl, SHARE_MEDIA.WEIXIN);
                }
            });

        }


    }

}
