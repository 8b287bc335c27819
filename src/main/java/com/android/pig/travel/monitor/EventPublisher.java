/*
 * Process-wide entry point for publishing app events: callers take the one lazily created
 * instance, register subscribers and call a post method rather than using the bus directly.
 * Parameterless methods build a fresh marker event on each call, while methods taking an event
 * forward the caller's own object, so subscribers receive that same instance. Two methods add work
 * around the post: postUpdate resets the debug environment first, and postLoadState stamps the
 * current user id into its event. Subscribers only see events posted between their register and
 * unregister calls.
 */
package com.android.pig.travel.monitor;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.event.AlbumEvent;
import com.android.pig.travel.monitor.event.BackEvent;
import com.android.pig.travel.monitor.event.BackPressEvent;
import com.android.pig.travel.monitor.event.CircleDetailEvent;
import com.android.pig.travel.monitor.event.CircleUpdateEvent;
import com.android.pig.travel.monitor.event.CounterEvent;
import com.android.pig.travel.monitor.event.DayScheduleEvent;
import com.android.pig.travel.monitor.event.DayScheduleListEvent;
import com.android.pig.travel.monitor.event.DetailEvent;
import com.android.pig.travel.monitor.event.ExitEvent;
import com.android.pig.travel.monitor.event.FavoriteChangedEvent;
import com.android.pig.travel.monitor.event.FavoriteEvent;
import com.android.pig.travel.monitor.event.GuideCircleEvent;
import com.android.pig.travel.monitor.event.ImageListEvent;
import com.android.pig.travel.monitor.event.ItineraryOptionEvent;
import com.android.pig.travel.monitor.event.LoadStateEvent;
import com.android.pig.travel.monitor.event.LoginEvent;
import com.android.pig.travel.monitor.event.LogoutEvent;
import com.android.pig.travel.monitor.event.NamedRangeEvent;
import com.android.pig.travel.monitor.event.PositionEvent;
import com.android.pig.travel.monitor.event.RefreshEvent;
import com.android.pig.travel.monitor.event.ResetEvent;
import com.android.pig.travel.monitor.event.ScheduleItemRemoveEvent;
import com.android.pig.travel.monitor.event.ScrollEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.monitor.event.ShareEvent;
import com.android.pig.travel.monitor.event.TabChangeEvent;
import com.android.pig.travel.monitor.event.TextEvent;
import com.android.pig.travel.monitor.event.TitleEvent;
import com.android.pig.travel.monitor.event.UpdateEvent;
import com.android.pig.travel.monitor.event.ValueEvent;
import com.android.pig.travel.util.DebugEnvironment;
import com.obririx.api.business.protobuf.CircleInfoItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default greenrobot EventBus. Every post goes to the same bus that
 * register subscribes to.
 */
public final class EventPublisher {
    /**
     * Volatile so that a thread seeing a non-null instance in the unlocked first check also sees
     * it fully constructed; the double-checked locking depends on this.
     */
    private static volatile EventPublisher instance = null;
    /**
     * Monitor used only on the slow path of getInstance.
     */
    private static Object lock = new Object();

    private EventPublisher() {
    }

    public static EventPublisher getInstance() {
        // The first check avoids locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new EventPublisher();
                }
            }
        }

        return instance;
    }

    public void register(Object object) {
        EventBus.getDefault().register(object);
    }

    public void unregister(Object object) {
        EventBus.getDefault().unregister(object);
    }

    public void postRefresh() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    public void postUpdate() {
        // The reset runs before the post, so subscribers handling UpdateEvent already see the
        // reset debug state.
        DebugEnvironment.resetDebugEnvironment();
        EventBus.getDefault().post(new UpdateEvent());
    }

    public void postLogin() {
        EventBus.getDefault().post(new LoginEvent());
    }

    public void postExit() {
        EventBus.getDefault().post(new ExitEvent());
    }

    public void postSearch() {
        EventBus.getDefault().post(new SearchEvent());
    }

    public void postTabChange() {
        EventBus.getDefault().post(new TabChangeEvent());
    }

    /**
     * The typed overloads only fix the parameter type at compile time; the bus dispatches by the
     * event's runtime class to subscribers of that class or its supertypes.
     */
    public void post(GuideCircleEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(CircleUpdateEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(CircleDetailEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the protobuf item itself with no wrapper, so subscribers must take CircleInfoItem as
     * their parameter type.
     */
    public void postCircleInfo(CircleInfoItem info) {
        EventBus.getDefault().post(info);
    }

    public void postLoadState() {
        // The second argument, stored in the event's time slot, is the current user id from
        // UserSessionManager.
        EventBus.getDefault().post(new LoadStateEvent(true, UserSessionManager.getInstance().getUserId()));
    }

    public void postLoadCleared() {
        // Counterpart to postLoadState: loading is false and the second value is 0, with no
        // session lookup.
        EventBus.getDefault().post(new LoadStateEvent(false, 0L));
    }

    public void postTitle(TitleEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(PositionEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(FavoriteEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(TextEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(ItineraryOptionEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(DayScheduleListEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(DayScheduleEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(DetailEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(ScheduleItemRemoveEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(FavoriteChangedEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(AlbumEvent event) {
        EventBus.getDefault().post(event);
    }

    public void postShare(ShareEvent event) {
        EventBus.getDefault().post(event);
    }

    public void postReset() {
        EventBus.getDefault().post(new ResetEvent());
    }

    public void postLogout() {
        EventBus.getDefault().post(new LogoutEvent());
    }

    public void post(NamedRangeEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(ImageListEvent event) {
        EventBus.getDefault().post(event);
    }

    public void postScroll(ScrollEvent event) {
        EventBus.getDefault().post(event);
    }

    public void postBack(BackEvent event) {
        EventBus.getDefault().post(event);
    }

    public void postBackPress() {
        EventBus.getDefault().post(new BackPressEvent());
    }

    public void postValue(ValueEvent event) {
        EventBus.getDefault().post(event);
    }

    public void post(CounterEvent event) {
        EventBus.getDefault().post(event);
    }
}
