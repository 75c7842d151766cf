/*
 * Keeps a lazily filled map from string keys to live data behind a holder-class singleton. The
 * first request for a key creates a BusMutableLiveData, and later requests return that same
 * object.
 */
package flc.ast.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {

    public final Map<String, MutableLiveData<Object>> liveDataMap;

    public static class SingletonHolder {
        public static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    private LiveDataBus() {
        liveDataMap = new HashMap<>();
    }

    /**
     * Synchronized so that two threads asking for a new key cannot each create their own entry.
     */
    public synchronized MutableLiveData getLiveData(String s) {
        if (!liveDataMap.containsKey(s)) {
            liveDataMap.put(s, new BusMutableLiveData<>());
        }

        return liveDataMap.get(s);
    }

}
