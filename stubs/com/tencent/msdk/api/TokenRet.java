// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry): a token of a login (1 access, 2 pay, 3 WeChat access).
package com.tencent.msdk.api;

public class TokenRet {
    public int type;
    public String value;

    public TokenRet(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
