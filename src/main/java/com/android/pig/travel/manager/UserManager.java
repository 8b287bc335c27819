/*
 * Singleton cache of User records kept in UserTable and refreshed from the server through
 * UserInfoService. Lookups return whatever the table holds, and when the entry is missing or more
 * than 86400 seconds old they fire an asynchronous request; the reply reaches the listener, which
 * inserts or updates the row. The shared needsRefresh flag, set by whichever lookup ran last,
 * decides whether saving a user other than the logged-in one also refreshes ImManager's
 * conversations.
 */
package com.android.pig.travel.manager;

import android.text.TextUtils;

import com.android.pig.travel.adapter.Recyclable;
import com.android.pig.travel.callback.UserCallback;
import com.android.pig.travel.db.UserTable;
import com.android.pig.travel.request.UserInfoService;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

public final class UserManager implements Recyclable {

    private UserTable userDao;
    private static volatile UserManager instance = null;
    /**
     * One field covers every pending request, so a reply is judged by the latest lookup's flag,
     * not by the flag of the lookup that sent it.
     */
    private boolean needsRefresh = true;

    private UserManager() {
        userDao = new UserTable();
        client = new UserInfoService();
        // Field initialisers run before this body, so listener is already set and client's null
        // initialiser does not undo the assignment above.
        client.addListener(listener);
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }



    public User getCachedUser(String id) {
        return userDao.queryUser(id);
    }

    /**
     * Returns the cached row at once, which may be null or stale; fresh data lands in the table
     * later, and a row with a null lastUpdateTime gets no request.
     */
    public User getUserAndRefresh(String id) {
        User user = null;
        if(!TextUtils.isEmpty(id)) {
            user = userDao.queryUser(id);
            if (user != null) {
                if(user.lastUpdateTime != null) {
                    // A row updated 90000 seconds ago exceeds 86400 and is requested again;
                    // Math.abs also catches rows dated more than a day ahead.
                    long time = DateUtil.currentSeconds() - user.lastUpdateTime;
                    if(Math.abs(time) > 86400L) {
                        needsRefresh = true;
                        client.requestUserInfo((Long.valueOf(id)));
                    }
                }
            } else {
                needsRefresh = true;
                client.requestUserInfo((Long.valueOf(id)));
            }
        }
        return user;
    }

    public User getUserAndSkipRefresh(String id) {
        User user = null;
        if(!TextUtils.isEmpty(id)) {
            user = userDao.queryUser(id);

            if (user != null) {
                if(user.lastUpdateTime != null) {
                    long time = DateUtil.currentSeconds() - user.lastUpdateTime;
                    if(Math.abs(time) > 86400L) {
                        needsRefresh = true;
                        client.requestUserInfo((Long.valueOf(id)));
                    }
                }
            } else {
                // A missing user is fetched here with needsRefresh false, so saving it does not
                // refresh conversations.
                needsRefresh = false;
                client.requestUserInfo((Long.valueOf(id)));
            }
        }
        return user;
    }

    public void requestUser(String id) {
        fetchUser(id, true);
    }

    /**
     * Unlike the getters, this also requests a cached user that has no lastUpdateTime; a
     * non-numeric id makes Long.valueOf throw, and the exception is caught below.
     */
    private void fetchUser(String id, boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
        try {
            User user = getCachedUser(id);
            if(user != null) {
                if(user.lastUpdateTime != null) {
                    long time = DateUtil.currentSeconds() - user.lastUpdateTime;
                    if(Math.abs(time) > 86400L) {
                        client.requestUserInfo((Long.valueOf(id)));
                    }
                } else {
                    client.requestUserInfo((Long.valueOf(id)));
                }
            } else {
                client.requestUserInfo((Long.valueOf(id)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UserInfoService client = null;
    private UserCallback listener = new UserCallback() {

        @Override
        public void onResponse(User user) {
            //1.持久化
            saveUser(user);
        }


        @Override
        public void onResponse(Cmd cmd, Message response) {

        }

        @Override
        public void onError(int status, String msg) {

        }
    };

    @Override
    public void recycle() {
        client.removeListener(listener);
        instance = null;
    }

    /**
     * 持久化用户信息
     */
    private void saveUser(User user) {
        // Inserts when no row with this id exists, otherwise updates it.
        if (userDao.queryUser(String.valueOf(user.id)) == null) {
            userDao.insertUser(user);
        } else {
            userDao.updateUser(user);
        }
        if(needsRefresh) {
            if(user.id != UserSessionManager.getInstance().getUserId()) {
                ImManager.getInstance().refreshConversations();
            }
        }
    }

    public void cacheUser(User user) {
        if (userDao.queryUser(String.valueOf(user.id)) == null) {
            userDao.insertUser(user);
        } else {
            userDao.updateUser(user);
        }
    }



}
