/*
 * Holds one store of the CCTV list: its name and store number, both starting empty.
 */
package com.wellatix.hootin.ui.program.bean;

import java.io.Serializable;

/**
 * A store in the CCTV list.
 */
public class CctvSubBean implements Serializable {

    private String storeName = "";
    private String storeNo = "";

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }
}
