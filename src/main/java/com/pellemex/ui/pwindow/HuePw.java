/*
 * Shows a product's attribute HTML in a WebView popup and dims the host activity while the popup
 * is open. The constructor sizes the window, inflates the layout, configures the WebView and
 * immediately posts the sku to the attribute endpoint. A successful response is parsed on a worker
 * thread. The HTML in data.Parameters then goes through MyHandler back to the handler's thread and
 * is loaded into the WebView. The overridden show methods and dismiss animate the activity window
 * alpha between 1.0 and 0.88.
 */
package com.pellemex.ui.pwindow;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.ui.webview.CustWebView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "ViewConstructor" })
public class HuePw extends PopupWindow {
    private float mShowAlpha = 0.88f;

    private LinearLayout custoroview_ll;

    private CustWebView down_webview;

    private WebSettings setting;

    private int window_width, window_height;

    private FragmentActivity activity;

    private Context mContext;

    private String sku;

    private View view;
    
    private Drawable mBackgroundDrawable;

    // mContext must be an Activity because setWindowBackgroundAlpha casts it. productCategoryId is
    // sent as the sku parameter. The request starts inside the constructor, so the response can
    // arrive even before the popup is shown.
    public HuePw(Context mContext, FragmentActivity activity, String productCategoryId) {
        this.mContext = mContext;
        this.activity = activity;
        this.sku = productCategoryId;
        initBasePopupWindow();
    }
    
    // Ties the background to outside touches. When touchable, the stored drawable is applied,
    // defaulting to 0x00ff0000, which has zero alpha and draws nothing. Otherwise the background
    // is removed but stays remembered in mBackgroundDrawable.
    @Override
    public void setOutsideTouchable(boolean touchable) {
    	super.setOutsideTouchable(touchable);
    	if (touchable) {
    		if (mBackgroundDrawable == null) {
    			mBackgroundDrawable = new ColorDrawable(0x00ff0000);
    		}
    		super.setBackgroundDrawable(mBackgroundDrawable);
    	} else {
    		super.setBackgroundDrawable(null);
    	}
    }

    // Stores the drawable and reapplies it through setOutsideTouchable. A background set while
    // outside touches are off is therefore not applied until they are turned on.
    @Override
    public void setBackgroundDrawable(Drawable background) {
    	this.mBackgroundDrawable = background;
    	setOutsideTouchable(isOutsideTouchable());
    }

    private void initBasePopupWindow() {
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        // Height is the screen height minus 48 dp and minus the status bar. For example, 1920 px
        // at density 3 with a 72 px status bar gives 1920 - 144 - 72 = 1704 px.
        this.setHeight(getContext().getResources().getDisplayMetrics().heightPixels -
                (int) (getContext().getResources().getDisplayMetrics().density * 48) -getStatusBarHeight(getContext()));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        view = View.inflate(getContext(), R.layout.fragment_downparams, null);
        setContentView(view);
        
        onCreateView();
    }

    public Context getContext() {
        return mContext;
    }

    // Looks up the platform status_bar_height dimension by name. If it is not found, the id is 0
    // and the height counts as 0.
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }


    // Each show override calls the superclass first and then starts a new 360 ms fade of the
    // activity window down to mShowAlpha.
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        Animator animator = showAnimator();
        animator.start();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        Animator animator = showAnimator();
        animator.start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        Animator animator = showAnimator();
        animator.start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        Animator animator = showAnimator();
        animator.start();
    }

    // The window is removed at once, and the activity then fades back to full alpha over 320 ms.
    // Every call, including a repeated one, starts a new animator.
    @Override
    public void dismiss() {
        super.dismiss();
        Animator animator = dismissAnimator();
        animator.start();
    }

    private ValueAnimator showAnimator() {
        ValueAnimator enter = ValueAnimator.ofFloat(1.0f, mShowAlpha);
        enter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        enter.setDuration(360);
        return enter;
    }

    private ValueAnimator dismissAnimator() {
        ValueAnimator exit = ValueAnimator.ofFloat(mShowAlpha, 1.0f);
        exit.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        exit.setDuration(320);
        return exit;
    }

    private void addKeyListener(View popupView) {
        if (popupView != null) {
            popupView.setFocusable(true);
            popupView.setFocusableInTouchMode(true);
            popupView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    // Changes the alpha of the whole activity window, not the popup, by writing its layout params
    // back. getContext() must return an Activity.
    private void setWindowBackgroundAlpha(float alpha) {
        Activity activity = (Activity) getContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    public void onCreateView() {
        initViews();
        initEvent();
    }

    // Enables zoom without the built-in controls, lays the page out to a wide viewport in overview
    // mode with a single column, and enables JavaScript for the loaded HTML.
    public void initViews() {
        custoroview_ll = (LinearLayout) view.findViewById(R.id.custoroview_ll);
        WindowManager wm = activity.getWindowManager();
        window_width = wm.getDefaultDisplay().getWidth();
        window_height = wm.getDefaultDisplay().getHeight();
        down_webview = (CustWebView) view.findViewById(R.id.fragment_down_webview);
        setting = down_webview.getSettings();
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(false);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
    }

	private void initEvent() {
		RequestProduct();
    }

	// When sku is null, no parameter is added. Only onSuccess continues the flow; a failure just
	// calls the superclass and leaves the WebView empty.
	public void RequestProduct() {
		RequestParams params = new RequestParams();
		if(sku != null){
	        params.put("sku", sku);
		}
        AsyncHttpRequestUtil.postUtils("/Product/GetProductAttributeList",params, new JsonHttpResponseHandler(){
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				setJson(response);
			}
			public void onFailure(Throwable e, JSONObject response) {
                super.onFailure(e, response);
            }
        });
	}

	public void setJson(JSONObject response) {
		// Each response is parsed on its own new thread, which hands the result to myHandler
		// instead of touching views.
		new ParseData(response).start();
	}

	private class ParseData extends Thread {

		private JSONObject response;

		public ParseData(JSONObject response) {
			this.response = response;
		}

		@Override
		public void run() {
			super.run();
			try {
				// Stops on a null response or when EditTxtUtils.isNull reports its text. A missing
				// data or Parameters key throws JSONException, which the catch below prints, so
				// nothing is loaded.
				if (response == null) {
					return;
				}
				if (EditTxtUtils.isNull(response.toString())) {
					return;
				}
				if (response.has("data") && response.getString("data") != null) {
					JSONObject json = response.getJSONObject("data");
					String url = json.getString("Parameters");
                    if(url!=null){
                        // what = 1 is the only code MyHandler reacts to, and obj carries the HTML
                        // string.
                        Message message = new Message();
                        if (url != null) {
                            message.obj = url;
                        }
                        message.what = 1;
                        myHandler.sendMessage(message);
                    }
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Created during field initialisation with the no-argument Handler constructor, so it is bound
	// to the looper of the thread that constructs HuePw. That thread must have a looper, and
	// handleMessage then runs on it, which lets it touch the WebView when that thread is the main
	// thread.
	MyHandler myHandler = new MyHandler();

	public class MyHandler extends Handler {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String url = (String) msg.obj;
				// Loads the string as an HTML document in UTF-8 with no base URL.
				down_webview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
			}
		}
	}

}
