// Stand-in for the Momo game SDK (not served by any registry): a player's profile.
package com.immomo.gamesdk.bean;

public class MDKPersional {
    private final long userId;

    public MDKPersional(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
