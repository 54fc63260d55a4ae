/*
 * Backend stand-in (see Backend): delivery acceptance, complaints, unaccepted deliveries.
 */
package standin;

final class CheckApi {

    private CheckApi() {
    }

    static void register(Backend b) {
    }
}
