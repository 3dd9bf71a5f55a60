/*
 * Holds app-wide values in one place: a few configuration settings, a storage root path, an upload
 * size limit, a status colour and many action strings. The Chinese comments tie these action
 * strings to H5 page interactions, home page events and exam steps. Senders and receivers match on
 * the exact text. Several members are non-final public statics, so any code can reassign them and
 * every reader then sees the shared new value.
 */
package com.jaydenxiao.common.constant;

import android.os.Environment;

public class AppConstant {

    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
    public static final String PLATFORM = "android";
    /**
     * This is mutable rather than final and starts false. A write from anywhere changes it for
     * every later reader in the process.
     */
    public static boolean APP_VERSION_MUST_UPDATE = false;
    /**
     * Worked value: 5 * 1024 * 1024 = 5,242,880 bytes (5 MiB). The product is computed as an int
     * and widened to long on assignment, and it fits in int range.
     */
    public static long PIC_UPLOAD_SIZE = 5 * 1024 * 1024;
    /**
     * This is built once, when the class loads, by appending "/hootins/" to the external storage
     * directory's path string. The trailing slash lets file names be concatenated directly.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/hootins/";
    /**
     * These action keys are plain public static Strings, not final. Reassigning one changes the
     * key for every sender and receiver that reads it afterwards.
     */
    public static String NOTIFICATION_OPEN_TO_ACTIVITY = "notification_open_to_activity";
    public static String NOTIFICATION_OPEN_TO_ACTIVITY_NORMAL = "notification_open_to_activity_normal";
    /**
     * 指标选择成功，刷新选择的数据
     */
    public static String PROGRAM_SELECT_SUCCESS ="program_select_success";
    /**
     * 首页添加到首页
     */
    public static String INDEX_ADD_TO_HOME ="index_add_to_home";
    /**
     * 首页，对表格进行添加和删除操作
     */
    public static String INDEX_ADD_OR_DEL ="index_add_or_del";
    /**
     * 首页加入Toast
     */
    public static String INDEX_ADD_OR_DEL_TOAST ="index_add_or_del_toast";
    /**
     * 首页添加或删除成功
     */
    public static String INDEX_ADD_OR_DEL_SUCCESS ="index_add_or_del_success";
    /**
     * H5页面返回
     */
    public static String H5_GO_BACK ="h5_go_back";
    /**
     * H5页面结束
     */
    public static String H5_GO_FINISH ="h5_go_finish";
    /**
     * H5页面结束，跳转回主页
     */
    public static String H5_GO_FINISH_TO_HOME ="h5_go_finish_to_home";
    /**
     * H5页面跳转到登陆页面
     */
    public static String H5_GO_LOGIN ="h5_go_login";
    /**
     * H5页面打开新的H5页面
     */
    public static String H5_GO_OPEN_NEW_WEBVIEW ="h5_go_open_new_webview";
    /**
     * APP登出账户
     */
    public static String APP_LOGIN_OUT ="app_login_out";
    /**
     *Cctv2我的直播筛选确定
     */
    public static String CCTV_SCREEN_SURE ="cctv_screen_sure";
    /**
     *月票据重大异常统计筛选确定
     */
    public static String STICKET_SCREEN_SURE ="sticket_screen_sure";
    /**
     *月票据重大异常统计点击，在cctv2模块打开H5
     */
    public static String CCTV_BY_STOREID ="cctv_by_storeid";
    /**
     *销售巡检厂家巡检点击，在cctv2模块打开H5
     */
    public static String CCTV_FACTORY_BY_STOREID ="cctv_factory_by_storeid";

    /**
     *待办与我相关h5动态设置选中TAB;
     */
    public static String TOUR_TOBEAR_TYPE_REPLY ="tour_tobear_type_reply";

    /**
     *待办与我相关h5触发录制视频;
     */
    public static String TOUR_TOBEAR_RECORD_VIDEO ="tour_tobear_record_video";
    /**
     *待办与我相关h5触发播放视频;
     */
    public static String TOUR_TOBEAR_PLAY_VIDEO ="tour_tobear_play_video";
    /**
     *待办与我相关h5触发获取照片;
     */
    public static String TOUR_TOBEAR_GET_PHOTO ="tour_tobear_get_photo";

    /**
     *当前显示的APP标签页;
     */
    public static String CURRENT_SHOW_APP_TAB ="current_show_app_tab";

    /**
     *待办与我相关h5触发获取作业H5;
     */
    public static String TOUR_TOBEAR_WORK_FROM_H5 ="tour_tobear_work_from_h5";


    /**
     *作业签名照片;
     */
    public static String WORK_SIGANTURE_PHOTO ="work_siganture_photo";

    /**
     *推送通知APP，给h5发消息自动刷新;
     */
    public static String PUST_TO_H5_WORK ="pust_to_h5_work";

    /**
     *请求认证token;
     */
    public static String H5_GET_TOKEN ="H5_GET_TOKEN";
    /**
     *请求用户信息;
     */
    public static String H5_GET_USERINFO ="H5_GET_USERINFO";
    /**
     *播放视频
     */
    public static String H5_GO_PLAY_VIDEO ="H5_GO_PLAY_VIDEO";
    /**
     *获取视频
     */
    public static String H5_TODO_RECORD_VIDEO ="H5_TODO_RECORD_VIDEO";
    /**
     *获取H5版本信息，手机信息
     */
    public static String H5_TODO_PHONE_INFO ="H5_TODO_PHONE_INFO";
    /**
     * 获取地址信息
     */
    public static String H5_TODO_LOCATION ="H5_TODO_LOCATION";
    /**
     * 拍照
     */
    public static String H5_TODO_PHOTOS ="H5_TODO_PHOTOS";
    /**
     * 录像
     */
    public static String H5_TODO_VIDEO ="H5_TODO_VIDEO";
    /**
     * 录像或者拍照
     */
    public static String H5_TODO_PHOTOS_VIDEO ="H5_TODO_PHOTOS_VIDEO";

    /**
     * 只要一个拍照
     */
    public static String OPEN_GET_PHOTO ="OPEN_GET_PHOTO";
    /**
     *判断版本，设置颜色
     */
    public static String PHONE_STATUS_COLOR ="PHONE_STATUS_COLOR";
    /**
     *打电话
     */
    public static String CALL_PHONE_H5 ="CALL_PHONE_H5";
    /**
     *发信息
     */
    public static String CALL_SMS_H5 ="CALL_SMS_H5";

    /**
     *存储H5的数据到本地文件
     */
    public static String SAVE_DATA_TO_SPU_LOCAL ="SAVE_DATA_TO_SPU_LOCAL";
    /**
     *读取H5的数据到本地文件
     */
    public static String READ_DATA_TO_SPU_LOCAL ="READ_DATA_TO_SPU_LOCAL";
    /**
     *播放声音
     */
    public static String PLAY_SOUND_H5 ="PLAY_SOUND_H5";

    /**
     * Unlike the lower-case TOUR_TOBEAR keys above, its value is upper case. Matching is by exact
     * string, so the case must agree on both sides.
     */
    public static String PB_TOBEAR_GET_PHOTO = "PB_TOBEAR_GET_PHOTO";
    //返回上层页面
    public static final String GO_BACK_ROOT_VC = "go_back_root_vc";

    /**
     * This is a #RRGGBB hex colour with no alpha byte, so a parser such as Color.parseColor would
     * read it as fully opaque.
     */
    public static  final String STATUS_COLOR = "#008CD6";

    //互查考试相关的H5交互标识

    /**
     *下一步按钮的H5交互标识
     */
    public final static String SQC_NEXT_STEP_ACTION = "sqc_next_step_action";

    /**
     * 互查考试考试开始
     */
    public final static String SQC_ENTER_QUSETIONS_LIST_VC_ACTION = "sqc_enter_qusetions_list_vc_action";



    /**
     *拍照片发布互查，标识
     */
    public final static String SQC_TAKE_PHOTO_ACTION = "sqc_take_photo_action";

    /**
     *互查考试考试结束
     */
    public final static String SQC_ANSWER_QUESTIONS_RESULT = "sqc_answer_questions_result";

    /**
     *获取已答题信息
     */
    public final static String SQC_GET_HAD_ANSWER_INFO = "sqc_get_had_answer_info";


}
