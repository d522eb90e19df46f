/*
 * Turns JSON response bodies into typed response objects, with one public method per kind of
 * response. Every method builds a JSONObject from the string and reads "errorcode"; all except
 * parseAppVersion also read "errormsg". Payload fields are read only when the code is 0. Keys read
 * with get* must exist, and a missing one throws JSONException out of the whole parse. Keys read
 * with opt* fall back to empty strings, 0 or null. The methods share no state with each other, but
 * parseAdResponse writes the ad visibility into preferences and parseSessionResponse writes the
 * static landscape flag in Constants, so those two change settings outside the returned object.
 */
package com.bridetra.platform.api;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.entry.DkNewAppVersionInfo;
import com.bridetra.platform.model.FaqResponse;
import com.bridetra.platform.model.StatusResponse;
import com.bridetra.platform.model.KubiResponse;
import com.bridetra.platform.model.GiftListResponse;
import com.bridetra.platform.model.IntegralRecord;
import com.bridetra.platform.model.IntegralResponse;
import com.bridetra.platform.model.FaqItem;
import com.bridetra.platform.model.FaqListResponse;
import com.bridetra.platform.model.PrizeCard;
import com.bridetra.platform.model.PrizeCardResponse;
import com.bridetra.platform.model.LoginResult;
import com.bridetra.platform.model.CardCountResponse;
import com.bridetra.platform.model.PlainResponse;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.model.CashCardItem;
import com.bridetra.platform.model.CashCardResponse;
import com.bridetra.platform.model.ChargeCard;
import com.bridetra.platform.model.ChargeCardResponse;
import com.bridetra.platform.model.ReplyResponse;
import com.bridetra.platform.model.ResultResponse;
import com.bridetra.platform.model.GiftItem;
import com.bridetra.platform.ui.model.ActivityItem;
import com.bridetra.platform.ui.model.ActivityResponse;
import com.bridetra.platform.ui.model.AnnouncementResponse;
import com.bridetra.platform.ui.model.FeedbackCategory;
import com.bridetra.platform.ui.model.GiftEntry;
import com.bridetra.platform.ui.model.GiftResponse;
import com.bridetra.platform.ui.model.MessageItem;
import com.bridetra.platform.ui.model.MessageResponse;
import com.bridetra.platform.ui.model.FeedbackItem;
import com.bridetra.platform.ui.model.QuestionItem;
import com.bridetra.platform.ui.model.FeedbackType;
import com.bridetra.platform.bean.ActionNoticeItem;
import com.bridetra.platform.bean.AdResponse;
import com.bridetra.platform.bean.NoticeItem;
import com.bridetra.platform.bean.LogoItem;
import com.bridetra.platform.bean.AdListResponse;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so each result depends only on the given string, apart from the preference
 * and Constants writes noted on parseAdResponse and parseSessionResponse.
 */
public final class ResponseParser {
	/**
	 * Only the error code decides success here; no error message is read. When the code is 0, all
	 * five update fields are required and any absent one throws. The result is a
	 * DkNewAppVersionInfo returned as ApiResponse, so callers must cast it to reach the update
	 * fields.
	 */
	public ApiResponse parseAppVersion(String str) throws JSONException{
		DkNewAppVersionInfo result = new DkNewAppVersionInfo();
		JSONObject json = new JSONObject(str);
		int e = json.getInt("errorcode");
		result.setErrorCode(e);
		if(e == 0){
			int updateType = json.getInt("updatetype");
			String apkUrl = json.getString("apkurl");
			String apkVersion = json.getString("apkversion");
			String apkSize = json.getString("apksize");
			String description = json.getString("description");
			result.setType(updateType);
			result.setApk_url(apkUrl);
			result.setApk_version(apkVersion);
			result.setApk_size(apkSize);
			result.setDescription(description);
		}
		return result;
	}
	
	public ApiResponse parseBaseResponse(String str) throws JSONException {
		// An empty anonymous subclass is built, so the result carries nothing beyond the error
		// code and message set below.
		ApiResponse result = new ApiResponse() {
		};
		JSONObject jsBase = new JSONObject(str);
		int error = jsBase.getInt("errorcode");
		String errorMsg = jsBase.getString("errormsg");
		result.setErrorCode(error);
		result.setErrorString(errorMsg);
		return result;
	}
	
	/**
	 * The fields read with getString are required once the code is 0, and a missing one aborts the
	 * parse. The optString fields become empty strings when absent, so callers see "" rather than
	 * null for them.
	 */
	public ApiResponse parseKubiResponse(String str) throws JSONException{
		KubiResponse kResponse = new KubiResponse();
		JSONObject js = new JSONObject(str);
		int error = js.getInt("errorcode");
		String msg = js.getString("errormsg");
		kResponse.setErrorCode(error);
		kResponse.setErrorString(msg);
		if(error == 0){
			kResponse.setCurrentKubiNum(js.getString("currentkubinum"));
			kResponse.setIsPrizeable(js.getString("isprizeable"));
			kResponse.setIntegralNum(js.getString("integralnum"));
			kResponse.setDownloadUrl(js.getString("downloadurl"));
			kResponse.setPrizeId(js.getString("prizeid"));
			kResponse.setVipLevel(js.getString("viplevel"));
			kResponse.setIsShowNotification(js.optString("isshownotification"));
			kResponse.setNotificationMsg(js.optString("notificationmsg"));
			kResponse.setNotificationUrl(js.optString("notificationurl"));
			kResponse.setIntegral(js.optString("integral"));
			kResponse.setGameId(js.optString("gameid"));
			kResponse.setAssistantVersion(js.optString("assistantversion"));
			kResponse.setUserRank(js.getString("userrank"));
			// "isprizeabled" is required only when "isprizeable" is exactly the string "1". For
			// example, with "isprizeable":"0" it is never read and stays unset on the response,
			// and with "1" its absence throws.
			if(js.getString("isprizeable").equals("1")){
				kResponse.setIsPrizeabled(js.getString("isprizeabled"));
			}
		}
		return kResponse;
	}
	
	/**
	 * Builds three independent lists from three required arrays, "question", "submit_question" and
	 * "my_question", and attaches them only after all three loops finish.
	 */
	public ApiResponse parseFaqResponse(String jsonString) throws JSONException{
		FaqResponse response = new FaqResponse();
		List<FeedbackCategory> categoryList = new ArrayList<FeedbackCategory>();
		List<FeedbackType> typeList = new ArrayList<FeedbackType>();
		List<FeedbackItem> questionList = new ArrayList<FeedbackItem>();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String acceptTime = json.getString("accept_time");
			response.setAcceptTime(acceptTime);
			String gamePhone = json.optString("gamephone");
			response.setGamePhone(gamePhone);
			// Each category holds a "typename" and a "content" array of key/value pairs. For
			// example, {"typename":"A","content":[{"key":"k","value":"v"}]} becomes one
			// FeedbackCategory holding one QuestionItem with key "k" and value "v".
			JSONArray categoryArray = (JSONArray) json.get("question");
			for(int cate = 0; cate < categoryArray.length(); cate++){
				FeedbackCategory category = new FeedbackCategory();
				// A new list is made for each category, so each FeedbackCategory owns its own
				// question items.
				List<QuestionItem> items = new ArrayList<QuestionItem>();
				JSONObject object = (JSONObject) categoryArray.get(cate);
				String typeName = object.getString("typename");
				JSONArray contentArray = (JSONArray) object.get("content");
				for(int content = 0; content<contentArray.length(); content++){
					QuestionItem question = new QuestionItem();
					JSONObject item = (JSONObject) contentArray.get(content);
					String key = item.getString("key");
					String value = item.getString("value");
					question.setKey(key);
					question.setValue(value);
					items.add(question);
				}
				category.setTypeName(typeName);
				category.setItems(items);
				categoryList.add(category);
			}
			// Each submit type needs both "type" and "typename"; together they fill one
			// FeedbackType.
			JSONArray submitTypeArray = (JSONArray) json.get("submit_question");
			for(int index = 0;index<submitTypeArray.length();index++){
				FeedbackType type = new FeedbackType();
				JSONObject object = (JSONObject) submitTypeArray.get(index);
				String questionType = object.getString("type");
				String typeName = object.getString("typename");
				type.setType(questionType);
				type.setTypeName(typeName);
				typeList.add(type);
			}
			// Every entry in the user's question history must carry all four keys (content,
			// submit_time, state, reply), or the parse throws.
			JSONArray questionArray = (JSONArray) json.get("my_question");
			for(int index = 0;index<questionArray.length();index++){
				FeedbackItem question = new FeedbackItem();
				JSONObject object = (JSONObject) questionArray.get(index);
				String content = object.getString("content");
				String submitTime = object.getString("submit_time");
				String state = object.getString("state");
				String reply = object.getString("reply");
				question.setContent(content);
				question.setSubmitTime(submitTime);
				question.setState(state);
				question.setReply(reply);
				questionList.add(question);
			}
			
			
			response.setQuestionCategories(categoryList);
			response.setSubmitTypes(typeList);
			response.setMyQuestions(questionList);
		}
		return response;
	}
	
	/**
	 * Reads only the error code and message; the returned StatusResponse type is the only thing
	 * that sets it apart from the other code-only parsers.
	 */
	public ApiResponse parseStatusResponse(String jsonString) throws JSONException{
		StatusResponse response = new StatusResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		return response;
	}
	
	/**
	 * Reads only the error code and message into a ReplyResponse; no payload is read even when the
	 * code is 0.
	 */
	public ApiResponse parseReplyResponse(String jsonString) throws JSONException{
		ReplyResponse response = new ReplyResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		return response;
	}
	
	/**
	 * Reads only the error code and message into a ResultResponse; no payload is read even when
	 * the code is 0.
	 */
	public ApiResponse parseResultResponse(String jsonString) throws JSONException{
		ResultResponse response = new ResultResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		return response;
	}
	
	/**
	 * Every payload field is optional here. A missing "messages" array yields null messages, not
	 * an empty list, while an empty array yields an empty list. On a non-zero code, setMessages is
	 * never called at all.
	 */
	public com.bridetra.platform.ui.model.MessageResponse parseMessageResponse(String jsonString) throws JSONException{
		MessageResponse response = new MessageResponse();
		ArrayList<MessageItem> items = new ArrayList<MessageItem>();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){	
			String pageId = json.optString("pageid");
			response.setPageId(pageId);
			String assistantUrl = json.optString("assistanturl");
			response.setAssistantUrl(assistantUrl);
			String assistantVersion = json.optString("assistantversion");
			response.setAssistantVersion(assistantVersion);
			// Only "1" or "0" change the hint flag. Any other value, or an absent "havehine" key
			// (which gives ""), leaves the flag at whatever MessageResponse starts with.
			String haveHint = json.optString("havehine");
			if("1".equals(haveHint)){
				response.setHaveHint(true);
			}else if("0".equals(haveHint)){
				response.setHaveHint(false);
			}
			JSONArray itemArray = json.optJSONArray("messages");
			if(itemArray != null){
				for(int index = 0;index<itemArray.length();index++){
					MessageItem item = new MessageItem();
					JSONObject object = (JSONObject) itemArray.get(index);
					String messageid = object.optString("messageid");
					item.setMessageId(messageid);
					String content = object.optString("content");
					item.setContent(content);
					String read = object.optString("read");
					item.setRead(read);
					String title = object.optString("messagetitle");
					item.setMessageTitle(title);
					String time = object.optString("time");
					item.setTime(time);
					String overview = object.optString("overview");
					item.setOverview(overview);
					// optInt gives 0 when "messagetype" is absent or not numeric, so 0 also stands
					// for "no type given".
					int type = object.optInt("messagetype");
					item.setMessageType(type);
					String info = object.optString("messageinfo");
					item.setMessageInfo(info);
					String source = object.optString("messagesource");
					item.setMessageSource(source);
					String imageurl = object.optString("imageurl");
					item.setImageUrl(imageurl);
				
					items.add(item);
				}
				response.setMessages(items);
			}else{
				response.setMessages(null);
			}
		}
		return response;
	}
	
	/**
	 * "buttonhint", "tiphint" and "assistanturl" are required when the code is 0, while the gift
	 * array itself is optional. When "giftexist" is absent, the gifts are set to null rather than
	 * to an empty list.
	 */
	public com.bridetra.platform.ui.model.GiftResponse parseGiftResponse(String jsonString) throws JSONException{
		GiftResponse response = new GiftResponse();
		ArrayList<GiftEntry> items = new ArrayList<GiftEntry>();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String buttonHint = json.getString("buttonhint");
			response.setButtonHint(buttonHint);
			String tipHint = json.getString("tiphint");
			response.setTipHint(tipHint);
			String assistantUrl = json.getString("assistanturl");
			response.setAssistantUrl(assistantUrl);
			String gameid = json.optString("gameid");
			response.setGameId(gameid);
			String assistantversion = json.optString("assistantversion");
			response.setAssistantVersion(assistantversion);
			JSONArray itemArray = json.optJSONArray("giftexist");
			if(itemArray != null){
				for(int index = 0;index<itemArray.length();index++){
					GiftEntry item = new GiftEntry();
					// Unlike the top-level array, each gift entry needs all six keys, and one
					// missing key aborts the whole parse.
					JSONObject object = (JSONObject) itemArray.get(index);
					String giftid = object.getString("giftid");
					item.setGiftId(giftid);
					String giftname = object.getString("giftname");
					item.setGiftName(giftname);
					String giftcontent = object.getString("giftcontent");
					item.setGiftContent(giftcontent);
					String giftleft = object.getString("giftleft");
					item.setGiftLeft(giftleft);
					String abortdate = object.getString("abortdate");
					item.setAbortDate(abortdate);
					String giftnew = object.getString("giftnew");
					item.setGiftNew(giftnew);
					
					items.add(item);
				}
				response.setGifts(items);
			}else{
				response.setGifts(null);
			}
		}
		return response;
	}
	
	
	
	/**
	 * Follows the same top-level rules as parseGiftResponse: the three hint/url keys are required,
	 * and the array is optional with null when absent. Each activity's own fields are all optional
	 * and default to "".
	 */
	public com.bridetra.platform.ui.model.ActivityResponse parseActivityResponse(String jsonString) throws JSONException{
		ActivityResponse response = new ActivityResponse();
		ArrayList<ActivityItem> items = new ArrayList<ActivityItem>();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String buttonHint = json.getString("buttonhint");
			response.setButtonHint(buttonHint);
			String tipHint = json.getString("tiphint");
			response.setTipHint(tipHint);
			String assistantUrl = json.getString("assistanturl");
			response.setAssistantUrl(assistantUrl);
			String gameid = json.optString("gameid");
			response.setGameId(gameid);
			String assistantversion = json.optString("assistantversion");
			response.setAssistantVersion(assistantversion);
			// The key is matched case-sensitively as "gameActivitys"; any other spelling counts as
			// absent and leaves the activities null.
			JSONArray itemArray = json.optJSONArray("gameActivitys");
			if(itemArray != null){
				for(int index = 0;index<itemArray.length();index++){
					ActivityItem item = new ActivityItem();
					JSONObject object = (JSONObject) itemArray.get(index);
					String activityid = object.optString("activityid");
					item.setActivityId(activityid);
					String activityName = object.optString("activityname");
					item.setActivityName(activityName);
					String content = object.optString("content");
					item.setContent(content);
					String imageurl = object.optString("imageurl");
					item.setImageUrl(imageurl);
					String state = object.optString("state");
					item.setState(state);
					
					items.add(item);
				}
				response.setActivities(items);
			}else{
				response.setActivities(null);
			}
		}
		return response;
	}

	/**
	 * When the code is 0, the history is always set to a non-null list, even if the server sends
	 * no usable history.
	 */
	public IntegralResponse parseIntegralResponse(String jsonString) throws JSONException{
		IntegralResponse response = new IntegralResponse();
		List<IntegralRecord> items = new ArrayList<IntegralRecord>();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String currentNum = json.getString("integralnum");
			response.setIntegralNum(currentNum);
			// get throws when "integralhistory" is absent, so the key must exist, though it may
			// hold JSON null.
			Object history = json.get("integralhistory");
			// A JSON null value prints as "null", so this test skips it and the history stays an
			// empty list. Any other value is cast to JSONArray, and each record then needs all
			// five keys.
			if(history != null && !"null".equals(history.toString())){
				JSONArray historyArray =(JSONArray) history;
				for(int index = 0;index<historyArray.length();index++){
					JSONObject object = (JSONObject) historyArray.get(index);
					IntegralRecord item = new IntegralRecord();
					String date = object.getString("date");
					String time = object.getString("time");
					String description = object.getString("description");
					String amount = object.getString("amount");
					String state = object.getString("state");
					item.setDate(date);
					item.setTime(time);
					item.setAmount(amount);
					item.setState(state);
					item.setDescription(description);
					
					items.add(item);
				}
			}
			// Sits outside the null check so that a null history still sets an empty list rather
			// than leaving the history unset.
			response.setHistory(items);
		}
		return response;
	}
	
	/**
	 * The "content" array is required, and each entry needs both "question" and "answer"; the
	 * items are set only when the code is 0.
	 */
	public FaqListResponse parseFaqListResponse(String jsonString) throws JSONException{
		FaqListResponse response = new FaqListResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			List<FaqItem> items = new ArrayList<FaqItem>();
			JSONArray contentArray = (JSONArray) json.get("content");
			for(int index = 0;index<contentArray.length();index++){
				JSONObject object = (JSONObject) contentArray.get(index);
				FaqItem item = new FaqItem();
				String question = object.getString("question");
				item.setQuestion(question);
				String answer = object.getString("answer");
				item.setAnswer(answer);
				items.add(item);
			}
			response.setItems(items);
		}
		return response;
	}
	
	/**
	 * In each gift entry, "imageurl" is the only optional key, defaulting to "". The other seven
	 * keys are required.
	 */
	public GiftListResponse parseGiftListResponse(String jsonString) throws JSONException{
		GiftListResponse response = new GiftListResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			List<GiftItem> items = new ArrayList<GiftItem>();
			JSONArray contentArray = (JSONArray) json.get("giftlist");
			for(int index = 0;index<contentArray.length();index++){
				JSONObject object = (JSONObject) contentArray.get(index);
				GiftItem item = new GiftItem();
				String date = object.getString("date");
				item.setDate(date);
				String time = object.getString("time");
				item.setTime(time);
				String description = object.getString("description");
				item.setDescription(description);
				String number = object.getString("number");
				item.setNumber(number);
				String value = object.getString("value");
				item.setValue(value);
				String endtime = object.getString("endtime");
				item.setEndTime(endtime);
				String imageurl = object.optString("imageurl");
				item.setImageUrl(imageurl);
				String giftContent = object.getString("giftcontent");
				item.setGiftContent(giftContent);
				items.add(item);
			}
			response.setGifts(items);
		}
		return response;
	}
	
	/**
	 * The three card counts are kept as the strings the server sends; none is parsed as a number
	 * here, so formatting is left to callers.
	 */
	public CardCountResponse parseCardCountResponse(String jsonString) throws JSONException{
		CardCountResponse response = new CardCountResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String cashCardNum = json.getString("cashcardnum");
			response.setCashCardNum(cashCardNum);
			String chargeCardNum = json.getString("chargecardnum");
			response.setChargeCardNum(chargeCardNum);
			String prizeCardNum = json.getString("prizecardnum");
			response.setPrizeCardNum(prizeCardNum);
		}
		return response;
	}

	/**
	 * "pageid" and "cashcardlist" are both required when the code is 0, and each card entry must
	 * carry all eight keys.
	 */
	public com.bridetra.platform.model.CashCardResponse parseCashCardListResponse(String jsonString) throws JSONException{
		CashCardResponse response = new CashCardResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String pageId = json.getString("pageid");
			response.setPageId(pageId);
			List<CashCardItem> items = new ArrayList<CashCardItem>();
			JSONArray itemArray = (JSONArray) json.get("cashcardlist");
			for(int index = 0;index<itemArray.length();index++){
				JSONObject entry = (JSONObject) itemArray.get(index);
				CashCardItem item = new CashCardItem();
				String date = entry.getString("date");
				item.setDate(date);
				String time = entry.getString("time");
				item.setTime(time);
				String description = entry.getString("description");
				item.setDescription(description);
				String value = entry.getString("value");
				item.setValue(value);
				String starttime = entry.getString("starttime");
				item.setStartTime(starttime);
				String endtime = entry.getString("endtime");
				item.setEndTime(endtime);
				String type = entry.getString("type");
				item.setType(type);
				String state = entry.getString("state");
				item.setState(state);
				
				items.add(item);
			}
			response.setCards(items);
		}
		return response;
	}
	
	/**
	 * "cardtype" is the only optional key in each charge card and defaults to "". The other five
	 * keys, along with "pageid", are required.
	 */
	public ChargeCardResponse parseChargeCardListResponse(String jsonString) throws JSONException{
		ChargeCardResponse response = new ChargeCardResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String pageId = json.getString("pageid");
			response.setPageId(pageId);
			List<ChargeCard> items = new ArrayList<ChargeCard>();
			JSONArray itemArray = (JSONArray) json.get("chargecardlist");
			for(int index = 0;index<itemArray.length();index++){
				JSONObject entry = (JSONObject) itemArray.get(index);
				ChargeCard item = new ChargeCard();
				String date = entry.getString("date");
				item.setDate(date);
				String time = entry.getString("time");
				item.setTime(time);
				String cardnum = entry.getString("cardnum");
				item.setCardNum(cardnum);
				String cardpassword = entry.getString("cardpassword");
				item.setCardPassword(cardpassword);
				String value = entry.getString("value");
				item.setValue(value);
				String cardtype = entry.optString("cardtype");
				item.setCardType(cardtype);
				
				items.add(item);
			}
			response.setCards(items);
		}
		return response;
	}
	
	/**
	 * Every one of the eight keys in each prize card is required, along with "pageid" and the
	 * "prizecardlist" array.
	 */
	public PrizeCardResponse parsePrizeCardListResponse(String jsonString) throws JSONException{
		PrizeCardResponse response = new PrizeCardResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if(error == 0){
			String pageId = json.getString("pageid");
			response.setPageId(pageId);
			List<PrizeCard> items = new ArrayList<PrizeCard>();
			JSONArray itemArray = (JSONArray) json.get("prizecardlist");
			for(int index = 0;index<itemArray.length();index++){
				JSONObject entry = (JSONObject) itemArray.get(index);
				PrizeCard item = new PrizeCard();
				String date = entry.getString("date");
				item.setDate(date);
				String time = entry.getString("time");
				item.setTime(time);
				String description = entry.getString("description");
				item.setDescription(description);
				String starttime = entry.getString("starttime");
				item.setStartTime(starttime);
				String endtime = entry.getString("endtime");
				item.setEndTime(endtime);
				String state = entry.getString("state");
				item.setState(state);
				String prizeid = entry.getString("prizeid");
				item.setPrizeId(prizeid);
				String cardid = entry.getString("cardid");
				item.setCardId(cardid);
				
				items.add(item);
			}
			response.setCards(items);
		}
		return response;
	}
	
	/**
	 * "logolist" is required and must be an array, since getJSONArray throws otherwise. Inside
	 * each logo every field is optional: strings default to "" and "level" defaults to 0.
	 */
	public ApiResponse parseAdListResponse(String jsonString) throws JSONException {
		AdListResponse response = new AdListResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if (error == 0) {
			ArrayList<LogoItem> itemList = new ArrayList<LogoItem>();
			JSONArray logoArray = json.getJSONArray("logolist");
			JSONObject object = null;
			LogoItem item = null;
			for (int i = 0; i < logoArray.length(); i++) {
				object = (JSONObject) logoArray.get(i);
				// object and item are declared outside the loop, but a new LogoItem is made on
				// each pass, so each list element is a separate object.
				item = new LogoItem();

				String sdate = object.optString("sdate");
				String edate = object.optString("edate");
				String imgurl = object.optString("imgurl");
				String des = object.optString("des");
				int level = object.optInt("level");
				
				item.setStartDate(sdate);
				item.setEndDate(edate);
				item.setImageUrl(imgurl);
				item.setDescription(des);
				item.setLevel(level);

				itemList.add(item);

			}
			response.setLogos(itemList);
		}

		return response;
	}
	
	/**
	 * Besides filling the ad fields, each of which defaults to "", this method stores the ad
	 * visibility in shared preferences as a side effect.
	 */
	public ApiResponse parseAdResponse(String jsonString) throws JSONException {
		AdResponse response = new AdResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if (error == 0) {
			String adid = json.optString("adid");
			response.setAdId(adid);
			String adtype = json.optString("adtype");
			response.setAdType(adtype);
			String imgurl = json.optString("imgurl");
			response.setImageUrl(imgurl);
			String actionurl = json.optString("actionurl");
			response.setActionUrl(actionurl);
			String description = json.optString("description");
			response.setDescription(description);
			// The stored value is replaced only when "visibility" is present. A response without
			// it leaves any earlier stored value in place, and a non-numeric value throws from
			// getInt.
			if (json.has("visibility")) {
				int visibility = json.getInt("visibility");
				// Relies on DkPlatformManager's singleton supplying a context at parse time, and
				// writes under the "ad_visibility" preference key.
				PreferenceHelper.getInstance(DkPlatformManager.getInstance().getContext()).putInt("ad_visibility", visibility);
			}
		}

		return response;
	}
	
	
	public ApiResponse parseNoticeResponse(String jsonString) throws JSONException {
		AnnouncementResponse response = new AnnouncementResponse();
		JSONObject json = new JSONObject(jsonString);
		int error = json.getInt("errorcode");
		String msg = json.getString("errormsg");
		response.setErrorCode(error);
		response.setErrorString(msg);
		if (error == 0) {
			// Both "errornotice" and later "actionnotice" are required arrays; either one missing
			// throws, even after the first list has been built.
			JSONArray notices = json.getJSONArray("errornotice");
			List<NoticeItem> items = new ArrayList<NoticeItem>();
			if(notices.length()>0){
				// notices without a title, content or time are skipped
				for(int index=0;index<notices.length();index++){
					NoticeItem item = new NoticeItem();
					JSONObject object = (JSONObject)notices.get(index);
					String title = object.optString("title");
					// optString returns "" for an absent key, so this check also drops entries
					// with no "title". A dropped entry's NoticeItem is discarded, even when its
					// title was already set before a later check failed.
					if("".equals(title)||title==null){
						continue;
					}
					item.setTitle(title);
					String content = object.optString("content");
					if("".equals(content)||content==null){
						continue;
					}
					content = object.optString("content");
					item.setContent(content);
					String time = object.optString("time");
					if("".equals(time)||time==null){
						continue;
					}
					time = object.optString("time");
					item.setTime(time);
					items.add(item);
				}
			}
			
			// The error notices are attached before "actionnotice" is read; if that read throws,
			// the response is not returned anyway.
			response.setErrorNotices(items);
			
			// Action notices follow the same skip rules as error notices, adding an optional
			// "link" field.
			JSONArray actions = json.getJSONArray("actionnotice");
			List<ActionNoticeItem> actionItems = new ArrayList<ActionNoticeItem>();
			if(actions.length()>0){
				for(int index=0;index<actions.length();index++){
					ActionNoticeItem item = new ActionNoticeItem();
					JSONObject object = (JSONObject)actions.get(index);
					String title = object.optString("title");
					if("".equals(title)||title==null){
						continue;
					}
					item.setTitle(title);
					String content = object.optString("content");
					if("".equals(content)||content==null){
						continue;
					}
					content = object.optString("content");
					item.setContent(content);
					String time = object.optString("time");
					if("".equals(time)||time==null){
						continue;
					}
					time = object.optString("time");
					item.setTime(time);
					// The link is neither checked nor required, so an action notice may carry an
					// empty link.
					String link = object.optString("link");
					item.setLink(link);
					actionItems.add(item);
				}
			}
			response.setActionNotices(actionItems);
		}
		
		return response;
	}
	
	/**
	 * Reads only the error code and message into a PlainResponse, whatever the code.
	 */
	public ApiResponse parsePlainResponse(String str) throws JSONException {
		PlainResponse result = new PlainResponse();
		JSONObject jsBase = new JSONObject(str);
		int error = jsBase.getInt("errorcode");
		String errorMsg = jsBase.getString("errormsg");
		result.setErrorCode(error);
		result.setErrorString(errorMsg);
		return result;
	}
	/**
	 * Each session field is guarded by isNull, which is true both for an absent key and for a JSON
	 * null. Either way the field is left unset instead of throwing or storing the text "null".
	 */
	public ApiResponse parseSessionResponse(String str) throws JSONException {
		LoginResult result = new LoginResult();
		JSONObject jsBase = new JSONObject(str);
		int error = jsBase.getInt("errorcode");
		String errorMsg = jsBase.getString("errormsg");
		result.setErrorCode(error);
		result.setErrorString(errorMsg);
		if(error == 0){
			boolean isNull = jsBase.isNull("sessionid");
			if(!isNull){
				String sessionid= jsBase.getString("sessionid");
				result.setSessionId(sessionid);
			}
			
			isNull = jsBase.isNull("dkuserid");
			if(!isNull){
				String dkuserId = jsBase.optString("dkuserid");
				result.setDkUserId(dkuserId);
			}
			
			isNull = jsBase.isNull("operateUrl");
			if(!isNull){
				String operateUrl = jsBase.optString("operateUrl");
				result.setOperateUrl(operateUrl);
			}
			
			isNull = jsBase.isNull("reddot_flag");
			if(!isNull){
				// optInt yields 0 if the value is present but not numeric, so a malformed flag
				// becomes 0 rather than an error.
				int redDotFlag = jsBase.optInt("reddot_flag");
				result.setRedDotFlag(redDotFlag);
			}
			
			isNull = jsBase.isNull("screen_landscape_flag");
			if(!isNull){
				int screenLandscapeFlag = jsBase.optInt("screen_landscape_flag");
				// Goes into a static field on Constants instead of the LoginResult, so it affects
				// every later reader. A session response without this key keeps the previous
				// value.
				Constants.screen_landscape_flag = screenLandscapeFlag;
			}
		}
		return result;
	}
	
}
