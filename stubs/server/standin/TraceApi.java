/*
 * Backend stand-in (see Backend): food trace (school and bureau), delivery batch detail.
 */
package standin;

final class TraceApi {

    private TraceApi() {
    }

    static void register(Backend b) {
    }
}
