// Stand-in for the Momo game SDK (not served by any registry): gives the SDK the game's server id.
package com.immomo.gamesdk.api;

public interface GameServer {
    String gameServer();
}
