/*
 * Lists a product's services, each with a name and a description, in a full-screen popup that
 * slides in with AnimBottom_dialog over a barely tinted background. The constructor keeps the
 * caller's list in the mList field and fills a vertical RecyclerView through the inner MAdapter.
 * The window closes from the tv_close_service text or from a finger lifted above the top of
 * pop_layout. MyViewHolder gets its views from ButterKnife and writes one service into them.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.ProductDetailsBean;

import java.util.List;

public class ServiceListPopupWindow extends PopupWindow {

    private TextView btn_cancel;
    private View mMenuView;
    private Activity context;
    /**
     * MAdapter reads this on every count and bind; it must not be null, since getItemCount calls
     * size on it.
     */
    private List<ProductDetailsBean.ProductData.ServiceList> mList;

    public ServiceListPopupWindow(final Activity context, List<ProductDetailsBean.ProductData.ServiceList> list) {
        super(context);
        this.context = context;
        this.mList = list;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_service_list, null);

        // Inside the constructor this local mList is the RecyclerView and hides the list field;
        // MAdapter, bound later, reads the field.
        RecyclerView mList = (RecyclerView) mMenuView.findViewById(R.id.lv_service_list);
        // Without a layout manager the RecyclerView lays out no rows; LinearLayoutManager stacks
        // them vertically.
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setAdapter(new MAdapter());

        btn_cancel = (TextView) mMenuView.findViewById(R.id.tv_close_service);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
        this.setAnimationStyle(R.style.AnimBottom_dialog);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x0C000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A lift at y above the top of pop_layout dismisses, and returning true for every
                // event keeps the gesture coming so ACTION_UP arrives.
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

    class MAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false gives the row the parent's layout parameters without
            // attaching it, because RecyclerView attaches rows itself.
            View viewHolder = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_popup_service_list, parent,
                    false);
            return new MyViewHolder(viewHolder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever returns MyViewHolder, so this check passes for each
            // row.
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).BindItem(mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_service_name)
            TextView mTvServiceName;
            @BindView(R.id.tv_service_desc)
            TextView mTvServiceDesc;
            @BindView(R.id.ll_service_list)
            LinearLayout llServiceList;

            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind assigns the three @BindView fields from itemView, so they are
                // set before BindItem can run.
                ButterKnife.bind(this, itemView);
            }

            public void BindItem(ProductDetailsBean.ProductData.ServiceList serviceListBean) {
                //动态设置宽高
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llServiceList.setLayoutParams(linearParams);

                mTvServiceName.setText(serviceListBean.ProductServiceName);
                mTvServiceDesc.setText(serviceListBean.ProductServiceContent);
            }
        }
    }
}
