/*
 * Shows a list of image paths in a ViewPager built in code, one ImageView per page, starting at
 * the index given to newInstance. Paths and start index travel in the fragment's arguments.
 * onCreate reads the paths into a field shared by the pager adapter, getPaths and removeCurrent,
 * so a removal changes what the pager shows once the adapter is notified. Each page loads through
 * Glide only while the fragment is attached and its activity is not finishing or destroyed.
 */
package com.hk.pelvania.photopicker.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hk.pelvania.R;
import com.hk.pelvania.photopicker.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos one at a time, full size, swiping between them; a URL or a file path each.
 */
public class ImagePagerFragment extends Fragment {

    private static final String ARG_PATHS = "PATHS";
    private static final String ARG_CURRENT_ITEM = "ARG_CURRENT_ITEM";

    private ArrayList<String> paths;
    private ViewPager viewPager;

    public static ImagePagerFragment newInstance(List<String> paths, int currentItem) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        // The paths are copied, so removing pages does not edit the caller's list.
        args.putStringArrayList(ARG_PATHS, new ArrayList<>(paths));
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getArguments().getStringArrayList(ARG_PATHS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        // A view needs an id for its state, such as the current page, to be saved and restored.
        viewPager.setId(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so
                // after a removal each page shows the path now at its index.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = paths.get(position);
                if (AndroidLifecycleUtils.canLoadImage(ImagePagerFragment.this)) {
                    Glide.with(ImagePagerFragment.this)
                            .load(path.startsWith("http") ? path : Uri.fromFile(new File(path)))
                            .apply(new RequestOptions().placeholder(R.drawable.__picker_ic_photo_black_48dp)
                                    .error(R.drawable.__picker_ic_broken_image_black_48dp))
                            .into(image);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start index is applied after the adapter is set, so the pager has pages to move to.
        viewPager.setCurrentItem(getArguments().getInt(ARG_CURRENT_ITEM));
        return viewPager;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    /** Takes the photo shown out of the pager. */
    public void removeCurrent() {
        if (!paths.isEmpty()) {
            // Removes by index the page on screen, and does nothing when the list is empty.
            // Example: with 3 paths and page 2 shown, path 2 goes and the pager then shows path 1,
            // the new last page.
            paths.remove(viewPager.getCurrentItem());
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
