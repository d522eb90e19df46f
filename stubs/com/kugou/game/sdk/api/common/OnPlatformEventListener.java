// Stand-in for the Kugou game SDK, which can't be had: the platform event listener it answers
// (1 login, 2 login failed, 3 account switched, 6 logout, 7 back to the game).
package com.kugou.game.sdk.api.common;

import android.os.Bundle;

public interface OnPlatformEventListener {
    void onEventOccur(int eventId, Bundle bundle);
}
