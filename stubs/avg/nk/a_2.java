// Stand-in for the default bodies of the quick-login listener (held under the shrunk name avg.nk.a_2, the Kotlin
// DefaultImpls of the Yidun quick-login SDK's listener): the token errors need no handling by default.
package avg.nk;

public class a_2 {

    public static void b(Object listener, String operatorType, String error) {
    }

    public static void a(Object listener, String operatorType, int errorCode, String error) {
    }
}
