/*
 * Static helpers for process and foreground checks, a guide-mode flag kept in AppSettings, and
 * lookups that turn enum or code values into display strings. Every lookup returns an empty string
 * for an unmatched value. Other helpers search a three-level destination tree, join lists, scale
 * distances piecewise, and send a fixed message to a system chat before opening it. The only state
 * the class holds itself is the id counter.
 */
package com.android.pig.travel.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.module.json.LanguageModel;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AccountType;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.FilterCondition;
import com.obririx.api.business.protobuf.JourneyState;
import com.obririx.api.business.protobuf.VerifyState;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

public final class CommonUtils {

  /**
   * Counter behind nextId, starting at 0.
   */
  protected static int idCounter = 0;

  /**
   * Synchronized so concurrent callers never get the same value. It returns 0, 1, 2 and so on, and
   * wraps to negative after Integer.MAX_VALUE.
   */
  public synchronized static int nextId() {
    return idCounter++;
  }

  public static int getSdkVersion(){
    // Parses the legacy string form of the API level and keeps 0 if it is not a number.
    int iRet = 0;
    try {
      iRet = Integer.valueOf(android.os.Build.VERSION.SDK);
    } catch (NumberFormatException e) {
      // default 0
    }

    return iRet;
  }

  public static String getCurrentProcessName(Context context) {
    // Matches this pid against the running app processes and returns null when no process matches.
    int pid = android.os.Process.myPid();
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
      if (processInfo.pid == pid) {
        return processInfo.processName;
      }
    }
    return null;
  }

  public static boolean isMainProcess(Context context) {
    // True only for the process whose name equals the package name. A process declared with
    // android:process carries a different name, so it returns false.
    String processName = getCurrentProcessName(context);
    String packageName = context.getPackageName();
    return processName != null && packageName != null && packageName.equals(processName);
  }

  public static void updateAppFront(){
    ActivityManager manager = (ActivityManager)AppHelper.getApplication().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    // Looks at the top task only. The app counts as in front when that task's top activity belongs
    // to this package. A null or empty task list leaves the stored flag as it was.
    List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(1);
    if(taskInfoList != null && !taskInfoList.isEmpty()){
      String topActivityName = taskInfoList.get(0).topActivity.getPackageName();
      if (!topActivityName.equals(AppHelper.getPackageName())) {
        AppHelper.setAppFront(false);
      } else {
        AppHelper.setAppFront(true);
      }
    }
  }


  public static boolean isMainAppPackage() {
    // Compares against one fixed package name, so a build under any other application id returns
    // false.
    String packageName = AppHelper.getPackageName();
    return packageName != null && packageName.equals("com.alvotro.travel");
  }

  public static boolean isGuideMode() {
    // Guide mode is a persisted boolean under the key is_guide_mode. It is read with false as the
    // default and written by setGuideMode.
    return AppSettings.getBoolean("is_guide_mode", false);
  }

  public static void setGuideMode(boolean flag) {
    AppSettings.saveBoolean("is_guide_mode", flag);
  }

  public static FilterCondition buildFilterCondition(int type, List<IntStringPair> destinations) {
    // With type 0, it takes the code of every destination except the first entry, so [x, 101, 102]
    // gives [101, 102] and a list of zero or one entries gives no ids. Any other type is used
    // itself as the only id, so 7 gives [7]. All other filter fields stay null.
    List<Integer> destinationIds = new ArrayList<>();
    if (type == 0) {
      for (int i = 1; i < destinations.size(); ++i) {
        destinationIds.add(destinations.get(i).getCode());
      }
    } else {
      destinationIds.add(type);
    }

    FilterCondition filter = new FilterCondition(destinationIds, null, null, null, null, null);
    return filter;
  }

  /**
   * 根据后缀名返回文件类型对应的LOGO
   */
  public static String getFileTypeIcon(String fileName){
    // With no dot, lastIndexOf gives -1 and the whole name becomes the extension. "a.pdf" gives
    // "pdf", while "notes" and "a." match nothing. Matching is case-sensitive, so "A.PDF" returns
    // the empty string.
    String extName = fileName.substring(fileName.lastIndexOf(".")+1);
    String res = "";
    if (!TextUtils.isEmpty(extName)) {
      if ((extName.equals("doc")||extName.equals("docx"))) {
        res = "http://pic.cdn.example/filetype/doc.jpg";
      } else if (extName.equals("pdf")) {
        res = "http://pic.cdn.example/filetype/pdf.jpg";
      } else if (extName.equals("xlsx") || extName.equals("xls")) {
        res = "http://pic.cdn.example/filetype/xls.jpg";
      } else if (extName.equals("ppt")) {
        res = "http://pic.cdn.example/filetype/ppt.jpg";
      } else if (extName.equals("txt")) {
        res = "http://pic.cdn.example/filetype/txt.jpg";
      }
    }
    return res;
  }

  public static boolean isAllVerified() {
    // All three checks must hold: logged in, guide, and ID verified. Evaluation stops at the first
    // false.
    return UserSessionManager.getInstance().isLoggedIn()
        && UserSessionManager.getInstance().isGuide()
        && UserSessionManager.getInstance().isIdVerified();
  }

  public static float scaleDistance(float distance) {
    // Piecewise-linear compression in three bands that meet without jumps. 1800 maps to 200 under
    // both the first and second formulas, and 18450 maps to 1550 under both the second and third.
    // The slopes fall from 1/9 to about 0.081 to about 0.053. For example, 9000 gives
    // (675+50)/0.925 ≈ 783.8.
    if (distance <= 1800f) {
      return distance / 9f;
    } else if (distance <= 18450f) {
      return (0.075f * distance + 50f) / 0.925f;
    } else {
      return (0.05f * distance + 550f) / 0.95f;
    }
  }

  public static String getVerifyStateText(VerifyState state) {
    // A null or unlisted state gives the empty string.
    String states = "";
    if (state == VerifyState.NOTYET) {
      states = AppHelper.getString(R.string.label_not_verify);
    } else if (state == VerifyState.ING) {
      states = AppHelper.getString(R.string.label_verifying);
    } else if (state == VerifyState.SUCCESS) {
      states = AppHelper.getString(R.string.label_verify_success);
    } else if (state == VerifyState.FAIL) {
      states = AppHelper.getString(R.string.label_verify_fail);
    }

    return states;
  }

  public static String getSkillLevelText(String skill_level) {
    // Maps the codes "1" to "4" to four fixed labels. The literal is the receiver of equals, so
    // null or any other code safely gives the empty string.
    String result = "";
    if("1".equals(skill_level)){
      result = "精通";
    }else if("2".equals(skill_level)){
      result = "熟练";
    }else if("3".equals(skill_level)){
      result = "掌握";
    }else if("4".equals(skill_level)){
      result = "初学";
    }

    return result;
  }

  public static Destination findParentDestination(List<ContinentDestinations> cityDestinations, long cityId) {
    // Walks from each continent to its top-level destinations and then to their children. It
    // returns the top-level destination whose children include cityId, taking the first match in
    // list order, or null if none matches.
    for (int i = 0; i < cityDestinations.size(); ++i) {
      List<Destination> provinceDestinations = cityDestinations.get(i).destinationList;
      for (int j = 0; j < provinceDestinations.size(); ++j) {
        List<Destination> destinations = provinceDestinations.get(j).children;
        for (int k = 0; k < destinations.size(); ++k) {
          if (destinations.get(k).id == cityId) {
            return provinceDestinations.get(j);
          }
        }
      }
    }
    return null;
  }

  public static Destination findChildDestination(List<ContinentDestinations> cityDestinations, long cityId) {
    // Same walk as findParentDestination, but returns the matching child itself.
    for (int i = 0; i < cityDestinations.size(); ++i) {
      List<Destination> provinceDestinations = cityDestinations.get(i).destinationList;
      for (int j = 0; j < provinceDestinations.size(); ++j) {
        List<Destination> destinations = provinceDestinations.get(j).children;
        for (int k = 0; k < destinations.size(); ++k) {
          if (destinations.get(k).id == cityId) {
            return destinations.get(k);
          }
        }
      }
    }
    return null;
  }


  public static Destination findTopDestination(List<ContinentDestinations> destinations, long destinationId) {
    // Searches only the top level of each continent, never the children. A city found by
    // findChildDestination is therefore not found here unless it also sits at the top level.
    for (int i = 0; i < destinations.size(); ++i) {
      List<Destination> destinationList = destinations.get(i).destinationList;
      for (int j = 0; j < destinationList.size(); ++j) {
        Destination destination = destinationList.get(j);
        if (destination.id == destinationId) {
          return destination;
        }
      }
    }
    return null;
  }


  public static String getJourneyStateText(JourneyState state){
    // COMPLETE and COMPLETING share one label. A null or unlisted state gives the empty string.
    String result = "";
    if(state == JourneyState.JOURNEY_STATE_COMPLETE){
      result = "待发布";
    }else if(state == JourneyState.JOURNEY_STATE_OFFLINE){
      result = "已下线";
    }else if(state == JourneyState.JOURNEY_STATE_COMPLETING){
      result = "待发布";
    }else if(state == JourneyState.JOURNEY_STATE_PUBLISH){
      result = "已上线";
    }else if(state == JourneyState.JOURNEY_STATE_REVIEWING){
      result = "审核中";
    }else if(state == JourneyState.JOURNEY_STATE_REJECT){
      result = "被驳回";
    }
    return result;
  }

  public static String joinLanguageNames(List<LanguageModel> languageList){
    // Joins with the "、" separator, and a null or empty list gives the empty string. The separator
    // is added only once the builder holds text, so leading empty names add none: ["", "A", "B"]
    // gives "A、B".
    String result = "";
    if(languageList != null && languageList.size()>0){
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < languageList.size(); i++) {
        if(builder.length()!=0)
          builder.append("、");
        builder.append(languageList.get(i).getName());
      }
      result = builder.toString();
    }

    return result;
  }

  public static String joinStrings(List<String> keywordList){
    // Same joining rule as joinLanguageNames, applied to plain strings.
    String result = "";
    if(keywordList != null && keywordList.size()>0){
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < keywordList.size(); i++) {
        if(builder.length()!=0)
          builder.append("、");
        builder.append(keywordList.get(i));
      }
      result = builder.toString();
    }
    return result;
  }


  /**
   * 是否首次启动（未保存过版本名）
   */
  public static boolean isFirstLaunch(){
    // True only when no version_name has been saved, with an empty value counting as unsaved.
    boolean result = false;
    String version_name = AppSettings.getString("version_name", "");
    if(TextUtils.isEmpty(version_name)){
      result = true;
    }else{
      DeviceInfo.getVersionName();
    }

    return result;
  }

  public static String getWithdrawTypeText(AccountType withdraw_type){
    // Three account types map to string resources. Null or any other value gives the empty string.
    String result = "";
    if(withdraw_type == AccountType.ACCOUNT_TYPE_ALIPAY){
      result = AppHelper.getString(R.string.withdraw_type_alipay);
    }else if(withdraw_type == AccountType.ACCOUNT_TYPE_BANK){
      result = AppHelper.getString(R.string.withdraw_type_bank_count_in_china);
    }else if(withdraw_type == AccountType.ACCOUNT_TYPE_WECHATPAY){
      result = AppHelper.getString(R.string.withdraw_type_wechat);
    }
    return result;
  }

  public static void notifyForgetPassword(Context context) {
    String msg = context.getResources().getString(R.string.forget_withdraw_password_message);
    // Sends the resource message as a one-to-one text to conversation "2", then opens the system
    // chat screen built by UriRouter. notifyWithdrawFrozen does the same with a different message.
    ImManager.getInstance().sendTextMessage("2", TIMConversationType.C2C, msg);
    UriRouter.openUri(context, UriRouter.buildSystemChatUrl(context, true));
  }

  public static void notifyWithdrawFrozen(Context context) {
    String msg = context.getResources().getString(R.string.withdraw_account_frozen_message);
    ImManager.getInstance().sendTextMessage("2", TIMConversationType.C2C, msg);
    UriRouter.openUri(context, UriRouter.buildSystemChatUrl(context, true));
  }

}
