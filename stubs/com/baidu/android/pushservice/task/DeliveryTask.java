package com.baidu.android.pushservice.task;

import com.baidu.android.pushservice.response.PushItem;

/**
 * Stand-in for the push service's task that fetches a light app's item; only its callback is
 * called here.
 */
public class DeliveryTask {
    public interface Callback {
        void onDeliver(boolean success, PushItem item);
    }
}
