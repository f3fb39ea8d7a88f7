/*
 * Opens the system content picker for images or videos and turns the chosen Uris into file paths.
 * Every selectPic variant ends in open, which starts the picker with REQUEST_CODE_CHOOSE. The
 * caller's onActivityResult then passes the returned Uris to getStringArrayList. The first
 * selectPic variant checks the current user's publish drafts in the database and, if any exist,
 * opens PublishPlazaActivity instead of the picker.
 */
package com.pellemex.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pellemex.activitys.PublishPlazaActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.db.manager.DatabaseManager;
import com.pellemex.db.profile.PublishProfile;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选择图片/视频（系统选择器），结果以 requestCode 8 回到 onActivityResult，
 * 用 Matisse.obtainResult 与 getStringArrayList 取得文件路径。
 */
public class SelectPicHelper {
    public static final int REQUEST_CODE_CHOOSE = 8;

    /** 图片或视频（广场发布），最多 9 个；有保留的草稿时打开草稿 */
    public void selectPic(Activity activity, int maxSize, int maxSeconds) {
        // Any stored draft for the current user, read through getPublishProfile, takes precedence
        // over picking new media.
        if (!getPublishProfile(DatabaseManager.getInstance().init(activity)).isEmpty()) {
            activity.startActivity(new Intent(activity, PublishPlazaActivity.class).putExtra(PublishPlazaActivity.HAS_MEDIA_CACHE, true));
            return;
        }
        selectPic(activity, maxSize, maxSeconds, 9, false);
    }

    /** imagesOnly 为 true 时只能选图片（已有图片后继续添加） */
    public void selectPic(Activity activity, int maxSize, int maxSeconds, int maxNum, boolean imagesOnly) {
        // Multiple selection is requested only when maxNum is greater than 1.
        open(activity, imagesOnly ? new String[]{"image/*"} : new String[]{"image/*", "video/*"}, maxNum > 1);
    }

    /** 只选图片，最多 maxCount 张 */
    public void selectPic(Activity activity, int maxCount, Set<MimeType> mimeTypes) {
        open(activity, new String[]{"image/*"}, maxCount > 1);
    }

    /** 商品详情里发布心得：图片或视频 */
    public void selectProductPic(Activity activity, int maxSize, int maxSeconds) {
        selectPic(activity, maxSize, maxSeconds, 9, false);
    }

    private void open(Activity activity, String[] mimeTypes, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    /** Uri 转为文件路径；无法直接取得路径的内容复制到缓存目录 */
    public ArrayList<String> getStringArrayList(Context context, List<Uri> uris) {
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = null;
            // Uris with the file scheme already carry a path; others are looked up in the media
            // store's DATA column.
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } catch (Exception ignored) {
                }
                // Falls back to a cache copy when the query threw, gave no path, or gave a path
                // that does not exist on disk.
                if (path == null || !new File(path).exists()) {
                    path = copyToCache(context, uri);
                }
            }
            // Uris that cannot be resolved or copied are dropped, so the result can be shorter
            // than the input and its indexes may not match.
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private String copyToCache(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // The file name uses the current time, with .mp4 for video types and .jpg for everything
        // else, including an unknown type.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis()
                + (type != null && type.startsWith("video") ? ".mp4" : ".jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** 当前用户保存的发布草稿 */
    public List<PublishProfile> getPublishProfile(DatabaseManager databaseManager) {
        // Raw where clause bound to the current user's id from JpApplication.
        return databaseManager.getPublishProfileDao().queryRaw("where USER_ID = ?", JpApplication.getInstance().getUserId_2());
    }
}
