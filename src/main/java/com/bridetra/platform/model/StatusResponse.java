package com.bridetra.platform.model;

/**
 * The reply to request 16: its error code and text only.
 */
public class StatusResponse extends ApiResponse {
}
