package com.bridetra.platform.model;

/**
 * The reply to request 61, a submitted question: its error code and text only.
 */
public class ReplyResponse extends ApiResponse {
}
