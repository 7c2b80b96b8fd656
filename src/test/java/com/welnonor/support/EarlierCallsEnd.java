package com.welnonor.support;

import com.welnonor.account.AppFlow;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Before each test's set-up, which empties the main looper, the earlier test's calls end: no old screen acts later. */
public final class EarlierCallsEnd implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AppFlow.callsEnded();
    }
}
