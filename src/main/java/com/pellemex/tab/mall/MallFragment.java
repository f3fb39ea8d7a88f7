/*
 * Hosts the mall tab, a ViewPager of MallFragmentData pages under a tab strip, built from the
 * /shop/page response. initViews finds the views and calls requestHttp. A successful response may
 * open an ad popup and is then passed to parseJson. A failure falls back to the last response
 * cached in user preferences, or shows the no-network view, whose retry button calls requestHttp
 * again. parseJson finds the first module of type 10, and resetTitle, run on the UI thread, builds
 * one fixed first page plus one page per entry. Video on the first page is stopped when the pager
 * scrolls or the fragment is hidden.
 */
package com.pellemex.tab.mall;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.PagerSlidingTabStripAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MallBean;
import com.pellemex.bean.MallData;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrips;
import com.pellemex.ui.pwindow.AdvertisementPw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallFragment extends BaseTabFragment implements View.OnClickListener {
  private PagerSlidingTabStrips tab;
  private PagerSlidingTabStripAdapter adapter;
  public List<Fragment> fragmentList;
  public List<String> tempTitleList = new ArrayList<>();
  public ViewPager mViewpager;
  private AdvertisementPw mAdvertisementPw;
  private View mRootView;
  private RelativeLayout rl_all;
  private LinearLayout productsearch_noNetWork;
  private TextView productsearch_work;

  /**
   * True when the data holds a module of type 1. It is set by parseJson and handed to the first
   * page.
   */
  private boolean ishead;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated layout goes into the inherited baseview field, which InitTabInfo searches for
    // its views.
    baseview = inflater.inflate(R.layout.fragment_mall, container, false);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected void initViews() {
    super.initViews();

    // fragmentList must exist before the pager listener or onHiddenChanged reads it; resetTitle
    // later replaces it.
    fragmentList = new ArrayList<>();

    InitTabInfo();
    requestHttp();
  }

  @Override protected void initEvents() {
    super.initEvents();
  }

  private void InitTabInfo() {
    tab = (PagerSlidingTabStrips) findViewById(R.id.fragment_mall_tabs);
    // The tab strip stays hidden until resetTitle has titles to show.
    tab.setVisibility(View.GONE);
    rl_all = (RelativeLayout) baseview.findViewById(R.id.rl_all);

    mRootView = baseview.findViewById(R.id.rootView_mall);
    productsearch_noNetWork =
        (LinearLayout) baseview.findViewById(R.id.productsearch_noNetWork);
    productsearch_work = (TextView) baseview.findViewById(R.id.productsearch_work);

    mViewpager = (ViewPager) findViewById(R.id.fragment_mall_viewPager);
    mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        // Any scroll reported at position 0 stops video in the first page's adapter. The cast
        // relies on every page being a MallFragmentData, which resetTitle ensures.
        if (position == 0) {
          if (((MallFragmentData) fragmentList.get(position)).madapter != null) {
            ((MallFragmentData) fragmentList.get(position)).madapter.stopPauseViedo();
          }
        }
      }

      @Override public void onPageSelected(int position) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });

    productsearch_work.setOnClickListener(this);
  }

  //无网络页面处理
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.productsearch_work:
        requestHttp();
        break;
    }
  }

  public void requestHttp() {
    ArrayMap<String, String> params = new ArrayMap<>();
    // Version is always sent as "0".
    params.put("Version", "0");

    VolleryJsonObjectRequest.requestPost(mActivity, "/shop/page", params, false, true,
        new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
          private String mCode;
          private String mUrl;
          private String mAppImageName;

          @Override public void onFail(VolleyError error) {
            // On failure, the cached response under the key Sp/shop/page, written by parseJson, is
            // used instead. An empty or unparsable cache throws inside the try and shows the
            // no-network view instead of the content.
            String json =
                JpApplication.getUserPreferences().getString("Sp/shop/page");
            try {
              JSONObject jsonObject = new JSONObject(json);
              if (TextUtils.isEmpty(json)) {
                productsearch_noNetWork.setVisibility(View.VISIBLE);
                rl_all.setVisibility(View.GONE);
              } else {
                if (productsearch_noNetWork.getVisibility() != View.GONE) {
                  productsearch_noNetWork.setVisibility(View.GONE);
                }
                if (rl_all.getVisibility() != View.VISIBLE) {
                  rl_all.setVisibility(View.VISIBLE);
                }
                parseJson(json, jsonObject);
              }
            } catch (Exception e) {
              productsearch_noNetWork.setVisibility(View.VISIBLE);
              rl_all.setVisibility(View.GONE);
            }
          }

          @Override public void onSuccess(JSONObject jsonObject, String response) {
            try {
              if (productsearch_noNetWork.getVisibility() != View.GONE) {
                productsearch_noNetWork.setVisibility(View.GONE);
              }
              if (rl_all.getVisibility() != View.VISIBLE) {
                rl_all.setVisibility(View.VISIBLE);
              }

              try {
                // The ad popup is shown only when the response has an Ad object with LinkType and
                // AppImageName. A missing key throws, and the error is swallowed so that the page
                // data below is still parsed.
                if (jsonObject.has("Ad")) {
                  JSONObject mJsonObject = jsonObject.getJSONObject("Ad");
                  if (mJsonObject != null && mJsonObject.getString("LinkType") != null) {
                    if (mJsonObject.getString("AppImageName") != null) {
                      mAppImageName = mJsonObject.getString("AppImageName");
                    }

                    mAdvertisementPw =
                        new AdvertisementPw(mActivity, jsonObject, mAppImageName);

                    mAdvertisementPw.showAtLocation(mRootView, Gravity.CENTER, 0, 0);

                    ObjectAnimator animator =
                        ObjectAnimator.ofFloat(this, "alpha", new float[] { 0.0f, 1.0f });
                    animator.setDuration(500);
                    animator.start();
                  }
                }
              } catch (Exception e) {
              }

              // The response is turned back into a string so parseJson can both map it with Gson
              // and cache it.
              parseJson(jsonObject.toString(), jsonObject);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  public void parseJson(String json, JSONObject jsonObject) {
    try {
      // Each early return, and each missing key that throws into the catch, skips the cache write
      // at the end. Only responses with a state object and a non-empty data array replace the
      // cached copy.
      if (EditTxtUtils.isNull(jsonObject.toString())) {
        return;
      }
      if (jsonObject.getJSONObject("state") == null) {
        return;
      }

      JSONArray commodityArray = jsonObject.getJSONArray("data");
      if (commodityArray == null) {
        return;
      }
      String commodity = commodityArray.toString();
      if (commodityArray == null || EditTxtUtils.isNull(commodity)) {
        return;
      }
      MallBean bean = GsonFactory.createGson().fromJson(json, MallBean.class);
      final List<MallGridViewBean> TitleNameList = new ArrayList<>();
      List<MallData> data = bean.getData();

      // ishead is recomputed on every parse and becomes true as soon as any module has type 1.
      ishead = false;
      for (MallData item : data) {
        if (item.getModuleType() == 1) {
          ishead = true;
          break;
        }
      }

      // Only the first type-10 module supplies the tab entries. If no such module exists,
      // resetTitle is never called and the pager is never set up.
      for (MallData item : data) {
        if (item.getModuleType() == 10) {
          TitleNameList.clear();
          TitleNameList.addAll(item.getModule());
          // resetTitle changes views, so it is posted to the UI thread. It reads the ishead field
          // when it runs, not when it is posted.
          ThreadPoolUtil.runTaskInUIThread(new Runnable() {
            @Override public void run() {
              resetTitle(TitleNameList, ishead);
            }
          });
          break;
        }
      }

      // The response is cached only after parsing succeeded, for onFail to reuse.
      JpApplication.getUserPreferences().putString("Sp/shop/page", json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void resetTitle(List<MallGridViewBean> tTargetList, boolean ishead) {
    // The adapter is built over the old fragmentList and set on the pager at once. It is then
    // given the new list and set again further down.
    adapter = new PagerSlidingTabStripAdapter(mActivity.getSupportFragmentManager(), fragmentList);

    mViewpager.setAdapter(adapter);
    // The offscreen limit is one less than the number of entries. For example, 4 entries give 5
    // pages and keep up to 3 pages alive on each side of the current one.
    int lenght = tTargetList.size() - 1;
    mViewpager.setOffscreenPageLimit(lenght);

    List<String> titleList = new ArrayList<>();
    fragmentList = new ArrayList<>();

    for (MallGridViewBean tempBean : tTargetList) {
      // Registers each page code in the shared versionMap, with the code as both key and value.
      JpApplication.versionMap.put(tempBean.getCode(), tempBean.getCode());
    }
    Fragment fragment;
    Bundle bundle;
    // Page 0 is always the main page, with type "main" and the ishead flag. The other pages follow
    // in list order as special pages, each with type "special", the entry's Code as id and its
    // PageName as title.
    fragment = new MallFragmentData();
    bundle = new Bundle();
    bundle.putString("type", "main");
    bundle.putBoolean("ishead", ishead);
    fragment.setArguments(bundle);
    fragmentList.add(fragment);

    titleList.add("\u9996\u9875");
    for (MallGridViewBean tempBean : tTargetList) {
      titleList.add(tempBean.PageName);
      fragment = new MallFragmentData();
      bundle = new Bundle();
      bundle.putString("type", "special");
      bundle.putString("id", tempBean.getCode());
      fragment.setArguments(bundle);
      fragmentList.add(fragment);
    }
    tempTitleList.clear();
    tempTitleList.addAll(titleList);

    adapter.setTitleNameList(tTargetList);

    // If the activity is gone or finishing, the pager keeps the adapter set above. The new
    // fragments and titles are not attached, and the tab strip stays hidden.
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    adapter.setFragment(fragmentList, getActivity());
    adapter.setTitle(tempTitleList);
    mViewpager.setAdapter(adapter);

    tab.setVisibility(View.VISIBLE);
    tab.setViewPager(mViewpager);
  }

  /**
   * Hiding this fragment stops video on the first page. The checks cover an empty list and a page
   * whose adapter has not been created yet.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      if (fragmentList != null && fragmentList.size() > 0) {
        if (((MallFragmentData) fragmentList.get(0)).madapter != null) {
          ((MallFragmentData) fragmentList.get(0)).madapter.stopPauseViedo();
        }
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Clears Fragment's private mChildFragmentManager by reflection after detaching. If the field
    // is absent in the support library in use, or cannot be set, the exception is rethrown as
    // RuntimeException.
    try {
      Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
      childFragmentManager.setAccessible(true);
      childFragmentManager.set(this, null);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }
}
