// Stand-in for the PPS game SDK (not served by any registry): a signed-in user.
package com.pps.sdk.services;

public class PPSUser {
    public String uid;
    public String name;
    public String timestamp;
    public String sign;
}
