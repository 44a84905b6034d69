/*
 * Caches one list per string key for a fixed time-to-live, with a cap on how many keys are held.
 * Expired entries are purged on every lookup. A missing key is built by the caller's supplier and
 * stored only while there is room.
 */
package io.trino.server.ui;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Supplier;

import static java.util.Objects.requireNonNull;

final class AutoMergeSnapshotStore<T>
{
    private record SnapshotEntry<T>(Instant createdAt, List<T> values) {}

    private final Duration ttl;
    private final int maxEntries;
    private final ConcurrentMap<String, SnapshotEntry<T>> snapshots = new ConcurrentHashMap<>();

    AutoMergeSnapshotStore(Duration ttl, int maxEntries)
    {
        this.ttl = requireNonNull(ttl, "ttl is null");
        if (maxEntries < 1) {
            throw new IllegalArgumentException("maxEntries must be >= 1");
        }
        this.maxEntries = maxEntries;
    }

    List<T> getOrCreate(String key, Supplier<List<T>> snapshotSupplier)
    {
        requireNonNull(key, "key is null");
        requireNonNull(snapshotSupplier, "snapshotSupplier is null");

        evictExpired();
        SnapshotEntry<T> existingSnapshot = snapshots.get(key);
        if (existingSnapshot != null) {
            return existingSnapshot.values();
        }

        // The supplier runs outside the lock. Two concurrent callers with the same missing key can
        // both build a list, and the later put replaces the earlier one.
        List<T> createdSnapshot = snapshotSupplier.get();
        synchronized (snapshots) {
            // When the store is full, the new list is still returned but not cached; live entries
            // are never evicted to make room.
            if (snapshots.size() < maxEntries) {
                snapshots.put(key, new SnapshotEntry<>(Instant.now(), createdSnapshot));
            }
        }
        return createdSnapshot;
    }

    private void evictExpired()
    {
        Instant expirationThreshold = Instant.now().minus(ttl);
        snapshots.entrySet().removeIf(entry -> entry.getValue().createdAt().isBefore(expirationThreshold));
    }
}
