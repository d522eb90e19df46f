package com.bridetra.platform.model;

/**
 * A failed reply, handed to the page that sent the request.
 */
public class ErrorResult extends ApiResponse {
}
