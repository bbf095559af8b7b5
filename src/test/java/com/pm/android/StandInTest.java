package com.pm.android;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app against the API stand-in: one stand-in process for each test
 * class, and each test begins as on a first start, pointed at it with nobody signed in.
 */
public abstract class StandInTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        ApiStandIn.start();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        ApiStandIn.stop();
    }

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }
}
