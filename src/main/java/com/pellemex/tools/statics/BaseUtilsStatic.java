/*
 * Holds shared constants: small integers and their string forms, request and result codes, key
 * strings and image folder paths. The three image paths are not literals; they are built from the
 * external storage directory when the class is first loaded, so they reflect that directory at
 * that moment. Several names share one value, so a switch cannot use two such names as separate
 * cases.
 */
package com.pellemex.tools.statics;

import android.os.Environment;

public class BaseUtilsStatic {
    /**
     * Matches an optional leading minus followed by one or more digits, with no decimal point:
     * with String.matches, "-150" and "0" pass while "1.50" and "-" fail.
     */
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";
    // 全局错误码
    public static final int OTHER = -1;
    public static final int REQUEST_START = 0;
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_ERROR = 2;
    public static final int TIMEDELAYED_1000 = 1000;
    public static final int NEGATIVE_ONE = -1;

    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int TEN = 10;
    public static final int ELEVEN = 11;
    public static final int WELVE = 12;
    public static final int THIRTEEN = 13;
    public static final int FOURTREEN = 14;
    public static final int FIFTREEN = 15;

    public static final int SIXTREEN = 16;

    public static final int SEVENTEEN = 17;
    public static final int EIGHTEEN = 18;
    public static final int NINTEEN = 19;
    public static final int TWENTY = 20;
    public static final int TWENTY_ONE = 21;
    public static final int TWENTY_TWO = 22;
    public static final int TWENTY_THREE = 23;
    public static final int TWENTY_FOUR = 24;
    public static final int NINTY_NINE = 99;

    public static final String STR_NEGATIVE_NINE = "-9";
    public static final String STR_NEGATIVE_EIGHT = "-8";
    public static final String STR_NEGATIVE_ONE = "-1";
    public static final String STR_NEGATIVE2 = "-2";
    public static final String STR_ZERO = "0";
    public static final String STR_ONE = "1";

    public static final String STR_TWO = "2";

    public static final String STR_THREE = "3";
    public static final String STR_FOUR = "4";
    public static final String STR_SIX = "6";

    /**
     * TYPE_SUCCESS holds the same text "1" as STR_ONE, so an equals check against either gives the
     * same result.
     */
    public static final String TYPE_SUCCESS = "1";
    public static final String STR_FIVE = "5";
    /**
     * These three take the consecutive values 1 to 3 and so overlap ONE, TWO and THREE.
     */
    public static final int JINPAI = 1;
    public static final int ONELEVLE = 2;

    public static final int JINKA = 3;

    public static final String TYPEPAGE = "MyAnswer";//传递的参数类型
    public final static int NUMBER_200 = 200;
    /////// imeage

    public static final String IMAGE_FILE = Environment.getExternalStorageDirectory() + "/Yun/Images";
    // 拍摄照片存放地址
    public static final String IMAGE_FILE_PHOTO = Environment.getExternalStorageDirectory() + "/Yun/Images/avatar_test";
    // 剪切后图像文件
    public static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/Yun/Images/avatar_crop";
    // 用户图像存储
    public static final int PHOTO_PICKED_WITH_DATA = 1881;//读取本地图库照片
    /**
     * The request codes 1881 to 1883 are consecutive and distinct from each other, while
     * TAKE_PICTURE is 2 and so equals TWO, REQUEST_ERROR and ONELEVLE.
     */
    public static final int CAMERA_WITH_DATA = 1882;//拍摄照片
    public static final int PHOTO_CROP_RESOULT = 1883;//剪切后传回
    public static final int TAKE_PICTURE = 2;//拍照

    /**
     * Same value 1000 as THOUSAND, WHAT_1 and TIMEDELAYED_1000; a comparison sees only the number,
     * not which name was used.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * 默认显示页数
     */
    public static final int PAGE_NUMBER = 20;

    public static final String SAVE_REGSITER = "register_sp";

    /**
     * KEY_USER and KEY_LOGIN_USER differ only by the trailing underscore, so any key formed by
     * appending text to KEY_LOGIN_USER differs from KEY_USER.
     */
    public static final String KEY_USER = "login_user";
    public static final String KEY_LOGIN_USER = "login_user_";
    public static final String KEY_LOGIN_USERNAME = "login_username";
    public static final String KEY_LOGIN_PASSWORD = "login_password";
    /**
     * SAVE_USERnAME holds the same text as KEY_LOGIN_USERNAME, so both names address the same key.
     */
    public static final String SAVE_USERnAME = "login_username";
    public static final String KEY_LOGIN_TOKEN = "login_token";
    public static final String KEY_LOGIN_ISTHREE = "login_threelogin";
    public static final String RONGYUN_SP = "rongyun_sp";
    public static final String RONGYUN_TOKEN = "rongyun_token";
    public static final String PRIVACE_TOKEN = "privacy_token";

    public final static int TWOTHOUSAND = 2000;
    public final static int THOUSANDTHOUSAND = 3000;
    public final static int THOUSAND = 1000;



    public static final int ICON_SIZE = 450;
    public static final int WHAT_1= 1000;

    public static final int NINTY_EIGHT = 98;
}
