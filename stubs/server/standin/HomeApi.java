/*
 * Backend stand-in (see Backend): home page, notices and messages, searches.
 */
package standin;

final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend b) {
    }
}
