package com.bridetra.platform.dispatch;

/**
 * What the container shows or does; the code is the container intent's {@code sdk_view_id}. The
 * stages carry the function codes that start them; events for the login dispatcher lie between
 * 101 and 199.
 */
public enum ActionCode {
    AUTO_LOGIN_VIEW(1),
    /**
     * Each stage code is one above a hundred boundary, so it falls inside one of launch's open
     * ranges, e.g. 7001 lies between 7000 and 7100.
     */
    STAGE_ONE(3001), STAGE_TWO(4001), STAGE_INIT(5001), STAGE_REGISTER(6001),
    STAGE_LOGIN(7001), STAGE_LOGOUT(8001), STAGE_ACCOUNT(9001), STAGE_FINISH(10001),
    LOGIN_VIEW(101), REFRESH(102), RELOAD(103), ACTION_CANCEL(104), ACTION_SUBMIT(105),
    FINISH(106), CLOSE(107), RESET(108), SHOW_HINT(109), SHOW_DIALOG(110), SHOW_ERROR(111),
    /**
     * Codes 201 to 203 are outside both ranges dispatchEvent forwards, so they never reach the
     * login dispatcher through it.
     */
    ACTIVITY(201), GIFT_PAGE(202), CUSTOMER_CENTER(203);

    private final int code;

    ActionCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
