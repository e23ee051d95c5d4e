// Stand-in for the screen recorder SDK's binder (com.vk.media.record.RecScreenBinder).
package com.vk.media.record;

import android.os.Binder;

public class RecScreenBinder extends Binder {
    private final RecScreenService service;

    public RecScreenBinder(RecScreenService service) {
        this.service = service;
    }

    public RecScreenService getService() {
        return service;
    }
}
