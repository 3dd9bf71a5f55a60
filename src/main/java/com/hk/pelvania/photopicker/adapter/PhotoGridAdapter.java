/*
 * Binds a RecyclerView grid over one directory of a PhotoDirectory list at a time, with an
 * optional camera cell at position 0 that appears only for directory index 0. Each photo cell
 * loads a square, center-cropped thumbnail with Glide and has a checkbox backed by selectedPhotos,
 * which starts from the paths passed in. A tap on a cell goes either to the photo-click listener
 * for preview or to toggle, and each toggle first asks the item-check listener, which can refuse
 * it. The setters only store values, so the grid shows them once the adapter is notified or
 * rebound.
 */
package com.hk.pelvania.photopicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.hk.pelvania.R;
import com.hk.pelvania.photopicker.entity.Photo;
import com.hk.pelvania.photopicker.entity.PhotoDirectory;
import com.hk.pelvania.photopicker.event.OnPhotoClickListener;
import com.hk.pelvania.photopicker.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: the camera cell first (on "all photos", when asked for), then the photos of
 * the current directory, each with a box to select it.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Asked before a photo's box changes; false keeps it as it is. */
    public interface OnItemCheckListener {
        /**
         * checking is true when the photo is about to be added; selectedCount is the count before
         * the change, e.g. 9 while a tenth is being checked, so returning false there keeps a
         * limit of 9.
         */
        boolean onItemCheck(String path, boolean checking, int selectedCount);
    }

    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private final Context context;
    private final RequestManager glide;
    private List<PhotoDirectory> directories;
    /**
     * Selected paths in the order they were added; getSelectedPhotoPaths hands out this same list
     * object, so changes made by a caller change the selection.
     */
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private final int imageSize;
    private int currentDirectoryIndex;
    private boolean showCamera = true;
    private boolean showCheckbox = true;
    private boolean previewEnable = true;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;
    private OnItemCheckListener onItemCheckListener;

    public PhotoGridAdapter(Context context, RequestManager glide, List<PhotoDirectory> directories,
                            ArrayList<String> originalPhotos, int column) {
        this.context = context;
        this.glide = glide;
        this.directories = directories;
        if (originalPhotos != null) {
            selectedPhotos.addAll(originalPhotos);
        }
        // Cells are squares one column wide: a 1080-pixel screen with 4 columns gives 270 pixels;
        // max(1, column) turns a zero or negative column count into a single full-width column.
        imageSize = context.getResources().getDisplayMetrics().widthPixels / Math.max(1, column);
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setShowChcekbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        onPhotoClickListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        onCameraClickListener = listener;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        onItemCheckListener = listener;
    }

    public void setDirectories(List<PhotoDirectory> directories) {
        this.directories = directories;
    }

    public void setCurrentDirectoryIndex(int index) {
        currentDirectoryIndex = index;
    }

    /**
     * Directory 0 is the one MediaStoreHelper fills with every photo, so the camera cell only sits
     * in front of that list.
     */
    private boolean cameraShown() {
        return showCamera && currentDirectoryIndex == 0;
    }

    /**
     * Falls back to a new empty list when there are no directories, the index is past the end or
     * the directory has no photo list, so counting and binding show an empty grid instead of
     * failing.
     */
    private List<Photo> currentPhotos() {
        if (directories == null || directories.size() <= currentDirectoryIndex
                || directories.get(currentDirectoryIndex).getPhotos() == null) {
            return new ArrayList<>();
        }
        return directories.get(currentDirectoryIndex).getPhotos();
    }

    public List<String> getCurrentPhotoPaths() {
        List<String> paths = new ArrayList<>();
        for (Photo photo : currentPhotos()) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        return selectedPhotos;
    }

    /**
     * Adds at the end only if the path is absent, and does not ask the item-check listener.
     */
    public void addSelectedPhotoPaths(String path) {
        if (!selectedPhotos.contains(path)) {
            selectedPhotos.add(path);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return cameraShown() && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // Example: 20 photos with the camera cell shown gives 21 items, otherwise 20.
        return currentPhotos().size() + (cameraShown() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.__picker_item_camera : R.layout.__picker_item_photo;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        view.getLayoutParams().height = imageSize;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Camera cells get only the camera listener; a null listener clears the one a recycled
            // view had.
            holder.itemView.setOnClickListener(onCameraClickListener);
            return;
        }
        // Shifts past the camera cell: with the camera shown, position 3 maps to photo index 2.
        final String path = currentPhotos().get(cameraShown() ? position - 1 : position).getPath();
        ImageView image = holder.itemView.findViewById(R.id.iv_photo);
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            glide.load(Uri.fromFile(new File(path)))
                    .apply(new RequestOptions().centerCrop().override(imageSize, imageSize)
                            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                            .error(R.drawable.__picker_ic_broken_image_black_48dp))
                    .into(image);
        }
        final CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        // The box is always set from selectedPhotos, so a recycled view never keeps another
        // photo's tick.
        checkBox.setChecked(selectedPhotos.contains(path));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(path);
                // A click has already flipped the box by itself, so its state is set again from
                // the list; this undoes the flip when the listener refuses the toggle.
                checkBox.setChecked(selectedPhotos.contains(path));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewEnable && onPhotoClickListener != null) {
                    // The position passed is the adapter position, which counts the camera cell;
                    // the flag lets the listener subtract it.
                    onPhotoClickListener.onClick(v, holder.getAdapterPosition(), cameraShown());
                } else if (showCheckbox) {
                    toggle(path);
                    checkBox.setChecked(selectedPhotos.contains(path));
                }
            }
        });
    }

    /**
     * Adds the path when absent and removes it when present; a false answer from the listener
     * leaves the list unchanged.
     */
    private void toggle(String path) {
        boolean checking = !selectedPhotos.contains(path);
        if (onItemCheckListener != null && !onItemCheckListener.onItemCheck(path, checking, selectedPhotos.size())) {
            return;
        }
        if (checking) {
            selectedPhotos.add(path);
        } else {
            selectedPhotos.remove(path);
        }
    }
}
