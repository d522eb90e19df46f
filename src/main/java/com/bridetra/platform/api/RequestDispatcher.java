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
		// The result stays null unless a case below matches the request code.
		ApiResponse returnObject = null;

		// Codes 69 and 74 share one parser. Any code not listed falls to default and the method
		// returns null, so callers must handle a null result.
		switch (requestCode) {
		// Each case parses with the single shared ResponseParser from ServiceRegistry. A
		// JSONException from the parser propagates to the caller unchanged.
		case 12:
			returnObject = ServiceRegistry.getSecond().parseResponseFor12(
					response);
			break;
		case 16:
			returnObject = ServiceRegistry.getSecond().parseResponseFor16(
					response);
			break;
		case 17:
			returnObject = ServiceRegistry.getSecond().parseResponseFor17(response);
			break;
		case 43:
			returnObject = ServiceRegistry.getSecond().parseResponseFor43(response);
			break;
		case 44:
			returnObject = ServiceRegistry.getSecond().parseResponseFor44(
					response);
			break;
		case 47:
			returnObject = ServiceRegistry.getSecond()
					.parseResponseFor47(response);
			break;
		case 51:
			returnObject = ServiceRegistry.getSecond().parseResponseFor51(
					response);
			break;
		case 58:
			returnObject = ServiceRegistry.getSecond().parseResponseFor58(
					response);
			break;
		case 60:
			returnObject = ServiceRegistry.getSecond().parseResponseFor60(
					response);
			break;
		case 61:
			returnObject = ServiceRegistry.getSecond().parseResponseFor61(response);
			break;
		case 65:
			returnObject = ServiceRegistry.getSecond().parseResponseFor65(response);
			break;
		case 66:
			returnObject = ServiceRegistry.getSecond().parseResponseFor66(
					response);
			break;
		case 67:
			returnObject = ServiceRegistry.getSecond().parseResponseFor67(
					response);
			break;
		// Same parser as case 74. A change to parseResponseFor69And74 affects both codes.
		case 69:
			returnObject = ServiceRegistry.getSecond().parseResponseFor69And74(
					response);
			break;
		case 71:
			returnObject = ServiceRegistry.getSecond().parseResponseFor71(
					response);
			break;
		case 72:
			returnObject = ServiceRegistry.getSecond().parseResponseFor72(
					response);
			break;
		case 73:
			returnObject = ServiceRegistry.getSecond().parseResponseFor73(response);
			break;
		case 74:
			returnObject = ServiceRegistry.getSecond().parseResponseFor69And74(
					response);
			break;
		case 76:
			returnObject = ServiceRegistry.getSecond().parseResponseFor76(response);
			break;
		case 103:
			returnObject = ServiceRegistry.getSecond().parseResponseFor103(
					response);
			break;
		case 104:
			returnObject =  ServiceRegistry.getSecond().parseResponseFor104(response);
			break;
		case 110:
			returnObject = ServiceRegistry.getSecond()
					.parseResponseFor110(response);
			break;
		case 600:
			returnObject = ServiceRegistry.getSecond()
					.parseResponseFor600(response);
			break;
		default:
			break;
		}

		return returnObject;
	}

}
