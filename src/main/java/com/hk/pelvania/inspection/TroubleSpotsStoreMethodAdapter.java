package com.hk.pelvania.inspection;

import android.app.Activity;

import java.util.List;

/**
 * The stores of an improvement method: the same check-box grid as TroubleSpotsStoreAdapter.
 */
public class TroubleSpotsStoreMethodAdapter extends TroubleSpotsStoreAdapter {

    public TroubleSpotsStoreMethodAdapter(Activity context, int layoutResId, List<TroubleSpotsStoreBean> data) {
        super(context, layoutResId, data);
    }
}
