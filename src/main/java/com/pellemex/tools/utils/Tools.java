/*
 * A set of UI helpers: number and price formatting, coloured spans, visibility, clipboard, soft
 * keyboard, insets, list scrolling, rounded images, downloads and saves, a date picker, APK
 * install and notification settings. Most are static; saveBitmapFile, startIMg, the two date
 * methods, getPackageInfo and installAPK need a Tools instance. Price setters go through
 * save2Number, both downloads through downloadFile, and both date methods through showDatePicker.
 * The class has no fields, so calls share no state.
 */
package com.pellemex.tools.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pellemex.R;
import com.pellemex.interfaces.ChannelTimeInterface;
import com.pellemex.photoview.ImagePagerActivity;
import com.pellemex.tab.mall.ProductDetailsUpFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yancy.imageselectors.ImageConfig;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {

    /**
     * Receives whether a bottom system inset exists and its height in pixels; see
     * isNavigationBarExist.
     */
    public interface OnNavigationStateListener {
        void onNavigationState(boolean isShowing, int height);
    }

    /** 保留两位小数，无法解析时原样返回 */
    public static String save2Number(String num) {
        // Null and empty give "0.00". Whitespace-only text is not empty: it trims to "",
        // parseDouble throws, and the original text is returned.
        if (TextUtils.isEmpty(num)) {
            return "0.00";
        }
        try {
            // NaN and Infinity parse, but BigDecimal.valueOf then throws NumberFormatException; it
            // is caught here, so the text comes back unchanged.
            return save2Number(Double.parseDouble(num.trim()));
        } catch (NumberFormatException e) {
            return num;
        }
    }

    public static String save2Number(double num) {
        // valueOf goes through Double.toString, so 12.345 stays exactly 12.345 and HALF_UP gives
        // "12.35". toPlainString avoids exponent form, so 1e10 gives "10000000000.00".
        return BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getDoubleString(double num) {
        return save2Number(num);
    }

    /** 百分比，最多两位小数 */
    public static String NumberFormatPercentage(double num) {
        // The default-locale percent format multiplies by 100, so 0.256 gives "25.6%", with that
        // locale's symbols and grouping.
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumFractionDigits(2);
        return format.format(num);
    }

    /** 最后一个数字字符的下标，没有时为 -1 */
    public static int getLastNumindex(String str) {
        // Scans from the end, so "ab12c" returns 3. Character.isDigit also accepts non-ASCII
        // digits, unlike getNUm.
        for (int i = str.length() - 1; i >= 0; i--) {
            if (Character.isDigit(str.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /** 取出字符串中的数字 */
    public static String getNUm(String str) {
        // Keeps only ASCII 0–9: "a1b2" gives "12", and text with no digits gives "".
        return str.replaceAll("[^0-9]", "");
    }

    public static long getMaxLong(long a, long b) {
        return Math.max(a, b);
    }

    /** 秒数转为 HH:mm:ss */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        }
        // Hours are not capped at 24: 3661 gives "01:01:01" and 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
    }

    /** 广场文案以 Html 显示，换行转为 <br/> */
    public static String parseContent(String content) {
        // CRLF is replaced first so it yields one <br/> rather than two; a lone carriage return
        // stays.
        return content == null ? "" : content.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }

    public static void setTextColor(TextView textView, String color) {
        try {
            // Color.parseColor throws IllegalArgumentException for an unknown name or bad hex,
            // which is caught below.
            textView.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // 颜色值错误时保持原色
        }
    }

    public static void setBgColor(View view, String color) {
        try {
            view.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // 颜色值错误时保持原背景
        }
    }

    /** 字符串中的数字标为主题色 */
    public static void setNumTextColor(Context context, TextView textView, String str) {
        setColorSpan(context, textView, str, "\\d+");
    }

    /** 字符串中的 “数字+个” 标为主题色 */
    public static void setNumGeTextColor(Context context, TextView textView, String str) {
        // The 个 is optional, so bare numbers are coloured too; in "3个与12" both "3个" and "12" are
        // coloured.
        setColorSpan(context, textView, str, "\\d+个?");
    }

    /**
     * Shared by both number colourers: each regex match gets its own span in the theme colour, and
     * a null string clears the TextView.
     */
    private static void setColorSpan(Context context, TextView textView, String str, String regex) {
        if (str == null) {
            textView.setText("");
            return;
        }
        SpannableString span = new SpannableString(str);
        Matcher matcher = Pattern.compile(regex).matcher(str);
        int color = context.getResources().getColor(R.color.color_eb5902);
        while (matcher.find()) {
            span.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    public static void setPrice(TextView textView, String price) {
        textView.setText(price);
    }

    public static void setTextPrice(TextView textView, String price) {
        // E.g. "9.9" shows "¥9.90"; unparsable text is shown as-is after the sign.
        textView.setText("¥" + save2Number(price));
    }

    /** 会员价：没有会员价时隐藏 */
    public static void setTextVPrice(TextView textView, String price, String vprice) {
        setTextVPriceVisiable(textView, price, vprice, View.GONE);
    }

    /**
     * hideVisibility lets callers choose GONE or INVISIBLE when there is no member price.
     */
    public static void setTextVPriceVisiable(TextView textView, String price, String vprice, int hideVisibility) {
        // The checks compare raw text, so "0.00", or "10" against "10.00", still count as a
        // distinct member price and are shown.
        if (TextUtils.isEmpty(vprice) || "0".equals(vprice) || TextUtils.equals(price, vprice)) {
            textView.setVisibility(hideVisibility);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("¥" + save2Number(vprice));
        }
    }

    public static void setViewGONE(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setViewVISIBLE(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setViewVISIBLEorGONE(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, and the text replaces whatever the clipboard held.
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // Non-text clips such as a bare Uri have null text and also give "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    /** 收起软键盘 */
    public static void hintKb(Activity activity) {
        // With no focused view there is no window token to pass, so nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** isHide 为 false 时让 editText 获取焦点并弹出软键盘 */
    public static void showkeyboard(Activity activity, EditText editText, boolean isHide) {
        if (isHide) {
            hidekeyboard(activity, editText);
            return;
        }
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hidekeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 底部是否有导航栏及其高度 */
    public static void isNavigationBarExist(Activity activity, OnNavigationStateListener listener) {
        View decorView = activity.getWindow().getDecorView();
        // Replaces any earlier insets listener on the decor view and fires on every insets
        // dispatch, not just once; any non-zero bottom system inset counts as a navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            int bottom = insets.getSystemWindowInsetBottom();
            listener.onNavigationState(bottom > 0, bottom);
            // Passing the insets on to default handling keeps the decor view's usual inset
            // behaviour.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
        // Asks for a fresh dispatch so the listener runs even if insets were already applied.
        ViewCompat.requestApplyInsets(decorView);
    }

    /** 滚动 RecyclerView 使第 n 项位于顶部 */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // Three cases against the visible range. At or above the first visible item, or beyond the
        // last, scrollToPosition jumps to n. Inside the range, scrollBy moves by the child's top
        // offset.
        if (n <= first) {
            recyclerView.scrollToPosition(n);
        } else if (n <= last) {
            // Child indexes count from the first visible item: with first 5 and n 8, child 3's top
            // in pixels is the scroll distance.
            recyclerView.scrollBy(0, recyclerView.getChildAt(n - first).getTop());
        } else {
            recyclerView.scrollToPosition(n);
        }
    }

    public static void loadRoundImage(Context context, int radiusDp, String url, ImageView imageView) {
        // The corner radius is converted from dp to pixels once, before loading starts.
        float radius = DensityUtil.dip2px(radiusDp);
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Replaces the target's default drawing: the centre-cropped bitmap is wrapped in a
                // rounded drawable and set on the target's view.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCornerRadius(radius);
                view.setImageDrawable(drawable);
            }
        });
    }

    /** 查看大图 */
    public static void imageBrower(Context context, int position, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The viewer receives the URL array and the starting index under these extra keys.
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /** 下载图片到 savePath，成功后提示 msg 并通知相册 */
    public static void downloadImg(Context context, String url, String savePath, String msg) {
        // No listener is passed, so only the toasts report the outcome.
        downloadFile(context, url, savePath, msg, null);
    }

    public static void downloadVideo(Context context, String url, String savePath, String msg,
                                     ProductDetailsUpFragment.DownloadInterface downloadInterface) {
        downloadFile(context, url, savePath, msg, downloadInterface);
    }

    private static void downloadFile(Context context, String url, String savePath, String msg,
                                     ProductDetailsUpFragment.DownloadInterface listener) {
        RequestParams params = new RequestParams(url);
        // Saves to exactly savePath; with auto-rename off the given name is kept.
        params.setSaveFilePath(savePath);
        params.setAutoRename(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The media scan broadcast runs before the toast so gallery apps can list the new
                // file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result)));
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(context, "下载失败");
                // Errors toast a fixed message and cancellations stay silent, but both notify the
                // listener through downCancle.
                if (listener != null) listener.downCancle();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (listener != null) listener.downCancle();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The argument order flips here: current comes first, then total.
                if (listener != null) listener.downing(current, total);
            }
        });
    }

    /** 保存图片到 dir 目录，返回文件路径 */
    public static String saveBitmap(Context context, String dir, Bitmap bitmap) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name comes from the current millisecond. Here dir is a full path, unlike
        // PhotoUtil.saveBitmaptoSdCard, which appends dir to external storage.
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // Any failure, including an unwritable folder, returns an empty string and skips the
            // media scan.
            return "";
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /** 图片存为临时文件用于上传 */
    public File saveBitmapFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // A failed write is only printed, and the same File is returned either way.
            e.printStackTrace();
        }
        return file;
    }

    /** 图片选择器配置 */
    public ImageConfig startIMg(Resources resources, ArrayList<String> pathList, int requestCode, int maxSize) {
        // Multi-select up to maxSize, with pathList pre-selected and a camera entry; results
        // return under requestCode, and colours come from app resources.
        return new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(resources.getColor(R.color.blue))
                .titleBgColor(resources.getColor(R.color.blue))
                .titleSubmitTextColor(resources.getColor(R.color.white))
                .titleTextColor(resources.getColor(R.color.white))
                .mutiSelectMaxSize(maxSize)
                .pathList(pathList)
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .requestCode(requestCode)
                .mutiSelect()
                .build();
    }

    /** 点击 view 时选择日期（yyyy-MM-dd），写入 view 后回调 */
    public void SelectTime(View view, Activity activity, String nowTime, ChannelTimeInterface timeInterface) {
        showDatePicker(view, activity, nowTime, true, timeInterface);
    }

    /** 选择月份（yyyy-MM）；showDay 为 true 时同 SelectTime */
    public void SelectTimeHinday(View view, Activity activity, String nowTime, boolean showDay, ChannelTimeInterface timeInterface) {
        showDatePicker(view, activity, nowTime, showDay, timeInterface);
    }

    private void showDatePicker(View view, Activity activity, String nowTime, boolean showDay, ChannelTimeInterface timeInterface) {
        Calendar c = Calendar.getInstance();
        // Expects dash-separated year, month and day; fewer than three parts leaves today's date.
        String[] parts = nowTime == null ? new String[0] : nowTime.split("-");
        try {
            if (parts.length >= 3) {
                // All three parses finish before set runs, so any bad part leaves the whole date
                // at today. The month is reduced by 1 because Calendar months start at 0, so 05
                // becomes 4.
                c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            }
        } catch (NumberFormatException e) {
            // 使用今天
        }
        // The initial date is fixed when the listener is bound. Picking does not update c, so each
        // click opens a new dialog at that same date. This listener replaces any earlier click
        // listener on the view.
        view.setOnClickListener(v -> new DatePickerDialog(activity, (picker, year, month, day) -> {
            // The month comes back 0-based and gets +1 plus zero padding: month 4 and day 7 give
            // -05-07. In month mode the dialog still offers a day; only the text drops it.
            String date = showDay ? String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)
                    : String.format(Locale.CHINA, "%d-%02d", year, month + 1);
            if (view instanceof TextView) {
                ((TextView) view).setText(date);
            }
            // The callback receives no value; the picked date is only in the view's text, and only
            // when the view is a TextView.
            timeInterface.onCallBank();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show());
    }

    public PackageInfo getPackageInfo(Context context) {
        try {
            // Any failure, such as a missing package, gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** 安装下载好的 apk */
    public void installAPK(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows a non-activity context, and the read grant lets the installer open the
        // content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From Android N, file Uris handed to other apps throw FileUriExposedException, so a
        // FileProvider content Uri is used; its authority must match the provider this app
        // declares.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.pellemex.fileprovider", apkFile) : Uri.fromFile(apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isWXAppInstalledAndSupported(Context context, IWXAPI api) {
        // A null api gives false; otherwise the installed check alone decides.
        return api != null && api.isWXAppInstalled();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开本应用的通知设置 */
    public static void startNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Selects this app's settings page; NEW_TASK lets a non-activity context start it.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
