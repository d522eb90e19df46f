// Stand-in for the wandoujia SDK's player (see com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi).
package com.wandoujia.mariosdk.plugin.api.model.model;

public class UnverifiedPlayer {
    private final String id;
    private final String nick;

    public UnverifiedPlayer(String id, String nick) {
        this.id = id;
        this.nick = nick;
    }

    public String getId() { return id; }

    public String getNick() { return nick; }
}
