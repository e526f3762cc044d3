/*
 * Keeps boolean flags in memory per app id; each set replaces an app's whole flag set, and reads
 * return a new list, or null for unknown ids.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepers[appId]?.map { it.value }
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {

        val concurrentHashMap = ConcurrentHashMap<String, GateKeeper>()
        // Entries sharing a name collapse, so the last one in the list wins.
        gateKeeperList.forEach { gateKeeper ->
            concurrentHashMap[gateKeeper.name] = gateKeeper
        }
        // The inner map is fully built before it is stored, so readers see the old set or the new
        // one, never a partial one.
        gateKeepers[appId] = concurrentHashMap
    }

}
