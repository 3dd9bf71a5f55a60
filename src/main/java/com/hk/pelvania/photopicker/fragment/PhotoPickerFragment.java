/*
 * Shows device photos in a grid grouped by folder, with a drop-down to switch folders and previews
 * of single photos. It also takes new pictures, stamps them with a text watermark and adds them to
 * the selection. onCreate reads its options from the arguments Bundle, builds two adapters over
 * one shared directories list, and fills that list from an asynchronous media-store scan. The
 * camera tile checks permissions and the selection cap, stores the launch time in startTemp and
 * starts the camera with request code 1. onActivityResult then puts the new picture into the first
 * folder, selects it, watermarks it and reopens the camera while the cap allows; on one device
 * model a cancelled result instead scans the media store for images added after startTemp.
 * setRetainInstance keeps fields such as startTemp and the lists across configuration changes.
 */
package com.hk.pelvania.photopicker.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.photopicker.PhotoPickerActivity;
import com.hk.pelvania.photopicker.adapter.PhotoGridAdapter;
import com.hk.pelvania.photopicker.adapter.PopupDirectoryListAdapter;
import com.hk.pelvania.photopicker.entity.Photo;
import com.hk.pelvania.photopicker.entity.PhotoDirectory;
import com.hk.pelvania.photopicker.event.OnPhotoClickListener;
import com.hk.pelvania.photopicker.utils.AndroidLifecycleUtils;
import com.hk.pelvania.photopicker.utils.ImageCaptureManager;
import com.hk.pelvania.photopicker.utils.MediaStoreHelper;
import com.hk.pelvania.photopicker.utils.PermissionsUtils;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.watermask.ImageUtil;
import com.hk.pelvania.watermask.WaterMask;
import com.wenming.library.LogReport;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoPickerFragment extends Fragment {

    /**
     * Upper bound on how many folder rows the drop-down shows at once; adjustHeight multiplies the
     * capped row count by the row height. The field is public, static and mutable, so a change
     * applies to every instance.
     */
    public static int COUNT_MAX = 4;

    /**
     * Argument keys shared by the newInstance factories and onCreate; other keys, such as
     * "PREVIEW_ENABLED", "SHOWCHCEKBOX" and "PhotoPickepath", are written as literals and must
     * match exactly on both sides.
     */
    private static final String EXTRA_GIF = "gif";
    private static final String EXTRA_ORIGIN = "origin";
    private static final String EXTRA_COUNT = "count";
    private static final String EXTRA_CAMERA = "camera";
    private static final String EXTRA_COLUMN = "column";

    /**
     * getTakePhoto reads these columns by position: index 1 is the date-added column and index 2
     * the file path, so reordering the array breaks those lookups.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATA};

    /**
     * Created in onCreate on the main thread, so posted work runs there; the watermark for a fresh
     * capture is posted here, and onDestroy drops anything still pending.
     */
    private Handler mHandle;

    /**
     * Optional context from the arguments; when present, the watermark gets organisation and
     * questionnaire lines, looked up by the bean's store id and exam id.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    /**
     * A single list instance handed to both adapters, so updates must change it in place with
     * clear and addAll rather than replace it; onDestroy empties it and sets the field to null.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();

    private ImageCaptureManager captureManager;
    private PhotoGridAdapter photoGridAdapter;
    private PopupDirectoryListAdapter listAdapter;

    private RequestManager mGlideRequestManager;
    private ListPopupWindow listPopupWindow;

    /**
     * Vertical pixels per scroll callback above which Glide image loading is paused during fast
     * flings.
     */
    private int SCROLL_THRESHOLD = 30;

    private RecyclerView recyclerView;

    private Dialog mDialog;

    /**
     * Selection cap, 12 unless the arguments carry EXTRA_COUNT; while checkboxes are shown, the
     * camera is not opened once the selected count reaches it.
     */
    private int maxCount = 12;

    private boolean showChcekbox = true;

    private ArrayList<String> originalPhotos = new ArrayList<>();

    /**
     * Last file name built by createImageFile.
     */
    private String imageFileName;

    /**
     * Id of the stored user, if any; createImageFile puts it into the names it builds.
     */
    private String userId;

    private int maskLocation;

    /**
     * Grid span count, 3 when the arguments lack it.
     */
    int column;

    /**
     * openCamera needs every one of these before it launches the camera; if any is missing, it
     * requests them with request code 1.
     */
    private String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Wall-clock milliseconds at the last openCamera call; getTakePhoto keeps only media rows
     * added at or after this moment. It is saved and restored with instance state so it survives
     * recreation.
     */
    private long startTemp;

    /**
     * Unit relation that isAfterStart caches on its first decisive call: 0 undecided, 1 same digit
     * count, 2 start has 10 digits and media 13, 3 the reverse. Once non-zero it is never
     * recomputed.
     */
    private int state = 0;

    private boolean showCamera, previewEnable;

    /**
     * Builds the fragment with no questionnaire bean and no checkbox flag, so onCreate falls back
     * to a null bean and to checkboxes being shown.
     */
    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable, int column, int maxCount, ArrayList<String> originalPhotos, String photoPickePath) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_CAMERA, showCamera);
        args.putBoolean(EXTRA_GIF, showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putInt(EXTRA_COLUMN, column);
        args.putInt(EXTRA_COUNT, maxCount);
        args.putString("PhotoPickepath", photoPickePath);
        args.putStringArrayList(EXTRA_ORIGIN, originalPhotos);
        PhotoPickerFragment photoPickerFragment = new PhotoPickerFragment();
        photoPickerFragment.setArguments(args);
        return photoPickerFragment;
    }

    /**
     * Same as the first factory plus a serializable questionnaire bean, which adds context lines
     * to the watermark.
     */
    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable, int column, int maxCount, ArrayList<String> originalPhotos, String photoPickePath, SubmitQuestionnaireBean submitQuestionnaireBean) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_CAMERA, showCamera);
        args.putBoolean(EXTRA_GIF, showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putInt(EXTRA_COLUMN, column);
        args.putSerializable("SUBMITQUESTIONNAIREBEAN", submitQuestionnaireBean);
        args.putInt(EXTRA_COUNT, maxCount);
        args.putString("PhotoPickepath", photoPickePath);
        args.putStringArrayList(EXTRA_ORIGIN, originalPhotos);
        PhotoPickerFragment photoPickerFragment = new PhotoPickerFragment();
        photoPickerFragment.setArguments(args);
        return photoPickerFragment;
    }

    /**
     * @param maxCount      最多图片
     */
    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showCheckBox, boolean showGif, boolean previewEnable, int column, int maxCount, ArrayList<String> originalPhotos, String photoPickePath, SubmitQuestionnaireBean submitQuestionnaireBean) {
        // Fullest form: it also carries showCheckBox, which decides whether the maxCount cap is
        // enforced when the camera is opened.
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_CAMERA, showCamera);
        args.putBoolean(EXTRA_GIF, showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putBoolean("SHOWCHCEKBOX", showCheckBox);
        args.putInt(EXTRA_COLUMN, column);
        args.putSerializable("SUBMITQUESTIONNAIREBEAN", submitQuestionnaireBean);
        args.putInt(EXTRA_COUNT, maxCount);
        args.putString("PhotoPickepath", photoPickePath);
        args.putStringArrayList(EXTRA_ORIGIN, originalPhotos);
        PhotoPickerFragment photoPickerFragment = new PhotoPickerFragment();
        photoPickerFragment.setArguments(args);
        return photoPickerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            LogReport.getInstance().upload(getActivity());
        }
        mHandle = new Handler();
        // Retaining the instance keeps startTemp, the directories list and both adapters alive
        // while the activity is recreated on a configuration change.
        setRetainInstance(true);
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getArguments().getSerializable("SUBMITQUESTIONNAIREBEAN");
        mGlideRequestManager = Glide.with(getActivity());
        // Null when the caller passed no list; the value goes straight to the grid adapter.
        originalPhotos = getArguments().getStringArrayList(EXTRA_ORIGIN);
        // Folder name under the public Pictures directory; it decides whether the bottom bar is
        // shown and which folder the media query and the capture manager use.
        photoPickePath = getArguments().getString("PhotoPickepath");
        column = getArguments().getInt(EXTRA_COLUMN, 3);
        maxCount = getArguments().getInt(EXTRA_COUNT, maxCount);
        // Restores the camera launch time so that a cancelled result arriving after recreation can
        // still find the images added since then.
        if (savedInstanceState != null) {
            startTemp = savedInstanceState.getLong("startTemp", startTemp);
        }

        showCamera = getArguments().getBoolean(EXTRA_CAMERA, true);
        showChcekbox = getArguments().getBoolean("SHOWCHCEKBOX", true);
        previewEnable = getArguments().getBoolean("PREVIEW_ENABLED", true);

        // Both adapters get the same directories reference, which the media callback below fills
        // in place.
        photoGridAdapter = new PhotoGridAdapter(getActivity(), mGlideRequestManager, directories, originalPhotos, column);
        photoGridAdapter.setShowCamera(showCamera);
        photoGridAdapter.setShowChcekbox(showChcekbox);
        photoGridAdapter.setPreviewEnable(previewEnable);

        if (DaoUtils.getInstance().getUser() != null) {
            userId = DaoUtils.getInstance().getUser().getId();
        }

        listAdapter = new PopupDirectoryListAdapter(mGlideRequestManager, directories);

        Bundle mediaStoreArgs = new Bundle();
        mediaStoreArgs.putBoolean("SHOW_GIF", getArguments().getBoolean(EXTRA_GIF));
        mediaStoreArgs.putString("photoPickePath", photoPickePath);

        // Asynchronous scan: the grid stays empty until it answers. The callback clears and
        // refills the shared list so both adapters see the result, then resizes the drop-down.
        MediaStoreHelper.getPhotoDirs(getActivity(), true, mediaStoreArgs,
                new MediaStoreHelper.PhotosResultCallback() {
                    @Override
                    public void onResultCallback(List<PhotoDirectory> dirs) {
                        directories.clear();
                        directories.addAll(dirs);
                        photoGridAdapter.notifyDataSetChanged();
                        listAdapter.notifyDataSetChanged();
                        adjustHeight();
                    }
                });

        captureManager = new ImageCaptureManager(getActivity(), photoPickePath);

        // New watermarks are placed at the bottom-right corner.
        maskLocation = WaterMask.DefWaterMaskParam.Location.right_bottom;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's done button is refreshed only when the host is a PhotoPickerActivity.
        if (getActivity() instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) getActivity()).updateTitleDoneItem();
        }
    }

    /**
     * An empty value means no fixed folder; onActivityResult then uses the current time in
     * milliseconds as the folder name and keeps it for later captures.
     */
    String photoPickePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.__picker_fragment_photo_picker, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);

        LinearLayout llBottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);

        // The bottom bar, which holds the folder switch button, appears only when no target folder
        // was given.
        if (TextUtils.isEmpty(photoPickePath)) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        // Items move between spans to fill the gaps left by cells of different heights.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(photoGridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final Button btSwitchDirectory = (Button) rootView.findViewById(R.id.button);
        // The folder list opens as a full-width modal popup anchored to the switch button.
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        listPopupWindow.setAnchorView(btSwitchDirectory);
        listPopupWindow.setAdapter(listAdapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.BOTTOM);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                       listPopupWindow.dismiss();
                                                       // The position indexes the shared directories list
                                                       // because the popup adapter is built on it; the
                                                       // button then shows that folder's name and the grid
                                                       // switches to it.
                                                       PhotoDirectory directory = directories.get(position);
                                                       btSwitchDirectory.setText(directory.getName());
                                                       photoGridAdapter.setCurrentDirectoryIndex(position);
                                                       photoGridAdapter.notifyDataSetChanged();
                                                   }
                                               }
        );

        photoGridAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
                // The camera tile takes grid position 0, so the photo index is one less than the
                // grid position; for example, grid position 3 opens photo 2.
                final int index = showCamera ? position - 1 : position;
                // The host is cast without a check, so previews work only when this fragment lives
                // in a PhotoPickerActivity.
                ImagePagerFragment imagePagerFragment = ImagePagerFragment.newInstance(photoGridAdapter.getCurrentPhotoPaths(), index);
                ((PhotoPickerActivity) getActivity()).addImagePagerFragment(imagePagerFragment);
            }
        });

        photoGridAdapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either permission check returns false, the click ends without opening the
                // camera.
                if (!PermissionsUtils.checkCameraPermission(PhotoPickerFragment.this)) {
                    return;
                }
                if (!PermissionsUtils.checkWriteStoragePermission(PhotoPickerFragment.this)) {
                    return;
                }
                // The cap applies only in checkbox mode; for example, with maxCount 12 and 12
                // photos selected, the camera stays closed and a toast is shown instead.
                if (showChcekbox) {
                    if (photoGridAdapter.getSelectedPhotoPaths().size() < maxCount) {
                        openCamera();
                    } else {
                        ToastUitl.showShort("最多选择12张图片");
                    }
                } else {
                    openCamera();
                }
            }
        });

        btSwitchDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                } else if (!getActivity().isFinishing()) {
                    adjustHeight();
                    listPopupWindow.show();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A fast scroll of more than SCROLL_THRESHOLD pixels in one callback pauses image
                // requests; a slower one, or reaching the idle state, resumes them through the
                // lifecycle guard.
                if (Math.abs(dy) > SCROLL_THRESHOLD) {
                    mGlideRequestManager.pauseRequests();
                } else {
                    resumeRequestsIfNotDestroyed();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeRequestsIfNotDestroyed();
                }
            }
        });

        return rootView;
    }


    private void openCamera() {
        // The launch time is recorded first, even when permissions still have to be requested, so
        // getTakePhoto measures from the latest attempt.
        startTemp = System.currentTimeMillis();
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            // When permissions are missing, they are requested with code 1;
            // onRequestPermissionsResult accepts that code and calls this method again once they
            // are granted.
            EasyPermissions.requestPermissions(this, "", 1, perms);
        } else {
            if (captureManager != null) {
                Intent intent = captureManager.dispatchTakePictureIntent();
                if (intent != null) {
                    // Request code 1 is what onActivityResult matches for both the success and the
                    // cancel branches.
                    startActivityForResult(intent, 1);
                }
            } else {
                ToastUitl.showShort("captureManager不能为空");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no folder name set, the current time in milliseconds becomes the name and stays in
        // the field for later captures and queries.
        if (TextUtils.isEmpty(photoPickePath)) {
            photoPickePath = System.currentTimeMillis() + "";
        }
        // Target folder under public Pictures; mkdir creates only the last level, and a failure is
        // only reported by a toast, after which processing continues.
        final File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), photoPickePath);
        if (!storageDir.exists()) {
            // mkdir();创建此路径名指定的目录。   mkdirs();创建此路径名指定的目录，包括任何必需但不存在的父目录。
            boolean mkdir = storageDir.mkdir();
            if (!mkdir) {
                Log.e("TAG", "Throwing Errors....");
                ToastUitl.showShort("Throwing Errors....");
            }
        }
        try {

            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // Recreated when null so that galleryAddPic can still be called.
                if (captureManager == null) {
                    captureManager = new ImageCaptureManager(getActivity(), photoPickePath);
                }
                captureManager.galleryAddPic();
                // Nothing more happens until the first media scan has produced at least one
                // folder.
                if (directories.size() > 0) {
                    final String path = captureManager.getCurrentPhotoPath();
                    //第1个文件夹放入拍摄的照片
                    PhotoDirectory directory = directories.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        // The photo goes to the front of the first folder, with the path's hash
                        // code as its id, and is made the cover and selected, so it appears first
                        // and checked.
                        directory.getPhotos().add(0, new Photo(path.hashCode(), path));
                        directory.setCoverPath(path);
                        photoGridAdapter.addSelectedPhotoPaths(path);
                        photoGridAdapter.notifyDataSetChanged();

                        if (mHandle == null) {
                            mHandle = new Handler();
                        }
                        // Watermarking is queued on the main thread and runs after the current
                        // result handling finishes, which includes reopening the camera below.
                        mHandle.post(new Runnable() {
                            @Override
                            public void run() {
                                WaterMask.WaterMaskParam maskParam = new WaterMask.WaterMaskParam();
                                // Text lines, in order: store id with organisation name, issue
                                // number with questionnaire title, the nickname or else the
                                // username, and a yyyy-MM-dd HH:mm:ss timestamp. Each lookup uses
                                // the first match, and a line with no match is skipped.
                                if (submitQuestionnaireBean != null) {
                                    List<SQCOrganBean> sqcOrganBeans = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder().where(SQCOrganBeanDao.Properties.GroupId.eq(submitQuestionnaireBean.getStoreId())).list();
                                    if (sqcOrganBeans != null && sqcOrganBeans.size() > 0) {
                                        maskParam.txt.add(sqcOrganBeans.get(0).getGroupId() + "   " + sqcOrganBeans.get(0).getName());
                                    }
                                    List<SqcTabPageItemBean> sqcTabPageItemBeans = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(submitQuestionnaireBean.getExamId())).list();
                                    if (sqcTabPageItemBeans != null && sqcTabPageItemBeans.size() > 0) {
                                        maskParam.txt.add(sqcTabPageItemBeans.get(0).getIssueNumber() + "   " + sqcTabPageItemBeans.get(0).getTitle());
                                    }

                                    User user = DaoUtils.getInstance().getUser();
                                    if (user != null) {
                                        if (TextUtils.isEmpty(user.getNickname())) {
                                            if (!TextUtils.isEmpty(user.getUsername())) {
                                                maskParam.txt.add(user.getUsername());
                                            }
                                        } else {
                                            maskParam.txt.add(user.getNickname());
                                        }
                                    }
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    maskParam.txt.add(sdf.format(System.currentTimeMillis()));
                                } else {
                                    // Without a questionnaire, only the user line and the
                                    // timestamp are added.
                                    User user = DaoUtils.getInstance().getUser();
                                    if (user != null) {
                                        if (TextUtils.isEmpty(user.getNickname())) {
                                            if (!TextUtils.isEmpty(user.getUsername())) {
                                                maskParam.txt.add(user.getUsername());
                                            }
                                        } else {
                                            maskParam.txt.add(user.getNickname());
                                        }
                                    }
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    maskParam.txt.add(sdf.format(System.currentTimeMillis()));
                                }
                                maskParam.location = maskLocation;
                                maskParam.itemCount = 30;
                                Bitmap bitmap = ImageUtil.getBitmap(path);
                                // The original file at path is drawn over only if it decodes to a
                                // bitmap and there is at least one text line; the timestamp line
                                // means this branch never lacks text.
                                if (bitmap != null && maskParam.txt != null && maskParam.txt.size() > 0) {
                                    WaterMask.draw(getActivity(), bitmap, path, maskParam);
                                } else {
                                    ToastUitl.showShort("拍照图片转换失败");
                                }
                            }
                        });
                    } else {
                        ToastUitl.showShort("拍照失败");
                    }

                    // Reopens the camera for the next shot while under the cap, so capturing
                    // repeats until the user cancels or the cap is reached.
                    if (showChcekbox) {
                        if (photoGridAdapter != null && photoGridAdapter.getSelectedPhotoPaths() != null && photoGridAdapter.getSelectedPhotoPaths().size() < maxCount) {
                            openCamera();
                        } else {
                            ToastUitl.showShort("最多选择12张图片");
                        }
                    } else {
                        openCamera();
                    }

                    Bundle mediaStoreArgs = new Bundle();
                    mediaStoreArgs.putBoolean("SHOW_GIF", getArguments().getBoolean(EXTRA_GIF));
                    mediaStoreArgs.putString("photoPickePath", photoPickePath);

                    // Rescans the media store; the callback rebinds the grid adapter to the shared
                    // list, redraws both adapters and recomputes the popup height.
                    MediaStoreHelper.getPhotoDirs(getActivity(), true, mediaStoreArgs,
                            new MediaStoreHelper.PhotosResultCallback() {
                                @Override
                                public void onResultCallback(List<PhotoDirectory> dirs) {
                                    photoGridAdapter.setDirectories(directories);
                                    photoGridAdapter.notifyDataSetChanged();
                                    listAdapter.notifyDataSetChanged();
                                    adjustHeight();
                                }
                            });
                }
            } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
                // On the device model matched here, a cancelled result is followed by a
                // media-store search for images added since startTemp.
                if (Build.MODEL.equals("16th")) {
                    List<String> result = getTakePhoto(getActivity());
                    if (result != null && result.size() > 0) {
                        // The mask text is built once and shared by every worker thread; without a
                        // questionnaire it holds only the timestamp, with no user line as the
                        // success branch has.
                        WaterMask.WaterMaskParam maskParamTemp = new WaterMask.WaterMaskParam();
                        if (submitQuestionnaireBean != null) {
                            List<SQCOrganBean> sqcOrganBeans = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder().where(SQCOrganBeanDao.Properties.GroupId.eq(submitQuestionnaireBean.getStoreId())).list();
                            if (sqcOrganBeans != null && sqcOrganBeans.size() > 0) {
                                maskParamTemp.txt.add(sqcOrganBeans.get(0).getGroupId() + "   " + sqcOrganBeans.get(0).getName());
                            }
                            List<SqcTabPageItemBean> sqcTabPageItemBeans = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(submitQuestionnaireBean.getExamId())).list();
                            if (sqcTabPageItemBeans != null && sqcTabPageItemBeans.size() > 0) {
                                maskParamTemp.txt.add(sqcTabPageItemBeans.get(0).getIssueNumber() + "   " + sqcTabPageItemBeans.get(0).getTitle());
                            }
                            User user = DaoUtils.getInstance().getUser();
                            if (user != null) {
                                if (TextUtils.isEmpty(user.getNickname())) {
                                    if (!TextUtils.isEmpty(user.getUsername())) {
                                        maskParamTemp.txt.add(user.getUsername());
                                    }
                                } else {
                                    maskParamTemp.txt.add(user.getNickname());
                                }
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            maskParamTemp.txt.add(sdf.format(System.currentTimeMillis()));
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            maskParamTemp.txt.add(sdf.format(System.currentTimeMillis()));
                        }
                        maskParamTemp.location = maskLocation;
                        maskParamTemp.itemCount = 30;
                        final WaterMask.WaterMaskParam maskParam = maskParamTemp;
                        // One thread is started per image found, and only while the folder list is
                        // not empty.
                        for (int i = 0; i < result.size(); i++) {
                            final String path = result.get(i);
                            if (directories.size() > 0) {
                                final int finalI = i;
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            // The name is kept so the stamped copy lands in
                                            // storageDir under the same name; a path with no slash
                                            // yields null, which makes the target end in "/null".
                                            final String fileName = getFileNameWithSuffix(path);

                                            if (!TextUtils.isEmpty(path)) {
                                                Bitmap bitmap = ImageUtil.getBitmap(path);
                                                final String imagePath = storageDir.getAbsolutePath() + "/" + fileName;
                                                if (bitmap != null && maskParam.txt != null && maskParam.txt.size() > 0) {
                                                    // The media-store row, or the file itself if no row
                                                    // matched, is removed only after decoding, so the
                                                    // in-memory bitmap is what gets stamped and written
                                                    // to imagePath.
                                                    deletePicture(path, getActivity());
                                                    WaterMask.draw(getActivity(), bitmap, imagePath, maskParam);
                                                }

                                                if (captureManager == null) {
                                                    captureManager = new ImageCaptureManager(getActivity(), photoPickePath);
                                                }
                                                captureManager.galleryAddPic();
                                                if (directories.size() > 0) {
                                                    //第1个文件夹放入拍摄的照片
                                                    PhotoDirectory directory = directories.get(0);
                                                    if (!TextUtils.isEmpty(imagePath) && getActivity() != null) {
                                                        // List changes are posted to the UI thread because
                                                        // the adapters read the list there.
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                directory.getPhotos().add(0, new Photo(imagePath.hashCode(), imagePath));
                                                                directory.setCoverPath(imagePath);
                                                            }
                                                        });
                                                        // Only the image at the last index is selected and
                                                        // triggers a redraw; earlier ones are just added to
                                                        // the first folder. The threads can finish in any
                                                        // order, so this redraw may run before other
                                                        // inserts.
                                                        if (finalI == result.size() - 1) {
                                                            if (getActivity() != null) {
                                                                getActivity().runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (photoGridAdapter != null) {
                                                                            photoGridAdapter.addSelectedPhotoPaths(imagePath);
                                                                            photoGridAdapter.notifyDataSetChanged();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A failure for one image is only printed, and the
                                            // other threads carry on.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                thread.start();

                            } else {
                                ToastUitl.showShort("拍照失败");
                            }

                        }
                    } else {
                        ToastUitl.showShort("无法获得图片，请联系工作人员！");
                    }
                } else {
                    // On other devices, a cancelled result just rescans the media store to refresh
                    // the grid.
                    Log.d("=============", "==========");
                    Bundle mediaStoreArgs = new Bundle();
                    mediaStoreArgs.putBoolean("SHOW_GIF", getArguments().getBoolean(EXTRA_GIF));
                    mediaStoreArgs.putString("photoPickePath", photoPickePath);

                    MediaStoreHelper.getPhotoDirs(getActivity(), true, mediaStoreArgs,
                            new MediaStoreHelper.PhotosResultCallback() {
                                @Override
                                public void onResultCallback(List<PhotoDirectory> dirs) {
                                    photoGridAdapter.setDirectories(directories);
                                    photoGridAdapter.notifyDataSetChanged();
                                    listAdapter.notifyDataSetChanged();
                                    adjustHeight();
                                }
                            });
                }
            }
        } catch (final Exception e) {
            // Any exception in the handler is shown to the user as a toast of its text.
            ToastUitl.showShort(e.toString());
        }

    }

    /**
     * Returns the text after the last slash; for example, "/sdcard/DCIM/a.jpg" gives "a.jpg", and
     * a path without a slash gives null.
     */
    public String getFileNameWithSuffix(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }

    }

    /**
     * First deletes the media-store row whose data column equals path; the file is deleted
     * directly only if no row was removed. An empty path does nothing.
     */
    public static void deletePicture(String path, Context contex) {
        if (!TextUtils.isEmpty(path)) {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = contex.getContentResolver();
            String where = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = {path};
            int deleteCount = 0;
            deleteCount = contentResolver.delete(uri, where, selectionArgs);
            if (deleteCount == 0) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }


    /**
     * Returns a file object without creating the file. It lies in Pictures/photoPickePath and is
     * named JPEG_ plus a yyyyMMdd_HHmmss stamp, then the user id when known, then name; for
     * example, user 7 and name a.jpg give JPEG_stamp_7_a.jpg. It also stores that name in
     * imageFileName.
     */
    private File createImageFile(String name) throws Exception {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        if (!TextUtils.isEmpty(userId)) {
            imageFileName = "JPEG_" + timeStamp + "_" + userId + "_" + name;
        } else {
            imageFileName = "JPEG_" + timeStamp + "_" + name;
        }
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photoPickePath);
        if (!storageDir.exists()) {
            // mkdir();创建此路径名指定的目录。   mkdirs();创建此路径名指定的目录，包括任何必需但不存在的父目录。
            boolean mkdir = storageDir.mkdir();
            if (!mkdir) {
                Log.e("TAG", "Throwing Errors....");
                ToastUitl.showShort("Throwing Errors....");
                // Only the last folder level is created; if that fails, the method throws instead
                // of returning a file in a missing folder.
                throw new IOException();
            }
        }

        File image = new File(storageDir, imageFileName);

        return image;
    }


    public List<String> getTakePhoto(final Context mContext) {
        Cursor cursor = null;
        try {
            // The sort clause also acts as a limit and takes the 30 newest rows by date added.
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_added DESC LIMIT 0,30");
            if (cursor == null) {
                return null;
            }
            // 只收集打开相机之后新增的图片
            List<String> tempList = null;
            tempList = new ArrayList<String>(cursor.getCount());
            cursor.moveToFirst();
            // Keeps the path of each row not older than startTemp, newest first; rows older than
            // the launch are skipped.
            while (!cursor.isAfterLast()) {
                long dateTime = cursor.getLong(cursor.getColumnIndex(PROJECTION[1]));
                if (isAfterStart(startTemp, dateTime)) {
                    String path = cursor.getString(cursor.getColumnIndex(PROJECTION[2]));
                    tempList.add(path);
                }
                cursor.moveToNext();
            }
            return tempList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null is returned when the query yields no cursor or reading fails; the cursor is closed
        // in every case.
        return null;
    }

    /**
     * Compares the launch time t1 with a media time t2 by first matching their units through digit
     * counts. For example, t1 = 1234567890123 (13 digits) and t2 = 1234567895 (10 digits) set
     * state 3, t1 becomes 1234567890, and the difference of 5 returns true.
     */
    private boolean isAfterStart(long t1, long t2) {
        if (state == 0) {
            String time1 = String.valueOf(t1);
            String time2 = String.valueOf(t2);
            int length1 = time1.length();
            int length2 = time2.length();
            if (length1 == length2) {
                state = 1;
            } else if (length1 == 10 && length2 == 13) {
                state = 2;
            } else if (length1 == 13 && length2 == 10) {
                state = 3;
            }
        }
        // State 2 turns seconds into milliseconds and state 3 cuts milliseconds down to seconds;
        // with any other digit pattern state stays 0 and the raw values are compared.
        if (state == 2) {
            t1 = t1 * 1000;
        } else if (state == 3) {
            t1 = t1 / 1000;
        }
        long deltaT = t2 - t1;
        // Equal times count as after, so an image added in the same second as the launch is
        // included.
        if (deltaT < 0) {
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when the first result is granted and the request code is 1 or 3. After
        // confirming both storage and camera permissions, it reopens the camera under the same cap
        // rule as the camera tile.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (requestCode == 0x1 || requestCode == 0x3)) {
            if (PermissionsUtils.checkWriteStoragePermission(this) && PermissionsUtils.checkCameraPermission(this)) {
                // user has allowed this permission
                if (showChcekbox) {
                    if (photoGridAdapter != null && photoGridAdapter.getSelectedPhotoPaths() != null && photoGridAdapter.getSelectedPhotoPaths().size() < maxCount) {
                        openCamera();
                    } else {
                        ToastUitl.showShort("最多选择12张图片");
                    }
                } else {
                    openCamera();
                }
            }
        }
    }


    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
        // startTemp is saved next to the capture manager's state so both survive recreation.
        outState.putLong("startTemp", startTemp);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (captureManager != null) {
            // The capture manager gets back the state saved in onSaveInstanceState.
            captureManager.onRestoreInstanceState(savedInstanceState);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        // The selection lives in the grid adapter; this getter only delegates to it.
        return photoGridAdapter.getSelectedPhotoPaths();
    }

    /**
     * Popup height is rows times the row height, with rows capped at COUNT_MAX; for example, 7
     * folders and a cap of 4 give 4 rows. Nothing changes before the adapter exists, and the
     * height is applied only once the popup exists.
     */
    public void adjustHeight() {
        if (listAdapter == null)
            return;
        int count = listAdapter.getCount();
        count = count < COUNT_MAX ? count : COUNT_MAX;
        if (listPopupWindow != null)
            listPopupWindow.setHeight(count * getResources().getDimensionPixelOffset(R.dimen.__picker_item_directory_height));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending watermark posts, then empties each folder's lists and the shared list to
        // release references; directories is null afterwards.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        if (directories == null) return;
        for (PhotoDirectory directory : directories) {
            directory.getPhotoPaths().clear();
            directory.getPhotos().clear();
            directory.setPhotos(null);
        }
        directories.clear();
        directories = null;
    }


    private void resumeRequestsIfNotDestroyed() {
        // Glide is resumed only when AndroidLifecycleUtils.canLoadImage approves this fragment and
        // a request manager exists.
        if (!AndroidLifecycleUtils.canLoadImage(this)) return;
        if (mGlideRequestManager != null) mGlideRequestManager.resumeRequests();
    }


    /**
     * Shows a loading dialog on the UI thread, creating it on first use and reusing it after that.
     * Back press can cancel it but an outside touch cannot, and nothing happens without an
     * attached activity.
     */
    protected void showLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog == null) {
                        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
                        mDialog = new Dialog(getActivity(), R.style.dialog_transparent);
                        mDialog.setCancelable(true);
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.setContentView(contentView);
                    }
                    if (!mDialog.isShowing() && !getActivity().isFinishing()) {
                        mDialog.show();
                    }
                }
            });
        }

    }

    /**
     * Dismisses the loading dialog on the UI thread if it exists and is showing; nothing happens
     * without an attached activity.
     */
    protected void cancelLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });
        }
    }
}
