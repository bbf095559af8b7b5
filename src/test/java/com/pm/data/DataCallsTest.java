/*
 * Signs in through the login screen so a session token is cached, then sends requests straight to
 * DataRepository. The requests cover location, the survey, the safety message, profile answers and
 * auto-login. Most are checked in pairs, reading a state before and after the call that changes
 * it. The fetch helper blocks on each result and fails with the request's name and error message
 * when a call comes back with an error.
 */
package com.pm.data;

import static com.pm.android.AppDriver.logIn;
import static com.pm.android.AppDriver.openLogin;
import static com.pm.android.AppDriver.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.pm.android.PeopleMediaApplication;
import com.pm.android.StandInTest;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.networklib.core.auth.AutoLoginRequest;
import com.pm.data.request.LocationRequest;
import com.pm.data.request.SafetyAcknowledgementRequest;
import com.pm.data.request.SafetyInfoRequest;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.data.request.ShowSurveyRequest;
import com.pm.data.request.SurveyAnswerRequest;
import com.pm.data.request.UpdateProfileDetailRequest;
import com.pm.model.profile.ProfileDetailLevel;
import com.pm.model.profile.SelfProfileDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The data calls that no screen makes, through DataRepository.fetch against the API stand-in:
 * each reaches it and comes back with its parsed answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCallsTest extends StandInTest {

    @Test
    public void eachCallReachesTheServerAndComesBackParsed() {
        // Signing in through the screen caches the session token that every later fetch relies on.
        waitForStartedActivity(logIn(openLogin(new Intent()), "anna", "sunrise42"));

        // With no device fix, the location comes back as Austin.
        assertEquals("Austin", fetch(new LocationRequest()).getLocation().getCity());
        // With a fix from the device, the place nearest to it.
        PeopleMediaApplication app = PeopleMediaApplication.getInstance();
        // The permission, an enabled network provider and a simulated fix at 39.74, -104.98 must
        // all be in place before the second request, which then answers Denver.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.74);
        fix.setLongitude(-104.98);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.simulateLocation(fix);
        assertEquals("Denver", fetch(new LocationRequest()).getLocation().getCity());

        assertTrue(fetch(new ShowSurveyRequest()).getShowSurvey());
        // Answering the survey makes the next check answer false. The answer's own result is not
        // used.
        fetch(new SurveyAnswerRequest(1, 4, null, null, null));
        assertFalse(fetch(new ShowSurveyRequest()).getShowSurvey());

        assertFalse(fetch(new SafetyInfoRequest()).getAccepted());
        // Acknowledging the safety message turns the accepted flag from false before to true
        // after.
        fetch(new SafetyAcknowledgementRequest());
        assertTrue(fetch(new SafetyInfoRequest()).getAccepted());

        UpdateProfileDetailRequest update = new UpdateProfileDetailRequest();
        update.addQuestionResponse("Weekends", "Sailing", "Interests");
        assertTrue(fetch(update).getSuccess());
        SelfProfileDetailResponse self = fetch(new SelfProfileDetailRequest(ProfileDetailLevel.Everything));
        // The added answer is read back from the first group, first question and first response of
        // the full self profile.
        assertEquals("Sailing", self.getProfile().getProfileQuestions().get(0).getQuestions().get(0).getResponses().get(0).getText());

        // Auto-login signs the member in again with the key the self profile handed out.
        AuthTokenManager.clear();
        // The token was cleared just before, so the profile read below can only succeed with the
        // token this auto-login returns.
        fetch(new AutoLoginRequest(self.getAutoLoginDetail()));
        assertEquals("anna", fetch(new SelfProfileDetailRequest(ProfileDetailLevel.Everything)).getProfile().getUsername());
    }

    private static <T extends com.pm.model.core.PublicItem> T fetch(DataRequest<T> request) {
        // blockingFirst waits for the first result the repository emits.
        DataResult<T> result = DataRepository.getInstance().fetch(request, true).blockingFirst();
        // A failure names the request's class and its error, for example "LocationRequest: "
        // followed by the message.
        assertTrue(request.getClass().getSimpleName() + ": " + result.getErrorMessage(), result.getError() == null);
        return result.getItem();
    }
}
