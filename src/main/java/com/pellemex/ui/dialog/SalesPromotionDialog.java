/*
 * Shows a bottom-anchored, full-width dialog that lists promotion names from a list passed at
 * construction. The constructor sizes and places the window. onCreate inflates the layout, and
 * initView then wires the close button, a dismiss on taps above the content, and a RecyclerView
 * whose adapter reads the shared mList by position. Each row holder binds one PromotionsInfo and
 * shows its PromotionName.
 */
package com.pellemex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.CarBean;

import java.util.List;

public class SalesPromotionDialog extends Dialog {

    private Context mContext;
    private TextView btn_know;
    private RecyclerView promotionInfoList;
    private MyAdapter myAdapter;
    private List<CarBean.PromotionsInfo> mList;
    private View mMenuView;


    /**
     * list must be non-null, since getItemCount and onBindViewHolder read it with no null check;
     * it is stored by reference, so later changes to it show up on the next bind.
     */
    public SalesPromotionDialog(Context context, List<CarBean.PromotionsInfo> list) {
        // 设置Dialog样式。
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.mList = list;
        Window window = getWindow();
        // Window attributes are set here, before onCreate inflates any content; clearing the decor
        // padding lets the MATCH_PARENT width below span the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获取Window的LayoutParam对象
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将窗口显示在底部
        lp.gravity = Gravity.BOTTOM;
        // 设置生效.
        window.setAttributes(lp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenuView = View.inflate(mContext, R.layout.popup_promotion_info_list, null);
        setContentView(mMenuView);

        // initView must run after setContentView, because it looks every view up inside mMenuView.
        initView();
    }

    private void initView() {
        btn_know = (TextView)mMenuView.findViewById(R.id.tv_know);
        promotionInfoList = (RecyclerView) mMenuView.findViewById(R.id.lv_promotion_info_list);
        promotionInfoList.setLayoutManager(new LinearLayoutManager(mContext));
        // Every row, including the first, gets 10 pixels of space above it.
        promotionInfoList.addItemDecoration(new SpaceItemDecoration(10));
        btn_know.setOnClickListener(v -> {
            dismiss();

        });
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout is read on every event, so it follows the current layout.
                // For example, with that top at 400, a touch released at y=120 dismisses and one
                // released at y=500 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // 点击内容区域上方时关闭
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including ACTION_DOWN,
                // which is what lets the matching ACTION_UP reach this listener.
                return true;
            }
        });

        myAdapter = new MyAdapter();
        promotionInfoList.setAdapter(myAdapter);
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Only the top inset is assigned, so the spacing is vertical and comes before each
            // item.
            outRect.top = space;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_popup_promotion_info_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever returns MyViewHolder and ignores viewType, so this
            // check always passes here.
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).BindItem(mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_promotion_info)
            TextView promotionInfo;

            @BindView(R.id.ll_promotion_info_item)
            LinearLayout llPromotionInfoItem;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Assigns promotionInfo and llPromotionInfoItem from itemView; BindItem relies on
                // both being set.
                ButterKnife.bind(this, itemView);
            }

            public void BindItem(CarBean.PromotionsInfo info) {
                // Forces full width and wrapped height on the row container every time a row is
                // bound, overriding the params it had before.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llPromotionInfoItem.setLayoutParams(layoutParams);
                promotionInfo.setText(info.PromotionName);
            }
        }
    }

}
