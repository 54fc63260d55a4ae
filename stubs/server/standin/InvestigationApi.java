/*
 * Backend stand-in (see Backend): supply investigation and the shared selection look-ups.
 */
package standin;

final class InvestigationApi {

    private InvestigationApi() {
    }

    static void register(Backend b) {
    }
}
