/*
 * Starts app-wide background work in one call. It refreshes the user session, connects the state
 * manager, fetches unread counts, requests settings for the cached config version, syncs itinerary
 * templates and asks the destination handler to refresh its destinations.
 */
package com.android.pig.travel.util;

import com.android.pig.travel.manager.ItineraryTemplateSyncManager;
import com.android.pig.travel.manager.StateManager;
import com.android.pig.travel.manager.UnreadCountManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.AllDestinationHandler;
import com.android.pig.travel.request.GetSettingService;

public class AppInitializer {

  public static void initManagers(){
    // 初始化登录状态
    UserSessionManager.getInstance().refreshUserInfo();
    StateManager.getInstance().connect();
    UnreadCountManager.getInstance().fetchCount();
    GetSettingService.getInstance().requestSetting(DataCache.getConfigVersion());
    // 行程模板
    ItineraryTemplateSyncManager.getInstance().sync();

    AllDestinationHandler.refreshDestinationsIfStale();
  }

}
