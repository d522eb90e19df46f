// Stand-in for the Momo game SDK (not served by any registry): the personal centre, which shows nothing here; its intent only brings the
// game's own screen back to the front.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

public class MDKLaunch {
    public Intent getPersionalCenterActivityIntet(Activity activity) {
        return new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
}
