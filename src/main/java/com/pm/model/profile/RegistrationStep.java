/*
 * A registration step: its number and key. It is not a Response subclass.
 */
package com.pm.model.profile;

@SuppressWarnings("unused")
public class RegistrationStep {
    /**
     * Primitive, so it reads as 0 when never set.
     */
    private int StepNumber;
    private String StepKey;

    public int getStepNumber() {
        return StepNumber;
    }

    public void setStepNumber(int stepNumber) {
        StepNumber = stepNumber;
    }

    public String getStepKey() {
        return StepKey;
    }

    public void setStepKey(String stepKey) {
        StepKey = stepKey;
    }
}
