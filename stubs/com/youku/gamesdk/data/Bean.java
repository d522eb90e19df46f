// Stand-in for the Youku game SDK (not served by any registry): the base of its result data.
package com.youku.gamesdk.data;

public class Bean {
}
