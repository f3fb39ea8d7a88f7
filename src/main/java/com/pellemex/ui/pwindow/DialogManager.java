/*
 * Builds full-screen PopupWindow dialogs and centered toasts. Each show method inflates a layout,
 * stores the window in the static popupwindow field, shows it centered over parent, and then binds
 * the title, input and buttons. In the two input dialogs, confirm and cancel are passed to a
 * DialogMessage callback. DissMiss closes whichever window was shown last. showPopup also slides
 * its input panel up while the soft keyboard is visible and opens the keyboard for the input. The
 * toast helpers return silently on a null context, and the String ones also on null text; each
 * replaces the toast's view with an inflated layout.
 */
package com.pellemex.ui.pwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellemex.R;
import com.pellemex.frame.HandyTextView;
import com.pellemex.tools.utils.AmountUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.imageview.DragImageView;

/**
 * 显示弹出PopupWindow
 */
public class DialogManager {

	/**
	 * Holds the most recently shown dialog, and every show method overwrites it. The click
	 * listeners read this field at click time, so if another dialog was shown in between, a button
	 * in the earlier one acts on the newer window.
	 */
	private static   PopupWindow popupwindow;

	/**
	 * These view fields are static and are reassigned by every show method, so they always refer
	 * to the views of the last dialog built.
	 */
	static  TextView   showmange_title;

	static  TextView   cancel_ok;

	static TextView   config_ok;

	private static EditText et_input;

	private int state_height;

	private PopupWindow window;

	private DragImageView dragImageView;

	private AmountUtils keyboardUtils;

	public static void showTipMessage(Context mContext , String message){
		ToastUtils.showToast(mContext, message);
	}

	/**
	 * 显示弹出框
	 * @param parent
	 * @param mContext
	 * @param promptmessage
	 * @param hintmessage

	 */
	public   void   showPopup(View  parent,   final Context  mContext  , String promptmessage,  String hintmessage, final DialogMessage  dme,boolean ispassword){
		// Although this is an instance method, it writes the same static fields as the static
		// dialogs. The layout's linearLayout_pay panel is the view that moves for the keyboard,
		// and cancel uses its window token to hide the keyboard.
		popupwindow = new  PopupWindow(parent,  ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
		final View  view = View.inflate(mContext, R.layout.popup_showmanger, null);
		popupwindow.setContentView(view);
		final LinearLayout payMax = (LinearLayout) view.findViewById(R.id.linearLayout_pay);
		keyboardUtils = new AmountUtils();
		keyboardUtils.isVisiableForLast = false;
		// mContext must be an Activity or this cast throws. The listener keeps mDistance across
		// calls, so the hide animation starts from the offset the show animation reached. It
		// starts at 0, so a hide reported before any show animates from 0 to 0.
		keyboardUtils.addOnSoftKeyBoardVisibleListener((Activity) mContext, new AmountUtils.IKeyBoardVisibleListener() {
			int mDistance = 0;
			@Override
			public void onSoftKeyBoardVisible(boolean isVisible, int keyboardHeight) {
				// A positive keyboard height raises the panel. With a 72 px status bar the target
				// is -(350 + 72) = -422, reached from 0 over 500 ms by setting translationY on
				// each frame. Any other height counts as hidden, and the panel returns from
				// mDistance to 0 over the same 500 ms.
				if (keyboardHeight > 0) {
					int[] location = new int[2];
					payMax.getLocationOnScreen(location);
					// 接下来动画根据 mDistance 的值进行移动，一直变化到我们需要的偏移距离
					ValueAnimator animator = ValueAnimator.ofInt(0,
							mDistance = -(350 +  keyboardUtils.getStatusBarHeight(mContext)));
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							payMax.setTranslationY((Integer) animation.getAnimatedValue());
						}
					});
					animator.setDuration(500).start();
				} else {
					// 消失的话动画就是一个反向动画，需要将 mDistance 变为0
					ValueAnimator animator = ValueAnimator.ofInt(mDistance, 0);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							payMax.setTranslationY((Integer) animation.getAnimatedValue());
						}
					});
					animator.setDuration(500);
					animator.start();
				}
			}
		});

		ColorDrawable dw = new ColorDrawable(88000000);
		// The window is shown before its views are looked up and bound, and the lines below fill
		// them within the same call.
		if(mContext!=null){
			popupwindow.showAtLocation(parent, Gravity.CENTER,0, 0);
		}
		RelativeLayout   root_view = (RelativeLayout) view.findViewById(R.id.root_view);
		cancel_ok = (TextView) view.findViewById(R.id.cancel_ok);
		config_ok = (TextView) view.findViewById(R.id.config_ok);
		showmange_title = (TextView) view.findViewById(R.id.showmange_title);
		et_input = (EditText) view.findViewById(R.id.et_input);
		if(ispassword){
			et_input.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// A null or empty prompt hides the title. A non-null prompt is still set as the title
		// text, even when it is empty.
		if(promptmessage == null || promptmessage.isEmpty()){
			showmange_title.setVisibility(View.GONE);
		}
		if(showmange_title != null ){
			if(promptmessage != null){
				showmange_title.setText(promptmessage);
			}
		}
		if(hintmessage != null){
			et_input.setHint(hintmessage);
		}
		et_input.setVisibility(View.VISIBLE);
		// Cancel hides the keyboard and closes the window, and only then calls onCannel, so the
		// callback sees an already dismissed dialog.
		cancel_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(payMax.getWindowToken(), 0); //强制隐藏键盘
				popupwindow.dismiss();
				dme.onCannel(v);
			}
		});
		// The empty listener makes the root clickable, so taps on it outside the buttons are
		// consumed and do nothing.
		root_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Confirm does not close the dialog. It passes the window, the keyboard panel and the
		// trimmed input, which may be empty, to postdata, and that callback decides whether to
		// dismiss.
		config_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String context = et_input.getText().toString().trim();
				if(context!= null&&popupwindow!=null){
					dme.postdata(popupwindow, payMax,context);
				}
			}
		});
		// Pan mode shifts the window content so the focused field stays visible, and
		// INPUT_METHOD_NEEDED lets the popup receive keyboard input.
		popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupwindow.setFocusable(true);
		et_input.requestFocus();
		InputMethodManager inputManager  =  (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, which opens it for the focused et_input when
		// it is hidden. The keyboard listener above then runs the slide-up animation.
		inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 *  显示只有一个按钮的
	 * @param parent
	 * @param mContext
	 * @param promptmessage
	 * @param hintmessage
	 * @param dme
	 */
	public static void   showSingleButtonPopup(View  parent,   final Context  mContext  , String promptmessage,  String hintmessage, final DialogMessage  dme){
		// Follows the same flow as showPopup but without the keyboard animation, password masking
		// or auto-focus, and uses a layout that adds a close icon.
		popupwindow= new  PopupWindow(parent,  ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
		final View  view = View.inflate(mContext, R.layout.popup_showsinglebutton, null);
		popupwindow.setContentView(view);
		ColorDrawable dw = new ColorDrawable(88000000);
		if(mContext!=null){
			popupwindow.showAtLocation(parent, Gravity.CENTER,0, 0);
		}
		RelativeLayout root_view = (RelativeLayout) view.findViewById(R.id.root_view);
		cancel_ok = (TextView) view.findViewById(R.id.cancel_ok);
		config_ok = (TextView) view.findViewById(R.id.config_ok);
		showmange_title = (TextView) view.findViewById(R.id.showmange_title);
		ImageView  del = (ImageView) view.findViewById(R.id.showsinglebutton_del);
		et_input = (EditText) view.findViewById(R.id.et_input);
		if(promptmessage == null || promptmessage.isEmpty()){
			showmange_title.setVisibility(View.GONE);
		}
		if(showmange_title != null ){
			if(promptmessage != null){
				showmange_title.setText(promptmessage);
			}
		}
		if(hintmessage != null){
			et_input.setHint(hintmessage);
		}
		et_input.setVisibility(View.VISIBLE);
		cancel_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupwindow.dismiss();
				dme.onCannel(v);
			}
		});
		// The close icon only dismisses the window. Unlike cancel, it does not call onCannel, so
		// the callback is not told of this close.
		del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindow.dismiss();
			}
		});
		// Passes null as the pay view because this layout has no keyboard panel, so postdata
		// implementations receive null here.
		config_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String context = et_input.getText().toString().trim();
				if(context!= null&&popupwindow!=null){
					dme.postdata(popupwindow, null,context);
				}
			}
		});
	}

	/**
	 * 显示弹出框
	 * @param parent
	 * @param mContext
	 * @param promptmessage
	 * @param hintmessage

	 */
	public static void   showPopupIntegration(View  parent,   final Context  mContext , String promptmessage,  String hintmessage){
		// An information dialog whose single button only dismisses it and reports nothing back.
		// promptmessage goes into message_one.
		popupwindow= new  PopupWindow(parent,  ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
		final View view = View.inflate(mContext, R.layout.popupwindow_integration, null);
		popupwindow.setContentView(view);
		// ARGB 0x88000000 is black at about 53% opacity (0x88 of 0xFF), which dims whatever is
		// behind the message.
		ColorDrawable dw = new ColorDrawable(0x88000000);
		popupwindow.setBackgroundDrawable(dw);
		if(mContext!=null){
			popupwindow.showAtLocation(parent, Gravity.CENTER,0, 0);
		}
		RelativeLayout root_view = (RelativeLayout) view.findViewById(R.id.root_view);
		TextView message_one = (TextView) view.findViewById(R.id.message_one);
		TextView message_two = (TextView) view.findViewById(R.id.message_two);
		TextView click_btn = (TextView) view.findViewById(R.id.click_btn);
		message_one.setText(promptmessage);
		click_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindow.dismiss();
			}
		});
	}

	/**
	 * This can be called when no dialog was shown or the last one is already closed. It acts only
	 * on the window held in the static field.
	 */
	public static  void DissMiss(){
		if(popupwindow!=null&&popupwindow.isShowing()){
			popupwindow.dismiss();
		}
	}

	/**
	 * Callback for the input dialogs. postdata gets the window, the pay panel (null from
	 * showSingleButtonPopup) and the trimmed text. onCannel gets the clicked cancel view after the
	 * window is dismissed.
	 */
	public  interface DialogMessage{
		public  void  postdata(PopupWindow  popupwindow, View pay,String context);
		public  void  onCannel(View v);
	}
	// 显示自定义toast
	public static void showCustomToast(Context context, String text){
		// Returns without showing anything if either argument is null. Otherwise it shows a short,
		// centered toast using the common_toast layout.
		if(context == null || text == null){
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.common_toast, null);
		HandyTextView toastMessage = (HandyTextView) layout.findViewById(R.id.toast_text);
		toastMessage.setText(text);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// 显示自定义toast
	public static void showCustomToast(Context context, int text){
		// Here text is a string resource id, which TextView.setText(int) resolves. Only the
		// context is checked for null.
		if(context == null){
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.common_toast, null);
		HandyTextView toastMessage = (HandyTextView) layout.findViewById(R.id.toast_text);
		toastMessage.setText(text);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// 显示自定义toast
	public static void showProductCustomToast(Context context, String text){
		if(context == null || text == null){
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.product_common_toast, null);
		HandyTextView toastMessage = (HandyTextView) layout.findViewById(R.id.toast_text);
		toastMessage.setText(text);
		// makeText builds the toast from the application context, but setView then replaces its
		// default view with the inflated product layout. The text shown is therefore the one set
		// on toast_text.
		Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
