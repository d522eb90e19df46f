// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry): the game's observer of logins and wake-ups.
package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

public interface WGPlatformObserver {
    void OnLoginNotify(LoginRet ret);

    void OnWakeupNotify(WakeupRet ret);

    void OnRelationNotify(RelationRet ret);
}
