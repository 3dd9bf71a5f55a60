package com.hk.pelvania.photopicker;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.photopicker.adapter.PhotoGridAdapter;
import com.hk.pelvania.photopicker.fragment.ImagePagerFragment;
import com.hk.pelvania.photopicker.fragment.PhotoPickerFragment;
import com.hk.pelvania.utils.ToastUitl;

import java.util.ArrayList;

/**
 * The picker (PhotoPicker): a grid of the gallery with the camera, photos to select, "done" hands
 * the selection back. The preview (PhotoPreview): the photos given, full size, with a delete button
 * when asked for.
 */
public class PhotoPickerActivity extends BaseActivity {

    /**
     * Tag used to find the picker fragment again after the activity is recreated.
     */
    private static final String TAG_PICKER = "picker";

    private PhotoPickerFragment pickerFragment;
    private ImagePagerFragment previewFragment;
    private TextView done;
    private int maxCount;
    private boolean showCheckbox;

    @Override
    public int getLayoutId() {
        return R.layout.__picker_activity_photo_picker;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        TextView title = findViewById(R.id.title);
        done = findViewById(R.id.tv_sure);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        ArrayList<String> photos = intent.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        // A PHOTOS extra switches the screen to preview. The picker extras are then ignored, and
        // the method returns before the grid is wired up.
        if (photos != null) {
            title.setText("预览");
            done.setVisibility(View.GONE);
            // After recreation the fragment manager has already restored the pager. Adding a new
            // one would stack a second pager on top.
            previewFragment = (ImagePagerFragment) manager.findFragmentById(R.id.container);
            if (previewFragment == null) {
                previewFragment = ImagePagerFragment.newInstance(photos, intent.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0));
                manager.beginTransaction().add(R.id.container, previewFragment).commitNow();
            }
            if (intent.getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, false)) {
                View delete = findViewById(R.id.delete);
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewFragment.removeCurrent();
                        // Deleting the last photo closes the screen, and onBackPressed hands back
                        // the empty list.
                        if (previewFragment.getPaths().isEmpty()) {
                            onBackPressed();
                        }
                    }
                });
            }
            return;
        }
        title.setText("图片");
        // A maximum of 12 photos unless the caller sets one.
        maxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 12);
        showCheckbox = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CHECKBOX, true);
        pickerFragment = (PhotoPickerFragment) manager.findFragmentByTag(TAG_PICKER);
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment.newInstance(intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true),
                    showCheckbox, false, intent.getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true), 3, maxCount,
                    intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS), intent.getStringExtra(PhotoPicker.EXTRA_PATH),
                    (SubmitQuestionnaireBean) intent.getSerializableExtra(PhotoPicker.EXTRA_QUESTIONNAIRE));
            // Committed synchronously because the fragment's grid adapter is read right after.
            manager.beginTransaction().add(R.id.container, pickerFragment, TAG_PICKER).commitNow();
        }
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new PhotoGridAdapter.OnItemCheckListener() {
            @Override
            public boolean onItemCheck(String path, boolean checking, int selectedCount) {
                // selectedCount is the size before the change. With a maximum of 12 and 12
                // selected, a further check is refused and the box stays unchecked.
                if (checking && selectedCount >= maxCount) {
                    ToastUitl.showShort("最多选择" + maxCount + "张图片");
                    return false;
                }
                // The listener runs before the adapter changes its list, hence the ±1: checking
                // with 3 selected shows 4.
                showDoneCount(checking ? selectedCount + 1 : selectedCount - 1);
                return true;
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(pickerFragment.getSelectedPhotoPaths());
            }
        });
        updateTitleDoneItem();
    }

    @Override
    public void initData() {
    }

    /**
     * Does nothing until the picker fragment and its adapter exist, so it is a no-op in preview.
     */
    public void updateTitleDoneItem() {
        if (pickerFragment != null && pickerFragment.getPhotoGridAdapter() != null) {
            showDoneCount(pickerFragment.getSelectedPhotoPaths().size());
        }
    }

    private void showDoneCount(int count) {
        // With checkboxes the label reads "完成(3/12)"; without them, only "完成".
        done.setText(showCheckbox ? "完成(" + count + "/" + maxCount + ")" : "完成");
    }

    /** Shows a photo of the grid full size over the picker; back returns to the grid. */
    public void addImagePagerFragment(ImagePagerFragment imagePagerFragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, imagePagerFragment)
                .addToBackStack(null)
                .commit();
    }

    private void finishWith(ArrayList<String> photos) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In preview with delete, back always returns RESULT_OK with the photos left, even when
        // none were deleted.
        if (previewFragment != null && getIntent().getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, false)) {
            finishWith(previewFragment.getPaths());
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pops the full-size pager shown over the grid and returns to it.
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
