/*
 * Part of the backend stand-in (see StandInServer): the object types that an object's profile
 * offers.
 */
package server;

import java.util.Map;

import static server.StandInServer.ok;

final class ObjectScreensMethods {

    private ObjectScreensMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getJalsavoObjectList", r -> ok(r.fleet.array("object_types")));
    }
}
