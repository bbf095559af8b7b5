/*
 * Builds clickable terms and privacy links for the activity, caching each Spanned on first use,
 * and joins them into one footer separated by a bar.
 */
package com.pm.android.ui.helpers;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.peoplemedia.delightful.R;
import com.pm.android.core.StringResources;

public class LegalTextProvider {
    private final Activity activity;
    private CharSequence cachedTerms;
    private CharSequence cachedPrivacy;
    private CharSequence cachedFooter;

    public LegalTextProvider(Activity activity) {
        this.activity = activity;
    }

    public CharSequence getTermsText() {
        String url = StringResources.getAppString(this.activity, R.string.url_terms_and_conditions);
        // Cached after the first call, so later changes to the URL or text resource aren't picked
        // up, although the URL is still looked up on every call.
        return cachedTerms != null
                ? cachedTerms
                : (cachedTerms = makeLink(
                    url,
                    getString(R.string.registration_terms_and_conditions_text)));
    }

    public CharSequence getPrivacyText() {
        String url = StringResources.getAppString(this.activity, R.string.url_privacy_policy);
        return cachedPrivacy != null
                ? cachedPrivacy
                : (cachedPrivacy = makeLink(
                    url,
                    getString(R.string.registration_privacy_policy_text)));
    }

    public CharSequence getFooterText() {
        if(cachedFooter != null) {
            return cachedFooter;
        }
        // Built from the two cached links, so each part is created once; the footer itself is then
        // cached too.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getTermsText());
        builder.append(" | ");
        builder.append(getPrivacyText());
        cachedFooter = builder;
        return cachedFooter;
    }

    private String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * The URL and text go into the anchor unescaped, so Html.fromHtml parses any markup they
     * contain. The result carries a URLSpan for the link.
     */
    private static Spanned makeLink(String url, String text) {
        return Html.fromHtml(String.format("<a href=\"%s\">%s</a>", url, text));
    }
}
