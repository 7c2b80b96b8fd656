package com.welnonor.support;

import com.welnonor.account.AppFlow;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Lets the earlier test's HTTP calls end before each set-up, which drops their answers. */
public final class EarlierCallsEnd implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AppFlow.callsEnded();
    }
}
