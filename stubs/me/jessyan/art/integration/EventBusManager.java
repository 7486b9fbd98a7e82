// Stand-in for MVPArt (not served here): posts on the default EventBus.
package me.jessyan.art.integration;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
