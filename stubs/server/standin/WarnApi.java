/*
 * Backend stand-in (see Backend): warnings (licences, materials, deliveries, acceptance differences).
 */
package standin;

final class WarnApi {

    private WarnApi() {
    }

    static void register(Backend b) {
    }
}
