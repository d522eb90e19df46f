// Stand-in for the Momo game SDK (not served by any registry): its crash reporter, which does nothing here.
package com.immomo.gamesdk.crash;

import android.app.Activity;

public class MomoCrashReport {
    private static final MomoCrashReport INSTANCE = new MomoCrashReport();

    public static MomoCrashReport getInstance() {
        return INSTANCE;
    }

    public void initCrashReport(Activity activity) {
    }
}
