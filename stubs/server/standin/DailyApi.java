/*
 * Backend stand-in (see Backend): sample retention, kitchen waste, week menus and ordering.
 */
package standin;

final class DailyApi {

    private DailyApi() {
    }

    static void register(Backend b) {
    }
}
