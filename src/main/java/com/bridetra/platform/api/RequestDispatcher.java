/*
 * Picks the parse method for a numeric request code and returns the parsed ApiResponse. Each call
 * gets the shared parser through ServiceRegistry.getParser(), which builds the registry on first
 * use. A code with no case returns null without reading the response, so callers must handle null.
 * A JSONException thrown by a parse method passes straight to the caller.
 */
package com.bridetra.platform.api;

import com.bridetra.platform.model.ApiResponse;

import org.json.JSONException;

/**
 * This class to dispatch response: According the request code to find the
 * correct parser for the response.
 * 
 */
public final class RequestDispatcher {

	/**
	 * dispatch response by the request code.
	 * 
	 * @param requestCode
	 *            request code
	 * @param response
	 *            response text to parse
	 * @throws org.json.JSONException
	 */
	public static ApiResponse dispatch(int requestCode, String response)
			throws JSONException {
		// Stays null only when the default branch is taken, and that null is what the method
		// returns.
		ApiResponse returnObject = null;

		// Each case label must be a distinct constant, so a new request code needs its own case.
		// For example, code 13 has no case and returns null.
		switch (requestCode) {
		case 12:
			returnObject = ServiceRegistry.getParser().parseMessageResponse(
					response);
			break;
		case 16:
			returnObject = ServiceRegistry.getParser().parseStatusResponse(
					response);
			break;
		case 17:
			returnObject = ServiceRegistry.getParser().parseGiftResponse(response);
			break;
		case 43:
			returnObject = ServiceRegistry.getParser().parseKubiResponse(response);
			break;
		case 44:
			returnObject = ServiceRegistry.getParser().parseCardCountResponse(
					response);
			break;
		case 47:
			returnObject = ServiceRegistry.getParser()
					.parseResultResponse(response);
			break;
		case 51:
			returnObject = ServiceRegistry.getParser().parseActivityResponse(
					response);
			break;
		case 58:
			returnObject = ServiceRegistry.getParser().parsePlainResponse(
					response);
			break;
		case 60:
			returnObject = ServiceRegistry.getParser().parseFaqResponse(
					response);
			break;
		case 61:
			returnObject = ServiceRegistry.getParser().parseReplyResponse(response);
			break;
		case 65:
			returnObject = ServiceRegistry.getParser().parseCashCardListResponse(response);
			break;
		case 66:
			returnObject = ServiceRegistry.getParser().parseChargeCardListResponse(
					response);
			break;
		case 67:
			returnObject = ServiceRegistry.getParser().parseAdListResponse(
					response);
			break;
		// Same parser as case 74. A change to parseBaseResponse affects both codes.
		case 69:
			returnObject = ServiceRegistry.getParser().parseBaseResponse(
					response);
			break;
		case 71:
			returnObject = ServiceRegistry.getParser().parsePrizeCardListResponse(
					response);
			break;
		case 72:
			returnObject = ServiceRegistry.getParser().parseIntegralResponse(
					response);
			break;
		case 73:
			returnObject = ServiceRegistry.getParser().parseGiftListResponse(response);
			break;
		case 74:
			returnObject = ServiceRegistry.getParser().parseBaseResponse(
					response);
			break;
		case 76:
			returnObject = ServiceRegistry.getParser().parseFaqListResponse(response);
			break;
		case 103:
			returnObject = ServiceRegistry.getParser().parseAppVersion(
					response);
			break;
		case 104:
			returnObject =  ServiceRegistry.getParser().parseAdResponse(response);
			break;
		case 110:
			returnObject = ServiceRegistry.getParser()
					.parseNoticeResponse(response);
			break;
		case 600:
			returnObject = ServiceRegistry.getParser()
					.parseSessionResponse(response);
			break;
		// Unknown codes are not reported or logged. The response text is ignored and null comes
		// back.
		default:
			break;
		}

		// The value is whatever the chosen parse method returned, which may itself be null.
		return returnObject;
	}

}
