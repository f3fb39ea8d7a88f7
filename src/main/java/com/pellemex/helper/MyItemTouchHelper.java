/*
 * Lets RecyclerView items be dragged up or down to reorder them, swapping entries in the given
 * list as they move. The callback can mark items as fixed and can veto moves onto particular
 * targets. Swiping is disabled.
 */
package com.pellemex.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/** 上下拖拽排序；回调可拦截某些位置的拖拽 */
public class MyItemTouchHelper<T> extends ItemTouchHelper.Callback {

    public interface MyMoveTouchCallback {
        /** 返回 true 时不移动 */
        boolean onMovedIntercept(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        /** 返回 0 时该项不可拖拽 */
        int onFlagIntercept(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Must be the same list the adapter displays, because onMove reorders it directly.
     */
    private final List<T> mDatas;
    private final MyMoveTouchCallback mCallback;

    public MyItemTouchHelper(List<T> datas, MyMoveTouchCallback callback) {
        mDatas = datas;
        mCallback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any non-zero return from onFlagIntercept allows both UP and DOWN; the swipe flags are
        // always 0.
        int dragFlags = mCallback.onFlagIntercept(viewHolder) == 0 ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (mCallback.onMovedIntercept(recyclerView, viewHolder, target)) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(mDatas, from, to);
        // ItemTouchHelper calls onMove at each step of a drag, so swapping the two positions and
        // notifying the adapter keeps the list and the screen in step.
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
