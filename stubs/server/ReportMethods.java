/*
 * Part of the backend stand-in (see StandInServer): the report methods, each selecting the
 * fleet's history records of the requested vehicles and date range and shaping them as the
 * report's rows.
 */
package server;

import java.util.Map;

final class ReportMethods {

    private ReportMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
    }
}
