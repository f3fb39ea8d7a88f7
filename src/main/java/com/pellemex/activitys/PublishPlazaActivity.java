/*
 * Lets the user compose and publish a post with up to nine images or one video, plus up to three
 * linked products. onCreate fills the path list and the product list either from a saved draft row
 * in the local database or from intent extras. It then builds the media grid and the draggable
 * product list, asks for runtime permissions and fetches the square type that decides whether a
 * linked product is required. Publishing prepares multipart parts on a worker thread, passes them
 * to the main thread through mHandler, and uploads them with a signed field map, while canClick
 * blocks repeat taps. Leaving with text or media offers to keep the draft, which addCache writes
 * or deletes on a worker thread.
 */
package com.pellemex.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.android.volley.VolleyError;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.Observer.MyObserver;
import com.pellemex.R;
import com.pellemex.adapter.PublishGoodsAdapter;
import com.pellemex.adapter.UploadPicAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.PublishCacheBean;
import com.pellemex.db.manager.DatabaseManager;
import com.pellemex.db.profile.PublishProfile;
import com.pellemex.helper.MyItemTouchHelper;
import com.pellemex.helper.SelectPicHelper;
import com.pellemex.helper.net.RxNetClient;
import com.pellemex.helper.net.UploadHelper;
import com.pellemex.tab.find.EightHundredActivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.sunfusheng.StickyHeaderListView.util.ContentUriUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广场发布商品
 */
public class PublishPlazaActivity extends AppCompatActivity {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * getPermissions.
     */
    private final int GET_PERMISSION_REQUEST = 100;

    /**
     * Boolean extra; when true, initData restores the saved draft from the database and reads none
     * of the other extras.
     */
    public static final String HAS_MEDIA_CACHE = "publish_media_cache";

    /**
     * Intent extras read only in the non-draft branch of initData; MEDIA_URL is also the key
     * onActivityResult reads for request code 9.
     */
    public static final String MEDIA_TYPE = "publish_media_type";
    public static final String MEDIA_PRODUCT_ID = "publish_media_productId";
    public static final String MEDIA_PRODUCT_NAME = "publish_media_ProductName";
    public static final String MEDIA_PRODUCT_IMG = "publish_media_Img";
    public static final String MEDIA_URL = "publish_media_url";

    AppCompatEditText edt_info;//内容
    AppCompatButton txt_share;//发布
    RecyclerView rlist_imgs;//相册
    RecyclerView rlist_goods;//商品
    /**
     * Static, so the hint is shared by every instance and keeps its value between launches until
     * something assigns it again; initView applies it to edt_info.
     */
    public static String InputText;//输入框提示
    /**
     * Filled by requestDate from the server reply; 0, which is also its value before the reply
     * arrives, makes a linked product mandatory on publish.
     */
    private int SquareType;//是否关联商品
    private CustomDialogNetWork customDialog;
    /**
     * Drives the grid cell count, the play icon, the upload branch in requestPublish and the
     * UploadType field sent to the server.
     */
    private int mediaType;// 0图片 1视屏
    private int gridePadding;
    /**
     * Local file paths; grid position n shows mUrls.get(n), and deletes remove by that same
     * position.
     */
    private LinkedList<String> mUrls;// 图片集合
    /**
     * Shared by reference with PublishGoodsAdapter and MyItemTouchHelper, so edits here show after
     * a notify; a trailing null entry is the empty product slot, and addList keeps the size at
     * three or less.
     */
    private LinkedList<PublishCacheBean.PublishBean> mPBs;
    private GlideImageUtils mGlideImageUtils;
    private SelectPicHelper selectPicHelper;
    public DelegateAdapter mDelegateAdapter;//adapter代理 包裹普通adapter 加上头部头部的layoutManager
    public UploadPicAdapter mUploadPicAdapter;//图片适配器
    public PublishGoodsAdapter mPublishGoodsAdapter;//商品适配器
    /**
     * Set as a side effect of getUriSize, which therefore has to run before the grid binds; the
     * bind code uses it to draw the last cell as the add button.
     */
    private boolean isShowAdd;//是否需要显示添加图片按钮
    private boolean isShowDel;
    /**
     * Set to false while a publish is in flight; reset on the not-logged-in, server-error,
     * parse-error and network-error paths so the user can retry.
     */
    private boolean canClick;//是否加载可点击
    /**
     * Built at click time from the non-null product ids, each followed by a comma, e.g. ids 12 and
     * 34 give "12,34,".
     */
    private String ProductCode;
    /**
     * Draft row loaded in initData or created by addCacheTask; whether it exists decides between
     * insert and update, and whether there is a row to delete.
     */
    private PublishProfile mPublishProfile;
    private DatabaseManager mDatabaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_plaza);
        // Binding happens before initData and initView, which both use edt_info and the two list
        // views.
        ButterKnife.bind(this);
        // initData runs first because the adapters in initView are built from mUrls and mPBs, and
        // getUriSize reads mediaType.
        initData();
        initView();
        getPermissions();
        requestDate();
    }

    private void initData() {
        mUrls = new LinkedList<>();
        mPBs = new LinkedList<>();
        gridePadding = DensityUtil.dip2px(5);
        mGlideImageUtils = new GlideImageUtils(this);
        canClick = true;
        Intent intent = getIntent();
        if (intent != null) {
            boolean isCache = intent.getBooleanExtra(HAS_MEDIA_CACHE, false);
            if (isCache) {
                try {
                    selectPicHelper = new SelectPicHelper();
                    // get(0) throws when no draft row exists, and a bad JSON string fails in
                    // fromJson; both land in the catch below.
                    mDatabaseManager = DatabaseManager.getInstance().init(this);
                    List<PublishProfile> mPublishProfiles = selectPicHelper.getPublishProfile(mDatabaseManager);
                    mPublishProfile = mPublishProfiles.get(0);
                    String cache = mPublishProfile.getPublishCacheBeanJson();
                    PublishCacheBean mPublishCacheBean = GsonFactory.createGson().fromJson(cache, PublishCacheBean.class);
                    edt_info.setText(mPublishCacheBean.editTextStr);
                    mediaType = mPublishCacheBean.mediaType;
                    if (mPublishCacheBean.mPBs != null && mPublishCacheBean.mPBs.size() > 0) {
                        mPBs.addAll(mPublishCacheBean.mPBs);
                    } else {
                        // A draft saved with no products still gets the null placeholder slot, so
                        // the product list shows its add entry.
                        addList(null);
                    }
                    // If the draft holds no path list, this throws after mPBs is already filled,
                    // so the catch adds no second placeholder.
                    mUrls.addAll(mPublishCacheBean.mUrls);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A placeholder is added only when the failure came before products were
                    // restored, for example when get(0) found no rows.
                    if (mPBs.isEmpty()) {
                        addList(null);
                    }
                }
            } else {
                String ProductId = intent.getStringExtra(MEDIA_PRODUCT_ID);
                String ProductName = intent.getStringExtra(MEDIA_PRODUCT_NAME);
                String ProductImg = intent.getStringExtra(MEDIA_PRODUCT_IMG);
                // A product is linked only when id, name and image are all non-empty; otherwise
                // the list starts with just the empty slot.
                if (!TextUtils.isEmpty(ProductId) && !TextUtils.isEmpty(ProductName) && !TextUtils.isEmpty(ProductImg)) {
                    addList(new PublishCacheBean.PublishBean(ProductId, ProductName, ProductImg));
                } else {
                    addList(null);
                }
                mediaType = intent.getIntExtra(MEDIA_TYPE, 0);
                ArrayList<String> urls = intent.getStringArrayListExtra(MEDIA_URL);
                if (urls != null && urls.size() > 0) {
                    mUrls.addAll(urls);
                }
            }
        }
    }

    /**
     * Inserts before the trailing slot until the list is full. Trace: [] becomes [x]; [null]
     * becomes [x, null]; [a, null] becomes [a, x, null]; with three entries the last is replaced,
     * so [a, b, null] becomes [a, b, x]. With more than three entries nothing changes.
     */
    private void addList(PublishCacheBean.PublishBean mPublishBean) {
        if (mPBs.size() > 0 && mPBs.size() < 3) {
            mPBs.add(mPBs.size() - 1, mPublishBean);
        } else if (mPBs.size() == 0) {
            mPBs.add(mPublishBean);
        } else if (mPBs.size() == 3) {
            mPBs.removeLast();
            mPBs.addLast(mPublishBean);
        }
    }

    private void initView() {
        // throttleFirst ignores taps within one second of a handled tap; canClick also blocks taps
        // for as long as the upload runs.
        RxView.clicks(txt_share).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new MyObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        if (canClick) {
                            // Publishing needs non-empty text and at least one media path;
                            // otherwise the user is asked to complete the post.
                            if (!TextUtils.isEmpty(edt_info.getText().toString()) && mUrls.size() != 0) {
                                StringBuilder sb = new StringBuilder();
                                for (PublishCacheBean.PublishBean mPublishBean : mPBs) {
                                    // Skips the null placeholder so it adds nothing to the id
                                    // list.
                                    if (mPublishBean != null) {
                                        sb.append(mPublishBean.productId);
                                        sb.append(",");
                                    }
                                }
                                ProductCode = sb.toString();
                                // When SquareType is 0 an empty product list blocks publishing;
                                // for any other value products are optional.
                                if (SquareType == 0 && TextUtils.isEmpty(ProductCode)) {
                                    ToastUtils.showToast(PublishPlazaActivity.this, "请链接相关产品");
                                } else {
                                    // Cleared before the request starts; requestPublish sets it
                                    // back if the user is not logged in.
                                    canClick = false;
                                    requestPublish();
                                }
                            } else {
                                ToastUtils.showToast(PublishPlazaActivity.this, "请完善发布内容");
                            }
                        }
                    }
                });
        edt_info.setHint(InputText);
        //设置layoutManager
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rlist_imgs.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        //设置复用池大小
        viewPool.setMaxRecycledViews(0, 10);
        rlist_imgs.setRecycledViewPool(viewPool);
        //设置adapter
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        //设置图片适配器
        GridLayoutHelper gridLayoutHelper3 = new GridLayoutHelper(3);
        gridLayoutHelper3.setAutoExpand(false);
        gridLayoutHelper3.setHGap(gridePadding);
        gridLayoutHelper3.setGap(gridePadding);
        // getUriSize supplies the cell count and also sets isShowAdd before any cell is bound.
        mUploadPicAdapter = new UploadPicAdapter(gridLayoutHelper3, getUriSize(), this) {
            @Override
            public void onBindViewHolder(ImageHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The last cell is the add button only while isShowAdd holds; e.g. four images
                // give five cells, and position 4 is the add cell. With nine images isShowAdd is
                // false, so every cell shows a path.
                if (position == mUploadPicAdapter.getItemCount() - 1 && isShowAdd) {
                    holder.img_good.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_pic));
                    holder.img_good.setOnClickListener(v -> {
                        if (isShowDel = true) {
                            // Turns delete mode off and redraws the grid before the picker opens.
                            isShowDel = false;
                            mDelegateAdapter.notifyDataSetChanged();
                        }
                        chooseMedia();
                    });
                    holder.img_del.setVisibility(View.GONE);
                    holder.img_play_cion.setVisibility(View.GONE);
                } else {
                    // Every other cell maps its position straight into mUrls and loads that local
                    // file.
                    mGlideImageUtils.loadUriImage(Uri.fromFile(new File(mUrls.get(position))), holder.img_good);
                    if (isShowDel) {
                        holder.img_del.setVisibility(View.VISIBLE);
                        holder.img_del.setOnClickListener(vv -> {
                            // Removes the path at this cell's position, then recomputes the count
                            // and isShowAdd before redrawing, so the add cell comes back once
                            // there is room.
                            mUrls.remove(position);
                            mUploadPicAdapter.mCount = getUriSize();
                            mUploadPicAdapter.notifyDataSetChanged();
                        });
                    } else {
                        holder.img_del.setVisibility(View.GONE);
                    }

                    if (mediaType == 1) {
                        holder.img_play_cion.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_play_cion.setVisibility(View.GONE);
                    }
                    // Opens the preview screen with the tapped index, the full path list and
                    // whether the items are video.
                    holder.img_good.setOnClickListener(v -> {
                        Intent intent = new Intent(PublishPlazaActivity.this, EightHundredActivity.class);
                        intent.putExtra("eight_position", position);
                        intent.putExtra("eight_img_url", mUrls);
                        intent.putExtra("eight_is_video", mediaType == 1);
                        intent.putExtra("hideDownload", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.popup_center_enter, R.anim.popup_center_exit);
                    });
                    holder.img_good.setOnLongClickListener(vv -> {
                        // A long press switches delete badges on or off for every cell at once by
                        // redrawing the whole grid.
                        isShowDel = !isShowDel;
                        mDelegateAdapter.notifyDataSetChanged();
                        return false;
                    });
                }
            }
        };
        mDelegateAdapter.addAdapter(mUploadPicAdapter);
        rlist_imgs.setAdapter(mDelegateAdapter);
        //设置商品适配器
        mPublishGoodsAdapter = new PublishGoodsAdapter(this, mPBs);
        rlist_goods.setLayoutManager(new LinearLayoutManager(this));
        rlist_goods.setAdapter(mPublishGoodsAdapter);
        // Lets the user reorder linked products by dragging; the callbacks below keep the empty
        // slot out of any move.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new
                MyItemTouchHelper<>(mPBs, new MyItemTouchHelper.MyMoveTouchCallback() {
                    @Override
                    public boolean onMovedIntercept(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        // toPosition is read from the dragged holder and fromPosition from the
                        // drop target.
                        int toPosition = viewHolder.getAdapterPosition();
                        int fromPosition = target.getAdapterPosition();
                        boolean intercept = false;
                        // Rejects the move when either side is the trailing null slot, so the
                        // empty slot stays last and filled products keep their order before it.
                        if ((toPosition == mPBs.size() - 1 && mPBs.get(mPBs.size() - 1) == null)//拖拽位置下方 为空
                                || (fromPosition == mPBs.size() - 1 && mPBs.get(mPBs.size() - 1) == null)) {//拖拽位置 为空
                            intercept = true;//拖拽对象 不执行
                        }
                        return intercept;
                    }

                    @Override
                    public int onFlagIntercept(RecyclerView.ViewHolder viewHolder) {
                        // Returns 0 for the trailing null slot so it cannot be picked up; every
                        // filled product returns 1.
                        int dragFlag = 1;
                        if (viewHolder.getAdapterPosition() == mPBs.size() - 1
                                && mPBs.get(mPBs.size() - 1) == null) {
                            dragFlag = 0;
                        }
                        return dragFlag;
                    }
                }));
        //绑定到RecyclerView上
        mItemTouchHelper.attachToRecyclerView(rlist_goods);
    }

    /**
     * Cell count per media type. Images: 0 paths give 1 cell (add only), 5 give 6, and 9 give 9
     * with no add cell. Video: always 1 cell, which is the add button only while no path is
     * chosen.
     */
    private int getUriSize() {
        int mCount = 0;
        if (mediaType == 1) {//视频 只能选一个
            mCount = 1;
            isShowAdd = mUrls.size() == 0;
        } else {
            if (mUrls.size() < 9) {
                mCount = mUrls.size() + 1;
                isShowAdd = true;
            } else {
                mCount = 9;
                isShowAdd = false;
            }
        }
        return mCount;
    }

    private void chooseMedia() {
        // With nothing chosen the type resets to images and up to nine items may be picked without
        // mixing.
        if (mUrls.size() == 0) {
            mediaType = 0;
            chooseMedia(9, false);
        } else {
            if (mediaType == 0) {
                // With images chosen only the remaining slots can be picked, e.g. six paths leave
                // 3; when a video is chosen nothing opens.
                int maxNum = 9 - mUrls.size();
                if (mUrls.size() < 9) {
                    chooseMedia(maxNum, true);
                }
            }
        }
    }

    private void chooseMedia(int maxNum, boolean canSelectMixed) {
        // A zero or negative count opens nothing; the helper is created on first use when no draft
        // created it earlier.
        if (maxNum > 0) {
            if (selectPicHelper == null) {
                selectPicHelper = new SelectPicHelper();
            }
            selectPicHelper.selectPic(this, 20971520, 16, maxNum, canSelectMixed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ends with delete mode off and redraws the grid when the screen comes back from the
        // picker or the preview.
        isShowDel = true;
        isShowDel = false;
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * For the back view, when canNotFinish shows the keep-draft dialog, finishing is left to that
     * dialog's buttons.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                if (!canNotFinish()) {
                    dealFinish();
                }
                break;
        }
    }

    private void requestPublish() {
        // Without a logged-in user nothing is sent and the publish button works again.
        if (JpApplication.getInstance().getUser_2() == null || TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())) {
            ToastUtils.showToast(this, "请登录后执行");
            canClick = true;
        } else {
            // The dialog cannot be cancelled by touch or back, so it covers the screen until the
            // upload ends.
            if (customDialog == null) {//连网 防止重复点击
                customDialog = new CustomDialogNetWork(this, R.layout.dialog_layout, R.style.DialogTheme);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setCancelable(false);
            }
            customDialog.show();
            // Compression and file work run off the main thread; the parts are handed back through
            // mHandler because the upload reads edt_info.
            new Thread(() -> {
                List<MultipartBody.Part> parts = new ArrayList<>();
                if (mediaType == 0) {//1到9张
                    for (String url : mUrls) {
                        // Each image is compressed first, then added under the field name "file".
                        UploadHelper.putRequestBodyFile(parts, "file", UploadHelper.compressImage(url));
                    }
                } else {//单一视频
                    // For a video the file itself is sent, plus a JPEG of the frame at time 0 as a
                    // second "file" part when a frame can be taken.
                    UploadHelper.putRequestBodyFile(parts, "file", mUrls.get(0));
                    Bitmap bitmap = UploadHelper.voidToFirstBitmap(mUrls.get(0), 0);
                    if (bitmap != null) {
                        UploadHelper.putRequestBodyFile(parts, "file", UploadHelper.downloadJpg(bitmap));
                    }
                }
                Message mMessage = mHandler.obtainMessage();
                mMessage.obj = parts;
                mMessage.what = 1;
                mHandler.sendMessage(mMessage);
            }).start();
        }
    }

    /**
     * Created during field setup, so it uses the looper of the thread that builds the activity and
     * runs requestPublish(parts) there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestPublish((List<MultipartBody.Part>) msg.obj);
            }
        }
    };

    private void requestPublish(List<MultipartBody.Part> parts) {
        // No parts means no request.
        if (parts == null) {
            return;
        }
        HashMap<String, RequestBody> maps = new HashMap<>();
        Map<String, String> noSignMap = new HashMap<>();
        noSignMap.put("SquareContent", edt_info.getText().toString());
        noSignMap.put("ProductCode", ProductCode);
        noSignMap.put("UserId", JpApplication.getInstance().getUserId_2());
        String ShopID = "";
        // An empty or "0" shop id in the application falls back to the logged-in user's rsShopId.
        if (TextUtils.isEmpty(JpApplication.getInstance().getShopId()) || "0".equals(JpApplication.getInstance().getShopId())) {
            ShopID = JpApplication.getInstance().getUser_2().rsShopId;
        } else {
            ShopID = JpApplication.getInstance().getShopId();
        }
        noSignMap.put("ShopId", ShopID);
        noSignMap.put("UploadType", mediaType + "");
        // Each plain field is wrapped as a request body under its own key; sign is added after
        // this loop.
        for (Map.Entry<String, String> entry : noSignMap.entrySet()) {
            UploadHelper.putRequestBodyMap(maps, entry.getKey(), entry.getValue());
        }
        try {
            // sign is the upper-case MD5 of the string MapKeySort.getshortMap builds from the
            // unsigned fields; any exception here is dropped, and the upload then goes out without
            // a sign field.
            UploadHelper.putRequestBodyMap(maps, "sign", MD5.md5(MapKeySort.getshortMap(noSignMap)).toUpperCase());
        } catch (Exception e) {
        }
        // The upload runs on the io scheduler and its results come back on the main thread, where
        // the views and canClick are touched.
        new RxNetClient().upload("/Square/AddSquare", maps, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        try {
                            JSONObject result = new JSONObject(value);
                            JSONObject status = result.getJSONObject("state");
                            // returnCode "1" means success: the draft row is deleted by passing an
                            // empty string, the screen closes, and the square is told through
                            // RxBus.
                            if ("1".equals(status.getString("returnCode"))) {
                                ToastUtils.showToast(PublishPlazaActivity.this, "发布成功,可在我的心得内查看~");
                                addCache("");
                                dealFinish();
                                RxBus.getInstance().post(new EventMsg("TownSquare", "publishSuccess"));
                            } else {
                                // The server's error text is shown only when the state object
                                // holds one; the button is enabled again for a retry.
                                if (status.has("error")) {
                                    String errormsg = (String) status.get("error");
                                    if (errormsg != null) {
                                        DialogManager.showCustomToast(PublishPlazaActivity.this, errormsg);
                                    }
                                }
                                canClick = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            canClick = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after an error, so the dialog and upload temp
                        // files are cleaned up here as well.
                        canClick = true;
                        if (customDialog != null && customDialog.isShowingDialog()) {
                            customDialog.dismiss();
                        }
                        DialogManager.showCustomToast(PublishPlazaActivity.this, e.toString());
                        UploadHelper.dealCache();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so on success the dialog is dismissed while the
                        // activity is already finishing.
                        if (customDialog != null && customDialog.isShowingDialog()) {
                            customDialog.dismiss();
                        }
                        UploadHelper.dealCache();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 brings picker results, 2 a chosen product, and 9 one path in MEDIA_URL.
        switch (requestCode) {
            case 8:
                if (resultCode == RESULT_OK && data != null) {
                    if (selectPicHelper == null) {
                        selectPicHelper = new SelectPicHelper();
                    }
                    //格式不定
                    ArrayList<String> mSelectPath = selectPicHelper.getStringArrayList(this, Matisse.obtainResult(data));
                    // A result of -1 from isVideo means images; any other value makes the whole
                    // selection a video.
                    mediaType = ContentUriUtil.isVideo(mSelectPath) == -1 ? 0 : 1;
                    // New paths are appended after existing ones, so earlier choices keep their
                    // grid positions.
                    mUrls.addAll(mSelectPath);
                    refreshAdapter();
                }
                break;
            case 2:
                if (data != null) {
                    // A returned product follows addList's slot rule, so at most three are kept.
                    addList(new PublishCacheBean
                            .PublishBean(data.getStringExtra("id"), data.getStringExtra("ProductName"), data.getStringExtra("Img")));
                    mPublishGoodsAdapter.notifyDataSetChanged();
                }
                break;
            case 9:
                if (data != null) {
                    String mSelectPath = data.getStringExtra(MEDIA_URL);//格式确定
                    // The single path is appended, and its file type alone decides mediaType.
                    mUrls.add(mSelectPath);
                    mediaType = ContentUriUtil.isVedioFile(mSelectPath) ? 1 : 0;
                    refreshAdapter();
                }
                break;
            default:
                break;
        }
    }

    private void refreshAdapter() {
        // Recomputes the count and isShowAdd before redrawing, so the add cell matches the new
        // number of paths.
        mUploadPicAdapter.mCount = getUriSize();
        mUploadPicAdapter.notifyDataSetChanged();
    }

    private void getPermissions() {
        // On API 23 and later all three permissions are requested together whenever any one is
        // missing.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)) {
            //没授权，编写申请权限代码
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
        }
    }

    /**
     * Asks the server for the square type; on failure or a non-"1" code SquareType keeps its
     * current value, 0 at first.
     */
    public void requestDate() {
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(this, "/Square/GetSquareType", params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String msg) {
                if ("1".equals(code)) {
                    try {
                        SquareType = response.getJSONObject("data").getInt("SquareType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            if (grantResults.length >= 1) {
                // Each granted permission counts 1; a sum below 3 means at least one was refused,
                // and the screen closes.
                int storageFlag = grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                int recordPermissionFlag = grantResults[1] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                int cameraPermissionFlag = grantResults[2] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                if (storageFlag + recordPermissionFlag + cameraPermissionFlag != 3) {
                    ToastUtils.showToast(this, "请到设置-权限管理中开启");
                    dealFinish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the keep-draft dialog is shown, so the dialog decides
        // whether to leave.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按的是返回键
            if (canNotFinish()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean canNotFinish() {
        // The dialog appears only when there is some media or text; otherwise this returns false
        // and the caller finishes at once.
        if (!(mUrls.size() <= 0 && TextUtils.isEmpty(edt_info.getText().toString()))) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("是否保留此次编辑？");
            // Discarding deletes any stored draft row before closing.
            builder.setNegativeButton("不保留", (dialog, which) -> {
                addCache("");
                dialog.dismiss();
                dealFinish();
            });
            builder.setPositiveButton("保留", (dialog, which) -> {
                // Keeping serialises text, media type, products including the null slot, and paths
                // into the JSON stored in the row.
                PublishCacheBean mPublishCacheBean = new PublishCacheBean(edt_info.getText().toString(),
                        mediaType, mPBs, mUrls);
                addCache(GsonFactory.createGson().toJson(mPublishCacheBean));
                dialog.dismiss();
                dealFinish();
            });
            builder.create(true, true).show();
            return true;
        }
        return false;
    }

    /**
     * An empty string deletes the draft, anything else stores it; the database work runs on its
     * own thread and the caller does not wait for it.
     */
    private void addCache(String publishCacheBeanJson) {
        new Thread(() -> {
            addCacheTask(publishCacheBeanJson);
        }).start();
    }

    /**
     * Chooses insert for a first save and update when a row was loaded or already inserted; any
     * database error is swallowed.
     */
    private void addCacheTask(String publishCacheBeanJson) {
        try {
            if (mDatabaseManager == null) {
                mDatabaseManager = DatabaseManager.getInstance().init(PublishPlazaActivity.this);
            }
            if (TextUtils.isEmpty(publishCacheBeanJson)) {
                if (mPublishProfile != null) {
                    mDatabaseManager.getPublishProfileDao().delete(mPublishProfile);
                }
            } else {
                if (mPublishProfile == null) {
                    // The new row is tied to the current user id and starts with a null first
                    // argument.
                    mPublishProfile = new PublishProfile(null, JpApplication.getInstance().getUserId_2(), publishCacheBeanJson);
                    mPublishProfile.setPublishCacheBeanJson(publishCacheBeanJson);
                    mDatabaseManager.getPublishProfileDao().insert(mPublishProfile);
                } else {
                    mPublishProfile.setPublishCacheBeanJson(publishCacheBeanJson);
                    mDatabaseManager.getPublishProfileDao().update(mPublishProfile);
                }
            }
        } catch (Exception e) {
        }
    }

    private void dealFinish() {
        // Hides the soft keyboard before finishing so it does not stay up over the previous
        // screen.
        Tools.hintKb(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
