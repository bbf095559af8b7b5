/*
 * Request for today's matches that carries one version number, which is 0 until set. Its
 * getDataType reports TodaysMatchesResponse as the response class.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.match.TodaysMatchesResponse;

public class TodaysMatchesRequest extends DataRequest<TodaysMatchesResponse> {


    private int TodaysMatchVersion;
    public final int getTodaysMatchVersion() {
        return TodaysMatchVersion;
    }
    public final void setTodaysMatchVersion(int value) {
        TodaysMatchVersion = value;
    }




    @Override
    public Class<TodaysMatchesResponse> getDataType() {
        return TodaysMatchesResponse.class;

    }

}
