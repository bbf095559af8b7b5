/*
 * Builds string ArrayAdapters for spinners, optionally adding a header item first and a footer
 * item last, with a fixed layout or with layouts the caller gives.
 */
package com.pm.android.ui.helpers;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.peoplemedia.delightful.R;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapterFactory {
    public SpinnerAdapterFactory() {
    }

    public ArrayAdapter<String> createSpinnerAdapter(Activity activity, List<String> data, String headerText, String footerText) {
        List<String> dataCopy = data;
        // Any AbstractList, which includes ArrayList and Arrays.asList results, is copied, so the
        // caller's list isn't changed and fixed-size lists can grow. Other List types get the
        // items inserted in place.
        if (dataCopy instanceof AbstractList) {
            dataCopy = new ArrayList<>();
            dataCopy.addAll(data);
        }

        // TextUtils.isEmpty skips null or empty text; for example, data [A, B], header Pick and
        // footer null give [Pick, A, B].
        if (!TextUtils.isEmpty(headerText)) dataCopy.add(0, headerText);
        if (!TextUtils.isEmpty(footerText)) dataCopy.add(footerText);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_dropdown_peoplemedia, dataCopy);

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_peoplemedia);

        return adapter;
    }

    /**
     * Same steps as createSpinnerAdapter, but with the caller's layouts for the closed spinner and
     * its dropdown.
     */
    public ArrayAdapter<String> createSpinnerAdapterWithResource(Activity activity, List<String> data,
                                                                 int spinnerResource, int dropdownResource,
                                                                 String headerText, String footerText) {
        List<String> dataCopy = data;
        if (dataCopy instanceof AbstractList) {
            dataCopy = new ArrayList<>();
            dataCopy.addAll(data);
        }

        if (!TextUtils.isEmpty(headerText)) dataCopy.add(0, headerText);
        if (!TextUtils.isEmpty(footerText)) dataCopy.add(footerText);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, spinnerResource, dataCopy);

        adapter.setDropDownViewResource(dropdownResource);

        return adapter;
    }
}
