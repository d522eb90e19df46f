/*
 * Routes a login flow between a platform bridge and its stage objects. switchState records a
 * numeric stage and asks the bridge to start the matching ActionCode. dispatchCallback reads that
 * recorded stage to decide whether a result is turned into a view action on the bridge.
 * handleEvent either builds and starts a fresh stage object, passing this dispatcher as its
 * listener, or forwards the event type to the bridge as an ActionCode. The currentState field is
 * the only state these paths share, so switchState must run before dispatchCallback forwards
 * anything.
 */
package com.bridetra.platform.login;

import android.content.Context;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.GuardedCallback;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.base.Callback;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;

public class LoginDispatcher implements Callback, StageListener {

  /**
   * Starts at 0, which matches none of the gates in dispatchCallback, so callbacks arriving before
   * switchState sets 4001, 6001 or 9001 are dropped.
   */
  private int currentState = 0;
  /**
   * Each stage field is replaced by a new instance every time handleEvent gets the matching type,
   * so only the most recently started stage stays referenced.
   */
  private InitStage initStage;
  private RegisterStage registerStage;
  private AccountStage accountStage;

  @Override
  public void init(Context context, GuardedCallback callback) {
    // The context is not used; the callback receives 1 at once, on the calling thread, before init
    // returns.
    callback.dispatch(1);
  }

  // Results are only forwarded while in stage 4001, 6001 or 9001.
  @Override
  public void dispatchCallback(int requestId, int stateCode, Object data) {
    // All three stage blocks map requestId to the same views, so the stage only decides whether
    // anything is sent. For example, with currentState 6001 and requestId 1004, the bridge gets
    // SHOW_PHONE_VIEW with the given data and stateCode, while the same call in stage 3001 sends
    // nothing.
    if (currentState == 4001) {

      switch (requestId) {
        case 0:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_LOGIN_VIEW, data, stateCode);
          break;

        case 1001:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_ACCOUNT_VIEW, data, stateCode);
          break;

        case 1004:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_PHONE_VIEW, data, stateCode);
          break;

        case 504:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_REGISTER_VIEW, data, stateCode);
          break;

        // Any requestId not listed, for example 2 or a negative value, still reaches the bridge,
        // but as SHOW_DEFAULT_VIEW.
        default:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_DEFAULT_VIEW, data, stateCode);
          break;
      }

    }

    if (currentState == 6001) {
      switch (requestId) {
        case 0:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_LOGIN_VIEW, data, stateCode);
          break;
        case 1001:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_ACCOUNT_VIEW, data, stateCode);
          break;
        case 1004:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_PHONE_VIEW, data, stateCode);
          break;

        case 504:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_REGISTER_VIEW, data, stateCode);
          break;

        default:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_DEFAULT_VIEW, data, stateCode);
          break;
      }
    }

    if (currentState == 9001) {
      switch (requestId) {
        case 0:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_LOGIN_VIEW, data, stateCode);
          break;
        case 1001:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_ACCOUNT_VIEW, data, stateCode);
          break;
        case 1004:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_PHONE_VIEW, data, stateCode);
          break;

        case 504:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_REGISTER_VIEW, data, stateCode);
          break;

        default:
          DkPlatformManager.getInstance().getPlatformBridge().dispatchState(ActionType.SHOW_DEFAULT_VIEW, data, stateCode);
          break;
      }
    }
  }

  /**
   * Each known stage number starts exactly one ActionCode on the bridge, always with a null
   * payload.
   */
  public void switchState(int newState, IDKSDKCallBack callBack) {
    // The assignment comes before the branch, so an unlisted value such as 2001 still changes the
    // dispatchCallback gate even though no bridge call follows.
    currentState = newState;
    if (newState == 3001) {
      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_ONE, null);
    } else if (newState == 4001) {
      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_TWO, null);
    } else if (newState == 5001) {
      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_INIT, null);
    } else if (newState == 6001) {

      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_REGISTER, null);

    } else if (newState == 9001) {

      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_ACCOUNT, null);

    } else if (newState == 7001) {

      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_LOGIN, null);


    } else if (newState == 8001) {

      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_LOGOUT, null);

    } else if (newState == 10001) {


      DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.STAGE_FINISH, null);

    }
  }

  /**
   * Every handled case returns at once, so each call triggers at most one stage start or one
   * bridge request.
   */
  public void handleEvent(ActionCode code, ActionType type, Object payload, int stateCode) {

    switch (type) {
      case INIT_STAGE:
        // The stage is created and started in the same step; stateCode is passed through
        // unchanged, and this dispatcher is the listener the stage reports to.
        initStage = new InitStage();
        initStage.start(this, stateCode);
        return;
      case ACCOUNT_STAGE:
        accountStage = new AccountStage();
        accountStage.start(this,stateCode);
        return;
      case REGISTER_STAGE:
        registerStage = new RegisterStage();
        // payload must be an Integer here; any other type throws ClassCastException, and null
        // throws NullPointerException when unboxed.
        registerStage.start(this, (Integer)payload, stateCode);
        return;
      case OPEN_LOGIN_VIEW:
        // Only OPEN_LOGIN_VIEW and SUBMIT pass payload on; the other bridge actions always send
        // null.
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.LOGIN_VIEW, payload);
        return;
      case REFRESH:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.REFRESH, null);
        return;
      case RELOAD:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.RELOAD, null);
        return;

      case CANCEL:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.ACTION_CANCEL, null);
        return;
      case SUBMIT:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.ACTION_SUBMIT, payload);
        return;
      case FINISH:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.FINISH, null);
        return;
      case CLOSE:

        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.CLOSE, null);

        return;
      case RESET:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.RESET, null);
        return;
      case SHOW_HINT:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.SHOW_HINT, null);
        return;
      case SHOW_DIALOG:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.SHOW_DIALOG, null);
        return;
      case SHOW_ERROR:
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.SHOW_ERROR, null);
        return;

      // The bridge activity is closed before the login view is requested, so the two calls run in
      // that order on the same thread.
      case ET_GOLoginView:

        DkPlatformManager.getInstance().getPlatformBridge().getActivity().close();
        // Unlike OPEN_LOGIN_VIEW, this path drops the incoming payload and requests LOGIN_VIEW
        // with null.
        DkPlatformManager.getInstance().getPlatformBridge().startAutoLogin(ActionCode.LOGIN_VIEW, null);

        return;

      // Event types with no case here are ignored without any bridge call or error.
      default:

        return;
    }

  }
}
