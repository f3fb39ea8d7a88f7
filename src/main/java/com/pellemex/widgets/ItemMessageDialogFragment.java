/*
 * Shows a bottom-sheet list of the comments on one square post. It also lets the signed-in user
 * post top-level comments or replies, and delete comments after a confirmation. setData supplies
 * the post and owner ids, initView builds the list and calls refreshData, and refreshData sets up
 * paging and calls requestData; successful responses go through parseJson. The success, error and
 * failure paths each end by sending message 1 to mHandler, which redraws the adapter and toggles
 * the empty placeholder. The isCommont flag, with RCommentId and RCommentUserId, decides whether a
 * send is a reply. KeyboardOnGlobalChangeListener places a popup send bar above the soft keyboard,
 * and onDismiss posts the latest comment count over RxBus.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.TownMessageAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CommontNumBean;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.TownMessageBean;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives delete and reply taps from TownMessageAdapter through TownMessageCallback.
 */
public class ItemMessageDialogFragment extends BottomSheetDialogFragment
        implements TownMessageAdapter.TownMessageCallback {
    /**
     * Inflated root, kept so initView can look up children and onStart can reach the sheet's
     * parent.
     */
    private View view;

    private RecyclerView mMessageList;
    private ConstraintLayout clayout_root;
    private AppCompatEditText edit_message;
    private AppCompatTextView txt_nodata, txt_title;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * One-based page to request next; it is stepped back when a load-more fails or returns an
     * empty page.
     */
    private int pageIndex = 1;
    /**
     * canLoad gates load-more and turns false after an empty page until the next refresh.
     * isCommont true sends a top-level comment, false sends a reply. isLoad is true while a
     * load-more request is pending, so the failure and empty-page paths know to undo the page
     * increment.
     */
    private boolean canLoad = true, isCommont = true, isLoad;
    /**
     * SquareId and UserId come from setData; NickName, RCommentId and RCommentUserId are set by a
     * reply tap.
     */
    private String SquareId, UserId, NickName, RCommentId, RCommentUserId;

    /**
     * Last parsed response; onDismiss also reads its comment count.
     */
    private TownMessageBean townMessageBean;
    /**
     * The adapter holds this same list, so changes appear only after mHandler receives message 1.
     */
    private List<TownMessageBean.MessageContent> mDatas = new ArrayList<>();

    private TownMessageAdapter mTownMessageAdapter;//消息适配器
    private PopupWindow mSoftKeyboardTopPopupWindow;

    private Subscription mParseSubscription;
    private int orderPosition;
    private String orderTag;

    private KeyboardOnGlobalChangeListener mKeyboardOnGlobalChangeListener =
            new KeyboardOnGlobalChangeListener();
    /**
     * Activity window set in onCreateView, which the keyboard listener measures.
     */
    private Window window;
    /**
     * Screen height divided by width, set in onCreate; onStart changes the sheet only when it is
     * at most 1.78.
     */
    private float dpiRatio = 2f;

    /**
     * Arguments stay empty; the post ids arrive through setData.
     */
    public static ItemMessageDialogFragment newInstance() {
        ItemMessageDialogFragment fragment = new ItemMessageDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕大小的比例
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // For example, 1920/1080 gives about 1.778 (sheet adjusted), while 2160/1080 gives 2.0
        // (left alone).
        dpiRatio = (float) displayMetrics.heightPixels / (float) displayMetrics.widthPixels;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_dialog, container, false);
        window = getActivity().getWindow();
        // Back presses and outside taps do not close the sheet; bt_close calls dismiss().
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        clayout_root = view.findViewById(R.id.clayout_root);
        mMessageList = view.findViewById(R.id.list_message);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        edit_message = view.findViewById(R.id.txt_message);
        txt_title = view.findViewById(R.id.txt_title);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mMessageList.setLayoutManager(mLinearLayoutManager);

        // The adapter receives UserId now, so setData has to run before the view is created for it
        // to see the owner id.
        mTownMessageAdapter = new TownMessageAdapter(getContext(), mDatas, UserId, this);
        mMessageList.setAdapter(mTownMessageAdapter);
        mMessageList.addOnScrollListener(scrollListener);

        view.findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());
        // Empty input is ignored; top-level sends use "0" for both target ids, and replies use the
        // stored target.
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            //发送留言
            String s = edit_message.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                if (isCommont) {
                    requestComment(s, "0", "0");
                } else {
                    requestComment(s, RCommentId, RCommentUserId);
                }
            }
        });

        edit_message.setText("");
        // In reply mode the hint names the user being answered.
        if (isCommont) {
            edit_message.setSelection(edit_message.getEditableText().toString()
                    .length());
        } else {
            edit_message.setHint("回复" + NickName);
        }

        // Loads the first page as soon as the view is ready.
        refreshData(true);
    }

    /**
     * 加载数据
     *
     * @param isRef 是否刷新数据
     */
    public void refreshData(boolean isRef) {
        //是否加载
        if (isRef) {
            // A refresh restarts paging from page 1 and re-enables load-more.
            canLoad = true;
            pageIndex = 1;
            isLoad = false;
        } else {
            // For example, page 2 becomes 3; if page 3 fails or comes back empty, requestData or
            // parseJson steps it back to 2.
            pageIndex++;
            isLoad = true;
        }
        requestData();
    }

    /**
     * orderPosition and orderTag are sent back unchanged in the event that onDismiss posts; the
     * input is cleared only if the view already exists.
     */
    public void setData(String id, String userId, int orderPosition, String orderTag) {
        SquareId = id;
        UserId = userId;
        this.orderPosition = orderPosition;
        this.orderTag = orderTag;
        if (null != edit_message) {
            edit_message.setText("");
        }
    }

    /**
     * Posts the current SquareId and pageIndex to the comment-list endpoint.
     */
    private void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("SquareId", SquareId);
        map.put("pageIndex", "" + pageIndex);

        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/CommentList"
                , map, false, true
                , new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String code, String message) {
                        // Code "1" means success; a null body is treated as an empty list.
                        if ("1".equals(code)) {
                            if (jsonObject != null) {
                                parseJson(jsonObject);
                            } else {
                                mDatas.clear();
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            // On any other code, the text under state.error is shown if present,
                            // and the list is then cleared either way.
                            try {
                                JSONObject error = jsonObject.getJSONObject("state");
                                if (error.has("error")) {
                                    String error1 = (String) error.get("error");
                                    if (error1 != null) {
                                        DialogManager.showCustomToast(getContext(), error1);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDatas.clear();
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // On a network failure, the list is cleared so the placeholder shows, and
                        // a pending load-more has its page increment undone.
                        mDatas.clear();
                        DialogManager.showCustomToast(getContext(), R.string.no_network);
                        if (isLoad) {
                            pageIndex--;
                            isLoad = false;
                        }
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * 解析json
     *
     * @param jsonObject jsonObject
     */
    private void parseJson(JSONObject jsonObject) {
        // Gson parsing and the list changes run on the main thread, where the adapter reads the
        // list, and so do the observer callbacks.
        mParseSubscription = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            // Parsing, list changes and callbacks all run on the main thread, so the adapter never
            // sees a half-updated list.
            townMessageBean = GsonFactory.createGson().fromJson(jsonObject.toString(), TownMessageBean.class);
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                mDatas.clear();
            }

            if (townMessageBean.data != null
                    && townMessageBean.data.list != null
                    && townMessageBean.data.list.size() > 0) {
                mDatas.addAll(townMessageBean.data.list);
            } else {
                //没有更多数据时回退页码
                if (isLoad) {
                    // An empty load-more page steps the page back and signals the observer; the
                    // onNext payload is ignored, and only its arrival matters.
                    pageIndex--;
                    subscriber.onNext("aa");//提示
                }
            }
            // Cleared whether or not rows arrived, so the next load-more starts fresh.
            isLoad = false;
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        if (townMessageBean.data != null) {
                            // The title shows the server's total count, not the number of rows
                            // loaded.
                            txt_title.setText(townMessageBean.data.CommentNum + "条留言");
                        }
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext arrives before onCompleted, so the toast and canLoad=false happen
                        // before the final redraw.
                        ToastUtils.showToast(getActivity(), "已加载全部信息");
                        canLoad = false;
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    public void onDelCallback(String myUserId, String commentId) {
        // Asks for confirmation first; only the positive button sends the delete request.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("是否要删除？");

        builder.setNegativeButton("取消",
                (dialog, which) -> dialog.dismiss());

        builder.setPositiveButton("确定",
                (dialog, which) -> {
                    requestDel(myUserId, commentId);
                    dialog.dismiss();
                });
        builder.create(true, true).show();
    }

    private void requestDel(String myUserId, String commentId) {
        Map<String, String> params = new ArrayMap<>();
        // Without a logged-in user id, a toast is shown and no request is sent.
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())) {
            ToastUtils.showToast(getActivity(), "请登录后执行");
            return;
        }

        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CommentId", commentId);
        params.put("SquareUserId", myUserId);
        params.put("SquareId", SquareId);

        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/DelComment"
                , params, false, true
                , new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject jsonObject, String code, String message) {
                        if ("1".equals(code)) {
                            ToastUtils.showToast(getActivity(), "删除成功！");
                            // Reloads from page 1, so the deleted row disappears and paging
                            // restarts.
                            refreshData(true);
                        } else {
                            ToastUtils.showToast(getActivity(), "删除失败！");
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(getContext(), R.string.no_network);
                    }
                });
    }

    /**
     * 回复
     *
     * @param rCommentId     评论ID    默认0留言，进行回复时传留言的ID
     * @param rCommentUserId 被回复用户的ID
     * @param nickName       被回复
     * @param position       回复坐标
     */
    @Override
    public void onReCommentCallback(String rCommentId, String rCommentUserId, String nickName, int position) {
        // The reply target stays stored and is used by both send buttons until a successful send
        // resets isCommont.
        RCommentId = rCommentId;
        RCommentUserId = rCommentUserId;
        NickName = nickName;
        Tools.MoveToPosition(mLinearLayoutManager, mMessageList, position);
        // Switches to reply mode and toggles the soft keyboard.
        dealComment(false);
    }

    private void dealComment(boolean isCommont) {
        this.isCommont = isCommont;
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        Objects.requireNonNull(inputManager).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Top-level comments pass "0" for both target ids; replies pass the ids from the tapped row.
     */
    private void requestComment(String content, final String rCommentId, final String rCommentUserId) {
        Map<String, String> params = new ArrayMap<>();
        // Sending also requires a logged-in user id; without one, nothing is posted.
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())) {
            ToastUtils.showToast(getActivity(), "请登录后执行");
            return;
        }

        params.put("UserId", JpApplication.getInstance().getUserId_2());//留言者ID
        params.put("CommentContent", content);//留言内容
        params.put("SquareUserId", UserId);//小镇故事用户ID
        params.put("SquareId", SquareId);//小镇故事主键
        params.put("RCommentId", rCommentId);//被评论的留言ID
        params.put("RCommentUserId", rCommentUserId);//被评论用的ID

        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/Comment"
                , params, false, true
                , new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String code, String message) {
                        if ("1".equals(code)) {
                            ToastUtils.showToast(getActivity(), "留言成功！");
                            // From here on, sends are top-level again and use "0" for both ids.
                            isCommont = true;
                            edit_message.setText("");
                            // Closes the keyboard send bar before reloading page 1, so the new
                            // comment appears.
                            closePopupWindow();
                            refreshData(true);
                        } else {
                            ToastUtils.showToast(getActivity(), "留言失败！");
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(getContext(), R.string.no_network);
                    }
                });
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled: it redraws the list and shows the placeholder
            // when the list is empty.
            if (msg.what == 1) {
                mTownMessageAdapter.notifyDataSetChanged();
                if (mDatas.size() > 0) {
                    txt_nodata.setVisibility(View.GONE);
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Starts load-more when scrolling stops at the end of the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        boolean isSlidingUpward = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                // For example, with 20 items and item 19 fully visible, the next page loads if
                // canLoad is true and the last scroll moved toward the end.
                int totalItemCount = manager.getItemCount();
                // 判断是否滚动到底部，并且是向上滚动
                if (canLoad && (lastVisibleItem == (totalItemCount - 1)) && isSlidingUpward) {
                    //加载更多功能的代码
                    refreshData(false);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the content moved toward later items.
            isSlidingUpward = dy > 0;
        }
    };

    /**
     * Detects whether the soft keyboard is open from the window's visible frame, and shows or
     * closes the popup send bar to match.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Status bar height in pixels, subtracted from the frame difference.
         */
        int statusBarHeight;
        private boolean mIsSoftKeyBoardShowing = false;

        private int getScreenWidth() {
            return ((WindowManager) Objects.requireNonNull(getActivity().getSystemService(Context.WINDOW_SERVICE)))
                    .getDefaultDisplay().getWidth();
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

			/* 
             * 记录根视图的显示区块大小. 
			 * 高度减去被软键盘占用的那部分长度. 
			 * 即是除去软键盘区域后剩余高度 
			 */
            window.getDecorView().getWindowVisibleDisplayFrame(r);
            // Full decor height, compared with the visible frame height.
            int viewHeight = window.getDecorView().getHeight();
            //窗口可视高度，不包含软键盘占用的高度
            int windowsHeight = r.bottom - r.top;
            //计算和可视窗口差距，这样可以获得软键盘的高度
            int heightDifference = viewHeight - windowsHeight;
            //获得状态栏的高度
            if (heightDifference > 100) {
                statusBarHeight = 0;
            }
            // Reads the system status bar height through reflection on an internal dimension; if
            // that throws, the previous value is kept.
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int id = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = getActivity().getResources().getDimensionPixelSize(id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 根据"当前根视图的可视高度，即除去软键盘区域剩余的视图高度" 与 "原来根视图的高度" 的高度差 与 
            // "原来根视图的高度" 的5分之一 的关系来判定软键盘的开启状态. 
            int softInputHeight = heightDifference - statusBarHeight;
            // For example, decor 1920 and visible 1100 give a difference of 820; minus a 60 px
            // status bar that is 760, which is above 1920/5 = 384, so the keyboard counts as open.
            if (Math.abs(softInputHeight) > viewHeight / 5) {
                mIsSoftKeyBoardShowing = true; // 如果软键盘是弹出的状态, mIsSoftKeyBoardShowing 则设为true. 
                showKeyboardTopPopupWindow(getScreenWidth(), softInputHeight);
            } else {
                // The popup is closed only on the change from open to closed, not on every layout
                // pass.
                if (mIsSoftKeyBoardShowing) {
                    closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
            }
        }
    }

    /**
     * Places a send bar above the keyboard, with the height used as the offset from the bottom.
     */
    private void showKeyboardTopPopupWindow(int width, int height) {
        // An already-visible popup is only moved, not rebuilt.
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            updateKeyboardTopPopupWindow(width, height);
            return;
        }
        View tipsView = getLayoutInflater().inflate(R.layout.item_send_message, null);
        AppCompatTextView btn_pw_send = tipsView.findViewById(R.id.btn_pw_send);

        // The hint follows the mode; reply mode also clears any draft.
        if (isCommont) {
            edit_message.setHint("写留言...");
            edit_message.setSelection(edit_message.getEditableText().toString()
                    .length());
        } else {
            edit_message.setText("");
            edit_message.setHint("回复" + NickName);
        }
        // Works the same way as the sheet's own send button.
        btn_pw_send.setOnClickListener(v -> {
            //发送留言
            String s = edit_message.getText().toString();

            if (!TextUtils.isEmpty(s)) {
                if (isCommont) {
                    requestComment(s, "0", "0");
                } else {
                    requestComment(s, RCommentId, RCommentUserId);
                }
            }
        });

        // The focusable flag lets the popup take focus, and INPUT_METHOD_NEEDED keeps it working
        // with the keyboard.
        mSoftKeyboardTopPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mSoftKeyboardTopPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        mSoftKeyboardTopPopupWindow.showAtLocation(clayout_root, Gravity.BOTTOM, width, height);
    }


    private void updateKeyboardTopPopupWindow(int width, int height) {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            // Moves the popup while keeping its current width and height.
            mSoftKeyboardTopPopupWindow.update(width, height, mSoftKeyboardTopPopupWindow.getWidth(),
                    mSoftKeyboardTopPopupWindow.getHeight());
        }
    }

    private void closePopupWindow() {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            mSoftKeyboardTopPopupWindow.dismiss();
            // Nulled so that the next show builds a fresh popup with the current mode's hint.
            mSoftKeyboardTopPopupWindow = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        int num = 0;
        try {
            // If the bean, its data or the count is missing or not numeric, num stays 0 and no
            // event is posted.
            num = Integer.parseInt(townMessageBean.data.CommentNum);
        } catch (Exception e) {

        }
        // The event is posted only when there is a positive count and a tag to route it.
        if (num > 0 && !TextUtils.isEmpty(orderTag))
            RxBus.getInstance().post(new EventMsg(orderTag, new CommontNumBean(num, orderPosition)));
    }

    @Override
    public void onDetach() {
        //取消解析订阅
        super.onDetach();
        // Stops a parse still in flight from touching the list after the fragment is gone.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }

        //清空滚动监听器
        if (mMessageList != null) {
            // Removes the load-more listener from the list.
            mMessageList.clearOnScrollListeners();
        }
    }

    @Override
    public void onStart() {
        // Adjusts the sheet only on screens whose height/width ratio is at most 1.78.
        super.onStart();
        // 设置BottomSheetDialogFragment的高度
        if (view != null && !(dpiRatio > 1.78)) {
            // 获取父布局即CoordinatorLayout
            View parent = (View) view.getParent();
            // 获取CoordinatorLayout.Behavior即BottomSheetBehavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            //  测量View的宽高
            view.measure(0, 0);
            // measure(0, 0) passes UNSPECIFIED specs, so the peek height equals the full content
            // height and the collapsed sheet shows all of the content.
            behavior.setPeekHeight(view.getMeasuredHeight());
            // 获取View的LayoutParams，如果你的view是写在xml布局中的，这里就是强转一下。
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // 顶部水平居中
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(layoutParams);
        }
    }
}
