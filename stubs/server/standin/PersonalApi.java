/*
 * Backend stand-in (see Backend): personal settings, unit information, school calendar.
 */
package standin;

final class PersonalApi {

    private PersonalApi() {
    }

    static void register(Backend b) {
    }
}
