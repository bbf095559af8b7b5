package com.pm.android.abtesting;

import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.pm.android.StandInTest;
import com.pm.android.ab.tests.flags.AbTestCheck;
import com.pm.android.core.e.PersistentStore;
import com.pm.android.di.ServiceLocator;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.DataSource;
import com.pm.data.ServiceError;
import com.pm.model.test.AbTestResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * A/B tests: home fetches the member's cohorts from the stand-in, the test flags read them, and
 * the answer is kept for 30 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestsTest extends StandInTest {

    @Test
    public void homeFetchesTheCohortsAndTheProfileFlagFollowsThem() {
        openHome("anna", "sunrise42");
        // The flag comes from the generated Dagger component, as app code obtains it; waitUntil
        // lets the main looper run until home's fetch has enabled it.
        AbTestCheck profileTest = DaggerAbComponent.builder().setModule(new AbTestsModule()).build().getProfileTest();
        waitUntil(profileTest::isEnabled);
        assertEquals("Default", AbTestManager.getInstance().getTest("Android Swipe Test").getCohortName());
    }

    @Test
    public void theTestsAreFetchedOnceUntilTheCacheExpiresAndAFailureKeepsThem() {
        AtomicInteger fetched = new AtomicInteger();
        answerTests("{\"ActiveCohorts\":[{\"TestName\":\"Android Swipe Test\",\"CohortName\":\"Default\"}]}", fetched);
        assertEquals(true, fetchTests());
        assertEquals(true, fetchTests());
        // The second call was answered without asking the source: fetched stays at 1 although
        // fetchTests ran twice.
        assertEquals(1, fetched.get());

        // Thirty minutes on, the cache timer has run out.
        ServiceLocator.getInstance().get(PersistentStore.class).write("keyCachedTest", "cacheTimer", System.currentTimeMillis() - 1);
        // From here the source fails, so the re-fetch forced by the expired timer gets a
        // ServiceError.
        answerTests(null, fetched);
        // A failed fetch reports false, and the cohort from the first answer is still returned
        // below.
        assertEquals(false, fetchTests());
        assertEquals(2, fetched.get());
        assertEquals("Default", AbTestManager.getInstance().getTest("Android Swipe Test").getCohortName());
    }

    /** What fetchTests gives, once the main thread has handled the answer. */
    private static Boolean fetchTests() {
        Boolean[] given = new Boolean[1];
        // The answer is delivered through subscribe, possibly after main-looper work, so it is
        // captured in an array the lambda can write.
        AbTestManager.getInstance().fetchTests().subscribe(success -> given[0] = success);
        waitUntil(() -> given[0] != null);
        return given[0];
    }

    /** The tests request gets this answer, or fails when it is null; each ask is counted. */
    private static void answerTests(String json, AtomicInteger fetched) {
        DataSource source = new DataSource() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends com.pm.model.core.PublicItem> Observable<DataResult<T>> fetch(com.pm.data.DataRequest<T> request) {
                fetched.incrementAndGet();
                // A null json becomes a failed DataResult carrying a ServiceError; otherwise the
                // json is parsed as an AbTestResponse and cast to the caller's T.
                return Observable.just(json == null ? new DataResult<>(request, new ServiceError("unavailable"))
                        : new DataResult<>(request, (T) new Gson().fromJson(json, AbTestResponse.class)));
            }
        };
        // Installed in the shared DataRepository, so the tests request made by fetchTests reaches
        // this source instead of the network.
        DataRepository.getInstance().init(source, null);
    }
}
