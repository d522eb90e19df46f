package com.bridetra.platform.model;

/**
 * The reply to request 58: its error code and text only.
 */
public class PlainResponse extends ApiResponse {
}
