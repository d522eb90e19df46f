/*
 * Completes a bind once the item request returns. For bind type 5 the item always goes to
 * deliverItem with the stored token, even when success is false; otherwise only a successful item
 * is saved under the tag and then handled.
 */
package com.baidu.android.pushservice.response;

import com.baidu.android.pushservice.task.DeliveryTask;

class DeliveryCallback implements DeliveryTask.Callback {
    
    final BindCallback owner;
    final String pushToken;
    
    DeliveryCallback(BindCallback owner, String pushToken) {
        this.owner = owner;
        this.pushToken = pushToken;
    }

    @Override
    public void onDeliver(boolean success, PushItem info) {
        if (owner.bindType != 5) {
            if (success) {
                owner.owner.saveItem(owner.tag, info);
                owner.owner.handleItem(owner.isBind, owner.tag, info);
            }
        } else {
            owner.owner.deliverItem(info, owner.tag, null, pushToken);
        }
    }

}
