/*
 * Fetches the full program list and runs program searches, returning Observables with
 * RxSchedulers.io_main() applied. The search wraps the query text in a ReqPragramSearchParam and
 * sends it as a request body.
 */
package com.wellatix.hootin.ui.program.model;

import com.wellatix.hootin.api.Api;
import com.wellatix.hootin.api.ApiTest;
import com.wellatix.hootin.api.RequestParamsUtil;
import com.wellatix.hootin.reqParams.ReqPragramSearchParam;
import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;
import com.wellatix.hootin.ui.program.contract.ProgramContract;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class ProgramModel implements ProgramContract.Model {


    @Override
    public Observable<BaseRespose<List<ProgramBaseBean>>> getProgramInfo() {
        return ApiTest.getDefault(3).getRropram()
                .compose(RxSchedulers.<BaseRespose<List<ProgramBaseBean>>>io_main());
    }

    @Override
    public Observable<BaseRespose<List<ProgramBean>>> getProgramSearchInfo(String str) {
        // The query text is set as the appName of a new param object, and no other field is set
        // here.
        ReqPragramSearchParam searchParam=new ReqPragramSearchParam();
        searchParam.setAppName(str);
        RequestBody bodyParams= RequestParamsUtil.getBaseParams(searchParam);
        // Search goes through Api.getDefault(1, 0), while the full list uses
        // ApiTest.getDefault(3).
        return Api.getDefault(1, 0).getRropramSearch(bodyParams)
                .compose(RxSchedulers.<BaseRespose<List<ProgramBean>>>io_main());
    }
}
