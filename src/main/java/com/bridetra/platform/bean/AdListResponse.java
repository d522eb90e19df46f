/*
 * Adds the list of logos to the base reply's error code and text; the list is null until setLogos
 * is called.
 */
package com.bridetra.platform.bean;

import java.util.ArrayList;

/**
 * The logos (request 67).
 */
public class AdListResponse extends com.bridetra.platform.model.ApiResponse {
    private ArrayList<LogoItem> logos;

    public void setLogos(ArrayList<LogoItem> logos) {
        this.logos = logos;
    }

    public ArrayList<LogoItem> getLogos() {
        return logos;
    }
}
