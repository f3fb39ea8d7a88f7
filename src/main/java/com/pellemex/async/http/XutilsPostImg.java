/*
 * Uploads a JSON string and optional image files as one multipart POST through xUtils. The list
 * overload compresses each item's images and saves each one under a name built from the product
 * code and image index. It collects the files in insertion order, then calls the generic overload,
 * which passes them to uploads. uploads signs the json with an upper-cased MD5 digest, attaches
 * every file as a body part, and shows server or network errors as toasts.
 */
package com.pellemex.async.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pellemex.bean.DetailsData;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.BitmapCompressorutils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ImageItem;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XutilsPostImg {

	private CustomDialogNetWork customDialog;

	public static void postXutilsImg(final Context mContext, final List<DetailsData> detailsDatas, final String listData) {

		Map<String, File> fileMap = new LinkedHashMap<String, File>();
		if(detailsDatas != null && detailsDatas.size() > 0) {
			for (int i = 0; i < detailsDatas.size(); i++) {
				DetailsData data = detailsDatas.get(i);
				if (data != null) {
					List<ImageItem> list = data.itemList;
					if (list != null) {
						for (int j = 0; j < list.size(); j++) {

							ImageItem imageItem = list.get(j);
							String localPath = imageItem.imagePath;
							File file = new File(localPath);
							String path = file.getAbsolutePath();
							if (path != null) {
								BitmapFactory.decodeFile(path);
								// The sampled bitmap, sized toward 720 by 1280, is what gets saved
								// and uploaded, not the original file.
								Bitmap bitmap = BitmapCompressorutils.decodeSampledBitmapFromFile(path, 720, 1280);
								// Slashes are removed only from the saved file name, not from the
								// map key. For ProductCode "A/1" and image 0, the file is A1_0.jpg
								// and the part name is A/1_0.
								String name = data.ProductCode.replace("/", "") + "_" + j + ".jpg";
								File saveFile = BitmapCompressorutils.saveBitmap(bitmap, name);
								fileMap.put(data.ProductCode + "_" + j, saveFile);
							}
						}

					}
				}
			}
		}
		// The request always goes to order/Comment, with an empty file map when the list is null
		// or has no images.
		postXutilsImg(mContext, "order/Comment", listData, fileMap);
	}

	public static void postXutilsImg(final Context mContext, final String url, final String listData, Map<String, File> fileMap) {
		uploads(mContext, url, listData, fileMap);
	}

	public void disMiss() {
		// Dismisses the dialog only if it exists and is showing.
		if(customDialog != null) {
			if(customDialog.isShowing()) {
				customDialog.dismiss();
			}
		}
	}

	public static void uploads(final Context mContext, String url, String json, Map<String, File> fileMap) {

		String uri = AsyncHttpRequestUtil.baseurlString + url;

		RequestParams params = new RequestParams(uri);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("json", json);

		String upperCase = null;

		// The signature covers only the json value: the map holds that single entry, and the
		// string MapKeySort builds from it is what gets hashed.
		String encoder = MD5.md5(MapKeySort.getshortMap(map));

		if(encoder != null) {
			upperCase = encoder.toUpperCase();
		}

		// If no digest was produced, neither sign nor json is added, and the request carries only
		// the files.
		if(upperCase != null) {
			params.addBodyParameter("sign", upperCase);
			params.addBodyParameter("json", json);
		}

		if(fileMap != null) {
			try {
				Set<Map.Entry<String, File>> set = fileMap.entrySet();
				Iterator<Map.Entry<String, File>> iterator = set.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, File> entry = iterator.next();
					params.addBodyParameter(entry.getKey(), entry.getValue());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		params.setMultipart(true);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {

					JSONObject jsonObject = new JSONObject(result);

					if(EditTxtUtils.isNull(jsonObject.toString())) return;

					JSONObject jsonObjectState = jsonObject.getJSONObject("state");

					if(jsonObjectState == null) return;

					if(EditTxtUtils.isNull(jsonObjectState.toString())) return;

					String returnCode = jsonObjectState.getString("returnCode");

					if(returnCode == null) return;

					// Return code "1" means success and shows nothing; any other code shows the
					// server's error text as a toast.
					switch (returnCode) {
						case "1":
							break;
						default:

							String error = jsonObjectState.getString("error");
							DialogManager.showCustomToast(mContext, error);

							break;
					}

				} catch (Exception e) {
					// Parse failures end up here, including a missing state or returnCode key, and
					// the exception text is shown as a toast.
					DialogManager.showCustomToast(mContext, e.toString());
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				DialogManager.showCustomToast(mContext, ex.toString());

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				System.out.println("");
				System.out.println("");
			}

		});
	}
}
