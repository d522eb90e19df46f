// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry): a friends query's result.
package com.tencent.msdk.remote.api;

public class RelationRet {
    public String desc;
}
