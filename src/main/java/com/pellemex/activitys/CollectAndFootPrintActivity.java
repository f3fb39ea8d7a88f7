/*
 * Shows a paged list of posts fetched from the "Life/lookdetaillist" API, filtered by the type and
 * user id passed in the starting intent, with pull-to-refresh and load-more. requestData sends the
 * current mPage. A successful reply is parsed and handed as a SetDataRunnable to the UI thread,
 * where it replaces or extends mDataList, the list MyAdapter renders. Refresh resets mPage to 1,
 * and load-more advances it after a delay. A failed load rolls the page back. Tapping a row's
 * collect icon calls onClick here, which toggles the collect state on the server and then reloads
 * page 1.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.bean.CollectAndFootPrintBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.LiveCollectClick;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.tab.mine.LiveDetailsActivity;
import com.pellemex.tab.xiaozhen.BaseAdapter;
import com.pellemex.tab.xiaozhen.SingleTypeAdapter;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectAndFootPrintActivity extends BaseAllTabAtivity
    implements PullLoadMoreRecyclerView.PullLoadMoreListener,LiveCollectClick {

  private RecyclerView mRecyclerView;

  /**
   * Shared row store. The same list is handed to MyAdapter and to each SetDataRunnable, which
   * clears it or appends to it on the UI thread.
   */
  private List<CollectAndFootPrintBean.DataBean.ListBean> mDataList;

  private MyAdapter myAdapter;

  /**
   * The last posted update, remembered so onDestroy can withdraw it from ThreadPoolUtil if it has
   * not run yet.
   */
  private SetDataRunnable setDataRunnable;

  private Handler mHandler = new Handler();

  PullLoadMoreRecyclerView prlDataList;
  LinearLayout llNoData;

  private String title, type;
  private String LoginUserId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_live_collect_and_foot_print);
    Intent intent = getIntent();
    // The extras set type (sent as the request's type and compared with "0" in bindView), the
    // screen title, and the user id sent with every request.
    if (intent != null) {
      type = intent.getStringExtra("type");
      title = intent.getStringExtra("title");
      LoginUserId = intent.getStringExtra("UserId");
    }
    setTitle(title);
    initViews();
    requestData();
  }

  @Override
  protected void initViews() {
    super.initViews();
    mDataList = new ArrayList<>();
    prlDataList.setLinearLayout();
    mRecyclerView = prlDataList.getRecyclerView();
    prlDataList.setColorSchemeResources(R.color.color_eb5902);
    prlDataList.setRefreshing(true);
    prlDataList.setPullRefreshEnable(true);
    prlDataList.setPushRefreshEnable(true);
    prlDataList.setRefreshing(true);
    prlDataList.setOnPullLoadMoreListener(this);
    myAdapter = new MyAdapter(mDataList, R.layout.adapter_collect_and_foot_print_item);
    mRecyclerView.setAdapter(myAdapter);
    myAdapter.setmOnCollectClick(this);
  }


  /**
   * Posts one page of ten rows for the current mPage. Opcode "1" hands the parsed page to the UI
   * thread, any other opcode shows the server's message, and a network failure rolls the page
   * back.
   */
  public void requestData() {
    Map<String, String> map = new ArrayMap<>();
    map.put("userid", LoginUserId);
    map.put("page", mPage + "");
    map.put("pagesize", "10");
    map.put("type", type);
    VolleryJsonByApi2Request.requestPost(this, "Life/lookdetaillist", map, false, true,
        new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
          @Override
          public void onSuccess(JSONObject response, String opcode, String msg) {
            prlDataList.setPullLoadMoreCompleted();
            Log.d("response", response.toString());
            switch (opcode) {
              case "1":
                CollectAndFootPrintBean collectAndFootPrintBean =
                    GsonFactory.createGson().fromJson(response.toString(), CollectAndFootPrintBean.class);
                // mPage is copied at this point, so a later page change does not alter how this
                // response is merged: page 1 replaces the rows, and later pages append.
                setDataRunnable =
                    new SetDataRunnable(collectAndFootPrintBean, mDataList, myAdapter, mPage, prlDataList, llNoData);
                ThreadPoolUtil.runTaskInUIThread(setDataRunnable);
                break;
              default:
                showToast(msg);
                break;
            }
          }

          @Override
          public void onFail(VolleyError volleyError) {
            prlDataList.setPullLoadMoreCompleted();
            // Undoes the increment made by onLoadMore, so the next load-more asks for the same
            // page again. For example, a failed load of page 3 leaves mPage at 2.
            if (mPage > 1) {
              mPage--;
            }
            volleyError.printStackTrace();
            showToast(R.string.no_network);
          }
        });
  }

  @Override
  public void onRefresh() {
    mPage = 1;
    requestData();
  }

  @Override
  public void onLoadMore() {
    // The page advances only when the delayed task runs, one second after the pull. onDestroy
    // clears any pending task from mHandler.
    mHandler.postDelayed(() -> {
      mPage++;
      requestData();
    }, 1000);
  }

  /**
   * Toggles the collect state of one message. Opcode "1" reports it collected, "2" reports it
   * uncollected, and anything else reports a failure. Every server reply then reloads page 1, so
   * HouseMessId in the rows reflects the new state.
   */
  @Override
  public void onClick(String userID, String messID) {
    Map<String, String> map = new ArrayMap<>();
    map.put("UserId", userID);
    map.put("MessId", messID);
    VolleryJsonByApi2Request.requestPost(this, "Life/House", map, false, true,
        new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
          @Override
          public void onSuccess(JSONObject response, String opcode, String msg) {
            Log.d("response", response.toString());
            switch (opcode) {
              case "1":
                showCustomToast("收藏成功");
                break;
              case "2":
                showCustomToast("成功取消收藏");
                break;

              default:
                showCustomToast("操作失败，请稍后重试。");
                break;
            }
            mPage = 1;
            requestData();
          }

          @Override
          public void onFail(VolleyError volleyError) {
            volleyError.printStackTrace();
            showToast(R.string.no_network);
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ThreadPoolUtil.removeTask(setDataRunnable);
    if (mHandler != null) {
      // Drops a pending load-more task so it cannot request data after the activity is destroyed.
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
  }

  /**
   * Static, so it holds no implicit reference to the activity, only to the list, adapter and views
   * it updates.
   */
  private static class SetDataRunnable implements Runnable {

    private CollectAndFootPrintBean mBean;

    private List<CollectAndFootPrintBean.DataBean.ListBean> mDataList;

    private MyAdapter mAdapter;

    private int pageIndex;

    private PullLoadMoreRecyclerView prlDataList;

    private LinearLayout llNoData;

    public SetDataRunnable(CollectAndFootPrintBean mBean, List<CollectAndFootPrintBean.DataBean.ListBean> mDataList,
        MyAdapter mAdapter, int pageIndex, PullLoadMoreRecyclerView prlDataList, LinearLayout llNoData) {
      this.mBean = mBean;
      this.mDataList = mDataList;
      this.mAdapter = mAdapter;
      this.pageIndex = pageIndex;
      this.prlDataList = prlDataList;
      this.llNoData = llNoData;
    }

    @Override
    public void run() {
      // A null page changes neither the rows nor the visibility of the list and the no-data view.
      if (mBean == null) {
        return;
      }
      if (pageIndex == 1) {
        mDataList.clear();
      }
      if (mBean.data.list != null && mBean.data.list.size() > 0) {
        prlDataList.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        mDataList.addAll(mBean.data.list);
      } else {
        // An empty later page keeps the rows already shown. Only an empty first page swaps the
        // list for the no-data view.
        if (pageIndex == 1) {
          prlDataList.setVisibility(View.GONE);
          llNoData.setVisibility(View.VISIBLE);
        }
      }
      mAdapter.notifyDataSetChanged();
    }
  }

  class MyAdapter extends SingleTypeAdapter<CollectAndFootPrintBean.DataBean.ListBean> {

    private LiveCollectClick mOnCollectClick;

    public MyAdapter(List<CollectAndFootPrintBean.DataBean.ListBean> items, int layoutId) {
      super(items, layoutId);
    }

    public void setmOnCollectClick(LiveCollectClick mOnCollectClick) {
      this.mOnCollectClick = mOnCollectClick;
    }

    @Override
    public void bindView(BaseAdapter.ViewHolder holder, int position, View view) {

      LinearLayout layout = ButterKnife.findById(view, R.id.footprint_RootView);

      ImageView imageView = ButterKnife.findById(view, R.id.iv_live_image);
      ImageView iv_live_collect = ButterKnife.findById(view, R.id.iv_live_collect);
      CircleImageView av_window_logo = ButterKnife.findById(view, R.id.civ_member_photo);
      ImageView iv_isXiaoZhenMan = ButterKnife.findById(view, R.id.iv_isXiaoZhenMan);
      TextView tv_member_name = ButterKnife.findById(view, R.id.tv_member_name);
      TextView tv_post_time = ButterKnife.findById(view, R.id.tv_post_time);
      TextView tv_live_title = ButterKnife.findById(view, R.id.tv_live_title);
      TextView tv_live_content = ButterKnife.findById(view, R.id.tv_live_content);

      // Reads the activity's mDataList, the same list the adapter was built on, so position
      // indexes the rows on screen.
      final CollectAndFootPrintBean.DataBean.ListBean listBean = CollectAndFootPrintActivity.this.mDataList.get(position);

      Tools.loadRoundImage(CollectAndFootPrintActivity.this.mContext, 4, listBean.Img,imageView);

      ImageLoader.getInstance().displayImage(listBean.UserHead, av_window_logo);

      if (TextUtils.equals(listBean.IsSuperLife,"2")){
        iv_isXiaoZhenMan.setVisibility(View.VISIBLE);

      }else {
        iv_isXiaoZhenMan.setVisibility(View.GONE);
      }

      if (TextUtils.equals(type,"0")) { //收藏进入这里

        iv_live_collect.setVisibility(View.VISIBLE);
        // A HouseMessId above 0 shows the collected icon, exactly 0 shows the uncollected one, and
        // a negative value hides the icon. When type is not "0", the icon's visibility is left as
        // the row layout sets it.
        if (listBean.HouseMessId>0) {
          iv_live_collect.setImageResource(R.drawable.live_collect);
        }else if(listBean.HouseMessId==0){
          iv_live_collect.setImageResource(R.drawable.live_uncollect);
        }else {
          iv_live_collect.setVisibility(View.GONE);
        }
      }

      av_window_logo.setOnClickListener(v -> {
        Intent intent=new Intent(CollectAndFootPrintActivity.this.mContext,MyFootPrintActivity.class);
        intent.putExtra("UserId",listBean.UserId);
        startActivity(intent);
      });

      tv_member_name.setText(listBean.NickName);
      tv_post_time.setText(listBean.ModifyDate);
      tv_live_title.setText(listBean.Title);
      tv_live_content.setText(listBean.ReTitle);

      // Sends the user id from the intent, not the row's UserId, together with the row's MessID to
      // the activity's onClick.
      iv_live_collect.setOnClickListener(v -> mOnCollectClick.onClick(LoginUserId,listBean.MessID));

      layout.setOnClickListener(v -> {
          // A row without a MessID has no detail screen to open, so the click is ignored.
          if (TextUtils.isEmpty(listBean.MessID)) {
              return;
          }
          Intent intent = new Intent(CollectAndFootPrintActivity.this.mContext, LiveDetailsActivity.class);
          intent.putExtra("messid", listBean.MessID);
          // Opens the detail screen for this message, started for a result with request code 3000.
          startActivityForResult(intent, 3000);
      });
    }
  }
}
