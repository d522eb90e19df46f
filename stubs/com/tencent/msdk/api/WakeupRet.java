// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry): a wake-up from the QQ or WeChat app.
package com.tencent.msdk.api;

public class WakeupRet {
}
