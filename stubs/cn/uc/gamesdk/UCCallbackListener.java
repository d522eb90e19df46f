// Stand-in for the UC game SDK (not served by any registry): its result listener.
package cn.uc.gamesdk;

public interface UCCallbackListener {
    void callback(int code, Object data);
}
