/*
 * Caches User records in a local UserTable and refreshes them from UserInfoService when they are
 * missing or stale. refreshUser checks the stored lastUpdateTime and, if it is absent or more than
 * a day off, requests the user by numeric id. The reply reaches userListener, which inserts or
 * updates the row. loadUser only reads the table and never starts a fetch.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.adapter.Recyclable;
import com.android.pig.travel.callback.UserCallback;
import com.android.pig.travel.db.UserTable;
import com.android.pig.travel.request.UserInfoService;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

public final class UserManager2 implements Recyclable {

    private static volatile UserManager2 instance = null;
    private static Object lock = new Object();

    private UserInfoService userService = null;
    private UserTable userDao = null;

    private UserCallback userListener = new UserCallback() {
        @Override
        public void onResponse(Cmd cmd, Message msg) {
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
        }

        @Override
        public void onResponse(User user) {
            saveUser(user);
        }
    };

    private UserManager2() {
        userDao = new UserTable();
        userService = new UserInfoService();
        userService.addListener(userListener);
    }

    public static UserManager2 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserManager2();
                }
            }
        }
        return instance;
    }

    public User loadUser(String userId) {
        return userDao.queryUser(userId);
    }

    private void saveUser(User user) {
        // Looking up the user's id chooses insert for a new user and update for a known one.
        if (userDao.queryUser(String.valueOf(user.id)) == null) {
            userDao.insertUser(user);
        } else {
            userDao.updateUser(user);
        }
    }

    public void refreshUser(String userId) {
        try {
            User user = loadUser(userId);
            if (user == null || user.lastUpdateTime == null ||
                    (Math.abs(DateUtil.currentSeconds() - user.lastUpdateTime)) > 24 * 60 * 60) {
                // A non-numeric userId makes Long.valueOf throw; the catch logs it and no request
                // is sent.
                userService.requestUserInfo(Long.valueOf(userId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recycle() {
        userService.removeListener(userListener);
        // Clearing instance lets the next getInstance build a fresh manager with its own service
        // and listener.
        instance = null;
    }
}
