package com.hk.pelvania.watermask;

import java.util.ArrayList;

/**
 * Receives the paths of the photos taken.
 */
public interface PhotoListener {
    /**
     * Called on the UI thread with a one-element list holding the photo's path.
     */
    void onChoose(ArrayList<String> photos);
}
