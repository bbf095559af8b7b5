package com.pm.model.test;

import com.google.gson.annotations.SerializedName;

/**
 * Represents an AB test. {@link #testName} is the name of the test, {@link #cohortType} is the source (server / client)
 * of the test and {@link #cohortName} is name of the cohort (group) of users that this app is assigned to.
 *
 */
public class AbTest {

    @SerializedName("TestName")
    private String testName;
    public String getTestName() {
        return testName;
    }
    public void setTestName(String testName) {
        this.testName = testName;
    }

    @SerializedName("CohortName")
    private String cohortName;
    public String getCohortName() {
        return cohortName;
    }
    public void setCohortName(String cohortName) {
        this.cohortName = cohortName;
    }

    @SerializedName("CohortType")
    private int cohortType;
    public int getCohortType() {
        return cohortType;
    }
    public void setCohortType(int cohortType) {
        this.cohortType = cohortType;
    }

}
