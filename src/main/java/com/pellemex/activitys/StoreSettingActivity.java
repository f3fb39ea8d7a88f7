/*
 * Shows a shop's settings form, loads the shop's current data from the server, and posts edited
 * fields with a logo image back as a signed multipart request. On start, the shop id is posted to
 * "/Shop/GetBasic"; a background thread turns the reply into a BasicBean, and mHandler fills the
 * form on the main thread. The logo can come from the camera or the gallery; either way it goes
 * through the system crop screen, and the cropped file's Uri is kept in imageUri for the save
 * request. The area picker returns ids that are written into basicBean, and saving reads them from
 * there, so saving needs basicBean to be loaded first.
 */
package com.pellemex.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.BasicBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.AreaSelectActivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.statics.BaseUtilsStatic;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.PhotoUtil;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.scrollview.BounceScrollView;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Field views are bound by ButterKnife.bind in onCreate, so none of them may be touched before
 * that call.
 */
public class StoreSettingActivity extends BaseAllTabAtivity {

	BounceScrollView activityStoresettingRoot;
	RelativeLayout rlCententHead;
    /**
     * Last shop data loaded from the server, or null until the first load; saving is refused while
     * it is null, and area picks update its ids.
     */
    private BasicBean basicBean;
	ImageView storesettingHread;
	ImageView storesetting_HreadUp;
	EditText activityStoresttingTvName, activity_storestting_Lianxiren, activityStoresttingTvPhone;
	TextView activityStoresttingTvArea,myPhones, activityStoresttingTvWeixin, click_tv_Save, activityStoresttingTvLianxiren;
	EditText activityStoresttingTvAddress;
	EditText activityStoresttingTvShopStore;
	RelativeLayout activityRlOne, activityRlTwo, activityRlThree, activityRlFive, activityRlSeven;
	RelativeLayout activityRlEight, activityRlNine, ltPhotns;
	private String provinceId;
	private String cityId;
	private String areaId;
    private String mLelvel;
	private List<String> pathList;
	/**
	 * Request codes used below: 1000 area picker, 2000 MyTeacherActivity, 1881 gallery, 1882
	 * camera, 1883 crop.
	 */
	private ArrayList<String> path = new ArrayList<>();
	/**
	 * The row activityRlTwo is hidden only when the "UserRatingId" extra equals "3";
	 * TextUtils.equals treats a missing extra as not equal, so the row stays visible.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_storesetting);

		setTitle("店铺设置");
		ButterKnife.bind(this);
        String userRatingId= getIntent().getStringExtra("UserRatingId");
        mLelvel=userRatingId;
		activityRlTwo.setVisibility(TextUtils.equals("3",userRatingId)?View.GONE:View.VISIBLE);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		// The uploaded-logo view starts hidden and the server logo view visible; a finished crop
		// swaps them.
		super.initViews();
		storesetting_HreadUp.setVisibility(View.GONE);
		storesettingHread.setVisibility(View.VISIBLE);
		// The phone field is disabled, so the mobile sent on save is the one loaded from the
		// server.
		activityStoresttingTvPhone.setEnabled(false);
		activityRlFive.setEnabled(false);
		// Passing false only asks for the camera permission if it is missing (request code 1) and
		// never opens the camera here.
		takePhoto(this, false);

	}
	/**
	 * With true and the CAMERA permission granted, this opens the camera; without the permission
	 * it only asks for it, so the user must tap again after granting. The returned path is always
	 * empty.
	 */
	public String takePhoto(final Context context, boolean isTakePhoto) {

		String imagePath = "";
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions((Activity) context,
							new String[]{Manifest.permission.CAMERA},1);
		} else {
			// 有权限时打开相机
			if (isTakePhoto) {
				doTakePhoto();
			}
		}
		return imagePath;
	}

	@Override
	protected void initEvents() {
		super.initEvents();
        // Starts loading the shop data as soon as the form is set up.
        requestBasicUpdataInfos();
	}

    /**
     * 请求更新基本信息
     */
    public void requestBasicUpdataInfos() {
        Map<String, String> map = new HashMap<>();
        // When checkShopId() returns true, no request is made and the form stays empty, so
        // basicBean stays null and saving is refused.
        if (JpApplication.getInstance().checkShopId())
            return;
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);

        VolleryJsonByRequest.requestPost(this,
                "/Shop/GetBasic", map, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject nObject, String nYewuResultCodeString,
                                          String surccess) {
                        // Only result code "1" fills the form; any other code shows the server's
                        // message from the third callback argument.
                        switch (nYewuResultCodeString) {
                            case "1":
                                setBasicData(nObject, nYewuResultCodeString);
                                break;
                            default:
                                DialogManager.showCustomToast(StoreSettingActivity.this, surccess);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(StoreSettingActivity.this, "获取店铺信息失败，请重试");
                    }
                });
    }

    /**
     * 赋值
     *
     * @param nObject
     * @param nYewuResultCodeString
     */
    public void setBasicData(final JSONObject nObject, final String nYewuResultCodeString) {
        // Parsing runs on a new thread, and the bean is passed to mHandler so that the views are
        // changed only on the main thread.
        System.out.println(nObject);
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    switch (nYewuResultCodeString) {
                        case "1":
                            // getJSONObject throws JSONException when "data" is missing, which the
                            // catch below prints, so the form is not filled in that case.
                            JSONObject mJsonBasic = nObject.getJSONObject("data");
                            if (mJsonBasic == null)
                                return;
                            if (EditTxtUtils.isNull(mJsonBasic.toString()))
                                return;
                            BasicBean basicBeen = GsonFactory.createGson().fromJson(
                                    mJsonBasic.toString(), BasicBean.class);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = basicBeen;
                            mHandler.sendMessage(msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

	/**
	 * Created with no Looper argument during activity construction, so it is bound to the main
	 * thread and handleMessage runs there. Message 1 stores the parsed bean in basicBean before
	 * filling the form; the case falls into default, which does nothing.
	 */
	Handler mHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        switch (msg.what) {
	            case 1:
	                basicBean = (BasicBean) msg.obj;
	                if (basicBean != null)
	                    setPersionData(basicBean);
	            default:
	                break;
	        }
	    }
	};

	/**
	 * Each text field gets an empty string when its value is null (the area gets a placeholder),
	 * and each cursor is moved to the end of its text. The null check is on the basicBean field,
	 * which mHandler sets to the same object it passes in.
	 */
	public void setPersionData(BasicBean infos){
		try {
		    if(basicBean==null){
		    	return;
			}
		    activityStoresttingTvName.setText(EditTxtUtils.isNull(infos.ShopName) ? "" : infos.ShopName);
		    activityStoresttingTvName.setSelection(activityStoresttingTvName.getText().length());

		    activity_storestting_Lianxiren.setText(EditTxtUtils.isNull(infos.PersonName) ? "" : infos.PersonName);
		    activity_storestting_Lianxiren.setSelection(activity_storestting_Lianxiren.getText().length());

		    activityStoresttingTvPhone.setText(EditTxtUtils.isNull(infos.Mobile) ? "" : infos.Mobile);
		    activityStoresttingTvPhone.setSelection(activityStoresttingTvPhone.getText().length());

		    activityStoresttingTvArea.setText(EditTxtUtils.isNull(infos.S_address) ? "未填写" : infos.S_address);
		    activityStoresttingTvAddress.setText(EditTxtUtils.isNull(infos.Address) ? "" : infos.Address);
		    activityStoresttingTvAddress.setSelection(activityStoresttingTvAddress.getText().length());
		    activityStoresttingTvShopStore.setText(EditTxtUtils.isNull(infos.Remark) ? "" : infos.Remark);
			activityStoresttingTvShopStore.setSelection(activityStoresttingTvShopStore.getText().length());
		    // Both image caches are cleared before loading, so the logo URL is fetched again each
		    // time; this is skipped when the activity is finishing.
		    if(!isFinishing()){
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().displayImage(infos.ShopLogo,
						storesettingHread,ImageConfig.DISPLAYIMAGEOPTIONS_K(R.drawable.shophead_defalut));
			}
		}catch (Exception e){
			e.printStackTrace();
		}


	}
	/**
	 * Row two opens MyTeacherActivity with type "weiXinCard", the header row offers camera or
	 * gallery, and row seven opens the area picker.
	 */
	@OnClick({R.id.rl_centent_head, R.id.activity_rl_seven,R.id.activity_rl_two})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_rl_two:
				Intent wxIntent=new Intent(this, MyTeacherActivity.class);
				wxIntent.putExtra("type","weiXinCard");
				this.startActivityForResult(wxIntent,2000);
                break;
			case R.id.rl_centent_head:
				uploadHead();
				break;
			case R.id.activity_rl_seven:
				startActivityForResult(new Intent(this, AreaSelectActivity.class), 1000);
				break;

		}
	}

	/**
	 * Both sheet items lead to the crop step through onActivityResult: camera by request 1882,
	 * gallery by request 1881.
	 */
	private void uploadHead() {
		new ActionSheetDialog(StoreSettingActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.ORANGE, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						takePhoto(StoreSettingActivity.this, true);
					}
				}).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.ORANGE, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						doPickPhotoFromGallery();
					}
				}).show();
	}

	/**
	 * Rotated camera photo saved under "/Yun/Images", then used as the crop input.
	 */
	private File mCurrentPhotoFile;// 照相机拍照得到的图片
	/**
	 * File Uri the camera is asked to write into; it is cropped directly when the photo has no
	 * EXIF rotation.
	 */
	private Uri mAvatarUri;// 头像
	/**
	 * Cropped logo to upload; null means no new logo was chosen, and the image shown from the
	 * server is sent instead.
	 */
	private Uri imageUri;
	/**
	 * Where the crop screen writes its JPEG; read back when request 1883 returns.
	 */
	private Uri mCropUri;
	/**
	 * 启动相机获取数据Intent
	 * 
	 */
	protected void doTakePhoto() {
		try {
			// The image folder is created before the camera starts, so the crop output path under
			// it can be written later.
			File sdcarddir = new File(BaseUtilsStatic.IMAGE_FILE);
			if (!sdcarddir.exists()) {
				sdcarddir.mkdirs();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

			mAvatarUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/Yun/Images/avatar_test"));

			intent.putExtra(MediaStore.EXTRA_OUTPUT, mAvatarUri);

			// When no camera app exists, ActivityNotFoundException is caught below and a toast is
			// shown instead.
			startActivityForResult(intent, 1882);
		} catch (android.content.ActivityNotFoundException e) {

			DialogManager.showCustomToast(this, getString(R.string.photoPickerNotFoundText));

		}
	}

	/**
	 * 查看相册
	 * 
	 */
	protected void doPickPhotoFromGallery() {
		try {
			startActivityForResult(getPhotoPickIntent(), 1881);
		} catch (ActivityNotFoundException e) {

			DialogManager.showCustomToast(this, getString(R.string.photoPickerNotFoundText));
		}
	}

	/**
	 * 调用系统图库
	 * 
	 * @return 选择图片的Intent
	 */
	public static Intent getPhotoPickIntent() {
		// ACTION_PICK on the external images collection; the chosen item comes back as
		// data.getData() for request 1881.
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/**
	 * The area picker is recognized by result code 1000, not request code; it updates the text and
	 * basicBean's ids. Other results go to modifyHeadImg only with RESULT_OK. Request 2000 reloads
	 * the shop data whatever the result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==1000){
			if (data != null) {
				provinceId = data.getStringExtra("provinceId");
				cityId = data.getStringExtra("cityId");
				areaId = data.getStringExtra("areaId");
				String provinceName = data.getStringExtra("provinceName");
				String cityName = data.getStringExtra("cityName");
				String areaName = data.getStringExtra("areaName");
				// Shows names joined by dashes, such as "A-B-C" for province A, city B and area C;
				// a missing name shows as "null".
				activityStoresttingTvArea.setText(provinceName + "-" + cityName + "-" + areaName);
				if (basicBean != null) {
					basicBean.AreaId = areaId;
					basicBean.Provinceid = provinceId;
					basicBean.CityId = cityId;
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {

			modifyHeadImg(requestCode, data);

		}
		if(requestCode==2000){
			requestBasicUpdataInfos();

		}
	}

	/**
	 * Gallery and camera results both lead to startPhotoZoom, and the crop result (1883) is read
	 * from mCropUri and shown in place of the server logo.
	 */
	public void modifyHeadImg(int requestCode, Intent data) {
		switch (requestCode) {

		case 1881:// 图库

			// The picked image's Uri is passed to the crop screen unchanged.
			Uri uri = data.getData();
			startPhotoZoom(uri);

			break;

		case 1882:// 相机

			// 加载到Activity中的图片
			Bitmap bitmap = PhotoUtil.readBitmapFromPath(StoreSettingActivity.this, BaseUtilsStatic.IMAGE_FILE_PHOTO);

			// A nonzero EXIF value means the photo is stored rotated, so it is turned upright and
			// saved to a new file before cropping; with 0 the camera's own file is cropped.
			int exif = PhotoUtil.getExifOrientation(BaseUtilsStatic.IMAGE_FILE_PHOTO);
			if (exif != 0) {
				bitmap = PhotoUtil.rotaingImageView(bitmap, exif);

				// This File is replaced on the next line by the file saveBitmaptoSdCard returns.
				if (mCurrentPhotoFile == null) {
					mCurrentPhotoFile = new File(BaseUtilsStatic.IMAGE_FILE_LOCATION);
				}

				mCurrentPhotoFile = PhotoUtil.saveBitmaptoSdCard(bitmap, this, "/Yun/Images");
				Uri mCurrentPhotoUri = Uri.fromFile(mCurrentPhotoFile);// 将File转换成Uri

				startPhotoZoom(mCurrentPhotoUri);

			} else {

				startPhotoZoom(mAvatarUri);
			}

			break;

		case 1883:// 裁剪
			try {

				// getBitmapFromUri returns null when the file is missing, so a failed crop can
				// leave the image view empty rather than throw.
				Bitmap bitmap2 = getBitmapFromUri(mCropUri, StoreSettingActivity.this);

				storesetting_HreadUp.setImageBitmap(bitmap2);
				storesetting_HreadUp.setVisibility(View.VISIBLE);
				storesettingHread.setVisibility(View.GONE);
				// From here on, saving uploads this cropped file instead of the server logo.
				imageUri = mCropUri;
			} catch (Exception e) {
				DialogManager.showCustomToast(this, "失败，请重新设置");
			}
			break;
		}
	}

	/**
	 * Asks the system crop screen for a 1:1 crop scaled to 450×450, written as JPEG to mCropUri;
	 * the result comes back as request 1883.
	 */
	public void startPhotoZoom(Uri uri) {
		String path = BaseUtilsStatic.IMAGE_FILE;
		File sdcardDir1 = new File(path);
		if (!sdcardDir1.exists()) {
			sdcardDir1.mkdirs();
		}
		// The crop output path is the same on every call, so a new crop overwrites the previous
		// file.
		mCropUri = Uri.fromFile(new File(BaseUtilsStatic.IMAGE_FILE_LOCATION));

		Intent intent2 = new Intent("com.android.camera.action.CROP");
		intent2.setDataAndType(uri, "image/*");
		intent2.putExtra("crop", "true");
		// 剪裁的图片是否是圆形
		intent2.putExtra("circleCrop", "true");
		// X方向上的比例
		intent2.putExtra("aspectX", 1);
		// Y方向上的比例
		intent2.putExtra("aspectY", 1);
		// X方向上的裁剪大小
		intent2.putExtra("outputX", 450);
		// Y方向上的裁剪大小
		intent2.putExtra("outputY", 450);
		// 剪裁后输出的图片的Uri路径
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
		// 剪裁后输出的图片的格式
		intent2.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent2.putExtra("noFaceDetection", true); // no face detection
		// With return-data false the bitmap is not put in the result Intent; it is read from the
		// output file instead.
		intent2.putExtra("return-data", false);

		startActivityForResult(intent2, 1883);
	}

	/**
	 * Decodes the whole image at full size and always closes the stream; a missing file is printed
	 * and gives null.
	 */
	private Bitmap getBitmapFromUri(Uri uri, Context context) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * The save button starts postPersionData.
	 */
	@OnClick(R.id.click_tv_Save)
	public void onClick() {
		postPersionData();

	}

	/**
	 * Checks the required fields, signs the field map, adds the logo file and starts the upload.
	 * Any exception along the way, such as a failed logo conversion, is printed and nothing is
	 * sent.
	 */
	private void postPersionData() {
		// When checkUserShopId() returns true, saving stops without a message.
		if (JpApplication.getInstance().checkUserShopId()) {
			return;
		}

		try {
			Map<String, String> mkMap = new LinkedHashMap<>();
			// The area ids come from basicBean, so saving before the first load finishes is
			// refused.
			if (basicBean == null) {
				showToast("店铺信息未加载，请稍后重试");
				return;
			}
			String shopname = activityStoresttingTvName.getText().toString();// 店铺名称
			String weixin = activityStoresttingTvWeixin.getText().toString();// 微信号
			String mobile = activityStoresttingTvPhone.getText().toString();// 手机号
			String PersonName = activity_storestting_Lianxiren.getText().toString();// 联系人
			String AreaId = basicBean.AreaId;// 区域
			String Provinceid = basicBean.Provinceid;// 省级
			String CityId = basicBean.CityId;// 市级
			String Address = activityStoresttingTvAddress.getText().toString();// 地址
			String remark = activityStoresttingTvShopStore.getText().toString();// 店铺备注
			// Only shop name and contact person are required; WeChat, address and remark may be
			// empty.
			if (EditTxtUtils.isNull(shopname)) {
				showToast("店铺名称不能为空!");
				return;
			} else if (EditTxtUtils.isNull(PersonName)) {
				showToast("联系人不能为空!");
				return;
			}

			// A LinkedHashMap keeps this insertion order for the sign string; the body parameters
			// below repeat the same keys and values, and "qq" is always empty.
			mkMap.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
			mkMap.put("shopname", shopname);
			mkMap.put("weixin", weixin);
				mkMap.put("mobile", mobile);
				mkMap.put("PersonName", PersonName);
				mkMap.put("qq", "");
				mkMap.put("AreaId", AreaId);
				mkMap.put("Provinceid", Provinceid);
				mkMap.put("CityId", CityId);
				mkMap.put("Address", Address);
				mkMap.put("shopremark", remark);
			RequestParams pshop= new RequestParams(AsyncHttpRequestUtil.baseurlString + "/UserCenter/SaveInfo/");
			// The sign is the MD5 of the string MapKeySort.getshortMap builds from the map, in
			// upper case, and is sent as the "sign" parameter.
			String sign = MD5.md5(MapKeySort.getshortMap(mkMap));
			if (sign != null)
				sign = sign.toUpperCase();
			if (sign != null) {
				pshop.addBodyParameter("shopid", JpApplication.getInstance().getUser_2().ShopId);
				pshop.addBodyParameter("shopname", shopname);
				pshop.addBodyParameter("weixin", weixin);
				pshop.addBodyParameter("mobile", mobile);
				pshop.addBodyParameter("PersonName", PersonName);
				pshop.addBodyParameter("qq", "");
				pshop.addBodyParameter("AreaId", AreaId);
				pshop.addBodyParameter("Provinceid", Provinceid);
				pshop.addBodyParameter("CityId", CityId);
				pshop.addBodyParameter("Address",Address);
				pshop.addBodyParameter("shopremark", remark);

				if (imageUri != null){
					File file = new File(new URI(imageUri.toString()));
					pshop.addBodyParameter("ccccc", file);
				}else {
					// With no new crop, the bitmap shown in the server logo view is written to a
					// file by Tools and sent, so a logo is sent on every save.
					Bitmap bitmapFromUri = ((BitmapDrawable)storesettingHread.getDrawable()).getBitmap();

					pshop.addBodyParameter("ccccc", new Tools().saveBitmapFile(bitmapFromUri));
				}

				pshop.addBodyParameter("sign", sign);
			}
			uploads(this, pshop);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the parameters as a multipart POST with xUtils; the reply's "state.returnCode" of "1"
	 * shows success and closes the screen.
	 */
	public void uploads(final Context mContext, RequestParams pshop) {
			pshop.setMultipart(true);
			x.http().post(pshop, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						JSONObject jsonObject=new JSONObject(result);

						if (EditTxtUtils.isNull(jsonObject.toString()))
							return;
						// getJSONObject and getString throw when "state" or a key is missing,
						// which goes to the catch and shows the generic failure toast.
						JSONObject mJsonState = jsonObject.getJSONObject("state");
						if (mJsonState == null)
							return;
						if (EditTxtUtils.isNull(mJsonState.toString()))
							return;
						String mYewuResultCodeString = mJsonState.getString("returnCode");
						if (mYewuResultCodeString == null)
							return;
						switch (mYewuResultCodeString) {
							case "1":
								showToast("修改成功");
								finish();
								break;
							default:
								// Any other return code shows the server's "error" text.
								String mErrorMsg = mJsonState.getString("error");
								DialogManager.showCustomToast(mContext, mErrorMsg);
								break;
						}
					}catch (Exception e){
						DialogManager.showCustomToast(mContext, "提交失败，请重试");
					}

				}
				@Override
				public void onCancelled(Callback.CancelledException cex) {

				}
				
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Network or server errors show the same retry message as a reply that cannot
					// be parsed.
					DialogManager.showCustomToast(mContext, "提交失败，请重试");
				}
				
				@Override
				public void onFinished() {
				}
			});
	}
}
