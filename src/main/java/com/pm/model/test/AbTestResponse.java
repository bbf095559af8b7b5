package com.pm.model.test;

import com.google.gson.annotations.SerializedName;
import com.pm.model.core.Response;

import java.util.List;

/**
 * Response that contains the AB test being fetched by the app
 *
 */
public class AbTestResponse extends Response {

    @SerializedName("ActiveCohorts")
    private List<AbTest> activeCohorts;
    public List<AbTest> getActiveCohorts() {
        return activeCohorts;
    }
    public void setActiveCohorts(List<AbTest> tests) {
        activeCohorts = tests;
    }
}
