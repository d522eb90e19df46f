package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * provide memory cache for downloaded images
 * inner is a map, you can set EvictionPolicy to manage it, default is LeastRecentlyUsedPolicy
 */
class MemoryImageCache implements ImageCache {

    private int maxSize;

    private EvictionPolicy evictionPolicy;

    private Map<String, Entry> entries = new HashMap<String, Entry>();


    public MemoryImageCache(int maxSize) {
        this(maxSize, null);
    }


    public MemoryImageCache(int maxSize, EvictionPolicy policy) {
        this.maxSize = maxSize;
        this.evictionPolicy = policy;
        if (null == this.evictionPolicy) {
            this.evictionPolicy = new LeastRecentlyUsedPolicy();
        }
    }


    public synchronized Bitmap get(String key) {
        Entry entry = entries.get(key);
        if (null != entry) {
            evictionPolicy.onAccess(entry);
            return entry.bitmap;
        } else {
            return null;
        }
    }


    @Override
    public synchronized void save(String key, Bitmap bitmap) {
        if (!contains(key)) {
            // At capacity exactly one entry is evicted before inserting, so the map never exceeds
            // maxSize.
            if (entries.size() >= maxSize) {
                String keyToEvict = evictionPolicy.selectKeyToEvict(entries);
                remove(keyToEvict);
            }
            Entry entry = new Entry();
            // New entries start with one hit and the current time, as if just accessed.
            entry.hits = 1;
            entry.lastAccess = System.currentTimeMillis();
            entry.bitmap = bitmap;
            entries.put(key, entry);
        }
    }


    public synchronized void remove(String key) {
        Entry entry = entries.remove(key);
        if (null != entry) {
            if (null != entry.bitmap && !entry.bitmap.isRecycled()) {
                // Evicted bitmaps are recycled, so callers still holding one from get must not
                // draw it afterwards.
                entry.bitmap.recycle();
            }
        }
    }


    public synchronized boolean contains(String key) {
        // An entry stored with a null bitmap still counts as present.
        return entries.get(key) != null;
    }


    public static class LeastRecentlyUsedPolicy implements EvictionPolicy {

        /**
         * Select the oldest accessed item to evict
         */
        @Override
        public String selectKeyToEvict(Map<String, Entry> entries) {
            String selectedKey = null;
            Entry selectedEntry = null;
            Set<String> keyset = entries.keySet();
            for (Iterator<String> it = keyset.iterator(); it.hasNext(); ) {
                String k = it.next();
                Entry en = entries.get(k);
                // Keeps the earlier selection when the current entry is not older; ties go to the
                // first one iterated.
                if (null != selectedEntry && en.lastAccess >= selectedEntry.lastAccess) {
                    en = selectedEntry;
                    k = selectedKey;
                }
                selectedKey = k;
                selectedEntry = en;
            }

            // Returns null for an empty map; remove then finds nothing to remove.
            return selectedKey;
        }


        @Override
        public void onAccess(Entry entry) {
            entry.hits++;
            // Wall-clock time, so a clock change can reorder which entry counts as least recent.
            entry.lastAccess = System.currentTimeMillis();
        }

    }


    /**
     * Handle what entry should be evict when perform put not exist item,
     * but the cache size exceed capacity
     */
    public interface EvictionPolicy {
        String selectKeyToEvict(Map<String, Entry> entries);


        void onAccess(Entry entry);
    }


    static class Entry {
        public Bitmap bitmap;
        public int hits;
        public long lastAccess;
    }
}
