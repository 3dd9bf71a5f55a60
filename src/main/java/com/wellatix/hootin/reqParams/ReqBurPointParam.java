/*
 * Request body holding a list of tracking events; the list starts empty rather than null, but the
 * setter keeps whatever list it is given, null included.
 */
package com.wellatix.hootin.reqParams;

import com.hk.pelvania.bean.BPEventBaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReqBurPointParam implements Serializable {

    private List<BPEventBaseBean> dataTracks = new ArrayList<>();

    public List<BPEventBaseBean> getDataTracks() {
        return dataTracks;
    }

    public void setDataTracks(List<BPEventBaseBean> dataTracks) {
        this.dataTracks = dataTracks;
    }
}
