package com.bridetra.platform.model;

/**
 * The reply to request 47: its error code and text only.
 */
public class ResultResponse extends ApiResponse {
}
