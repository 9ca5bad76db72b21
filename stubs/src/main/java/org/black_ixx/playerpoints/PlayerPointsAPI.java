// Stand-in for the PlayerPoints API (not the real one): points kept in memory.
package org.black_ixx.playerpoints;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerPointsAPI {
    private final Map<UUID, Integer> points = new ConcurrentHashMap<>();

    public int look(UUID playerId) { return points.getOrDefault(playerId, 0); }

    public boolean give(UUID playerId, int amount) {
        if (amount <= 0) return false;
        points.merge(playerId, amount, Integer::sum);
        return true;
    }
}
